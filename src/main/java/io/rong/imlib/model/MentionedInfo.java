/*
 * Holds who a message mentions and parcels it as the type's int code, then the user id list, then
 * the text, all through ParcelUtils; CREATOR reads the three back in that same order, mapping the
 * code through MentionedType.fromValue.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import lib.core.util.ParcelUtils;

import java.util.List;

/**
 * The mention of a message: everyone, or the listed users, with an optional text.
 */
public class MentionedInfo implements Parcelable {

    public enum MentionedType {
        /**
         * The codes 1 and 2 are the values written to the parcel; the reader maps them back by
         * value, not by ordinal.
         */
        ALL(1), PART(2);

        private final int value;

        MentionedType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The type of a value; an unknown value means everyone. */
        public static MentionedType fromValue(int value) {
            // Example: 2 gives PART, while 1, 0 or 7 all give ALL.
            return value == PART.value ? PART : ALL;
        }
    }

    private final MentionedType type;
    private final List<String> userIds;
    private final String mentionedContent;

    public MentionedInfo(MentionedType type, List<String> userIds, String mentionedContent) {
        this.type = type;
        this.userIds = userIds;
        this.mentionedContent = mentionedContent;
    }

    public MentionedType getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return userIds;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type must be non-null here, or getValue throws a NullPointerException.
        ParcelUtils.writeInt(dest, type.getValue());
        ParcelUtils.writeList(dest, userIds);
        ParcelUtils.writeString(dest, mentionedContent);
    }

    public static final Creator<MentionedInfo> CREATOR = new Creator<MentionedInfo>() {
        @Override
        public MentionedInfo createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, which matches the write order of int, list,
            // string.
            return new MentionedInfo(MentionedType.fromValue(ParcelUtils.readInt(in)), ParcelUtils.readList(in, String.class), ParcelUtils.readString(in));
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };
}
