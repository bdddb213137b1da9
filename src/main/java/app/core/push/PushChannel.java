/*
 * Push channels, each mapped to a string value. The Google entries use the short values GCM and
 * FCM rather than their constant names.
 */
package app.core.push;

public enum PushChannel {
    XIAOMI("XIAOMI"),
    MEIZU("MEIZU"),
    GOOGLE_GCM("GCM"),
    GOOGLE_FCM("FCM");

    private final String value;

    PushChannel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
