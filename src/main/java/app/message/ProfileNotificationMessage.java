/*
 * Carries an operation name and its data string as message content. Both travel as the JSON keys
 * "operation" and "data" in encode, and as two strings in a parcel after the base fields.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A profile change notice: the operation and its data.
 */
@MessageTag(flag = 1, value = "RC:ProfileNtf")
public class ProfileNotificationMessage extends MessageBase {
    private String operation;
    private String data;

    public ProfileNotificationMessage(String operation, String data) {
        this.operation = operation;
        this.data = data;
    }

    private ProfileNotificationMessage(Parcel in) {
        super(in);
        // Read operation first, then data, as writeToParcel writes them; swapping one side would
        // silently exchange the two fields.
        operation = ParcelUtils.readString(in);
        data = ParcelUtils.readString(in);
    }

    public String getData() {
        return data;
    }

    public String getOperation() {
        return operation;
    }

    @Override
    public byte[] encode() {
        try {
            // putOpt leaves out null fields, so a notice with null data encodes with only
            // "operation".
            return toBytes(new JSONObject()
                    .putOpt("operation", operation)
                    .putOpt("data", data));
        } catch (JSONException e) {
            // A JSON failure returns null rather than a byte array.
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, operation);
        ParcelUtils.writeString(dest, data);
    }

    public static final Parcelable.Creator<ProfileNotificationMessage> CREATOR = new Parcelable.Creator<ProfileNotificationMessage>() {
        @Override
        public ProfileNotificationMessage createFromParcel(Parcel in) {
            return new ProfileNotificationMessage(in);
        }

        @Override
        public ProfileNotificationMessage[] newArray(int size) {
            return new ProfileNotificationMessage[size];
        }
    };
}
