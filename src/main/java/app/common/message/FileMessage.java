/*
 * Carries a local file as a media message. obtain reads the name, size and extension from the file
 * at the Uri's path. encode turns the fields into JSON for sending, and writeToParcel with CREATOR
 * moves the message between processes. The parcel layout is positional, so both methods must
 * handle the base fields, both URIs, the name, the size and the type in the same order.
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
 * A file: its local and remote URIs, name, size and type (the name's extension).
 */
@MessageTag(flag = 3, value = "RC:FileMsg")
public class FileMessage extends MediaMessageBase {
    private long size;
    private String type;

    /**
     * Private, so instances come only from obtain or from CREATOR.
     */
    private FileMessage() {
    }

    /** Name, size and type are taken from the local file. */
    public static FileMessage obtain(Uri localUri) {
        FileMessage message = new FileMessage();
        File file = new File(localUri.getPath());
        message.setFileUri(localUri);
        message.setFileName(file.getName());
        // File.length returns 0 when the path names no file, so a missing file gives size 0 rather
        // than an error.
        message.size = file.length();
        // The type is the text after the last dot. For report.final.pdf, lastIndexOf gives 12 and
        // the type is pdf. A name without a dot, or one ending in a dot, gives an empty type.
        int dot = file.getName().lastIndexOf('.');
        message.type = dot < 0 ? "" : file.getName().substring(dot + 1);
        return message;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so a null name or type leaves its key out, while size is
            // always written.
            json.putOpt("name", getFileName());
            json.put("size", size);
            json.putOpt("type", type);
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
        dest.writeLong(size);
        ParcelUtils.writeString(dest, type);
    }

    public static final Parcelable.Creator<FileMessage> CREATOR = new Parcelable.Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel in) {
            FileMessage message = new FileMessage();
            message.readBaseFields(in);
            message.setFileUri(ParcelUtils.readParcelable(in, Uri.class));
            message.setRemoteUri(ParcelUtils.readParcelable(in, Uri.class));
            message.setFileName(ParcelUtils.readString(in));
            // The size is read as a long between the name and the type, in the exact order
            // writeToParcel wrote it.
            message.size = in.readLong();
            message.type = ParcelUtils.readString(in);
            return message;
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}
