/*
 * Command message content, tagged RC:CmdMsg, made of a name, an optional data string and optional
 * sender user info held by AbstractMessage. Instances come from obtain, since the no-argument
 * constructor is private, or from CREATOR reading a Parcel. encode turns the fields into UTF-8
 * JSON, while writeToParcel and the Parcel constructor move name, data and user info in one fixed
 * order that both sides must keep.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.imlib.MessageTag;

import io.rong.common.rlog.RLog;
import lib.core.util.ParcelUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 0, value = "RC:CmdMsg")
public class CommandMessage extends AbstractMessage {
    public static final Parcelable.Creator<CommandMessage> CREATOR = new Parcelable.Creator<CommandMessage>() {
        @Override
        public CommandMessage createFromParcel(Parcel parcel) {
            return new CommandMessage(parcel);
        }
        
        @Override
        public CommandMessage[] newArray(int n) {
            return new CommandMessage[n];
        }
    };
    private String data;
    private String name;
    
    private CommandMessage() {
    }
    
    public CommandMessage(final Parcel parcel) {
        this.name = ParcelUtils.readString(parcel);
        this.data = ParcelUtils.readString(parcel);
        // User info is read last, after the two strings, to match where writeToParcel puts it.
        this.setUserInfo(ParcelUtils.readParcelable(parcel, io.rong.imlib.model.UserInfo.class));
    }
    
    public static CommandMessage obtain(final String name, final String data) {
        final CommandMessage commandMessage = new CommandMessage();
        commandMessage.name = name;
        commandMessage.data = data;
        return commandMessage;
    }
    
    @Override
    public byte[] encode() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", this.name);
            // TextUtils.isEmpty is true for both null and the empty string, so obtain("refresh",
            // "") encodes as {"name":"refresh"} with no data key.
            if (!TextUtils.isEmpty(this.data)) {
                jsonObject.put("data", this.data);
            }
            if (this.getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }
        }
        catch (JSONException ex) {
            // A failure is only logged, and encoding goes on with whatever keys were already put.
            RLog.error("CommandMessage", "JSONException " + ex.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException ex2) {
            RLog.error("CommandMessage", "UnsupportedEncodingException", ex2);
            // Null here means no bytes could be produced at all.
            return null;
        }
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public String getData() {
        return this.data;
    }
    
    public String getName() {
        return this.name;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        ParcelUtils.writeString(parcel, this.name);
        ParcelUtils.writeString(parcel, this.data);
        ParcelUtils.writeParcelable(parcel, this.getUserInfo());
    }
}
