package g.a.c;

import android.os.Parcel;
import android.os.Parcelable;

import app.message.MessageBase;

import io.rong.imlib.MessageTag;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A command notice: a named command with its data, shown in the conversation.
 */
@MessageTag(flag = 1, value = "RC:CmdNtf")
public class b_2 extends MessageBase {
    private String name;
    private String data;

    private b_2() {
    }

    private b_2(Parcel in) {
        super(in);
        name = ParcelUtils.readString(in);
        data = ParcelUtils.readString(in);
    }

    public static b_2 s(String name, String data) {
        b_2 result = new b_2();
        result.name = name;
        result.data = data;
        return result;
    }

    public String q() {
        return data;
    }

    public String r() {
        return name;
    }

    @Override
    public byte[] encode() {
        try {
            return toBytes(new JSONObject()
                    .putOpt("name", name)
                    .putOpt("data", data));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, name);
        ParcelUtils.writeString(dest, data);
    }

    public static final Parcelable.Creator<b_2> CREATOR = new Parcelable.Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in);
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };
}
