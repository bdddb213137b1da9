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
public class q extends MessageBase {
    private String message;

    private q() {
    }

    private q(Parcel in) {
        super(in);
        message = ParcelUtils.readString(in);
    }

    public static q r(String message) {
        q result = new q();
        result.message = message;
        return result;
    }

    public String q() {
        return message;
    }

    @Override
    public byte[] encode() {
        try {
            return toBytes(new JSONObject()
                    .putOpt("message", message));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, message);
    }

    public static final Parcelable.Creator<q> CREATOR = new Parcelable.Creator<q>() {
        @Override
        public q createFromParcel(Parcel in) {
            return new q(in);
        }

        @Override
        public q[] newArray(int size) {
            return new q[size];
        }
    };
}
