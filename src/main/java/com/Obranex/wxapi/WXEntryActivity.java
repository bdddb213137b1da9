/*
 * Hands its launching intent to the WeChat SDK, which calls onResp back with the decoded answer;
 * onResp forwards a login code over the default EventBus and closes the activity.
 */
package com.Obranex.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat's answers; a successful login posts its code (a String) on the event bus.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Failed, cancelled and non-login answers post nothing, so subscribers only ever see a
        // successful code.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            EventBus.getDefault().post(((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
