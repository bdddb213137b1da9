package app.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A voice message: the local audio file and its duration in seconds.
 */
@MessageTag(flag = 3, value = "RC:VcMsg")
public class m0 extends MessageBase {
    private Uri uri;
    private int duration;

    private m0() {
    }

    private m0(Parcel in) {
        super(in);
        uri = ParcelUtils.readParcelable(in, Uri.class);
        duration = in.readInt();
    }

    public static m0 s(Uri uri, int duration) {
        m0 result = new m0();
        result.uri = uri;
        result.duration = duration;
        return result;
    }

    public int q() {
        return duration;
    }

    public Uri r() {
        return uri;
    }

    @Override
    public byte[] encode() {
        try {
            return toBytes(new JSONObject()
                    .putOpt("local", uri == null ? null : uri.toString())
                    .put("duration", duration));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, uri);
        dest.writeInt(duration);
    }

    public static final Parcelable.Creator<m0> CREATOR = new Parcelable.Creator<m0>() {
        @Override
        public m0 createFromParcel(Parcel in) {
            return new m0(in);
        }

        @Override
        public m0[] newArray(int size) {
            return new m0[size];
        }
    };
}
