/*
 * A single shared instance decodes the endpoint list from the preferences file named by
 * PrivateImConfig.PREFERENCES. It builds one StorageEndpoint per JSON object and returns a new
 * sorted list on each call.
 */
package io.rong.imlib.config;

import android.content.Context;

import io.rong.common.rlog.RLog;
import io.rong.imlib.upload.StorageEndpoint;
import io.rong.imlib.upload.StorageProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The storage endpoints saved from the server's configuration, under "storage_endpoints" as a JSON
 * array of {"host", "id", "type"} (type a StorageProvider name).
 */
public class StorageEndpointManager {
    private static final StorageEndpointManager INSTANCE = new StorageEndpointManager();

    public static StorageEndpointManager getInstance() {
        return INSTANCE;
    }

    /** The saved endpoints, sorted by id. */
    public List<StorageEndpoint> getEndpoints(Context context) {
        List<StorageEndpoint> endpoints = new ArrayList<>();
        // A missing key reads as an empty JSON array, which gives an empty list.
        String saved = context.getSharedPreferences(PrivateImConfig.PREFERENCES, Context.MODE_PRIVATE)
                .getString("storage_endpoints", "[]");
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                JSONObject endpoint = array.getJSONObject(i);
                endpoints.add(new StorageEndpoint(endpoint.getString("host"), endpoint.getString("id"),
                        StorageProvider.valueOf(endpoint.getString("type"))));
            }
        } catch (JSONException e) {
            // On malformed JSON, the endpoints parsed before the bad element are kept, then still
            // sorted and returned.
            RLog.error("StorageEndpointManager", "bad storage endpoints " + saved, e);
        }
        // Sorting uses StorageEndpoint's natural ordering.
        Collections.sort(endpoints);
        return endpoints;
    }
}
