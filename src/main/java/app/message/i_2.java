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
public class i_2 extends MessageBase {
    private String operatorUserId;
    private String operation;
    private String data;
    private String message;

    private i_2() {
    }

    private i_2(Parcel in) {
        super(in);
        operatorUserId = ParcelUtils.readString(in);
        operation = ParcelUtils.readString(in);
        data = ParcelUtils.readString(in);
        message = ParcelUtils.readString(in);
    }

    public static i_2 u(String operatorUserId, String operation, String data, String message) {
        i_2 result = new i_2();
        result.operatorUserId = operatorUserId;
        result.operation = operation;
        result.data = data;
        result.message = message;
        return result;
    }

    public String q() {
        return data;
    }

    public String r() {
        return message;
    }

    public String s() {
        return operation;
    }

    public String t() {
        return operatorUserId;
    }

    @Override
    public byte[] encode() {
        try {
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
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, operatorUserId);
        ParcelUtils.writeString(dest, operation);
        ParcelUtils.writeString(dest, data);
        ParcelUtils.writeString(dest, message);
    }

    public static final Parcelable.Creator<i_2> CREATOR = new Parcelable.Creator<i_2>() {
        @Override
        public i_2 createFromParcel(Parcel in) {
            return new i_2(in);
        }

        @Override
        public i_2[] newArray(int size) {
            return new i_2[size];
        }
    };
}
