package cn.jiguang.verifysdk.custom.ui;

import cn.jiguang.verifysdk.api.VerifyResultListener;
import cn.jiguang.verifysdk.auth.SdkCallback;
import cn.jiguang.verifysdk.manager.SdkManager;

/**
 * The "testUi" operator: previews the login page with no carrier behind it.
 */
public class TestUiAuthHelper extends SdkCallback {
    private static final TestUiAuthHelper INSTANCE = new TestUiAuthHelper();

    public static TestUiAuthHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Without a carrier every login gets the same result and no token.
     */
    public void loginAuth(VerifyResultListener listener) {
        // The pending login call is answered whether or not the page is still showing.
        SdkManager.getInstance().onLoginResult(6001, "test ui: no carrier login", null);
        // Only the direct listener call depends on the page still being shown.
        if (pageShowing) {
            listener.onResult(6001, "test ui: no carrier login", null);
        }
    }
}
