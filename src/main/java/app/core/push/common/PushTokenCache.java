package app.core.push.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** The push tokens of this device, one for each channel, keyed by the channel's value. */
public class PushTokenCache {

    private static final PushTokenCache INSTANCE = new PushTokenCache();

    public static PushTokenCache getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences(Context context) {
        // One private preferences file holds every channel, with one key per channel value.
        return context.getSharedPreferences("push_tokens", Context.MODE_PRIVATE);
    }

    public Map<String, ?> getTokens(Context context) {
        // The map is empty when no token was ever put. SharedPreferences.getAll results must not
        // be modified.
        return preferences(context).getAll();
    }

    public void putToken(Context context, String channel, String token) {
        // apply writes asynchronously. A later put for the same channel replaces the token.
        preferences(context).edit().putString(channel, token).apply();
    }
}
