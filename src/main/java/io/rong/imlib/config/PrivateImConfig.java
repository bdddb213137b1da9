package io.rong.imlib.config;

import android.content.Context;

/** The private-deployment switch, saved in preferences with the server's configuration. */
public class PrivateImConfig {
    /**
     * The saved storage endpoints, read by StorageEndpointManager, live in this file too.
     */
    public static final String PREFERENCES = "im_config";

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean("private_im", false);
    }
}
