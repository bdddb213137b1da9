/*
 * A group notification with four strings: the operator's user id, the operation, its data and a
 * display message. obtain fills all four. encode writes the non-null ones as JSON, and the parcel
 * pair stores the MessageBase fields first and then the four strings in one fixed order.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A group notification: who did which operation, with its data and a message to show.
 */
@MessageTag(flag = 1, value = "RC:GrpNtf")
public class GroupNotificationMessage extends MessageBase {
    private String operatorUserId;
    private String operation;
    private String data;
    private String message;

    private GroupNotificationMessage() {
    }

    /**
     * super(in) consumes the base fields before the four strings, which follow writeToParcel's
     * order. All four are strings, so a mismatch would swap values without any error.
     */
    private GroupNotificationMessage(Parcel in) {
        super(in);
        operatorUserId = ParcelUtils.readString(in);
        operation = ParcelUtils.readString(in);
        data = ParcelUtils.readString(in);
        message = ParcelUtils.readString(in);
    }

    /**
     * Values are stored as given and may be null.
     */
    public static GroupNotificationMessage obtain(String operatorUserId, String operation, String data, String message) {
        GroupNotificationMessage result = new GroupNotificationMessage();
        result.operatorUserId = operatorUserId;
        result.operation = operation;
        result.data = data;
        result.message = message;
        return result;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getOperation() {
        return operation;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    @Override
    public byte[] encode() {
        try {
            // Example: obtain("u1", "Kick", null, "removed") encodes as
            // {"operatorUserId":"u1","operation":"Kick","message":"removed"}, and the null data is
            // skipped.
            return toBytes(new JSONObject()
                    .putOpt("operatorUserId", operatorUserId)
                    .putOpt("operation", operation)
                    .putOpt("data", data)
                    .putOpt("message", message));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, matching the super(in) call in the parcel constructor.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, operatorUserId);
        ParcelUtils.writeString(dest, operation);
        ParcelUtils.writeString(dest, data);
        ParcelUtils.writeString(dest, message);
    }

    public static final Parcelable.Creator<GroupNotificationMessage> CREATOR = new Parcelable.Creator<GroupNotificationMessage>() {
        @Override
        public GroupNotificationMessage createFromParcel(Parcel in) {
            return new GroupNotificationMessage(in);
        }

        @Override
        public GroupNotificationMessage[] newArray(int size) {
            return new GroupNotificationMessage[size];
        }
    };
}
