/*
 * Wraps one Parcelable so a result of any type fits a single signature; writeParcelable stores the
 * value's class name with its data and readParcelable uses it to rebuild the same concrete type,
 * or null.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A result of any parcel type, carried with its class. */
public class ParcelableResult implements Parcelable {
    private final Parcelable result;

    public ParcelableResult(Parcelable result) {
        this.result = result;
    }

    public Parcelable getResult() {
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(result, flags);
    }

    public static final Creator<ParcelableResult> CREATOR = new Creator<ParcelableResult>() {
        @Override
        public ParcelableResult createFromParcel(Parcel in) {
            // The loader that loaded ParcelableResult must also see the result's class, or
            // unparcelling fails.
            return new ParcelableResult(in.readParcelable(ParcelableResult.class.getClassLoader()));
        }

        @Override
        public ParcelableResult[] newArray(int size) {
            return new ParcelableResult[size];
        }
    };
}
