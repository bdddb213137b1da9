/*
 * Holds the app id and key for the Xiaomi and Meizu push channels. The values are set once in the
 * constructor and read through getters. No value is checked, so any of them may be null.
 */
package app.core.push.config;

public class PushConfig {

    private final String xiaomiAppId;
    private final String xiaomiAppKey;
    private final String meizuAppId;
    private final String meizuAppKey;

    public PushConfig(String xiaomiAppId, String xiaomiAppKey, String meizuAppId, String meizuAppKey) {
        this.xiaomiAppId = xiaomiAppId;
        this.xiaomiAppKey = xiaomiAppKey;
        this.meizuAppId = meizuAppId;
        this.meizuAppKey = meizuAppKey;
    }

    public String getXiaomiAppId() {
        return xiaomiAppId;
    }

    public String getXiaomiAppKey() {
        return xiaomiAppKey;
    }

    public String getMeizuAppId() {
        return meizuAppId;
    }

    public String getMeizuAppKey() {
        return meizuAppKey;
    }
}
