/*
 * Plain text message content. obtain sets the string, encode sends it under the JSON key
 * "content", and the parcel carries it after the base fields.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A text message.
 */
@MessageTag(flag = 3, value = "RC:TxtMsg")
public class TextMessage extends MessageBase {
    private String content;

    private TextMessage() {
    }

    private TextMessage(Parcel in) {
        super(in);
        // Read after the base fields, matching the order in writeToParcel.
        content = ParcelUtils.readString(in);
    }

    public static TextMessage obtain(String content) {
        TextMessage result = new TextMessage();
        result.content = content;
        return result;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        try {
            // A null content is skipped by putOpt, giving an empty JSON object.
            return toBytes(new JSONObject()
                    .putOpt("content", content));
        } catch (JSONException e) {
            // A JSON failure returns null.
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, content);
    }

    public static final Parcelable.Creator<TextMessage> CREATOR = new Parcelable.Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel in) {
            return new TextMessage(in);
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
