/*
 * Its parcel form is empty: writeToParcel writes nothing and createFromParcel ignores its input
 * and returns a new UpdateOptions, so neighbouring values in the same parcel are unaffected.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A parcel type of IHandler's signatures; it carries no fields. */
public class UpdateOptions implements Parcelable {

    public UpdateOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<UpdateOptions> CREATOR = new Creator<UpdateOptions>() {
        @Override
        public UpdateOptions createFromParcel(Parcel in) {
            // Nothing is consumed from in, matching the empty writeToParcel.
            return new UpdateOptions();
        }

        @Override
        public UpdateOptions[] newArray(int size) {
            return new UpdateOptions[size];
        }
    };
}
