/*
 * Keeps the connection alive with pings and detects when successful pings pile up without being
 * cleared. A ping request is posted to a dedicated PING_WORK thread, which takes a partial wake
 * lock, sends a ping through the native client, records the send time and asks HeartbeatScheduler
 * to schedule the next heartbeat. While the app is connected and in the foreground, a Timer also
 * pings every 15 seconds. Successful sends are queued by timestamp, and when a new ping is more
 * than 90 seconds newer than the oldest queued one, the queue is cleared and the retry callback
 * fires. init must run before ping, since it supplies the native client and the worker thread.
 */
package io.rong.imlib;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import im.sdk.common.HeartbeatScheduler;
import io.rong.common.rlog.RLog;
import sdk.common.util.report.PushStats;

public class HeartbeatManager
{

    private PowerManager.WakeLock wakeLock;
    private Timer timer;
    private NativeObject nativeClient;
    private PowerManager powerManager;
    /**
     * Wake lock timeout in milliseconds; initConfig clamps it to at least 1000. It is volatile
     * because the PING_WORK thread reads it.
     */
    private volatile long pingIntervalMs;
    /**
     * Last value passed to setBackground, reused by onConnectionStatusChanged.
     */
    private volatile boolean inBackground;
    /**
     * Send times of successful pings with the oldest at the head; isTimeOut measures each new ping
     * against that head.
     */
    private ConcurrentLinkedQueue<Long> pendingPings;
    /**
     * Guards creation and acquisition of the wake lock, separately from the instance monitor that
     * the synchronized methods use.
     */
    private final Object lock;
    private Handler pingHandler;
    private RetryCallback retryCallback;

    private void acquireWakeLock(Context context)
    {
        synchronized (lock)
        {
            if (powerManager == null)
            {
                RLog.debug("heartBeatManager", "acquirePingWakeLock pm is null");
                powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            }
            // The wake lock is created once and then reused; the isHeld check avoids adding
            // another acquisition to a lock that is still active.
            if (wakeLock == null && powerManager != null)
            {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HeartBeatManager:run");
            }
            if (wakeLock != null && !wakeLock.isHeld())
            {
                RLog.debug("heartBeatManager", "acquirePingWakeLock");
                // Acquired with a timeout, so it lapses after pingIntervalMs (1000 ms by default)
                // without an explicit release.
                wakeLock.acquire(pingIntervalMs);
            }
        }
    }

    /**
     * Synchronized so that the timer thread and the PING_WORK thread cannot interleave the timeout
     * check with the add.
     */
    private synchronized void enqueuePing(long pingTime, int errorCode)
    {
        boolean isTimeOut;
        RLog.debug("heartBeatManager", "enqueue pingCode = " + errorCode);
        isTimeOut = isTimeOut(pingTime);
        RLog.debug("heartBeatManager", "isTimeOut = " + isTimeOut);
        // The timeout check runs for every ping, whatever the errorCode. On a timeout the queue is
        // cleared and this ping is not added; otherwise only a zero result is recorded.
        if (isTimeOut)
        {
            resetQueueAndReconnect();
        } else if (errorCode == 0 && pendingPings != null)
        {
            pendingPings.add(Long.valueOf(pingTime));
            return;
        }
        return;
    }

    public static HeartbeatManager getInstance()
    {
        // Holder idiom: the instance is built on first call, and the JVM's class-initialisation
        // lock ensures that only one is created across threads.
        return HeartbeatManager.InstanceHolder.instance;
    }

    private void initConfig(Context context)
    {
        RLog.debug("heartBeatManager", "initConfig");
        Resources resources = context.getResources();
        try
        {
            // The resource is a string holding milliseconds; a missing resource or non-numeric
            // text throws, and the catch block sets the default.
            int resId = resources.getIdentifier("rc_heartbeat_acquire_time", "string", context.getPackageName());
            String configStr = resources.getString(resId);
            pingIntervalMs = Long.parseLong(configStr);
        } catch (Exception e)
        {
            pingIntervalMs = 1000L;
            RLog.error("heartBeatManager", "Read config file exception. Use default heartbeat time value.");
        }
        // Lower bound; for example, a configured "500" becomes 1000.
        if (pingIntervalMs < 1000L)
        {
            pingIntervalMs = 1000L;
        }
    }

    private boolean isTimeOut(long pingTime)
    {
        if (pendingPings == null)
        {
            return false;
        }
        Long firstPingTime = pendingPings.peek();
        if (firstPingTime == null)
        {
            return false;
        }
        // Example: an oldest queued ping at 10000 and a new ping at 100500 give 90500, which
        // exceeds 90000.
        long timeDiff = pingTime - firstPingTime.longValue();
        // the oldest queued ping is more than 90 seconds old
        boolean isTimeOut = timeDiff > 90000L;
        if (isTimeOut)
        {
            PushStats.write(2, 1, PushStats.PushStatsType.L_PING_S.getTag(), "time|firstTs|tap", Long.valueOf(pingTime), firstPingTime, Long.valueOf(timeDiff));
        }

        return isTimeOut;
    }

    private synchronized void replenishPing(Context context, boolean isContextInBackground, int connStatus)
    {
        RLog.debug("heartBeatManager", (new StringBuilder()).append("replenishPing context = ").append(context).append("\uff0cisBackground = ").append(isContextInBackground).append(", status = ").append(connStatus).toString());
        // Polling runs only while the connection is CONNECTED and the app is in the foreground;
        // every other combination stops it.
        if (connStatus == ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue())
        {
            if (isContextInBackground)
            {
                stopReplenishTimer();
            } else
            {
                startReplenishTimer(nativeClient);
            }
        } else
        {
            stopReplenishTimer();
        }
    }

    private void resetQueueAndReconnect()
    {
        RLog.debug("heartBeatManager", "resetQueueAndReconnect");
        resetQueue();
        // The queue is cleared first, so that after reconnecting the next ping is not measured
        // against stale entries.
        retry();
    }

    private void retry()
    {
        RLog.debug("heartBeatManager", "retry");
        if (retryCallback != null)
        {
            retryCallback.onRetry();
        }
    }

    private void startPingWithWakeLock(Context context)
    {
        RLog.debug("heartBeatManager", "startPingWithWakeLock");
        // Taken before sending, so the device stays awake while the ping goes out.
        acquireWakeLock(context);
        PushStats.write(3, 1, PushStats.PushStatsType.L_PING_S.getTag(), "time", Long.valueOf(System.currentTimeMillis()));
        int result = nativeClient.sendPing();
        enqueuePing(System.currentTimeMillis(), result);
        // The next heartbeat goes to HeartbeatScheduler only after this ping has been queued or
        // has triggered a reset.
        scheduleHeartbeat(context);
    }

    private synchronized void startReplenishTimer(NativeObject nativeObject)
    {
        // While a timer exists, repeated starts do nothing.
        if (timer == null)
        {
            RLog.debug("heartBeatManager", "start replenish heartbeat");
            timer = new Timer();
            TimerTask timerTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    PushStats.write(3, 1, PushStats.PushStatsType.L_PING_S.getTag(), "interval|enabled", Long.valueOf(15000L), "polling");
                    int result = nativeObject.sendPing();
                    enqueuePing(System.currentTimeMillis(), result);
                }
            };
            PushStats.write(3, 1, PushStats.PushStatsType.L_PING_S.getTag(), "interval|enabled", Integer.valueOf(0), Boolean.TRUE);
            // The first run is immediate; after that, each run starts 15000 ms after the previous
            // one actually ran (fixed-delay scheduling).
            timer.schedule(timerTask, 0L, 15000L);
        }
    }

    private synchronized void stopReplenishTimer()
    {
        if (timer != null)
        {
            PushStats.write(3, 1, PushStats.PushStatsType.L_PING_S.getTag(), "interval|enabled", Long.valueOf(15000L), Boolean.FALSE);
            // A cancelled Timer cannot be scheduled again, so the field is cleared and the next
            // start builds a new one.
            timer.cancel();
            timer = null;
            RLog.debug("heartBeatManager", "stop replenish heartbeat");
        }
    }

    void cancelSDKHeartBeat(Context context)
    {
        RLog.debug("heartBeatManager", "cancelSDKHeartBeat");
        PushStats.write(2, 1, PushStats.PushStatsType.L_PING_S.getTag(), "cancel", Boolean.TRUE);
        HeartbeatScheduler.cancelSdkHeartbeat(context);
    }

    void init(Context context, NativeObject nativeObject)
    {
        RLog.debug("heartBeatManager", (new StringBuilder()).append("init : ").append(nativeObject).toString());
        if (nativeObject == null)
        {
            throw new RuntimeException("NativeClient is uninitialized!");
        } else
        {
            nativeClient = nativeObject;
            // Pings run on their own looper thread, which keeps sendPing and the wake lock work
            // off the caller's thread.
            HandlerThread PING_WORK = new HandlerThread("PING_WORK");
            PING_WORK.start();
            pingHandler = new Handler(PING_WORK.getLooper());
            initConfig(context);
            return;
        }
    }

    void ping(final Context context)
    {
        RLog.debug("heartBeatManager", "ping");
        // Before init, pingHandler is null and the ping request is dropped without notice.
        if (pingHandler != null)
        {
            pingHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    startPingWithWakeLock(context);
                }
            });
        }
    }

    void cancelHeartbeat(Context context)
    {
        RLog.debug("heartBeatManager", "cancelHeartbeat");
        HeartbeatScheduler.cancel(context);
    }

    synchronized void onConnectionStatusChanged(Context context, int connStatus)
    {
        replenishPing(context, inBackground, connStatus);
    }

    void resetQueue()
    {
        RLog.debug("heartBeatManager", "resetQueue");
        if (pendingPings != null)
        {
            pendingPings.clear();
        }
    }

    void scheduleHeartbeat(Context context)
    {
        RLog.debug("heartBeatManager", "scheduleHeartbeat");
        HeartbeatScheduler.schedule(context);
    }

    void setRetryCallback(RetryCallback retry)
    {
        retryCallback = retry;
    }

    void setBackground(Context context, boolean background)
    {
        inBackground = background;
        int status = ImEngine.getInstance().getConnectionStatus().getValue();
        // Reads the engine's current status, so a change to or from the background takes effect
        // without waiting for the next status change.
        replenishPing(context, background, status);
    }

    private HeartbeatManager()
    {
        wakeLock = null;
        lock = new Object();
        pendingPings = new ConcurrentLinkedQueue<>();
    }

    static class InstanceHolder
    {

        static final HeartbeatManager instance = new HeartbeatManager();
    }

    static interface RetryCallback
    {
        void onRetry();
    }
}
