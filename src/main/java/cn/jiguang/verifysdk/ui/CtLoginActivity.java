/*
 * Drives the login page for the CU, CT and test-UI flows inside a hosting activity. onCreate
 * records the orientation and the privacy-checkbox state, marks the page open and calls initLogin.
 * initLogin reads the intent, checks the operator helper, builds a LoginController and its content
 * view, and reports the shown page to the SdkCallback. A login click calls the helper's loginAuth,
 * and the result is applied on the UI thread, moving loginState and possibly finishing the
 * activity. Every close path ends in dismissLogin, whose pageOpen guard makes the cleanup run
 * once.
 */
package cn.jiguang.verifysdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import cn.jiguang.verifysdk.SdkUiCallback;
import cn.jiguang.verifysdk.api.DialogHandler;
import cn.jiguang.verifysdk.api.ResultCallback;
import cn.jiguang.verifysdk.api.UiConfig;
import cn.jiguang.verifysdk.api.VerifyResultListener;
import cn.jiguang.verifysdk.event.LoginEvent;
import cn.jiguang.verifysdk.event.LoginEventListener;
import cn.jiguang.verifysdk.auth.AuthHelperFactory;
import cn.jiguang.verifysdk.auth.CtAuthHelper;
import cn.jiguang.verifysdk.auth.CuAuthHelper;
import cn.jiguang.verifysdk.auth.LoginController;
import cn.jiguang.verifysdk.auth.SdkCallback;
import cn.jiguang.verifysdk.auth.SdkLogger;
import cn.jiguang.verifysdk.auth.SdkState;
import cn.jiguang.verifysdk.custom.ui.SdkConfigBuilder;
import cn.jiguang.verifysdk.custom.ui.TestUiAuthHelper;
import cn.jiguang.verifysdk.log.VerifyLog;
import cn.jiguang.verifysdk.manager.SdkManager;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 使用sdk内部代码管理登录activity生命周期
 */
public class CtLoginActivity extends ActivityLifecycleHandler
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SdkUiCallback {

    /**
     * Rebuilt on each initLogin, so after a rotation it points at the new views; refreshUi and the
     * click handlers act on whichever instance is current.
     */
    private LoginController loginHelper;

    private Activity activity;
    private String operatorName = null;
    /**
     * Counts the login clicks that passed the agreement check. initLogin never resets it, so the
     * three-try limit holds across rotations.
     */
    private AtomicInteger clickCount = new AtomicInteger(0);
    /**
     * Set true in onCreate and cleared by the first dismissLogin; this flag is what makes closing
     * run only once.
     */
    private AtomicBoolean pageOpen = new AtomicBoolean(false);
    private LoginController.OperatorType operator;

    /**
     * The orientation the page was last built for; onConfigurationChanged compares against it to
     * decide whether to rebuild.
     */
    private int orientation;
    /**
     * Seeded from the SDK config for the starting orientation and updated by onCheckedChanged. It
     * is passed to each rebuild, so a rotation keeps the user's choice.
     */
    private boolean agreed;

    // 登录完成后是否自动关闭页面
    private boolean autoFinish;
    /**
     * Stays true unless initLogin finds a UI config that turns the close animation off. The back
     * key, the close button and onPause all use it.
     */
    private boolean closeAnimEnabled = true;
    private int loginState = 0; // 0: default 1: begin login, 2: login success, 3: login fail
    /**
     * Gets the page shown, page closed and page event notifications. It is null when the factory
     * returns none and the flow is not the test UI.
     */
    private SdkCallback sdkListener;

    /**
     * Re-applies the stored state to a freshly built controller after a rotation. State 0 changes
     * nothing. State 2 re-enables the button only while fewer than three clicks were counted; for
     * example, with clickCount at 3 the button stays disabled.
     */
    private synchronized void refreshUi() {
        if (1 == loginState) {
            loginHelper.showLoading();
        } else if (3 == loginState) {
            loginHelper.showLoginFailed();
        } else if (2 == loginState) {
            loginHelper.hideLoading();
            loginHelper.setLoginEnabled((clickCount.get() < 3));
        }
    }

    /**
     * Shares this instance's lock with refreshUi, so a rebuild never reads the state halfway
     * through a change.
     */
    private synchronized void setState(int state) {
        loginState = state;
    }

    /**
     * 初始化登录界面 更新UI或者根据屏幕界面旋转重新生成登录界面
     */
    private void initLogin(boolean agreed) {
        Intent data = activity.getIntent();
        try {
            String phone = "";
            // The default, so a missing intent or an "operator" extra that is not CU, CT or testUi
            // leads to the CU flow; autoFinish likewise defaults to true.
            operator = LoginController.OperatorType.OPERATOR_CU;
            if (data != null) {
                phone = data.getStringExtra("mobile");
                operatorName = data.getStringExtra("operator");
                autoFinish = data.getBooleanExtra("autoFinish", true);
                if ("CU".equals(operatorName)) {
                    operator = LoginController.OperatorType.OPERATOR_CU;
                } else if ("CT".equals(operatorName)) {
                    operator = LoginController.OperatorType.OPERATOR_CT;
                } else if ("testUi".equals(operatorName)) {
                    operator = LoginController.OperatorType.OPERATOR_TEST_UI;
                }
            } else {
                VerifyLog.error("CtLoginActivity", "null == intent");
                activity.finish();
            }
            if (operator == LoginController.OperatorType.OPERATOR_CU) {
                CuAuthHelper cuAuthHelper = CuAuthHelper.getInstance(activity);
                if (null == cuAuthHelper) {
                    VerifyLog.error("CtLoginActivity", "null == cuAuthHelper");
                    activity.finish();
                }
                if (!cuAuthHelper.hasVerifyCall()) {
                    VerifyLog.error("CtLoginActivity", "cuAuthHelper hasVerifyCall == false");
                    activity.finish();
                }
            } else if (operator == LoginController.OperatorType.OPERATOR_CT) {
                CtAuthHelper ctAuthHelper = CtAuthHelper.getInstance(activity.getApplicationContext());
                if (null == ctAuthHelper) {
                    VerifyLog.error("CtLoginActivity", "null == ctAuthHelper");
                    activity.finish();
                }
                if (!ctAuthHelper.hasVerifyCall()) {
                    VerifyLog.error("CtLoginActivity", "ctAuthHelper hasVerifyCall == false");
                    activity.finish();
                }
            }
            // The factory chooses the callback by operator name; for the test UI flow the result
            // is replaced by the test helper's singleton.
            sdkListener = AuthHelperFactory.create(activity.getApplicationContext(), operatorName);

            if (operator == LoginController.OperatorType.OPERATOR_TEST_UI) {
                sdkListener = TestUiAuthHelper.getInstance();
            }

            // The flag passed is true once three login clicks have been counted, so a controller
            // rebuilt on rotation is told that the retry limit was already reached.
            loginHelper = new LoginController(operator, phone, agreed, orientation,
                    clickCount.get() >= 3, this, this);

            // With no UI config the close animation stays on.
            closeAnimEnabled = (loginHelper.getUiConfig() == null || loginHelper.getUiConfig().isCloseAnimEnabled());

            // An event can show a dialog and then close the page. The dialog handler runs first,
            // while the activity is still live, and the close passes no dismiss callback.
            loginHelper.setLoginEventListener(new LoginEventListener() {
                @Override
                public void onEvent(LoginEvent event) {

                    DialogHandler dialogHandler = event.dialogHandler;
                    boolean finish = event.finish;
                    if (dialogHandler != null) {
                        dialogHandler.handle(activity, event.extra);
                    }
                    if (finish) {
                        // 回调空结果
                        finishLogin(closeAnimEnabled, null);
                    }
                }
            });

            // A failed setup is reported with page event 6003 when there is a listener, and the
            // activity is finished either way.
            if (!loginHelper.setupContentView(activity)) {
                if (null != sdkListener) {
                    sdkListener.onPageEvent(6003);
                }
                activity.finish();
            } else {
                if (null != sdkListener) {
                    // Registering this object as the UI callback lets the SDK listener call this
                    // page's finish method. The listener is then told that the page is shown.
                    sdkListener.setUiCallback(this);
                    sdkListener.onPageShown();
                }
            }

            boolean animate = true;
            // A null UI config keeps animate true and leaves the system transition as it is.
            if (loginHelper.getUiConfig() != null && !loginHelper.getUiConfig().isOpenAnimEnabled()) {
                animate = false;
            }
            if (!animate) {
                activity.overridePendingTransition(0, 0);
            } else if (loginHelper.getUiConfig() != null) {
                int enterAnim = loginHelper.getUiConfig().getAnimIn();
                // Negative animation ids count as 0, and the transition is only overridden when at
                // least one id is non-zero. For example, in -1 and out 0 become 0 and 0, so the
                // system transition is kept.
                enterAnim = enterAnim < 0 ? 0 : enterAnim;
                int exitAnim = loginHelper.getUiConfig().getAnimOut();
                exitAnim = exitAnim < 0 ? 0 : exitAnim;

                if (enterAnim != 0 || exitAnim != 0) {
                    activity.overridePendingTransition(enterAnim, exitAnim);
                }
            }
        } catch (Throwable e) {
            // Any failure while building the page is logged and the activity is finished instead
            // of showing the page.
            VerifyLog.exception("CtLoginActivity", "init CtLoginActivity error:", e);
            activity.finish();
        }
    }

    /**
     * 关闭登录激活Activity 移除相关的监听和控件
     */
    private void finishLogin(boolean animate, ResultCallback<String> dismissCallback) {
        // Page event 6002 is sent on every finishLogin call, even a repeated one, while the rest
        // of the close cleanup runs only once, inside dismissLogin.
        if (null != sdkListener) {
            sdkListener.onPageEvent(6002);
        }
        activity.finish();
        dismissLogin(animate, dismissCallback);
    }

    /**
     * Counts the click and allows it only for the first three. Clicks one to three give 1 to 3 and
     * pass; the fourth gives 4 and is refused. The count never goes back down.
     */
    private boolean allowRetry() {
        return clickCount.addAndGet(1) <= 3;
    }

    /**
     * 重置sdk当前状态
     */
    private void resetSdkState() {
        // Clears both shared SDK flags; this runs on close and after every login result.
        SdkState.inProgress.set(false);
        SdkManager.getInstance().authPageShowing.set(false);
    }

    private void dismissLogin(boolean animate, ResultCallback<String> dismissCallback) {

        // getAndSet makes this run once. The caller's callback is told only on that first run, so a
        // second close never calls its callback.
        if (pageOpen.getAndSet(false)) {
            // The views are removed and the controller released before the listener hears that the
            // page closed, and the shared flags are reset last, just before the caller's callback.
            loginHelper.removeViews(activity);
            loginHelper.release();
            if (null != sdkListener) {
                sdkListener.onPageClosed();
                sdkListener.clearUiCallback();
            }
            UiConfig uiConfig = loginHelper.getUiConfig();
            if (!animate) {
                activity.overridePendingTransition(0, 0);
            } else if (null != uiConfig) {
                int enterAnim = uiConfig.getAnimIn();
                enterAnim = enterAnim < 0 ? 0 : enterAnim;
                int exitAnim = uiConfig.getAnimOut();
                exitAnim = exitAnim < 0 ? 0 : exitAnim;

                if (enterAnim != 0 || exitAnim != 0) {
                    activity.overridePendingTransition(enterAnim, exitAnim);
                }
            }
            // The close delay comes from the UI config, and is 0 when there is none.
            SdkManager.getInstance().onAuthPageClosed(null == uiConfig ? 0 : uiConfig.getCloseDelay());
            SdkLogger.onEvent(1, "login activity closed.");
            SdkLogger.setFinished(true);
            resetSdkState();
            if (null != dismissCallback) {
                dismissCallback.onResult(0, "dismiss finished.");
            }
        }

    }

    @Override
    public void finish(boolean animate, ResultCallback<String> dismissCallback) {
        // This is the SdkUiCallback entry point: SDK code can close the page with its own
        // animation choice and completion callback.
        finishLogin(animate, dismissCallback);
    }

    @Override
    public void onRestart(Activity activity) {
        // Forwarded to the current controller; this relies on onCreate having built it already.
        loginHelper.onRestart(activity);
    }

    /**
     * 界面重新旋转了
     */
    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig, final Callback callback) {
        // The activity's default configuration handling runs first. The page is rebuilt only when
        // the orientation really changed, so other configuration changes keep the current views.
        callback.call();
        if (orientation != newConfig.orientation) {
            orientation = activity.getResources().getConfiguration().orientation;
            // The rebuild passes the current agreed value, so the checkbox keeps the user's choice
            // rather than the config default. refreshUi then redraws the loading, failure or
            // button state onto the new views.
            initLogin(agreed);
            refreshUi();
        }
        VerifyLog.info("CtLoginActivity", "[onOrientationChange] onConfigurationChanged orientation = "
                + (orientation == Configuration.ORIENTATION_PORTRAIT
                ? "Configuration.ORIENTATION_PORTRAIT" : "Configuration.ORIENTATION_LANDSCAPE"));
    }

    /**
     * 界面第一次创建时
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Stored first, because initLogin and every handler work through this field.
        this.activity = activity;

        orientation = activity.getResources().getConfiguration().orientation;
        // The checkbox's starting state comes from the config for the current orientation.
        agreed = SdkConfigBuilder.getInstance().forOrientation(orientation).isPrivacyChecked();
        // Must be set before initLogin: a failed init finishes the activity, and onPause cleans up
        // through dismissLogin only while this flag is true.
        pageOpen.set(true);
        initLogin(agreed);
        VerifyLog.info("CtLoginActivity", "[onOrientationChange] initOurContentView orientation = "
                + (orientation == Configuration.ORIENTATION_PORTRAIT
                ? "Configuration.ORIENTATION_PORTRAIT" : "Configuration.ORIENTATION_LANDSCAPE"));
    }

    @Override
    public void onBackPressed(Activity activity, final Callback callback) {
        // The callback is ignored, so the platform's default back handling never runs; the page
        // closes through finishLogin instead.
        finishLogin(closeAnimEnabled, null);
    }

    @Override
    public void onPause(Activity activity) {
        // Catches closes that bypass finishLogin, such as activity.finish() after a login result
        // with autoFinish. If the page was already closed, pageOpen is false and this does
        // nothing.
        if (activity.isFinishing()) {
            dismissLogin(closeAnimEnabled, null);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only stores the choice; it is checked on the next login click.
        agreed = isChecked;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 关闭按钮
            case 1001:
                finishLogin(closeAnimEnabled, null);
                break;
            // 登录按钮
            case 1007:
                // Without agreement a hint is shown, and the click does not count against the
                // three tries.
                if (!agreed) {
                    loginHelper.showPrivacyHint(activity.getApplicationContext());
                } else {
                    // Clicks beyond the third do nothing at all, not even a hint.
                    if (allowRetry()) {
                        loginHelper.showLoading();
                        // State 1 is recorded so that a rotation during the request shows the
                        // loading view again.
                        setState(1);
                        SdkLogger.onEvent(8, "login button clicked.");
                        try {
                            if (operator == LoginController.OperatorType.OPERATOR_CU) {
                                CuAuthHelper.getInstance(activity).loginAuth(new VerifyResultListener() {
                                    @Override
                                    public void onResult(final int code, final String result, String extra) {

                                        // The result is handled on a new thread that waits 300 ms
                                        // before posting to the UI thread, so the page updates
                                        // about 300 ms after the result arrives.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Thread.sleep(300);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        loginHelper.hideLoading();
                                                        // The result code is not checked, so success and
                                                        // failure alike move the state to 2 and reset the
                                                        // SDK flags. The button stays enabled only while
                                                        // fewer than three clicks were counted.
                                                        loginHelper.setLoginEnabled((clickCount.get() < 3));
                                                        setState(2);
                                                        resetSdkState();
                                                        if (autoFinish) {
                                                            activity.finish();
                                                        }
                                                    }
                                                });
                                            }
                                        }, "CtLoginActivity").start();

                                    }
                                });
                            } else if (operator == LoginController.OperatorType.OPERATOR_CT) {
                                CtAuthHelper ctAuthHelper =
                                        CtAuthHelper.getInstance(activity.getApplicationContext());
                                // If the CT helper is null, the click is still counted and loading
                                // is shown, but no request is made, so the state stays at 1.
                                if (null != ctAuthHelper) {
                                    ctAuthHelper.loginAuth(new VerifyResultListener() {
                                        @Override
                                        public void onResult(final int code, final String result, String extra) {
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Thread.sleep(300);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            loginHelper.setLoginEnabled((clickCount.get() < 3));
                                                            loginHelper.hideLoading();
                                                            setState(2);
                                                            resetSdkState();
                                                            if (autoFinish) {
                                                                activity.finish();
                                                            }
                                                        }
                                                    });
                                                }
                                            }, "CtLoginActivity").start();
                                        }
                                    });
                                }
                            } else if (operator == LoginController.OperatorType.OPERATOR_TEST_UI) {
                                // The test UI flow waits two seconds on its own thread before
                                // calling the test helper, and its result is posted straight to
                                // the UI thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            TimeUnit.SECONDS.sleep(2);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        TestUiAuthHelper.getInstance().loginAuth(new VerifyResultListener() {
                                            @Override
                                            public void onResult(int code, String result, String extra) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        loginHelper.hideLoading();
                                                        setState(2);
                                                        resetSdkState();
                                                        if (autoFinish) {
                                                            activity.finish();
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }, "testUi").start();

                            }
                        } catch (Throwable e) {
                            VerifyLog.warn("CtLoginActivity", "click login button error:" + e);
                            // Only exceptions thrown while starting the request end up here;
                            // results delivered later on other threads are not covered. State 3 is
                            // kept so that a rotation shows the failure again.
                            loginHelper.showLoginFailed();
                            setState(3);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
