/*
 * A notification carrying a command name and a data string. Instances come from obtain or from a
 * parcel. The parcel path first lets MessageBase read its own fields and then reads the name and
 * data, matching writeToParcel, which calls the super method before writing them. encode sends
 * only the name and data as JSON.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A command notice: a named command with its data, shown in the conversation.
 */
@MessageTag(flag = 1, value = "RC:CmdNtf")
public class CommandNotificationMessage extends MessageBase {
    private String name;
    private String data;

    private CommandNotificationMessage() {
    }

    /**
     * super(in) must run first so the base fields are consumed before the name and data.
     * Reordering the reads would shift every value that follows.
     */
    private CommandNotificationMessage(Parcel in) {
        super(in);
        name = ParcelUtils.readString(in);
        data = ParcelUtils.readString(in);
    }

    public static CommandNotificationMessage obtain(String name, String data) {
        CommandNotificationMessage result = new CommandNotificationMessage();
        result.name = name;
        result.data = data;
        return result;
    }

    public String getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    @Override
    public byte[] encode() {
        try {
            // putOpt drops null values, so a null name or data leaves its key out. data goes in as
            // a plain string, so structured data must already be serialized.
            return toBytes(new JSONObject()
                    .putOpt("name", name)
                    .putOpt("data", data));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeString(dest, name);
        ParcelUtils.writeString(dest, data);
    }

    public static final Parcelable.Creator<CommandNotificationMessage> CREATOR = new Parcelable.Creator<CommandNotificationMessage>() {
        @Override
        public CommandNotificationMessage createFromParcel(Parcel in) {
            return new CommandNotificationMessage(in);
        }

        @Override
        public CommandNotificationMessage[] newArray(int size) {
            return new CommandNotificationMessage[size];
        }
    };
}
