package cn.jiguang.verifysdk.ui;

/**
 * The activity that shows the login page; extras "mobile", "operator" ("CU", "CT", "testUi") and
 * "autoFinish".
 */
public class CtLoginHostActivity extends DelegateActivity {
    @Override
    public ActivityLifecycleHandler createHandler() {
        // Each host activity instance gets a new handler of its own.
        return new CtLoginActivity();
    }
}
