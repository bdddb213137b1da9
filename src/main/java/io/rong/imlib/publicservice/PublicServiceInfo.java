/*
 * Holds a public service account's profile, filled partly from JSON by parseJson and partly
 * through setters, and carried across a Parcel. The Parcel holds no field names, so writeToParcel
 * and the Parcel constructor must handle the fields in the same order. CREATOR routes
 * unmarshalling into that constructor.
 */
package io.rong.imlib.publicservice;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import lib.core.util.ParcelUtils;

import io.rong.imlib.model.Conversation;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicServiceInfo implements Parcelable {

	private String name;
    private Uri portraitUri;
    private String extra;
    private Conversation.ConversationType conversationType;
	private String introduction;
	private boolean follow;
	private boolean global;

    private PublicServiceMenu menu;

	/**
	 * Only keys present in the JSON overwrite fields, so a missing key keeps the earlier value;
	 * name, portrait, extra and conversation type are never set here. Null or empty input does
	 * nothing. Malformed JSON, or a menu value that is not an array, raises a JSONException that
	 * the outer catch logs, and fields set before it stay in place. A failure while building the
	 * menu is logged separately.
	 */
	public void parseJson(String jString) {

        try {
            if(!TextUtils.isEmpty(jString)){
            	JSONObject jsonObj = new JSONObject(jString);
				if (jsonObj.has("introduction")) {
					setIntroduction(jsonObj.optString("introduction"));
				}
				if (jsonObj.has("follow")) {
					setFollow(jsonObj.optBoolean("follow"));
				}
				if (jsonObj.has("isGlobal")) {
					setGlobal(jsonObj.optBoolean("isGlobal"));
				}

				// Returns before touching menu when the key is absent, so an earlier menu is kept.
				if(!jsonObj.has("menu") || jsonObj.getJSONArray("menu") == null){
					return;
				}
				try {
					menu = new PublicServiceMenu(jsonObj.getJSONArray("menu"));
				} catch (Exception e) {
                    Log.e("DecodePSMenu", e.getMessage());
                }
            }

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }
	
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public void setFollow(boolean follow) {
		this.follow = follow;
	}
	public void setGlobal(boolean global) {
		this.global = global;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPortraitUri(Uri portraitUri) {
		this.portraitUri = portraitUri;
	}
	
	public void setConversationType(Conversation.ConversationType conversationType) {
		this.conversationType = conversationType;
	}
	
	public void setExtra(String extra) {
		this.extra = extra;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeString(dest, name);
        ParcelUtils.writeParcelable(dest, portraitUri);
        ParcelUtils.writeString(dest, extra);
        // A null conversation type is written as 0, so the reader always finds an int in this
        // slot.
        if (conversationType != null) {
            ParcelUtils.writeInt(dest, conversationType.getValue());
        } else {
            ParcelUtils.writeInt(dest, 0);
        }
		ParcelUtils.writeString(dest, introduction);
		// Booleans travel as 1 or 0, and the Parcel constructor treats only 1 as true.
		ParcelUtils.writeInt(dest, follow?1:0);
		ParcelUtils.writeInt(dest, global?1:0);
		ParcelUtils.writeParcelable(dest, menu);
	}
	
	public static final Creator<PublicServiceInfo> CREATOR = new Creator<PublicServiceInfo>() {
		
		@Override
		public PublicServiceInfo[] newArray(int size) {
			return new PublicServiceInfo[size];
		}
		
		@Override
		public PublicServiceInfo createFromParcel(Parcel source) {
			return new PublicServiceInfo(source);
		}
	};
	
	/**
	 * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
	 * field.
	 */
	public PublicServiceInfo(Parcel in) {
        name = ParcelUtils.readString(in);
        portraitUri = ParcelUtils.readParcelable(in, Uri.class);
        extra = ParcelUtils.readString(in);
        conversationType = Conversation.ConversationType.fromValue(ParcelUtils.readInt(in));
		introduction = ParcelUtils.readString(in);
		follow = ParcelUtils.readInt(in)==1;
		global = ParcelUtils.readInt(in)==1;
		menu = ParcelUtils.readParcelable(in, PublicServiceMenu.class);
	}

	public PublicServiceInfo() {
	}
}
