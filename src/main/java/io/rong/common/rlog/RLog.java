package io.rong.common.rlog;

import android.util.Log;

/**
 * The logger of the IM and push library; lines go to the platform log under the caller's tag.
 */
public class RLog {

    /**
     * Each level maps straight to android.util.Log, and the platform log decides which levels are
     * shown.
     */
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * The throwable's stack trace is logged with the message.
     */
    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
