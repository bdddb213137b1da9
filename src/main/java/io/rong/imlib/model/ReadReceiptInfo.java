package io.rong.imlib.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Whether the read receipt of a message has been answered; saved with the message as JSON. */
public class ReadReceiptInfo {
    private boolean read;

    public void setRead(boolean read) {
        this.read = read;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // With read unset, a fresh instance gives {"read":false}.
            json.put("read", read);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }
}
