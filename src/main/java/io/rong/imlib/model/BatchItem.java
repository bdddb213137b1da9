/*
 * Round-trips through a parcel without writing or reading a single byte, so each createFromParcel
 * returns a new empty instance and newArray sizes typed arrays for the framework.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A parcel type of IHandler's signatures; it carries no fields. */
public class BatchItem implements Parcelable {

    public BatchItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<BatchItem> CREATOR = new Creator<BatchItem>() {
        @Override
        public BatchItem createFromParcel(Parcel in) {
            return new BatchItem();
        }

        @Override
        public BatchItem[] newArray(int size) {
            return new BatchItem[size];
        }
    };
}
