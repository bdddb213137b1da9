/* Stand-in for Xiaomi's push SDK (a push service): logs the registration it is asked for. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        Log.i("MiPushClient", "registerPush " + context.getPackageName() + " " + appId + " " + appKey);
    }
}
