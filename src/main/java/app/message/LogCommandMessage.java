/*
 * Command message content describing a log request: a uri, a log id, a platform, a package name
 * and a start and end time. encode turns these into JSON for sending, and the Parcel constructor
 * and writeToParcel move them between processes. The two parcel methods must keep the same field
 * order, the four strings first and the two times last.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.rlog.RLog;
import lib.core.util.ParcelUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 0, value = "RC:LogCmdMsg") public class LogCommandMessage
    extends MessageContent {

  private String uri;
  private String logId;
  private long startTime;
  private long endTime;
  private String platform;
  private String packageName;

  /**
   * Reading order matches writeToParcel: uri, logId, platform, packageName, then startTime and
   * endTime.
   */
  public LogCommandMessage(Parcel in) {
    uri = ParcelUtils.readString(in);
    logId = ParcelUtils.readString(in);
    platform = ParcelUtils.readString(in);
    packageName = ParcelUtils.readString(in);
    startTime = ParcelUtils.readLong(in);
    endTime = ParcelUtils.readLong(in);
  }

  @Override public byte[] encode() {
    JSONObject jsonObj = new JSONObject();
    try {
      // Null strings are omitted from the JSON rather than written as null, so a receiver sees the
      // key missing.
      String uri = getUri();
      if (uri != null) {
        jsonObj.put("uri", uri);
      }

      String logId = getLogId();
      if (logId != null) {
        jsonObj.put("logId", logId);
      }

      String platform = getPlatform();
      if (platform != null) {
        jsonObj.put("platform", platform);
      }

      String packageName = getPackageName();
      if (packageName != null) {
        jsonObj.put("packageName", packageName);
      }

      // Both times are always written, since a long field cannot be null.
      jsonObj.put("startTime", getStartTime());
      jsonObj.put("endTime", endTime);
    } catch (JSONException e) {
      RLog.error("JSONException",e.getMessage());
    }

    // Converts with the platform default charset.
    return jsonObj.toString().getBytes();
  }

  public long getEndTime() {
    return endTime;
  }

  public String getLogId() {
    return logId;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getPlatform() {
    return platform;
  }

  public long getStartTime() {
    return startTime;
  }

  public String getUri() {
    return uri;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    ParcelUtils.writeString(dest, getUri());
    ParcelUtils.writeString(dest, getLogId());
    ParcelUtils.writeString(dest, getPlatform());
    ParcelUtils.writeString(dest, getPackageName());
    ParcelUtils.writeLong(dest, getStartTime());
    ParcelUtils.writeLong(dest, getEndTime());
  }

  public static final Parcelable.Creator<LogCommandMessage> CREATOR = new Parcelable.Creator<LogCommandMessage>() {
    @Override public LogCommandMessage createFromParcel(Parcel source) {
      return new LogCommandMessage(source);
    }

    @Override public LogCommandMessage[] newArray(int size) {
      return new LogCommandMessage[size];
    }
  };
}
