/*
 * Serializes to nothing: writeToParcel writes no data and CREATOR builds a fresh instance without
 * reading, so a round trip always yields a default object and leaves the parcel's read position
 * where it was.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A parcel type of IHandler's signatures; it carries no fields. */
public class ConversationIdentifier implements Parcelable {

    public ConversationIdentifier() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * newArray only allocates; its slots stay null until the framework fills them.
     */
    public static final Creator<ConversationIdentifier> CREATOR = new Creator<ConversationIdentifier>() {
        @Override
        public ConversationIdentifier createFromParcel(Parcel in) {
            return new ConversationIdentifier();
        }

        @Override
        public ConversationIdentifier[] newArray(int size) {
            return new ConversationIdentifier[size];
        }
    };
}
