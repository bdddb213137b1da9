/*
 * Message content tagged RC:SpMsg that holds no state. encode always returns the fixed JSON
 * {"type":1}, and parceling writes and reads nothing, so CREATOR just builds a blank instance.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(flag = 0, value = "RC:SpMsg")
public class SpecialMessage
        extends MessageContent {
    public SpecialMessage() {

    }

    public SpecialMessage(Parcel in) {

    }

    @Override
    public byte[] encode() {
        // The string is pure ASCII, so its bytes are the same under any ASCII-compatible default
        // charset.
        return "{\"type\":1}".getBytes();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<SpecialMessage> CREATOR = new Parcelable.Creator<SpecialMessage>() {

        @Override
        public SpecialMessage createFromParcel(Parcel source) {
            return new SpecialMessage(source);
        }

        @Override
        public SpecialMessage[] newArray(int size) {
            return new SpecialMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
