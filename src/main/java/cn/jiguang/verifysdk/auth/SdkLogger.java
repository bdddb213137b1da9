package cn.jiguang.verifysdk.auth;

import cn.jiguang.verifysdk.log.VerifyLog;

/**
 * The steps of one auth flow, kept in memory and logged when the flow finishes.
 */
public final class SdkLogger {
    /**
     * Steps from every caller go into one shared buffer until a finished flow logs and empties it.
     */
    private static final StringBuilder steps = new StringBuilder();

    public static synchronized void onEvent(int step, String msg) {
        // Each entry reads "step:msg " with a trailing space. Example: onEvent(3, "ok") appends
        // "3:ok ".
        steps.append(step).append(':').append(msg).append(' ');
    }

    public static synchronized void setFinished(boolean finished) {
        // With false, the steps are kept and the next flow's steps are appended to them.
        if (finished) {
            VerifyLog.info("SdkLogger", "auth flow: " + steps);
            steps.setLength(0);
        }
    }
}
