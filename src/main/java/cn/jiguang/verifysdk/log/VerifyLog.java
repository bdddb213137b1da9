/*
 * Thin wrappers over android.util.Log that pass tag and message unchanged. exception also logs the
 * throwable's stack trace at error level.
 */
package cn.jiguang.verifysdk.log;

import android.util.Log;

public final class VerifyLog {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void exception(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
