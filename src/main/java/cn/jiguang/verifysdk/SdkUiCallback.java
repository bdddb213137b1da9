package cn.jiguang.verifysdk;

import cn.jiguang.verifysdk.api.ResultCallback;

/**
 * Lets the SDK close the login page it shows.
 */
public interface SdkUiCallback {
    /**
     * Reached through SdkManager.dismissLoginAuthActivity while a helper has registered this page.
     */
    void finish(boolean animate, ResultCallback<String> dismissCallback);
}
