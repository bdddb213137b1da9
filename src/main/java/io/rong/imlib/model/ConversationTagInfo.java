/*
 * Has no state to carry: writeToParcel is empty and createFromParcel returns a new instance
 * without reading from the parcel, so values written next to it stay aligned for the reader.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A parcel type of IHandler's signatures; it carries no fields. */
public class ConversationTagInfo implements Parcelable {

    public ConversationTagInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ConversationTagInfo> CREATOR = new Creator<ConversationTagInfo>() {
        @Override
        public ConversationTagInfo createFromParcel(Parcel in) {
            // Ignores in, since nothing was written for this type.
            return new ConversationTagInfo();
        }

        @Override
        public ConversationTagInfo[] newArray(int size) {
            return new ConversationTagInfo[size];
        }
    };
}
