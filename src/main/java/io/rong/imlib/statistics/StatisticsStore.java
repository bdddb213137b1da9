/*
 * Keeps pending statistics query strings as one JSON array in a private preferences file, along
 * with the time of the last recorded start. Every method is synchronized on the store. addEvent
 * and removeEvent read the whole queue through events(), change that copy and write all of it back
 * with save. The queue is capped at 100 entries, and the oldest are dropped first.
 */
package io.rong.imlib.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending events (query strings) kept in SharedPreferences until they are uploaded.
 */
class StatisticsStore {
    private static final String PREFERENCES = "statistics";
    private static final String EVENTS = "events";
    private static final String LAST_START = "lastStart";
    private static final int MAX_EVENTS = 100;
    private static final long START_INTERVAL = 24 * 60 * 60 * 1000L;

    private final SharedPreferences preferences;

    StatisticsStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * True at most once a day; a true answer marks the start as recorded.
     */
    synchronized boolean canRecordStart() {
        long now = System.currentTimeMillis();
        // The first call reads the default 0 and returns true. If a start was recorded at 10:00, a
        // call at 09:00 the next day returns false, because 23 hours is under the interval.
        if (now - preferences.getLong(LAST_START, 0) < START_INTERVAL) {
            return false;
        }
        preferences.edit().putLong(LAST_START, now).apply();
        return true;
    }

    synchronized void addEvent(String query) {
        List<String> events = events();
        events.add(query);
        while (events.size() > MAX_EVENTS) {
            events.remove(0);
        }
        save(events);
    }

    synchronized List<String> events() {
        List<String> events = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(preferences.getString(EVENTS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                events.add(array.getString(i));
            }
        } catch (JSONException e) {
            // a damaged queue starts over
        }
        return events;
    }

    synchronized void removeEvent(String query) {
        List<String> events = events();
        // Only the first equal entry is removed, so when a query is queued twice, one copy stays.
        events.remove(query);
        save(events);
    }

    private void save(List<String> events) {
        preferences.edit().putString(EVENTS, new JSONArray(events).toString()).apply();
    }
}
