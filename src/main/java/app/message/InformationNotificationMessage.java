/*
 * Wraps one notice string as chat message content. obtain is the only way to build one in code.
 * encode passes the string to toBytes as a JSON body, and the parcel carries it after the base
 * fields that MessageBase writes.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An information notice shown in the conversation.
 */
@MessageTag(flag = 1, value = "RC:InfoNtf")
public class InformationNotificationMessage extends MessageBase {
    private String message;

    private InformationNotificationMessage() {
    }

    private InformationNotificationMessage(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes the base fields first, and both sides
        // must use the same order.
        message = ParcelUtils.readString(in);
    }

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage result = new InformationNotificationMessage();
        result.message = message;
        return result;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        try {
            // putOpt skips a null value, so obtain(null) encodes as an empty JSON object.
            return toBytes(new JSONObject()
                    .putOpt("message", message));
        } catch (JSONException e) {
            // A JSON failure gives null instead of bytes.
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, message);
    }

    public static final Parcelable.Creator<InformationNotificationMessage> CREATOR = new Parcelable.Creator<InformationNotificationMessage>() {
        @Override
        public InformationNotificationMessage createFromParcel(Parcel in) {
            return new InformationNotificationMessage(in);
        }

        @Override
        public InformationNotificationMessage[] newArray(int size) {
            return new InformationNotificationMessage[size];
        }
    };
}
