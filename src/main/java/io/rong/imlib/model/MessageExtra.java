/*
 * Holds group receipt counts and a string map and turns them into a JSONObject; toJson returns
 * null if JSONObject.put rejects a value.
 */
package io.rong.imlib.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Group read-receipt counts and extras of a message; saved with the message as JSON. */
public class MessageExtra {
    private int readCount;
    private int totalCount;
    private Map<String, String> extras;

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("readCount", readCount);
            json.put("totalCount", totalCount);
            // putOpt skips a null value, so a null extras is left out rather than written as null;
            // a map is copied into a nested object, for example {a=1} becomes {"a":"1"}.
            json.putOpt("extras", extras == null ? null : new JSONObject(extras));
        } catch (JSONException e) {
            return null;
        }
        return json;
    }
}
