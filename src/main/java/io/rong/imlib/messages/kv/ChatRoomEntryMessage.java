/*
 * Carries one chat room key-value change as JSON with key, value and type fields. obtain fills it
 * for sending, the byte-array constructor parses received bytes, and encode builds the JSON bytes
 * that writeToParcel also writes.
 */
package io.rong.imlib.messages.kv;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The notification of a chat room key set or deleted: key, value, operation and the caller's extra.
 */
@MessageTag(flag = 0, value = "RC:ChrmKVMsg")
public class ChatRoomEntryMessage extends MessageContent {

    public enum OperationType {
        TYPE_SET_KEY, TYPE_DELETE_KEY
    }

    private String key;
    private String value;
    private OperationType type;

    public static ChatRoomEntryMessage obtain(String key, String value, OperationType type, String extra) {
        ChatRoomEntryMessage message = new ChatRoomEntryMessage();
        message.key = key;
        message.value = value;
        message.type = type;
        message.setExtra(extra);
        return message;
    }

    /**
     * Private, so new instances come from obtain or from parsed bytes.
     */
    private ChatRoomEntryMessage() {
    }

    public ChatRoomEntryMessage(byte[] data) {
        try {
            // data must be non-null and is decoded as UTF-8 before parsing.
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            key = json.optString("key");
            // An absent value stays null.
            value = json.optString("value", null);
            // The type must be an exact constant name such as TYPE_SET_KEY. A missing or different
            // name makes valueOf throw, and that error is rethrown below as the same wrapped
            // IllegalArgumentException used for bad JSON.
            type = OperationType.valueOf(json.optString("type"));
            setExtra(json.optString("extra", null));
        } catch (JSONException | IllegalArgumentException e) {
            throw new IllegalArgumentException("not a chat room entry message", e);
        }
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public OperationType getType() {
        return type;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("key", key);
            // putOpt leaves the value key out when value is null.
            json.putOpt("value", value);
            json.put("type", type.name());
        } catch (JSONException e) {
            // A JSON failure gives null bytes instead of an exception.
            return null;
        }
        return toBytes(json);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
