package io.rong.imlib.m3;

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
public class c_2 extends MessageBase implements InternalMessageContent {
    private String typingContentType;
    private String data;

    public c_2(String typingContentType, String data) {
        this.typingContentType = typingContentType;
        this.data = data;
    }

    private c_2(Parcel in) {
        super(in);
        typingContentType = ParcelUtils.readString(in);
        data = ParcelUtils.readString(in);
    }

    public String q() {
        return data;
    }

    public String r() {
        return typingContentType;
    }

    @Override
    public byte[] encode() {
        try {
            return toBytes(new JSONObject()
                    .putOpt("typingContentType", typingContentType)
                    .putOpt("data", data));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, typingContentType);
        ParcelUtils.writeString(dest, data);
    }

    public static final Parcelable.Creator<c_2> CREATOR = new Parcelable.Creator<c_2>() {
        @Override
        public c_2 createFromParcel(Parcel in) {
            return new c_2(in);
        }

        @Override
        public c_2[] newArray(int size) {
            return new c_2[size];
        }
    };
}
