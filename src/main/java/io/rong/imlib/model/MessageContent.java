package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The content of a message: the type's own fields (encode and the parcel methods of each type)
 * plus the sender's user info, an extra string and the mention.
 */
public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private String extra;
    private MentionedInfo mentionedInfo;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The user as JSON (id, name, portrait), or null without a user. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            // putOpt skips a null name, so the key is absent rather than holding null. A missing
            // portrait is likewise left out.
            json.putOpt("name", userInfo.getName());
            if (userInfo.getPortraitUri() != null) {
                json.put("portrait", userInfo.getPortraitUri().toString());
            }
        } catch (JSONException e) {
            // On a JSON error the caller gets null, never a partly filled object.
            return null;
        }
        return json;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Reads the fields written by writeBaseFields. */
    protected void readBaseFields(Parcel in) {
        setUserInfo(ParcelUtils.readParcelable(in, UserInfo.class));
        setExtra(ParcelUtils.readString(in));
        setMentionedInfo(ParcelUtils.readParcelable(in, MentionedInfo.class));
    }

    /**
     * Subclass parcel code must call this and readBaseFields at matching points of its layout.
     * Otherwise every later field is misread.
     */
    protected void writeBaseFields(Parcel dest) {
        ParcelUtils.writeParcelable(dest, userInfo);
        ParcelUtils.writeString(dest, extra);
        ParcelUtils.writeParcelable(dest, mentionedInfo);
    }

    /** Adds the non-empty extra and the user to a type's JSON and returns its UTF-8 bytes. */
    protected byte[] toBytes(JSONObject json) {
        try {
            if (!TextUtils.isEmpty(extra)) {
                json.put("extra", extra);
            }
            // putOpt skips a null user, so a content without a user has no "user" key.
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            // On failure the caller gets null bytes, not partial JSON.
            return null;
        }
        return json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
