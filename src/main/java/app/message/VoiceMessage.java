/*
 * Voice content holding a Uri and an int duration. encode sends the Uri's string form under
 * "local" and the duration under "duration". The parcel writes the Uri through ParcelUtils and
 * then the duration, after the base fields.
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
 * A voice message: the local audio file and its duration in seconds.
 */
@MessageTag(flag = 3, value = "RC:VcMsg")
public class VoiceMessage extends MessageBase {
    private Uri uri;
    private int duration;

    private VoiceMessage() {
    }

    private VoiceMessage(Parcel in) {
        super(in);
        // Uri first, then duration, as written by writeToParcel; both follow the base fields.
        uri = ParcelUtils.readParcelable(in, Uri.class);
        duration = in.readInt();
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage result = new VoiceMessage();
        result.uri = uri;
        result.duration = duration;
        return result;
    }

    public int getDuration() {
        return duration;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public byte[] encode() {
        try {
            // A null uri leaves out "local", but the duration is always written. For example,
            // obtain(null, 5) encodes as {"duration":5}.
            return toBytes(new JSONObject()
                    .putOpt("local", uri == null ? null : uri.toString())
                    .put("duration", duration));
        } catch (JSONException e) {
            // A JSON failure returns null.
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, uri);
        dest.writeInt(duration);
    }

    public static final Parcelable.Creator<VoiceMessage> CREATOR = new Parcelable.Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel in) {
            return new VoiceMessage(in);
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
