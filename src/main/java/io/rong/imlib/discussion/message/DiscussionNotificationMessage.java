/*
 * Holds a discussion notification with a numeric type, an extension string, a content string and
 * sender user info. It crosses processes as a Parcel, and the read order in the Parcel constructor
 * must mirror the write order in writeToParcel. For sending it is encoded as UTF-8 JSON holding
 * type, extension and, when present, user; content travels in the Parcel only.
 */
package io.rong.imlib.discussion.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import lib.core.util.ParcelUtils;
import io.rong.common.rlog.RLog;

import app.message.AbstractMessage;

import io.rong.imlib.model.UserInfo;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 1, value = "RC:DizNtf")
public class DiscussionNotificationMessage extends AbstractMessage {

    /**
     * Android uses this creator to rebuild instances, and createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<DiscussionNotificationMessage> CREATOR = new Creator<DiscussionNotificationMessage>() {
        @Override
        public DiscussionNotificationMessage createFromParcel(Parcel source) {
            return new DiscussionNotificationMessage(source);
        }

        @Override
        public DiscussionNotificationMessage[] newArray(int size) {
            return new DiscussionNotificationMessage[size];
        }
    };
    private String extension;
    private int type;
    private String content;


    public DiscussionNotificationMessage() {
    }


    /**
     * 构造方法。
     *
     * @param in Parcel。
     */
    public DiscussionNotificationMessage(Parcel in) {
        // Fields are read as type, extension, content and then user info, exactly the order
        // writeToParcel writes them; reordering either side would shift values into the wrong
        // fields.
        this.type = ParcelUtils.readInt(in);
        this.extension = ParcelUtils.readString(in);
        this.content = ParcelUtils.readString(in);
        this.setUserInfo(ParcelUtils.readParcelable(in, UserInfo.class));
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", this.type);
            object.put("extension", this.extension);
            if (this.getJSONUserInfo() != null) {
                // The "user" field is left out entirely when there is no user info.
                object.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            // A JSON failure is only logged, so encoding goes on with whichever fields were put
            // before the error.
            Log.e("JSONException", e.getMessage());
        }

        try {
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.error("DiscussionNotificationMessage", "UnsupportedEncodingException", e);
            // Null is returned only if UTF-8 is unsupported, and every Java platform is required
            // to support UTF-8.
            return null;
        }
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeInt(dest, this.type);
        ParcelUtils.writeString(dest, this.extension);
        ParcelUtils.writeString(dest, this.content);
        ParcelUtils.writeParcelable(dest, this.getUserInfo());

    }
}
