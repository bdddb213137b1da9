/*
 * A GIF media message built from a local file. obtain records the file's byte size and reads the
 * image's width and height without loading its pixels. encode writes both URIs, the size and the
 * dimensions as JSON. The parcel pair stores the base fields, both URIs, the size, the width and
 * the height in one fixed order.
 */
package app.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A GIF image: the local file, uploaded as media, with its size in bytes and its width and height.
 */
@MessageTag(flag = 3, value = "RC:GIFMsg")
public class GIFMessage extends MediaMessageBase {
    private long gifDataSize;
    private int width;
    private int height;

    private GIFMessage() {
    }

    private GIFMessage(Parcel in) {
        // readBaseFields runs first so every later read lines up with writeToParcel.
        readBaseFields(in);
        setFileUri(ParcelUtils.readParcelable(in, Uri.class));
        setRemoteUri(ParcelUtils.readParcelable(in, Uri.class));
        gifDataSize = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    public static GIFMessage obtain(Uri fileUri) {
        GIFMessage result = new GIFMessage();
        result.setFileUri(fileUri);
        // A missing file gives size 0, since File.length returns 0 for it.
        result.gifDataSize = new java.io.File(fileUri.getPath()).length();
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight and return no
        // bitmap, so the pixels are never loaded.
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(fileUri.getPath(), options);
        // When the file cannot be decoded, BitmapFactory leaves outWidth and outHeight at -1, and
        // those values are stored.
        result.width = options.outWidth;
        result.height = options.outHeight;
        return result;
    }

    public long getGifDataSize() {
        return gifDataSize;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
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

    public static final Parcelable.Creator<GIFMessage> CREATOR = new Parcelable.Creator<GIFMessage>() {
        @Override
        public GIFMessage createFromParcel(Parcel in) {
            return new GIFMessage(in);
        }

        @Override
        public GIFMessage[] newArray(int size) {
            return new GIFMessage[size];
        }
    };
}
