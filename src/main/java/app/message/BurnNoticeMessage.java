/*
 * Message content that carries a list of message id strings, registered under the tag
 * RC:BurnNoticeMsg. The list travels as JSON through encode, under the key burnMessageUIds, and as
 * a plain list through the Parcel methods, which CREATOR uses to rebuild instances. The setter
 * ignores null, so callers that go through it never leave the list null.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 0, value = "RC:BurnNoticeMsg")
public class BurnNoticeMessage extends io.rong.imlib.model.MessageContent {
    public static final Parcelable.Creator<BurnNoticeMessage> CREATOR = new Parcelable.Creator<BurnNoticeMessage>() {
        @Override
        public BurnNoticeMessage createFromParcel(final Parcel parcel) {
            return new BurnNoticeMessage(parcel);
        }
        
        @Override
        public BurnNoticeMessage[] newArray(final int n) {
            return new BurnNoticeMessage[n];
        }
    };
    private static final String TAG;
    private List<String> burnMessageIds;
    
    static {
        TAG = BurnNoticeMessage.class.getSimpleName();
    }
    
    public BurnNoticeMessage() {
        this.burnMessageIds = new ArrayList<String>();
    }
    
    private BurnNoticeMessage(final Parcel parcel) {
        this.burnMessageIds = new ArrayList<String>();
        // Replaces the empty list from the line above with whatever list the parcel holds, read in
        // the form writeToParcel wrote it.
        this.burnMessageIds = parcel.readArrayList(BurnNoticeMessage.class.getClassLoader());
    }
    
    @Override
    public byte[] encode() {
        final JSONObject jsonObject = new JSONObject();
        // For ids a and b the result is {"burnMessageUIds":["a","b"]}, and the bytes use the
        // platform default charset.
        final JSONArray jsonArray = new JSONArray(this.burnMessageIds);
        try {
            jsonObject.put("burnMessageUIds", jsonArray);
        }
        catch (JSONException ex) {
            // Returns null rather than a partial payload when the array cannot be stored.
            return null;
        }
        return jsonObject.toString().getBytes();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public List<String> getBurnMessageIds() {
        // Returns the stored list itself, so changes the caller makes show up in this message.
        return this.burnMessageIds;
    }
    
    public void setBurnMessageIds(final List<String> list) {
        if (list == null) {
            return;
        }
        // Keeps the caller's list object, not a copy.
        this.burnMessageIds = list;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeList(this.burnMessageIds);
    }
}
