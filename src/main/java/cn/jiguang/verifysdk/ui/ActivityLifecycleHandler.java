/*
 * Base class for the page logic that a hosting activity forwards its lifecycle and input calls to.
 * Methods that can replace platform behaviour receive a Callback that runs the activity's own
 * default. A handler decides whether and when to call it, and the callback's return value becomes
 * the method's result. Only the abstract methods must be written; the others either do nothing or
 * just return what the callback gives.
 */
package cn.jiguang.verifysdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

public abstract class ActivityLifecycleHandler {

    /**
     * 生命周期方法返回调用接口
     */
    public interface Callback {
        /**
         * 使用默认的实现
         *
         * @return 如果有内容需要返回外层，可以使用这里
         */
        Object call();
    }

    public abstract void onRestart(Activity activity);

    public void onStart(Activity activity, Intent intent) {
    }

    public abstract void onConfigurationChanged(Activity activity, Configuration configuration, Callback callback);

    public abstract void onCreate(Activity activity, Bundle savedInstanceState);

    public abstract void onBackPressed(Activity activity, Callback callback);

    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event,
                     Callback callback) {
        if (callback != null) {
            // The callback's Object result is unboxed to boolean here, so the callback must return
            // a Boolean.
            return (boolean) callback.call();
        }
        return false;
    }

    public boolean onCreateOptionsMenu(Activity activity, Menu menu, Callback callback) {
        if (callback != null) {
            return (boolean) callback.call();
        }
        return false;
    }

    public Resources getResources(Activity activity, Callback callback) {
        if (callback != null) {
            return (Resources) callback.call();
        }
        // With no callback this returns null, which DelegateActivity takes as a sign to use the
        // platform resources.
        return null;
    }

    public abstract void onPause(Activity activity);

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
