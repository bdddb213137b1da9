/*
 * Three static getters each read one boolean key from the file named by PREFERENCES, fetching the
 * preferences anew on each call.
 */
package io.rong.imlib.config;

import android.content.Context;

/**
 * The server's feature switches, kept in the shared preferences "ServerConfig" (off until set).
 */
public class ServerConfig {

    /**
     * FeatureConfig reads its chat room history switch from this same file.
     */
    public static final String PREFERENCES = "ServerConfig";

    public static boolean isKvStoreEnabled(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean("kvStoreEnabled", false);
    }

    public static boolean isKvStoreAvailable(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean("kvStoreAvailable", false);
    }

    public static boolean isJoinMultiChatRoomEnable(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean("joinMultiChatRoomEnable", false);
    }
}
