/*
 * A contact notice with four strings: an operation, source and target user ids, and a message.
 * obtain sets all four at once. encode writes them as JSON, skipping null ones, and the parcel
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
 * A contact notice: an operation from the source user to the target user, with a message.
 */
@MessageTag(flag = 1, value = "RC:ContactNtf")
public class ContactNotificationMessage extends MessageBase {
    private String operation;
    private String sourceUserId;
    private String targetUserId;
    private String message;

    private ContactNotificationMessage() {
    }

    /**
     * Reads the base fields through super(in), then the four strings in writeToParcel's order:
     * operation, source, target, message. All four are strings, so swapping two writes without
     * swapping the reads would silently exchange values such as source and target.
     */
    private ContactNotificationMessage(Parcel in) {
        super(in);
        operation = ParcelUtils.readString(in);
        sourceUserId = ParcelUtils.readString(in);
        targetUserId = ParcelUtils.readString(in);
        message = ParcelUtils.readString(in);
    }

    /**
     * Arguments are stored as given, with no checks, so any of them may be null.
     */
    public static ContactNotificationMessage obtain(String operation, String sourceUserId, String targetUserId, String message) {
        ContactNotificationMessage result = new ContactNotificationMessage();
        result.operation = operation;
        result.sourceUserId = sourceUserId;
        result.targetUserId = targetUserId;
        result.message = message;
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getOperation() {
        return operation;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    @Override
    public byte[] encode() {
        try {
            // Example: obtain("add", "u1", "u2", null) encodes as
            // {"operation":"add","sourceUserId":"u1","targetUserId":"u2"}, because putOpt skips
            // the null message.
            return toBytes(new JSONObject()
                    .putOpt("operation", operation)
                    .putOpt("sourceUserId", sourceUserId)
                    .putOpt("targetUserId", targetUserId)
                    .putOpt("message", message));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, operation);
        ParcelUtils.writeString(dest, sourceUserId);
        ParcelUtils.writeString(dest, targetUserId);
        ParcelUtils.writeString(dest, message);
    }

    public static final Parcelable.Creator<ContactNotificationMessage> CREATOR = new Parcelable.Creator<ContactNotificationMessage>() {
        @Override
        public ContactNotificationMessage createFromParcel(Parcel in) {
            return new ContactNotificationMessage(in);
        }

        @Override
        public ContactNotificationMessage[] newArray(int size) {
            return new ContactNotificationMessage[size];
        }
    };
}
