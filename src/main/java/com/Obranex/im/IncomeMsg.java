/*
 * Holds a custom message under the tag MT:IncomeMsg with a title, an order id and a red-dot flag.
 * Data from JavaScript arrives as JSON through fromJson, and the messaging library gets UTF-8 JSON
 * from encode. Android copies instances through writeToParcel and the Parcel constructor, which
 * must agree on field order. MessageConverter exposes the three fields to JavaScript through the
 * getters.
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

@MessageTag(flag = 3, value = "MT:IncomeMsg")
public class IncomeMsg extends MessageContent {

    private String title;
    private String orderId;
    private boolean showRedDot;

    /**
     * Used by fromJson to create an empty instance before the three setters fill it.
     */
    IncomeMsg(){}

    /**
     * An orderId or title that encode() leaves out (empty or null) becomes null; a missing
     * showRedDot or one that is not a boolean throws JSONException.
     */
    public static IncomeMsg fromJson(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        IncomeMsg incomeMsg = new IncomeMsg();
        incomeMsg.setOrderId(obj.optString("orderId", null));
        incomeMsg.setShowRedDot(obj.getBoolean("showRedDot"));
        incomeMsg.setTitle(obj.optString("title", null));
        return incomeMsg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    @Override
    public String toString() {
        return "IncomeMsg{" +
                "orderId='" + orderId + '\'' +
                ", title='" + title + '\'' +
                ", showRedDot=" + showRedDot +
                '}';
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public byte[] encode() {
        // orderId is written only when non-empty, title whenever it is non-null (so "" is kept),
        // and showRedDot always. For example, orderId "", title "Paid" and showRedDot true give
        // {"title":"Paid","showRedDot":true}.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(this.orderId)) {
                jsonObject.put("orderId", this.orderId);
            }

            if (this.getTitle() != null) {
                jsonObject.put("title", this.getTitle().toString());
            }
            jsonObject.put("showRedDot", this.showRedDot);
        } catch (JSONException e) {
            // A failed put is logged, and whatever was already added is still encoded below.
            RLog.error("IncomeMsg", "JSONException " + e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.error("IncomeMsg", "UnsupportedEncodingException", e);

            // Null is returned only when the platform does not support UTF-8.
            return null;
        }
    }

    public static final Parcelable.Creator<IncomeMsg> CREATOR = new Parcelable.Creator<IncomeMsg>() {
        @Override
        public IncomeMsg createFromParcel(Parcel source) {
            return new IncomeMsg(source);
        }

        @Override
        public IncomeMsg[] newArray(int size) {
            return new IncomeMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is title, orderId, then the flag as 1 or 0. The Parcel constructor reads
        // in exactly this order, so both must change together.
        ParcelUtils.writeString(dest, this.getTitle());
        ParcelUtils.writeString(dest, this.getOrderId());
        ParcelUtils.writeInt(dest, this.isShowRedDot() ? 1:0);
    }

    public IncomeMsg(Parcel in){
        this.setTitle(ParcelUtils.readString(in));
        this.setOrderId(ParcelUtils.readString(in));
        // Any non-zero int restores true, which matches the 1 written for true.
        this.setShowRedDot(ParcelUtils.readInt(in) != 0);
    }
}
