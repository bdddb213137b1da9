/*
 * A content type carrying one long named receiptStatus. It is sent as JSON under the same key and
 * parcelled as that single long, which createFromParcel hands back to the constructor.
 */
package app.im.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The peer has read the conversation up to the receipt status time: own messages sent until then
 * become read.
 */
@MessageTag(flag = 0, value = "RC:RcptStsMsg")
public class ReceiptStatusMessage extends MessageContent {
    private final long receiptStatus;

    public ReceiptStatusMessage(long receiptStatus) {
        this.receiptStatus = receiptStatus;
    }

    public long getReceiptStatus() {
        return receiptStatus;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // There is no null case: the long is always written, zero included.
            json.put("receiptStatus", receiptStatus);
        } catch (JSONException e) {
            return null;
        }
        return toBytes(json);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel and createFromParcel must stay in step, because the parcel holds nothing
        // but this one long.
        dest.writeLong(receiptStatus);
    }

    public static final Parcelable.Creator<ReceiptStatusMessage> CREATOR = new Parcelable.Creator<ReceiptStatusMessage>() {
        @Override
        public ReceiptStatusMessage createFromParcel(Parcel in) {
            return new ReceiptStatusMessage(in.readLong());
        }

        @Override
        public ReceiptStatusMessage[] newArray(int size) {
            return new ReceiptStatusMessage[size];
        }
    };
}
