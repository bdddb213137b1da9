/*
 * Groups the UIDs of a list of messages by sender, so one response lists the UIDs read for each
 * sender id. The map is built once, either in the public constructor or from a parcel.
 * getTargetIds lists its keys, and encode nests the map under a receipts object.
 */
package app.im.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Group read-receipt response: the UIDs of the read messages, grouped by their senders, who are
 * the targets of this response.
 */
@MessageTag(flag = 0, value = "RC:RRRspMsg")
public class ReadReceiptResponseMessage extends MessageContent {
    /**
     * Maps a sender user id to UIDs in the order the messages were given. A sender appears only if
     * at least one message came from them.
     */
    private final HashMap<String, ArrayList<String>> receipts;

    public ReadReceiptResponseMessage(List<Message> messages) {
        receipts = new HashMap<>();
        for (Message message : messages) {
            // Example: messages from a (u1), b (u2) and a (u3) give {a: [u1, u3], b: [u2]}.
            if (!receipts.containsKey(message.getSenderUserId())) {
                receipts.put(message.getSenderUserId(), new ArrayList<String>());
            }
            receipts.get(message.getSenderUserId()).add(message.getUId());
        }
    }

    @SuppressWarnings("unchecked")
    private ReadReceiptResponseMessage(Parcel in) {
        // writeMap and readHashMap store the whole map, so keys and lists come back as written.
        // readHashMap returns an untyped map, hence the suppressed unchecked warning.
        receipts = in.readHashMap(ReadReceiptResponseMessage.class.getClassLoader());
    }

    public List<String> getTargetIds() {
        // Returns a fresh list on each call, so callers may change it without touching the map.
        // Its order follows the HashMap and is not fixed.
        return new ArrayList<>(receipts.keySet());
    }

    public Map<String, ArrayList<String>> getReceipts() {
        // Returns the live map, not a copy.
        return receipts;
    }

    @Override
    public byte[] encode() {
        JSONObject dic = new JSONObject();
        try {
            for (Map.Entry<String, ArrayList<String>> entry : receipts.entrySet()) {
                dic.put(entry.getKey(), new JSONArray(entry.getValue()));
            }
            // Example output: {"receipts":{"a":["u1","u3"],"b":["u2"]}}.
            return toBytes(new JSONObject().put("receipts", dic));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(receipts);
    }

    public static final Parcelable.Creator<ReadReceiptResponseMessage> CREATOR = new Parcelable.Creator<ReadReceiptResponseMessage>() {
        @Override
        public ReadReceiptResponseMessage createFromParcel(Parcel in) {
            return new ReadReceiptResponseMessage(in);
        }

        @Override
        public ReadReceiptResponseMessage[] newArray(int size) {
            return new ReadReceiptResponseMessage[size];
        }
    };
}
