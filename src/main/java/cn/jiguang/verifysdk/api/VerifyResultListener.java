/*
 * Callback for a login outcome: a code, result text and one extra string.
 */
package cn.jiguang.verifysdk.api;

public interface VerifyResultListener {
    void onResult(int code, String result, String extra);
}
