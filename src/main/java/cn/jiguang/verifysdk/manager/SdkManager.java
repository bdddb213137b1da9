/*
 * Process-wide singleton that runs one login flow at a time. loginAuth claims SdkState.inProgress,
 * stores the app's result and page listeners, and starts CtLoginHostActivity with the extras.
 * onLoginResult answers the result listener at most once, while onPageEvent forwards every page
 * event. onAuthPageClosed schedules a cancel that takes effect only if no result arrived first.
 */
package cn.jiguang.verifysdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.verifysdk.SdkUiCallback;
import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.api.VerifyResultListener;
import cn.jiguang.verifysdk.auth.SdkState;
import cn.jiguang.verifysdk.listener.ListenerHolder;
import cn.jiguang.verifysdk.ui.CtLoginHostActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts the login page and holds the app's pending login call and page-event listener.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    /**
     * Set true for each accepted loginAuth; nothing in this class clears it.
     */
    public final AtomicBoolean authPageShowing = new AtomicBoolean(false);

    /**
     * The page on show, set by its helper; closes it from the SDK side.
     */
    public volatile SdkUiCallback uiCallback;

    private ListenerHolder<VerifyResultListener> verifyListener;
    private ListenerHolder<AuthPageEventListener> pageEventListener;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the login page for operator "CU", "CT" or "testUi"; one flow at a time.
     */
    public void loginAuth(Context ctx, String operator, String maskedMobile, boolean autoFinish,
                          VerifyResultListener listener, AuthPageEventListener pageListener) {
        // Only the caller that flips false to true proceeds. A second caller gets 6004 at once,
        // and its listeners are not stored, so the running flow keeps its own.
        if (!SdkState.inProgress.compareAndSet(false, true)) {
            listener.onResult(6004, "login in progress", null);
            return;
        }
        // Same lock as the synchronized dispatch methods, so a dispatch never sees one holder
        // replaced and the other not.
        synchronized (this) {
            verifyListener = new ListenerHolder<>(listener, ListenerHolder.ListenerType.VERIFYLISTENER);
            pageEventListener = new ListenerHolder<>(pageListener, ListenerHolder.ListenerType.AUTHPAGEEVENTLISTENER);
        }
        authPageShowing.set(true);
        Intent intent = new Intent(ctx, CtLoginHostActivity.class).putExtra("mobile", maskedMobile)
                .putExtra("operator", operator).putExtra("autoFinish", autoFinish);
        if (!(ctx instanceof Activity)) {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * Answers the app's pending login call, once.
     */
    public synchronized void onLoginResult(int code, String result, String token) {
        if (verifyListener != null) {
            verifyListener.dispatch(code, result, token);
            // Clearing the holder makes every later call a no-op. A real result followed by the
            // delayed 6002 cancel therefore reaches the app only once.
            verifyListener = null;
        }
    }

    public synchronized void onPageEvent(int code, String msg) {
        if (pageEventListener != null) {
            // The page listener is not cleared, so it keeps receiving events until the next
            // loginAuth replaces it.
            pageEventListener.dispatch(code, msg);
        }
    }

    /**
     * After delayMs a login call still unanswered is cancelled.
     */
    public void onAuthPageClosed(long delayMs) {
        // Posted to the main looper, so the cancel runs on the main thread after delayMs whichever
        // thread called.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoginResult(6002, "login canceled", null);
            }
        }, delayMs);
    }

    public void dismissLoginAuthActivity(boolean animate, ResultCallback<String> dismissCallback) {
        // Reads the volatile field once, so a clear between the check and the call cannot make it
        // null.
        SdkUiCallback callback = uiCallback;
        if (callback != null) {
            callback.finish(animate, dismissCallback);
        }
    }
}
