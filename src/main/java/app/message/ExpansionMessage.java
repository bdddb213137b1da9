/*
 * Carries a change to the expansion data of an earlier message, named by its unique id: entries to
 * put, keys to delete, or a clear flag. Each static factory rejects an empty id and sets one of
 * those three payloads, leaving the others null or false; the setters and the parcel constructor
 * can fill the rest. encode turns the state into UTF-8 JSON for sending, while writeToParcel and
 * the private Parcel constructor move the same four fields between processes in a fixed order.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.rlog.RLog;
import lib.core.util.ParcelUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 0, value = "RC:MsgExMsg")
public class ExpansionMessage extends MessageContent {
    private String messageUId;
    private Map<String, String> putEntries;
    private boolean clear;
    private List<String> deleteKeys;

    // Returns null if any entry cannot be written to the JSON object.
    private JSONObject buildPutJson() {
        JSONObject jsonObject = new JSONObject();
        // Copies the map entry by entry; if one put fails, the entries already copied are dropped
        // along with the whole object.
        Iterator<String> keyIt = this.putEntries.keySet().iterator();
        String key = null;

        try {
            while(keyIt.hasNext()) {
                key = keyIt.next();
                jsonObject.put(key, this.putEntries.get(key));
            }

            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    private JSONArray buildDelJson() {
        return new JSONArray(this.deleteKeys);
    }

    /**
     * Builds a message that removes the given keys from the original message's expansion; put
     * entries stay null and clear stays false.
     */
    public static ExpansionMessage createWithDeleteKeys(String originalMsgUId, List<String> deleteKeys) {
        if(TextUtils.isEmpty(originalMsgUId)) {
            throw new IllegalArgumentException("originalMsgUId is empty");
        } else {
            return new ExpansionMessage(originalMsgUId, deleteKeys);
        }
    }

    public void setDeleteKeys(List<String> deleteKeys) {
        this.deleteKeys = deleteKeys;
    }

    private ExpansionMessage(String originalMessageUid, List<String> deleteKeys) {
        this.messageUId = originalMessageUid;
        this.deleteKeys = deleteKeys;
    }

    public static ExpansionMessage createWithPutEntries(String originalMsgUId, Map<String, String> putEntries) {
        if(TextUtils.isEmpty(originalMsgUId)) {
            throw new IllegalArgumentException("originalMsgUId is empty");
        } else {
            return new ExpansionMessage(originalMsgUId, putEntries);
        }
    }

    public void setPutEntries(Map<String, String> putEntries) {
        this.putEntries = putEntries;
    }

    private ExpansionMessage(String originalMessageUid, Map<String, String> putEntries) {
        this.messageUId = originalMessageUid;
        this.putEntries = putEntries;
    }

    /**
     * Builds a message carrying only the clear flag; put entries and delete keys stay null.
     */
    public static ExpansionMessage createWithClear(String originalMsgUId, boolean clear) {
        if(TextUtils.isEmpty(originalMsgUId)) {
            throw new IllegalArgumentException("originalMsgUId is empty");
        } else {
            return new ExpansionMessage(originalMsgUId, clear);
        }
    }

    private ExpansionMessage(String originalMessageUid, boolean clear) {
        this.messageUId = originalMessageUid;
        this.clear = clear;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            // The id is left out of the JSON when null or empty; the factories forbid an empty id,
            // but setMessageUId does not.
            if(!TextUtils.isEmpty(this.getMessageUId())) {
                jsonObject.put("mid", this.getMessageUId());
            }

            if(this.getPutEntries() != null) {
                jsonObject.put("put", this.buildPutJson());
            }

            // del and clear are written on every call, whichever factory built the message; clear
            // goes out as 1 or 0.
            jsonObject.put("del", this.buildDelJson());
            jsonObject.put("clear", this.isClear()?1:0);
        } catch (JSONException e) {
            RLog.error("MessageExpansionMessage", "JSONException " + e.getMessage());
        }

        try {
            // For createWithDeleteKeys with id m1 and keys [k], the bytes spell a JSON object with
            // mid m1, del [k] and clear 0.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.error("MessageExpansionMessage", "UnsupportedEncodingException", e);
            return null;
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: id, put map, delete list, then
     * clear as an int where only 1 means true; changing either side alone misaligns every later
     * field.
     */
    private ExpansionMessage(Parcel in) {
        this.setMessageUId(ParcelUtils.readString(in));
        this.setPutEntries(ParcelUtils.readMap(in));
        this.setDeleteKeys(ParcelUtils.readList(in, String.class));
        this.setClear(ParcelUtils.readInt(in).intValue() == 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMessageUId() {
        return this.messageUId;
    }

    public Map<String, String> getPutEntries() {
        return this.putEntries;
    }

    public boolean isClear() {
        return this.clear;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, this.messageUId);
        ParcelUtils.writeMap(dest, this.putEntries);
        ParcelUtils.writeList(dest, this.deleteKeys);
        ParcelUtils.writeInt(dest, this.clear?1:0);
    }

    public void setMessageUId(String messageUId) {
        this.messageUId = messageUId;
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }

    public static final Parcelable.Creator<ExpansionMessage> CREATOR = new Parcelable.Creator<ExpansionMessage>() {
        @Override
        public ExpansionMessage createFromParcel(Parcel source) {
            return new ExpansionMessage(source);
        }

        @Override
        public ExpansionMessage[] newArray(int size) {
            return new ExpansionMessage[size];
        }
    };
}
