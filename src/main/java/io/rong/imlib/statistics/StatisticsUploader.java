/*
 * Drains the statistics queue by POSTing each stored query string, oldest first, as a form body to
 * the configured server. uploadEvents works on a snapshot of the store's list. An event leaves the
 * store only after send reports a 2xx answer. The first failure ends the round, so the failed
 * event and every event after it stay queued in order. Rounds are synchronized on the uploader, so
 * two never run at once.
 */
package io.rong.imlib.statistics;

import io.rong.common.rlog.RLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts each stored event to the server URL given to StatisticsManager.init; an event leaves the
 * store once the server answers 2xx. The first failure stops the round; the next heartbeat retries.
 */
class StatisticsUploader {
    private final String serverUrl;
    private final StatisticsStore store;
    private final String deviceId;

    StatisticsUploader(String serverUrl, StatisticsStore store, String deviceId) {
        this.serverUrl = serverUrl;
        this.store = store;
        this.deviceId = deviceId;
    }

    synchronized void uploadEvents() {
        if (!StatisticsManager.getInstance().isEnabled()) {
            return;
        }
        for (String event : store.events()) {
            // Stopping here keeps the order: a later event is never sent before an earlier one
            // that failed.
            if (!send(event)) {
                return;
            }
            store.removeEvent(event);
        }
    }

    private boolean send(String event) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (deviceId != null) {
                connection.setRequestProperty("deviceId", deviceId);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(event.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // For example, 204 counts as sent, while 304 or 500 leaves the event queued.
            return code >= 200 && code < 300;
        } catch (Exception e) {
            RLog.warn(StatisticsManager.TAG, "upload failed: " + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
