/*
 * A content type carrying one timestamp, sent as JSON and parcelled as a single long.
 */
package app.im.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A command to the current user's other devices: clear the conversation's history up to the
 * timestamp.
 */
@MessageTag(flag = 0, value = "RC:ClearMsg")
public class ClearMessage extends MessageContent {
    private final long timestamp;

    public ClearMessage(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // The wire key is clearTime, which differs from the field name.
            json.put("clearTime", timestamp);
        } catch (JSONException e) {
            return null;
        }
        return toBytes(json);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only this long, which createFromParcel passes straight back to the
        // constructor. A new field must be written and read after it in both places.
        dest.writeLong(timestamp);
    }

    public static final Parcelable.Creator<ClearMessage> CREATOR = new Parcelable.Creator<ClearMessage>() {
        @Override
        public ClearMessage createFromParcel(Parcel in) {
            return new ClearMessage(in.readLong());
        }

        @Override
        public ClearMessage[] newArray(int size) {
            return new ClearMessage[size];
        }
    };
}
