/*
 * An image media message holding the full file's URI, a thumbnail URI and a full flag. obtain sets
 * the two URIs, and the flag starts false and changes only through setFull. encode writes the
 * three URIs, skipping null ones, plus isFull. The parcel pair stores the base fields, the file,
 * remote and thumbnail URIs, and the flag in one fixed order.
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
 * An image: the local file, uploaded as media, its thumbnail and whether the full image is sent.
 */
@MessageTag(flag = 3, value = "RC:ImgMsg")
public class ImageMessage extends MediaMessageBase {
    private Uri thumbUri;
    private boolean full;

    private ImageMessage() {
    }

    private ImageMessage(Parcel in) {
        readBaseFields(in);
        setFileUri(ParcelUtils.readParcelable(in, Uri.class));
        setRemoteUri(ParcelUtils.readParcelable(in, Uri.class));
        thumbUri = ParcelUtils.readParcelable(in, Uri.class);
        // The flag travels as an int, and only 1 reads back as true.
        full = in.readInt() == 1;
    }

    /**
     * The thumbnail comes first and the file second, so swapping the arguments would send the
     * thumbnail as the full image.
     */
    public static ImageMessage obtain(Uri thumbUri, Uri fileUri) {
        ImageMessage result = new ImageMessage();
        result.thumbUri = thumbUri;
        result.setFileUri(fileUri);
        return result;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    public boolean isFull() {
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

    public static final Parcelable.Creator<ImageMessage> CREATOR = new Parcelable.Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            return new ImageMessage(in);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
