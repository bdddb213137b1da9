/*
 * A static on/off switch for Android log output under one shared tag: debug, warn and error print
 * only after setEnabled(true), and the flag applies to every caller in the process.
 */
package cn.jiguang.plugins.verification.log;

import android.util.Log;

public class VerifyLogger {
    private static boolean enabled = false;

    private static final String TAG = "RN-JVerification";

    public static void setEnabled(boolean enable){
        // This is logged whatever the flag is, so the toggle itself shows in the log even while
        // logging is off.
        Log.d(TAG,"setLoggerEnable:"+enable);
        enabled = enable;
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }

    public static void warn(String msg) {
        if (enabled) {
            Log.w(TAG, msg);
        }
    }
}
