/*
 * Writes nothing and reads nothing; a round trip through a parcel always yields a newly
 * constructed TagInfo.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A parcel type of IHandler's signatures; it carries no fields. */
public class TagInfo implements Parcelable {

    public TagInfo() {
    }

    @Override
    public int describeContents() {
        // 0 says the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel in) {
            return new TagInfo();
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };
}
