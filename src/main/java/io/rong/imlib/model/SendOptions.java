/*
 * Parcels as an empty payload: writeToParcel adds no data and createFromParcel hands back a fresh
 * instance, so all instances unparcel alike.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A parcel type of IHandler's signatures; it carries no fields. */
public class SendOptions implements Parcelable {

    public SendOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SendOptions> CREATOR = new Creator<SendOptions>() {
        @Override
        public SendOptions createFromParcel(Parcel in) {
            // No fields to restore, so the parcel is not read.
            return new SendOptions();
        }

        @Override
        public SendOptions[] newArray(int size) {
            return new SendOptions[size];
        }
    };
}
