package cn.jiguang.verifysdk.custom.ui;

import cn.jiguang.verifysdk.api.UiConfig;

public class SdkConfigBuilder {
    private static final SdkConfigBuilder INSTANCE = new SdkConfigBuilder();

    /**
     * A single shared UiConfig; every caller gets the same object back.
     */
    private final UiConfig config = new UiConfig();

    public static SdkConfigBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * No app config is set for either orientation, so both get the default; never null.
     */
    public UiConfig forOrientation(int orientation) {
        return config;
    }
}
