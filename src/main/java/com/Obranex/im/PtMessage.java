/*
 * Defines a custom IM message content with content, title, icon and url strings. It moves three
 * ways: from JSON text through fromJson, to UTF-8 JSON bytes through encode, and through a Parcel
 * via writeToParcel, the Parcel constructor and CREATOR. Writer and reader must both use the
 * parcel order content, icon, title, url.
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

@MessageTag(flag = 3, value = "MT:PtMsg")
public class PtMessage extends MessageContent {
  private String content;
  private String title;
  private String icon;
  private String url;

  /**
   * Package-private no-arg constructor used by fromJson; every field stays null until set.
   */
  PtMessage() {
  }

  /**
   * 从 JSON 字符串解析消息。
   * A key that encode() leaves out (an empty content or icon, a null title or url) becomes null.
   */
  public static PtMessage fromJson(String jsonString) throws org.json.JSONException {
    JSONObject json = new JSONObject(jsonString);
    PtMessage message = new PtMessage();
    message.setUrl(json.optString("url", null));
    message.setIcon(json.optString("icon", null));
    message.setContent(json.optString("content", null));
    message.setTitle(json.optString("title", null));
    return message;
  }

  /**
   * Writes content and icon only when non-empty, but title and url whenever non-null. So an empty
   * title is sent as "" while an empty icon is dropped.
   */
  @Override
  public byte[] encode() {
    JSONObject jsonObj = new JSONObject();
    try {
      if (!TextUtils.isEmpty(getContent())) {
        jsonObj.put("content", getContent());
      }
      if (!TextUtils.isEmpty(icon)) {
        jsonObj.put("icon", icon);
      }

      if (this.getTitle() != null) {
        jsonObj.put("title", getTitle().toString());
      }

      if (this.getUrl() != null) {
        jsonObj.put("url", getUrl().toString());
      }
    } catch (org.json.JSONException e) {
      // A failed put is only logged, and the bytes of whatever keys were already added are still
      // returned.
      RLog.warn("PtMessage", "JSONException " + e.getMessage());
    }

    try {
      // Null is returned only when the UTF-8 charset is reported unsupported.
      return jsonObj.toString().getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      RLog.error("PtMessage", "UnsupportedEncodingException", e);
    }

    return null;
  }

  public String getContent() {
    return content;
  }
  public String getIcon() {
    return icon;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }

  @Override
  public String toString() {
    return "PtMessage{" +
            "content='" + content + '\'' +
            ", title='" + title + '\'' +
            ", icon='" + icon + '\'' +
            ", url='" + url + '\'' +
            '}';
  }

public void setContent(String content) {
    this.content = content;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order must match the Parcel constructor: content, icon, title, url.
    lib.core.util.ParcelUtils.writeString(dest, content);
    lib.core.util.ParcelUtils.writeString(dest, icon);
    lib.core.util.ParcelUtils.writeString(dest, title);
    lib.core.util.ParcelUtils.writeString(dest, url);
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * Reads in exactly the order writeToParcel writes; reordering only one side would silently swap
   * fields.
   */
  public PtMessage(Parcel in) {
    setContent(lib.core.util.ParcelUtils.readString(in));
    setIcon(lib.core.util.ParcelUtils.readString(in));
    setTitle(lib.core.util.ParcelUtils.readString(in));
    setUrl(lib.core.util.ParcelUtils.readString(in));
  }

  public static final Parcelable.Creator<PtMessage> CREATOR = new Parcelable.Creator<PtMessage>() {

    @Override
    public PtMessage createFromParcel(Parcel source) {
      return new PtMessage(source);
    }

    @Override
    public PtMessage[] newArray(int size) {
      return new PtMessage[size];
    }
  };


}
