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
public class w extends MessageBase {
    private String operation;
    private String data;

    public w(String operation, String data) {
        this.operation = operation;
        this.data = data;
    }

    private w(Parcel in) {
        super(in);
        operation = ParcelUtils.readString(in);
        data = ParcelUtils.readString(in);
    }

    public String q() {
        return data;
    }

    public String r() {
        return operation;
    }

    @Override
    public byte[] encode() {
        try {
            return toBytes(new JSONObject()
                    .putOpt("operation", operation)
                    .putOpt("data", data));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, operation);
        ParcelUtils.writeString(dest, data);
    }

    public static final Parcelable.Creator<w> CREATOR = new Parcelable.Creator<w>() {
        @Override
        public w createFromParcel(Parcel in) {
            return new w(in);
        }

        @Override
        public w[] newArray(int size) {
            return new w[size];
        }
    };
}
