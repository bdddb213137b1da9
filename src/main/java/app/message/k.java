package app.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A high-quality voice message: the audio file, uploaded as media, and its duration in seconds.
 */
@MessageTag(flag = 3, value = "RC:HQVCMsg")
public class k extends MediaMessageBase {
    private int duration;

    private k() {
    }

    private k(Parcel in) {
        readBaseFields(in);
        setFileUri(ParcelUtils.readParcelable(in, Uri.class));
        setRemoteUri(ParcelUtils.readParcelable(in, Uri.class));
        duration = in.readInt();
    }

    public static k y(Uri fileUri, int duration) {
        k result = new k();
        result.setFileUri(fileUri);
        result.duration = duration;
        return result;
    }

    public Uri q() {
        return getFileUri();
    }

    public Uri r() {
        return getRemoteUri();
    }

    public int w() {
        return duration;
    }

    @Override
    public byte[] encode() {
        try {
            return toBytes(new JSONObject()
                    .putOpt("local", getFileUri() == null ? null : getFileUri().toString())
                    .putOpt("remote", getRemoteUri() == null ? null : getRemoteUri().toString())
                    .put("duration", duration));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeBaseFields(dest);
        ParcelUtils.writeParcelable(dest, getFileUri());
        ParcelUtils.writeParcelable(dest, getRemoteUri());
        dest.writeInt(duration);
    }

    public static final Parcelable.Creator<k> CREATOR = new Parcelable.Creator<k>() {
        @Override
        public k createFromParcel(Parcel in) {
            return new k(in);
        }

        @Override
        public k[] newArray(int size) {
            return new k[size];
        }
    };
}
