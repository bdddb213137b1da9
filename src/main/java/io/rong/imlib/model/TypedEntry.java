/*
 * Carries no data across a parcel: writeToParcel is empty and CREATOR answers each read with a new
 * default TypedEntry.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A parcel type of IHandler's signatures; it carries no fields. */
public class TypedEntry implements Parcelable {

    public TypedEntry() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<TypedEntry> CREATOR = new Creator<TypedEntry>() {
        @Override
        public TypedEntry createFromParcel(Parcel in) {
            return new TypedEntry();
        }

        @Override
        public TypedEntry[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new TypedEntry[size];
        }
    };
}
