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
public class b0 extends MessageBase {
    private String operatorId;
    private String originalObjectName;
    private long recallTime;
    private boolean admin;

    public b0(String operatorId, String originalObjectName, long recallTime, boolean admin) {
        this.operatorId = operatorId;
        this.originalObjectName = originalObjectName;
        this.recallTime = recallTime;
        this.admin = admin;
    }

    private b0(Parcel in) {
        super(in);
        operatorId = ParcelUtils.readString(in);
        originalObjectName = ParcelUtils.readString(in);
        recallTime = in.readLong();
        admin = in.readInt() == 1;
    }

    public String q() {
        return operatorId;
    }

    public String r() {
        return originalObjectName;
    }

    public long u() {
        return recallTime;
    }

    public boolean v() {
        return admin;
    }

    @Override
    public byte[] encode() {
        try {
            return toBytes(new JSONObject()
                    .putOpt("operatorId", operatorId)
                    .putOpt("originalObjectName", originalObjectName)
                    .put("recallTime", recallTime)
                    .put("isAdmin", admin));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, operatorId);
        ParcelUtils.writeString(dest, originalObjectName);
        dest.writeLong(recallTime);
        dest.writeInt(admin ? 1 : 0);
    }

    public static final Parcelable.Creator<b0> CREATOR = new Parcelable.Creator<b0>() {
        @Override
        public b0 createFromParcel(Parcel in) {
            return new b0(in);
        }

        @Override
        public b0[] newArray(int size) {
            return new b0[size];
        }
    };
}
