/*
 * Carries a local video file as a media message with its byte size and a compressed flag from the
 * caller. obtain takes the name and size from the file at the Uri's path. encode writes the name,
 * the size and the URIs as JSON, and the parcel pair copies every field, including the flag. The
 * JSON body has no compressed key, so the flag survives a parcel round trip but not encoding.
 */
package app.common.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.message.MediaMessageBase;

import io.rong.imlib.MessageTag;

import lib.core.util.ParcelUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A video file: its local and remote URIs, size, and whether it has already been compressed.
 */
@MessageTag(flag = 3, value = "RC:VideoMsg")
public class VideoMessage extends MediaMessageBase {
    private long fileSize;
    private boolean compressed;

    /**
     * Private, so instances come only from obtain or from CREATOR.
     */
    private VideoMessage() {
    }

    public static VideoMessage obtain(Uri localUri, boolean compressed) {
        VideoMessage message = new VideoMessage();
        message.setFileUri(localUri);
        message.setFileName(new File(localUri.getPath()).getName());
        // A missing file gives size 0 here, since File.length returns 0 for it.
        message.fileSize = new File(localUri.getPath()).length();
        message.compressed = compressed;
        return message;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Replaces the size that obtain read from the file. encode and writeToParcel send whichever
     * value was set last.
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("name", getFileName());
            // The size is written even when zero, while the name and both URIs are left out when
            // null.
            json.put("size", fileSize);
            if (getFileUri() != null) {
                json.put("local", getFileUri().toString());
            }
            if (getRemoteUri() != null) {
                json.put("remote", getRemoteUri().toString());
            }
        } catch (JSONException e) {
            return null;
        }
        return toBytes(json);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeBaseFields(dest);
        ParcelUtils.writeParcelable(dest, getFileUri());
        ParcelUtils.writeParcelable(dest, getRemoteUri());
        ParcelUtils.writeString(dest, getFileName());
        dest.writeLong(fileSize);
        // The flag goes into the parcel as an int, 1 for true and 0 for false, and
        // createFromParcel treats only 1 as true.
        dest.writeInt(compressed ? 1 : 0);
    }

    public static final Parcelable.Creator<VideoMessage> CREATOR = new Parcelable.Creator<VideoMessage>() {
        @Override
        public VideoMessage createFromParcel(Parcel in) {
            VideoMessage message = new VideoMessage();
            // Reads must mirror writeToParcel's order: base fields, file URI, remote URI, name,
            // size, flag.
            message.readBaseFields(in);
            message.setFileUri(ParcelUtils.readParcelable(in, Uri.class));
            message.setRemoteUri(ParcelUtils.readParcelable(in, Uri.class));
            message.setFileName(ParcelUtils.readString(in));
            message.fileSize = in.readLong();
            message.compressed = in.readInt() == 1;
            return message;
        }

        @Override
        public VideoMessage[] newArray(int size) {
            return new VideoMessage[size];
        }
    };
}
