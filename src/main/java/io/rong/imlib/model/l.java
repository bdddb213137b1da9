package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import lib.core.util.ParcelUtils;

import java.util.List;

/**
 * The mention of a message: everyone, or the listed users, with an optional text.
 */
public class l implements Parcelable {

    public enum b_2 {
        ALL(1), PART(2);

        private final int value;

        b_2(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The type of a value; an unknown value means everyone. */
        public static b_2 b(int value) {
            return value == PART.value ? PART : ALL;
        }
    }

    private final b_2 type;
    private final List<String> userIds;
    private final String mentionedContent;

    public l(b_2 type, List<String> userIds, String mentionedContent) {
        this.type = type;
        this.userIds = userIds;
        this.mentionedContent = mentionedContent;
    }

    public b_2 getType() {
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
        ParcelUtils.writeInt(dest, type.getValue());
        ParcelUtils.writeList(dest, userIds);
        ParcelUtils.writeString(dest, mentionedContent);
    }

    public static final Creator<l> CREATOR = new Creator<l>() {
        @Override
        public l createFromParcel(Parcel in) {
            return new l(b_2.b(ParcelUtils.readInt(in)), ParcelUtils.readList(in, String.class), ParcelUtils.readString(in));
        }

        @Override
        public l[] newArray(int size) {
            return new l[size];
        }
    };
}
