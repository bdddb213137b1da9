package io.rong.imlib.config;

import android.content.Context;

/**
 * The features of the app's plan, kept with the server's switches (off until set).
 */
public class FeatureConfig {

    private static final FeatureConfig instance = new FeatureConfig();

    public static FeatureConfig getInstance() {
        return instance;
    }

    /**
     * Read from the ServerConfig preferences, not a file of its own. It stays false until the key
     * is saved.
     */
    public boolean isChatRoomHistoryEnabled(Context context) {
        return context.getSharedPreferences(ServerConfig.PREFERENCES, Context.MODE_PRIVATE).getBoolean("chatRoomHistoryEnabled", false);
    }
}
