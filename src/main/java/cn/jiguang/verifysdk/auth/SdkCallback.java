package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.SdkUiCallback;
import cn.jiguang.verifysdk.manager.SdkManager;

/**
 * Base of the login helpers: tells the SDK what the login page does and lets the SDK close it.
 */
public abstract class SdkCallback {
    /**
     * False once the page is closed, so a late result no longer reaches it.
     */
    protected volatile boolean pageShowing;

    public void setUiCallback(SdkUiCallback callback) {
        // There is a single shared slot on SdkManager, so a later helper replaces the earlier one.
        SdkManager.getInstance().uiCallback = callback;
    }

    public void clearUiCallback() {
        SdkManager.getInstance().uiCallback = null;
    }

    public void onPageShown() {
        pageShowing = true;
        // Page event code 2 tells the app's page listener that the page is on screen.
        SdkManager.getInstance().onPageEvent(2, "auth page shown");
    }

    public void onPageClosed() {
        pageShowing = false;
    }

    /**
     * 6002: the page is closing, 6003: the page could not be set up.
     */
    public void onPageEvent(int code) {
        // Any code other than 6002 is reported with the setup-failed message.
        SdkManager.getInstance().onPageEvent(code, 6002 == code ? "auth page closed" : "auth page setup failed");
    }
}
