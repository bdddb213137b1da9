/*
 * Callback for a pre-login result: code, text and any extras.
 */
package cn.jiguang.verifysdk.prelogin.listener;

public interface PreLoginListener {
    void onResult(int code, String result, Object... extras);
}
