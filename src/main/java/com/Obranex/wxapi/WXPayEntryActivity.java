/*
 * Lets the WeChat SDK decode the launching intent, then reports each answer's error code as a
 * WxEvent on the default EventBus and closes.
 */
package com.Obranex.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.Obranex.WxEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat's pay answer and posts its code on the event bus.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Unlike the login entry, nothing is filtered here: failures are posted as well, and the
        // subscriber tells them apart by the code.
        EventBus.getDefault().post(new WxEvent(resp.errCode));
        finish();
    }
}
