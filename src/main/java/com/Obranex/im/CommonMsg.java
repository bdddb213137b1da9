/*
 * Holds a custom chat message with two strings, msg and type, registered with the messaging
 * library under the tag MT:CommonMsg. An instance is built by fromJson from a JSON string sent
 * from JavaScript, or by the Parcel constructor when Android restores one. encode turns it into
 * UTF-8 JSON bytes for the library, and MessageConverter reads it back through the getters.
 */
package com.Obranex.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.MessageTag;

import io.rong.common.rlog.RLog;

import lib.core.util.ParcelUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 3, value = "MT:CommonMsg")
public class CommonMsg extends MessageContent {


    private String msg;
    private String type;

    /**
     * Used by fromJson to create an empty instance before filling it through the setters.
     */
    CommonMsg(){}

    /**
     * Both keys are read with getString, so JSON that lacks "msg" or "type" throws JSONException
     * instead of giving a half-filled message.
     */
    public static CommonMsg fromJson(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        CommonMsg commonMsg = new CommonMsg();
        commonMsg.setMsg(obj.getString("msg"));
        commonMsg.setType(obj.getString("type"));
        return commonMsg;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "CommonMsg{" +
                "msg='" + msg + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public byte[] encode() {
        // Only non-empty fields are written. For example, msg "hi" with type "" encodes to
        // {"msg":"hi"}, and an instance with both fields empty encodes to {}.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(this.getMsg())) {
                jsonObject.put("msg", this.getMsg());
            }

            if (!TextUtils.isEmpty(this.getType())) {
                jsonObject.put("type", this.type);
            }

        } catch (JSONException e) {
            // A failed put is logged, and whatever was already added is still encoded below.
            RLog.error("CommonMsg", "JSONException " + e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.error("CommonMsg", "UnsupportedEncodingException", e);

            // Null is returned only when the platform cannot encode UTF-8.
            return null;
        }
    }

    public static final Parcelable.Creator<CommonMsg> CREATOR = new Parcelable.Creator<CommonMsg>() {
        @Override
        public CommonMsg createFromParcel(Parcel source) {
            return new CommonMsg(source);
        }

        @Override
        public CommonMsg[] newArray(int size) {
            return new CommonMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, msg then type, must match the Parcel constructor, which reads the same
        // two strings back in sequence.
        ParcelUtils.writeString(dest, this.getMsg());
        ParcelUtils.writeString(dest, this.getType());
    }

    public CommonMsg(Parcel in){
        this.setMsg(ParcelUtils.readString(in));
        this.setType(ParcelUtils.readString(in));
    }
}
