/*
 * Carries a typing status made of a content-type string and a data string. encode writes both into
 * a JSON object and passes it to the inherited toBytes. The Parcel constructor and writeToParcel
 * move the same two fields after the base class's state, and CREATOR lets Android rebuild the
 * object from a Parcel.
 */
package io.rong.imlib.typing;

import android.os.Parcel;
import android.os.Parcelable;

import app.message.MessageBase;

import io.rong.imlib.MessageTag;
import io.rong.imlib.helper.InternalMessageContent;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A typing status: the type of the content being typed, with its data.
 */
@MessageTag(flag = 0, value = "RC:TypSts")
public class TypingStatusMessage extends MessageBase implements InternalMessageContent {
    private String typingContentType;
    private String data;

    public TypingStatusMessage(String typingContentType, String data) {
        this.typingContentType = typingContentType;
        this.data = data;
    }

    private TypingStatusMessage(Parcel in) {
        super(in);
        typingContentType = ParcelUtils.readString(in);
        data = ParcelUtils.readString(in);
    }

    public String getData() {
        return data;
    }

    public String getTypingContentType() {
        return typingContentType;
    }

    @Override
    public byte[] encode() {
        try {
            // putOpt skips a null value, so a null field is left out of the JSON rather than
            // written as null.
            return toBytes(new JSONObject()
                    .putOpt("typingContentType", typingContentType)
                    .putOpt("data", data));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base state goes first, then the two strings in the same order the Parcel constructor
        // reads them. Changing one order without the other corrupts the read.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, typingContentType);
        ParcelUtils.writeString(dest, data);
    }

    public static final Parcelable.Creator<TypingStatusMessage> CREATOR = new Parcelable.Creator<TypingStatusMessage>() {
        @Override
        public TypingStatusMessage createFromParcel(Parcel in) {
            return new TypingStatusMessage(in);
        }

        @Override
        public TypingStatusMessage[] newArray(int size) {
            return new TypingStatusMessage[size];
        }
    };
}
