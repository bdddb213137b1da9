package g.a.c;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.message.MediaMessageBase;

import io.rong.imlib.MessageTag;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An image: the local file, uploaded as media, its thumbnail and whether the full image is sent.
 */
@MessageTag(flag = 3, value = "RC:ImgMsg")
public class o extends MediaMessageBase {
    private Uri thumbUri;
    private boolean full;

    private o() {
    }

    private o(Parcel in) {
        readBaseFields(in);
        setFileUri(ParcelUtils.readParcelable(in, Uri.class));
        setRemoteUri(ParcelUtils.readParcelable(in, Uri.class));
        thumbUri = ParcelUtils.readParcelable(in, Uri.class);
        full = in.readInt() == 1;
    }

    public static o B(Uri thumbUri, Uri fileUri) {
        o result = new o();
        result.thumbUri = thumbUri;
        result.setFileUri(fileUri);
        return result;
    }

    public void D(boolean full) {
        this.full = full;
    }

    public Uri w() {
        return getFileUri();
    }

    public Uri x() {
        return getRemoteUri();
    }

    public Uri y() {
        return thumbUri;
    }

    public boolean z() {
        return full;
    }

    @Override
    public byte[] encode() {
        try {
            return toBytes(new JSONObject()
                    .putOpt("local", getFileUri() == null ? null : getFileUri().toString())
                    .putOpt("remote", getRemoteUri() == null ? null : getRemoteUri().toString())
                    .putOpt("thumbnail", thumbUri == null ? null : thumbUri.toString())
                    .put("isFull", full));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeBaseFields(dest);
        ParcelUtils.writeParcelable(dest, getFileUri());
        ParcelUtils.writeParcelable(dest, getRemoteUri());
        ParcelUtils.writeParcelable(dest, thumbUri);
        dest.writeInt(full ? 1 : 0);
    }

    public static final Parcelable.Creator<o> CREATOR = new Parcelable.Creator<o>() {
        @Override
        public o createFromParcel(Parcel in) {
            return new o(in);
        }

        @Override
        public o[] newArray(int size) {
            return new o[size];
        }
    };
}
