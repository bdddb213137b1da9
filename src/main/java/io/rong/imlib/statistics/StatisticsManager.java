/*
 * Records app-start statistics and uploads them through a single shared instance. init checks its
 * arguments once, keeps the application context, and builds a store and an uploader. It also posts
 * a heartbeat on the main looper that every 900000 ms (15 minutes) hands an upload to a
 * single-thread executor and then re-posts itself. sendStart queues its work on the same executor,
 * so recording and uploads run one at a time in submission order. init must run before sendStart,
 * because store and uploader stay null until then.
 */
package io.rong.imlib.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.common.rlog.RLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StatisticsManager {

    public static String TAG = "StatisticsManager";

    private String serverUrl;
    private String appKey;
    private String deviceId;
    private Context appContext;

    private StatisticsStore store;
    private StatisticsUploader uploader;

    private boolean enabled;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable heartbeatTask;
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public static StatisticsManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * deviceID may be null but not empty. A second call fails because isInitialized already sees a
     * store, and the checks run before any field is assigned, so a rejected call leaves nothing
     * half-set.
     */
    public StatisticsManager init(Context context, String serverURL, String appKey, String deviceID) {
        if (context == null) {
            throw new IllegalArgumentException("valid context is required");
        } else if(!StatisticsUtils.isValidUrl(serverURL)) {
            throw new IllegalArgumentException("valid serverURL is required");
        } else if(appKey==null || appKey.length()==0) {
            throw new IllegalArgumentException("valid appKey is required");
        } else if(deviceID != null && deviceID.length() == 0) {
            throw new IllegalArgumentException("valid deviceID is required");
        } else if(isInitialized()) {
            throw new IllegalStateException("Statistics cannot be reinitialized.");
        }

        this.serverUrl = serverURL;
        this.appKey = appKey;
        this.deviceId = deviceID;

        // The singleton keeps the application context rather than a caller's shorter-lived
        // context.
        appContext = (context instanceof Application) ? context : context.getApplicationContext();

        // create instance
        store = new StatisticsStore(context); // local save statistic data
        uploader = new StatisticsUploader(this.serverUrl, store, deviceId); // upload to server
        // This runs on the main thread. It sends the upload to the executor so that network work
        // stays off the main thread. The first run comes 15 minutes after init, and the task keeps
        // rescheduling itself for as long as the process lives.
        heartbeatTask = new Runnable() {
            @Override
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        uploader.uploadEvents();
                    }
                });
                // reschedule every 15 minutes
                mainHandler.postDelayed(heartbeatTask, 900000L);
            }
        };
        // start heartbeat task
        mainHandler.postDelayed(heartbeatTask, 900000L);
        return this;
    }

    /**
     * store is set only inside init, so this flips to true exactly once.
     */
    public boolean isInitialized() {
        return store != null;
    }

    /**
     * This is false until setEnabled is called.
     */
    boolean isEnabled() {
        return enabled;
    }

    public void sendStart() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // When the store refuses a start record, nothing is added and no upload is
                // triggered.
                if(store.canRecordStart()) {
                    String queryParams = StatisticsUtils.buildDeviceParams(appContext, deviceId, appKey);
                    store.addEvent(queryParams);
                    RLog.debug(TAG, "onStart= "+queryParams);
                    uploader.uploadEvents();
                }
            }
        });
    }

    public StatisticsManager setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public static class StatisticsUtils {

        static String buildDeviceParams(Context context, String deviceID, String appKey) {
            return buildBaseParams(deviceID, appKey)
                    .append("&deviceInfo=").append(DeviceInfoUtils.getDeviceInfo(context))
                    .toString();
        }

        /**
         * Whole seconds since the epoch, truncated to int; for example, 1234567 ms gives 1234.
         */
        static int currentTimestamp() {
            return (int) (System.currentTimeMillis() / 1000);
        }

        /**
         * Produces "deviceId=<id>&appKey=<key>&timestamp=<secs>"; values are appended without URL
         * encoding.
         */
        static StringBuilder buildBaseParams(String deviceID, String appKey) {
            return new StringBuilder()
                    .append("deviceId=").append(deviceID)
                    .append("&appKey=").append(appKey)
                    .append("&timestamp=").append(currentTimestamp());
        }

        /**
         * Null or empty input returns false without parsing. Otherwise any string that
         * java.net.URL accepts passes, and a malformed one prints its stack trace and yields
         * false.
         */
        static boolean isValidUrl(String url) {
            boolean isValidUrl = false;
            if(url!=null && url.length()>0) {
                try {
                    new URL(url);
                    isValidUrl = true;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            return isValidUrl;
        }
    }

    /**
     * The JVM creates INSTANCE on the first getInstance call, and class initialization makes that
     * creation thread-safe.
     */
    private static class InstanceHolder {
        private static final StatisticsManager INSTANCE = new StatisticsManager();
    }

    /**
     * getInstance is the only way to get an instance.
     */
    private StatisticsManager() {
        // private construct, not allow other's instantiated
    }
}
