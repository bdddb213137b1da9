/*
 * Defines a custom IM message content carrying an order id, a title and a red-dot flag. It can be
 * built from JSON text, encoded to UTF-8 JSON bytes, and passed through a Parcel. Unlike the JSON
 * form, the parcel stores title before orderId and stores the flag as an int.
 */
package com.Obranex.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import io.rong.common.rlog.RLog;

import org.json.JSONObject;

@MessageTag(flag = 3, value = "MT:TallyMsg")
public class TallyMessage extends MessageContent {
  private String orderId;
  private String title;
  private boolean showRedDot;

  /**
   * Package-private constructor for fromJson; fields start as null and false.
   */
  TallyMessage() {
  }

  /**
   * 从 JSON 字符串解析消息。
   * An orderId or title that encode() leaves out (empty or null) becomes null.
   */
  public static TallyMessage fromJson(String jsonString) throws org.json.JSONException {
    JSONObject json = new JSONObject(jsonString);
    TallyMessage message = new TallyMessage();
    message.setOrderId(json.optString("orderId", null));
    // getBoolean throws JSONException when showRedDot is absent or not a boolean value, so
    // fromJson fails there, while missing strings just become null.
    message.setShowRedDot(json.getBoolean("showRedDot"));
    message.setTitle(json.optString("title", null));
    return message;
  }

  @Override
  public byte[] encode() {
    JSONObject jsonObj = new JSONObject();
    try {
      // orderId is dropped when null or empty, but title only when null.
      if (!TextUtils.isEmpty(orderId)) {
        jsonObj.put("orderId", orderId);
      }
      if (this.getTitle() != null) {
        jsonObj.put("title", getTitle().toString());
      }

      // The flag is written unconditionally, so JSON produced by encode always carries the key
      // fromJson requires.
      jsonObj.put("showRedDot", showRedDot);
    } catch (org.json.JSONException e) {
      RLog.warn("TallyMsg", "JSONException " + e.getMessage());
    }

    try {
      return jsonObj.toString().getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      RLog.error("TallyMsg", "UnsupportedEncodingException", e);
    }

    return null;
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
    return "TallyMsg{" +
            "orderId='" + orderId + '\'' +
            ", title='" + title + '\'' +
            ", showRedDot=" + showRedDot +
            '}';
  }

public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order title, orderId, flag must match the Parcel constructor; the flag travels as 1 or
    // 0.
    lib.core.util.ParcelUtils.writeString(dest, title);
    lib.core.util.ParcelUtils.writeString(dest, orderId);
    lib.core.util.ParcelUtils.writeInt(dest, showRedDot?1:0);
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setShowRedDot(boolean showRedDot) {
    this.showRedDot = showRedDot;
  }

  public TallyMessage(Parcel in) {
    setTitle(lib.core.util.ParcelUtils.readString(in));
    setOrderId(lib.core.util.ParcelUtils.readString(in));
    // Any nonzero int reads back as true.
    setShowRedDot(lib.core.util.ParcelUtils.readInt(in) != 0);
  }

  public static final Parcelable.Creator<TallyMessage> CREATOR = new Parcelable.Creator<TallyMessage>() {
    @Override
    public TallyMessage createFromParcel(Parcel source) {
      return new TallyMessage(source);
    }

    @Override
    public TallyMessage[] newArray(int size) {
      return new TallyMessage[size];
    }
  };
}
