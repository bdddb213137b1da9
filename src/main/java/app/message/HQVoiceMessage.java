/*
 * A voice media message holding an audio file's URI and a duration given by the caller. encode
 * writes both URIs and the duration as JSON. The parcel pair stores the base fields, file URI,
 * remote URI and duration in that order.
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
 * A high-quality voice message: the audio file, uploaded as media, and its duration in seconds.
 */
@MessageTag(flag = 3, value = "RC:HQVCMsg")
public class HQVoiceMessage extends MediaMessageBase {
    private int duration;

    private HQVoiceMessage() {
    }

    private HQVoiceMessage(Parcel in) {
        // readBaseFields must run before the URIs so the positions line up with writeToParcel.
        readBaseFields(in);
        setFileUri(ParcelUtils.readParcelable(in, Uri.class));
        setRemoteUri(ParcelUtils.readParcelable(in, Uri.class));
        duration = in.readInt();
    }

    /**
     * Only the local URI and the duration are set here, and the remote URI stays unset. The
     * duration is not checked against the file.
     */
    public static HQVoiceMessage obtain(Uri fileUri, int duration) {
        HQVoiceMessage result = new HQVoiceMessage();
        result.setFileUri(fileUri);
        result.duration = duration;
        return result;
    }

    public int getDuration() {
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

    public static final Parcelable.Creator<HQVoiceMessage> CREATOR = new Parcelable.Creator<HQVoiceMessage>() {
        @Override
        public HQVoiceMessage createFromParcel(Parcel in) {
            return new HQVoiceMessage(in);
        }

        @Override
        public HQVoiceMessage[] newArray(int size) {
            return new HQVoiceMessage[size];
        }
    };
}
