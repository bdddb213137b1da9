package sdk.common.util.report;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Statistics lines of the IM and push library: each is one structured log line, the tag with the
 * keys zipped to the values; nothing is uploaded.
 */
public class PushStats {

    public static final String TAG = "PushStats";

    /**
     * Each constant's name is the tag written in the line, as getTag returns it.
     */
    public enum PushStatsType {
        L_PUSH_CONFIG_REGISTER_T,
        L_PING_S,
        L_JOIN_CHATROOM_T, L_REJOIN_CHATROOM_T, L_QUIT_CHATROOM_T, L_SET_CHATROOM_KV_T, L_SET_CHATROOM_KV_R,
        L_REMOVE_CHATROOM_KV_T, L_REMOVE_CHATROOM_KV_R, L_GET_CHATROOM_KV_T, L_GET_CHATROOM_KV_R,
        L_GET_CHATROOM_ALL_KV_T, L_GET_CHATROOM_ALL_KV_S, L_GET_CHATROOM_ALL_KV_R,
        L_MEDIA_S, L_MEDIA_URL_T, L_MEDIA_URL_R, L_UPLOAD_TOKEN, L_MEDIA_AUTH_T, L_INTERCEPT_MSG_S,
        L_MEDIA_STATISTICS_S, L_MEDIA_UPLOAD_T, L_MEDIA_UPLOAD_R;

        public String getTag() {
            return name();
        }
    }

    /**
     * @param level 1 error, 2 warning, 3 info, else debug
     * @param type  the kind of statistic, written with the line
     * @param keys  the keys, separated by '|', one for each value
     */
    public static void write(int level, int type, String tag, String keys, Object... values) {
        JSONObject line = new JSONObject();
        try {
            line.put("tag", tag);
            line.put("type", type);
            // Keys pair with values by position; surplus keys or values are dropped. Keys
            // "pushType|start|info" with "XIAOMI", 5, "start register" add
            // "pushType":"XIAOMI","start":5,"info":"start register".
            String[] names = keys.split("\\|");
            for (int i = 0; i < names.length && i < values.length; i++) {
                // A null value stays as JSON null, since putting plain null would remove the key.
                line.put(names[i], values[i] == null ? JSONObject.NULL : values[i]);
            }
        } catch (JSONException e) {
            // On a value JSONObject rejects, the line is still logged with the fields put so far.
            Log.e(TAG, "bad statistics line " + tag, e);
        }
        // Levels outside 1 to 3, including 0, log at debug.
        int priority = level == 1 ? Log.ERROR : level == 2 ? Log.WARN : level == 3 ? Log.INFO : Log.DEBUG;
        Log.println(priority, TAG, line.toString());
    }

    public static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
