package com.Obranex.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.imlib.model.o;
import io.rong.imlib.n2;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as "MT:CommonMsg", the object name MessageConverter switches on in both directions.
 */
@n2(flag = 3, value = "MT:CommonMsg")
public class CommonMsg extends o {


    private String msg;
    private String type;

    /**
     * Package-private, used by fromJson; the Parcel constructor is the public one.
     */
    CommonMsg(){}

    /**
     * Both "msg" and "type" are required keys; a missing one throws JSONException.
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
    public byte[] a() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(this.getMsg())) {
                jsonObject.put("msg", this.getMsg());
            }

            if (!TextUtils.isEmpty(this.getType())) {
                jsonObject.put("type", this.type);
            }

        } catch (JSONException e) {
            g.a.a.g_2.b("CommonMsg", "JSONException " + e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            g.a.a.g_2.c("CommonMsg", "UnsupportedEncodingException", e);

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
        // Writes msg, then type; the Parcel constructor reads them back in this same order.
        g.a.a.f_2.m(dest, this.getMsg());
        g.a.a.f_2.m(dest, this.getType());
    }

    public CommonMsg(Parcel in){
        this.setMsg(g.a.a.f_2.c(in));
        this.setType(g.a.a.f_2.c(in));
    }
}
