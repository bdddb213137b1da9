/*
 * Builds the one-tap login page in code and keeps its view state for the host activity.
 * setupContentView must succeed first, because it creates the views that showLoading, hideLoading,
 * showLoginFailed and setLoginEnabled later touch. The close and login buttons share one click
 * listener, which tells them apart by id, and the checkbox reports to the check listener.
 * loginEnabled is the button state that the loading calls put back.
 */
package cn.jiguang.verifysdk.auth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.UiConfig;
import cn.jiguang.verifysdk.custom.ui.SdkConfigBuilder;
import cn.jiguang.verifysdk.event.LoginEventListener;
import cn.jiguang.verifysdk.log.VerifyLog;

/**
 * Builds the login page in code: close button 1001, masked number, operator slogan, login button
 * 1007, failure text, privacy checkbox 1008 and a loading indicator. Main thread only.
 */
public class LoginController {

    /**
     * Each constant carries the slogan line shown under the masked number.
     */
    public enum OperatorType {
        OPERATOR_CU("中国联通提供认证服务"), OPERATOR_CT("天翼账号提供认证服务"), OPERATOR_TEST_UI("测试界面");

        final String slogan;

        OperatorType(String slogan) {
            this.slogan = slogan;
        }
    }

    private final OperatorType operator;
    private final String phone;
    private final boolean agreed;
    /**
     * Used only to pick the UiConfig in getUiConfig.
     */
    private final int orientation;
    private final View.OnClickListener clickListener;
    private final CompoundButton.OnCheckedChangeListener checkListener;
    /**
     * Raised by custom views of the UI config; the default config has none.
     */
    private LoginEventListener loginEventListener;
    /**
     * The button state to restore after loading. It starts as the inverse of loginLocked and
     * changes only through setLoginEnabled.
     */
    private boolean loginEnabled;

    /**
     * The view set as the activity content; null before setupContentView and after release.
     */
    private FrameLayout root;
    private Button loginButton;
    private TextView failedText;
    private ProgressBar loading;

    public LoginController(OperatorType operator, String phone, boolean agreed, int orientation, boolean loginLocked,
                           View.OnClickListener click, CompoundButton.OnCheckedChangeListener check) {
        this.operator = operator;
        this.phone = phone;
        this.agreed = agreed;
        this.orientation = orientation;
        this.loginEnabled = !loginLocked;
        this.clickListener = click;
        this.checkListener = check;
    }

    public UiConfig getUiConfig() {
        // Every orientation currently gets the one shared config from SdkConfigBuilder.
        return SdkConfigBuilder.getInstance().forOrientation(orientation);
    }

    public void setLoginEventListener(LoginEventListener listener) {
        loginEventListener = listener;
    }

    /**
     * Builds the page and makes it the activity's whole content; false if it could not be built.
     */
    public boolean setupContentView(Activity activity) {
        try {
            LinearLayout page = new LinearLayout(activity);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER_HORIZONTAL);
            page.setPadding(32, 16, 32, 16);
            page.setBackgroundColor(Color.WHITE);

            Button close = new Button(activity);
            // The shared click listener distinguishes this button from the login button by id.
            close.setId(1001);
            close.setText("×");
            close.setOnClickListener(clickListener);
            LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            closeParams.gravity = Gravity.START;
            page.addView(close, closeParams);

            // An 11-character number keeps its first three and last four characters, e.g.
            // "13812345678" becomes "138****5678". Any other length, or null, is passed to setText
            // as given.
            TextView number = text(activity, phone != null && phone.length() == 11
                    ? phone.substring(0, 3) + "****" + phone.substring(7) : phone, 26, Color.BLACK);
            page.addView(number);
            page.addView(text(activity, operator.slogan, 12, Color.GRAY));

            loginButton = new Button(activity);
            loginButton.setId(1007);
            loginButton.setText("本机号码一键登录");
            // A locked login starts disabled until setLoginEnabled(true).
            loginButton.setEnabled(loginEnabled);
            loginButton.setOnClickListener(clickListener);
            page.addView(loginButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            failedText = text(activity, "登录失败，请重试", 14, Color.RED);
            // Hidden until showLoginFailed.
            failedText.setVisibility(View.GONE);
            page.addView(failedText);

            CheckBox privacy = new CheckBox(activity);
            privacy.setId(1008);
            privacy.setText("我已阅读并同意《认证服务条款》");
            privacy.setTextColor(Color.DKGRAY);
            // The initial state is set before the listener is attached, so restoring agreed does
            // not fire the check listener.
            privacy.setChecked(agreed);
            privacy.setOnCheckedChangeListener(checkListener);
            page.addView(privacy);

            loading = new ProgressBar(activity);
            loading.setVisibility(View.GONE);
            // The FrameLayout stacks the loading indicator, centered, over the whole page.
            root = new FrameLayout(activity);
            root.addView(page);
            root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            activity.setContentView(root);
            return true;
        } catch (Throwable e) {
            VerifyLog.exception("LoginController", "setup login page error:", e);
            return false;
        }
    }

    /**
     * setTextSize(int) takes scaled pixels, while the 16 of vertical padding is raw pixels.
     */
    private static TextView text(Context context, String value, int size, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(size);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        return view;
    }

    public void showLoading() {
        failedText.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        // Disables login while loading so a second tap cannot start another attempt.
        loginButton.setEnabled(false);
    }

    /**
     * Gives the login button back the state last set by setLoginEnabled.
     */
    public void hideLoading() {
        loading.setVisibility(View.GONE);
        // Example: if the button was locked at construction and never unlocked, it stays disabled
        // when loading ends.
        loginButton.setEnabled(loginEnabled);
    }

    public void showLoginFailed() {
        // Restores the button first, then shows the failure text; showLoading hides it again on
        // the next try.
        hideLoading();
        failedText.setVisibility(View.VISIBLE);
    }

    public void setLoginEnabled(boolean enabled) {
        loginEnabled = enabled;
        // Updates both the remembered state and the button, so a later hideLoading keeps this
        // choice.
        loginButton.setEnabled(enabled);
    }

    public void showPrivacyHint(Context context) {
        Toast.makeText(context, "请先阅读并同意认证服务条款", Toast.LENGTH_SHORT).show();
    }

    public void removeViews(Activity activity) {
        // Detaches only while attached, so calling it twice, before setup, or after release does
        // nothing.
        if (root != null && root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /**
     * Drops the listener and the page; later UI calls only touch detached views.
     */
    public void release() {
        loginEventListener = null;
        // With root null, removeViews no longer finds a view to detach.
        root = null;
    }

    /**
     * The default UI config has no window settings to apply again.
     */
    public void onRestart(Activity activity) {
    }
}
