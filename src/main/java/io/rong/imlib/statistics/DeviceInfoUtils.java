/*
 * Gathers device and app details into one string fit for a URL; any failure yields an empty string
 * instead of an exception.
 */
package io.rong.imlib.statistics;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Locale;

class DeviceInfoUtils {

    /**
     * Model, manufacturer, OS version, app version and locale as URL-encoded JSON.
     */
    static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            json.put("model", Build.MODEL);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("osVersion", Build.VERSION.RELEASE);
            // getPackageInfo throws NameNotFoundException for an unknown package; the catch below
            // turns that, like any other error, into an empty string.
            json.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            json.put("locale", Locale.getDefault().toString());
            return URLEncoder.encode(json.toString(), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
