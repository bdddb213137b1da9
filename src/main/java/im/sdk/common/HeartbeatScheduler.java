package im.sdk.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * One-shot heartbeat timer: when it fires it broadcasts ACTION_HEARTBEAT within the app, and the
 * engine answers with a ping, which schedules the next one.
 */
public class HeartbeatScheduler {

    public static final String ACTION_HEARTBEAT = "im.sdk.common.action.HEARTBEAT";

    /**
     * 4 * 60 * 1000 = 240000 ms, or four minutes.
     */
    public static final long INTERVAL_MS = 4 * 60 * 1000L;

    /**
     * The runnable runs on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static Runnable pending;

    public static synchronized void schedule(final Context context) {
        // Cancelling first keeps at most one heartbeat pending, so each call pushes the next one
        // back by a full interval.
        cancel(context);
        pending = new Runnable() {
            @Override
            public void run() {
                // setPackage limits delivery to receivers in this app.
                context.sendBroadcast(new Intent(ACTION_HEARTBEAT).setPackage(context.getPackageName()));
            }
        };
        handler.postDelayed(pending, INTERVAL_MS);
    }

    public static synchronized void cancel(Context context) {
        // Does nothing when no heartbeat is pending.
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public static void cancelSdkHeartbeat(Context context) {
        cancel(context);
    }
}
