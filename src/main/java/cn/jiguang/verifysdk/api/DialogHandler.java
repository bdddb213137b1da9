package cn.jiguang.verifysdk.api;

import android.app.Activity;

/**
 * An app action run against the login activity, e.g. for a click on one of its views.
 */
public interface DialogHandler {
    /**
     * extra is the LoginEvent's extra, which is the clicked view.
     */
    void handle(Activity activity, Object extra);
}
