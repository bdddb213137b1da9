package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A text message.
 */
@MessageTag(flag = 3, value = "RC:TxtMsg")
public class l0 extends MessageBase {
    private String content;

    private l0() {
    }

    private l0(Parcel in) {
        super(in);
        content = ParcelUtils.readString(in);
    }

    public static l0 s(String content) {
        l0 result = new l0();
        result.content = content;
        return result;
    }

    public String q() {
        return content;
    }

    @Override
    public byte[] encode() {
        try {
            return toBytes(new JSONObject()
                    .putOpt("content", content));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, content);
    }

    public static final Parcelable.Creator<l0> CREATOR = new Parcelable.Creator<l0>() {
        @Override
        public l0 createFromParcel(Parcel in) {
            return new l0(in);
        }

        @Override
        public l0[] newArray(int size) {
            return new l0[size];
        }
    };
}
