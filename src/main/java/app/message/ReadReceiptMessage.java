/*
 * Carries a read receipt tagged RC:RRMsg, holding a message ID plus a read count and a total
 * count. encode turns it into UTF-8 JSON under the keys msgId, rrn and tmn, and leaves msgId out
 * when it is null or empty. The Parcel constructor and writeToParcel handle the same three fields
 * in the same order, a string and then two ints, which lets CREATOR rebuild an equal instance.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.common.rlog.RLog;
import lib.core.util.ParcelUtils;

@MessageTag(flag = 0, value = "RC:RRMsg")
public class ReadReceiptMessage
        extends MessageContent {
    private final static String TAG = ReadReceiptMessage.class.getCanonicalName();

    // 阅读消息的 消息 ID。
    private String msgId;

    //已读人数
    private int readCount;

    //应读人数
    private int totalCount;


    public ReadReceiptMessage() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them; reordering either side would swap
     * or shift the two counts.
     */
    public ReadReceiptMessage(Parcel in) {
        setMsgId(ParcelUtils.readString(in));
        setReadCount(ParcelUtils.readInt(in));
        setTotalCount(ParcelUtils.readInt(in));
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // TextUtils.isEmpty is true for both null and "", so in either case no msgId key is
            // written.
            if (!TextUtils.isEmpty(getMsgId())) {
                jsonObj.put("msgId", getMsgId());
            }
            jsonObj.put("rrn", getReadCount());
            jsonObj.put("tmn", getTotalCount());
        } catch (JSONException e) {
            // A JSONException is logged rather than thrown, so any keys put before the failure
            // stay and encoding goes on.
            RLog.error(TAG, "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.error(TAG, "UnsupportedEncodingException ", e);
        }
        // Reached only when getBytes throws, so callers can receive null.
        return null;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public int getReadCount() {
        return this.readCount;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, this.getMsgId());
        ParcelUtils.writeInt(dest, this.getReadCount());
        ParcelUtils.writeInt(dest, this.getTotalCount());
    }

    public static final Parcelable.Creator<ReadReceiptMessage> CREATOR = new Parcelable.Creator<ReadReceiptMessage>() {

        @Override
        public ReadReceiptMessage createFromParcel(Parcel source) {
            return new ReadReceiptMessage(source);
        }

        @Override
        public ReadReceiptMessage[] newArray(int size) {
            return new ReadReceiptMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
