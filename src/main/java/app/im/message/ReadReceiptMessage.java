/*
 * A read receipt holding the send time of the last read message, an optional message UID, and a
 * receipt type fixed to TIME. encode writes the time, the UID when set, and the type's numeric
 * value as JSON. The parcel carries only the time and the UID, since the type never changes.
 */
package app.im.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-to-one read receipt: the reader has read the messages sent up to lastMessageSendTime.
 */
@MessageTag(flag = 0, value = "RC:ReadNtf")
public class ReadReceiptMessage extends MessageContent {

    /**
     * Receipt kinds, each with the numeric value written to JSON. TIME, with value 1, is the only
     * kind.
     */
    public enum ReadReceiptType {
        TIME(1);

        private final int value;

        ReadReceiptType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final long lastMessageSendTime;
    /**
     * The constructor never sets this, so it stays null unless createFromParcel reads a value.
     * While it is null, encode omits the key.
     */
    private String messageUId;
    private final ReadReceiptType type = ReadReceiptType.TIME;

    public ReadReceiptMessage(long lastMessageSendTime) {
        this.lastMessageSendTime = lastMessageSendTime;
    }

    public long getLastMessageSendTime() {
        return lastMessageSendTime;
    }

    public String getMessageUId() {
        return messageUId;
    }

    public ReadReceiptType getType() {
        return type;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("lastMessageSendTime", lastMessageSendTime);
            json.putOpt("messageUId", messageUId);
            // Writes 1 for TIME.
            json.put("type", type.getValue());
        } catch (JSONException e) {
            return null;
        }
        return toBytes(json);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(lastMessageSendTime);
        ParcelUtils.writeString(dest, messageUId);
    }

    public static final Parcelable.Creator<ReadReceiptMessage> CREATOR = new Parcelable.Creator<ReadReceiptMessage>() {
        @Override
        public ReadReceiptMessage createFromParcel(Parcel in) {
            // The long is read first because writeToParcel wrote it first, and the UID follows.
            ReadReceiptMessage message = new ReadReceiptMessage(in.readLong());
            message.messageUId = ParcelUtils.readString(in);
            return message;
        }

        @Override
        public ReadReceiptMessage[] newArray(int size) {
            return new ReadReceiptMessage[size];
        }
    };
}
