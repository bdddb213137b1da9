/*
 * Round-trips through a parcel as an empty record: nothing is written, nothing is read, and the
 * reader always gets a new default DraftInfo.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A parcel type of IHandler's signatures; it carries no fields. */
public class DraftInfo implements Parcelable {

    public DraftInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<DraftInfo> CREATOR = new Creator<DraftInfo>() {
        @Override
        public DraftInfo createFromParcel(Parcel in) {
            return new DraftInfo();
        }

        @Override
        public DraftInfo[] newArray(int size) {
            return new DraftInfo[size];
        }
    };
}
