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
 * A GIF image: the local file, uploaded as media, with its size in bytes and its width and height.
 */
@MessageTag(flag = 3, value = "RC:GIFMsg")
public class g_2 extends MediaMessageBase {
    private long gifDataSize;
    private int width;
    private int height;

    private g_2() {
    }

    private g_2(Parcel in) {
        readBaseFields(in);
        setFileUri(ParcelUtils.readParcelable(in, Uri.class));
        setRemoteUri(ParcelUtils.readParcelable(in, Uri.class));
        gifDataSize = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    public static g_2 D(Uri fileUri) {
        g_2 result = new g_2();
        result.setFileUri(fileUri);
        result.gifDataSize = new java.io.File(fileUri.getPath()).length();
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(fileUri.getPath(), options);
        result.width = options.outWidth;
        result.height = options.outHeight;
        return result;
    }

    public Uri q() {
        return getFileUri();
    }

    public long w() {
        return gifDataSize;
    }

    public int x() {
        return height;
    }

    public Uri z() {
        return getRemoteUri();
    }

    public int B() {
        return width;
    }

    @Override
    public byte[] encode() {
        try {
            return toBytes(new JSONObject()
                    .putOpt("local", getFileUri() == null ? null : getFileUri().toString())
                    .putOpt("remote", getRemoteUri() == null ? null : getRemoteUri().toString())
                    .put("gifDataSize", gifDataSize)
                    .put("width", width)
                    .put("height", height));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeBaseFields(dest);
        ParcelUtils.writeParcelable(dest, getFileUri());
        ParcelUtils.writeParcelable(dest, getRemoteUri());
        dest.writeLong(gifDataSize);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Parcelable.Creator<g_2> CREATOR = new Parcelable.Creator<g_2>() {
        @Override
        public g_2 createFromParcel(Parcel in) {
            return new g_2(in);
        }

        @Override
        public g_2[] newArray(int size) {
            return new g_2[size];
        }
    };
}
