/*
 * Records a recall: the operator id, the recalled message's object name, a long recall time and an
 * admin flag. encode writes them as JSON, and the parcel writes them after the base fields in the
 * exact order the Parcel constructor reads them back.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A recall notice: who recalled a message of which type, when, and whether as an administrator.
 */
@MessageTag(flag = 1, value = "RC:RcNtf")
public class RecallNotificationMessage extends MessageBase {
    private String operatorId;
    private String originalObjectName;
    private long recallTime;
    private boolean admin;

    public RecallNotificationMessage(String operatorId, String originalObjectName, long recallTime, boolean admin) {
        this.operatorId = operatorId;
        this.originalObjectName = originalObjectName;
        this.recallTime = recallTime;
        this.admin = admin;
    }

    private RecallNotificationMessage(Parcel in) {
        super(in);
        operatorId = ParcelUtils.readString(in);
        originalObjectName = ParcelUtils.readString(in);
        // recallTime and admin follow the two strings here, as in writeToParcel.
        recallTime = in.readLong();
        // The flag is parceled as an int; only 1 reads as true, and any other value reads as
        // false.
        admin = in.readInt() == 1;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOriginalObjectName() {
        return originalObjectName;
    }

    public long getRecallTime() {
        return recallTime;
    }

    public boolean isAdmin() {
        return admin;
    }

    @Override
    public byte[] encode() {
        try {
            // The two strings use putOpt and are dropped when null. recallTime and the flag use
            // put and are always present; the flag's JSON key is "isAdmin", not "admin".
            return toBytes(new JSONObject()
                    .putOpt("operatorId", operatorId)
                    .putOpt("originalObjectName", originalObjectName)
                    .put("recallTime", recallTime)
                    .put("isAdmin", admin));
        } catch (JSONException e) {
            // A JSON failure returns null instead of bytes.
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, operatorId);
        ParcelUtils.writeString(dest, originalObjectName);
        dest.writeLong(recallTime);
        // Writes 1 or 0 so that the readInt() == 1 check in the Parcel constructor restores the
        // flag.
        dest.writeInt(admin ? 1 : 0);
    }

    public static final Parcelable.Creator<RecallNotificationMessage> CREATOR = new Parcelable.Creator<RecallNotificationMessage>() {
        @Override
        public RecallNotificationMessage createFromParcel(Parcel in) {
            return new RecallNotificationMessage(in);
        }

        @Override
        public RecallNotificationMessage[] newArray(int size) {
            return new RecallNotificationMessage[size];
        }
    };
}
