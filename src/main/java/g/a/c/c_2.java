package g.a.c;

import android.os.Parcel;
import android.os.Parcelable;

import app.message.MessageBase;

import io.rong.imlib.MessageTag;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A contact notice: an operation from the source user to the target user, with a message.
 */
@MessageTag(flag = 1, value = "RC:ContactNtf")
public class c_2 extends MessageBase {
    private String operation;
    private String sourceUserId;
    private String targetUserId;
    private String message;

    private c_2() {
    }

    private c_2(Parcel in) {
        super(in);
        operation = ParcelUtils.readString(in);
        sourceUserId = ParcelUtils.readString(in);
        targetUserId = ParcelUtils.readString(in);
        message = ParcelUtils.readString(in);
    }

    public static c_2 u(String operation, String sourceUserId, String targetUserId, String message) {
        c_2 result = new c_2();
        result.operation = operation;
        result.sourceUserId = sourceUserId;
        result.targetUserId = targetUserId;
        result.message = message;
        return result;
    }

    public String q() {
        return message;
    }

    public String r() {
        return operation;
    }

    public String s() {
        return sourceUserId;
    }

    public String t() {
        return targetUserId;
    }

    @Override
    public byte[] encode() {
        try {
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

    public static final Parcelable.Creator<c_2> CREATOR = new Parcelable.Creator<c_2>() {
        @Override
        public c_2 createFromParcel(Parcel in) {
            return new c_2(in);
        }

        @Override
        public c_2[] newArray(int size) {
            return new c_2[size];
        }
    };
}
