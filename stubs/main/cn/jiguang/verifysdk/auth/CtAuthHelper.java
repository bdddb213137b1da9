/*
 * Stand-in for the China Telecom one-click-login gateway, a carrier sign-in service that cannot be
 * reached here: it takes the page's login call and answers with a failure and no token.
 */
package cn.jiguang.verifysdk.auth;

import android.content.Context;

import cn.jiguang.verifysdk.api.VerifyResultListener;
import cn.jiguang.verifysdk.manager.SdkManager;

public class CtAuthHelper extends SdkCallback {
    private static final CtAuthHelper INSTANCE = new CtAuthHelper();

    public static CtAuthHelper getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The stand-in gateway always takes the page's login call.
     */
    public boolean hasVerifyCall() {
        return true;
    }

    public void loginAuth(VerifyResultListener pageListener) {
        SdkManager.getInstance().onLoginResult(6001, "carrier login unavailable", null);
        pageListener.onResult(6001, "carrier login unavailable", null);
    }
}
