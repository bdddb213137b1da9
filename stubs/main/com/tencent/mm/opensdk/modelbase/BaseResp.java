/* Stand-in for the WeChat SDK's answer base: errCode 0 is success. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public int errCode;
}
