package cn.jiguang.verifysdk.api;

/**
 * The login page's settings for one orientation. Animation ids of 0 or less keep the system
 * transition.
 */
public class UiConfig {
    /**
     * Defaults: privacy box unchecked, both animations on, no custom animation ids, no close
     * delay.
     */
    private boolean privacyChecked = false;
    private boolean openAnimEnabled = true;
    private boolean closeAnimEnabled = true;
    private int animIn = 0;
    private int animOut = 0;
    /**
     * There is no setter, so every caller sees these defaults.
     */
    private int closeDelay = 0;

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    public boolean isOpenAnimEnabled() {
        return openAnimEnabled;
    }

    public boolean isCloseAnimEnabled() {
        return closeAnimEnabled;
    }

    public int getAnimIn() {
        return animIn;
    }

    public int getAnimOut() {
        return animOut;
    }

    public int getCloseDelay() {
        return closeDelay;
    }
}
