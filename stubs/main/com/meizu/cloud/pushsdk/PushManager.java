/* Stand-in for Meizu's push SDK (a push service): register gives this app a push id, logged and kept,
 * which getPushId answers from then on. */
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.util.Log;

public class PushManager {

    public static String getPushId(Context context) {
        return context.getSharedPreferences("meizu_push", Context.MODE_PRIVATE).getString("pushId", null);
    }

    public static void register(Context context, String appId, String appKey) {
        String pushId = Integer.toHexString((context.getPackageName() + "/" + appId + "/" + appKey).hashCode());
        context.getSharedPreferences("meizu_push", Context.MODE_PRIVATE).edit().putString("pushId", pushId).apply();
        Log.i("PushManager", "register " + appId + " " + appKey + " pushId " + pushId);
    }
}
