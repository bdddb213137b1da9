/*
 * Parcelable holder for four strings, value, type, key and extra, filled through setters or
 * rebuilt from a Parcel. CREATOR calls the Parcel constructor, which reads the strings in the same
 * order writeToParcel writes them.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

import lib.core.util.ParcelUtils;

public class ExtraInfo implements Parcelable {

    public ExtraInfo(Parcel in) {
        // Fields are read in the order writeToParcel writes them: value, type, key, extra.
        setValue(ParcelUtils.readString(in));
        setType(ParcelUtils.readString(in));
        setKey(ParcelUtils.readString(in));
        setExtra(ParcelUtils.readString(in));
    }

    private String value;
    private String type;
    private String key;
    private String extra;

    public void setType(String type) {
        this.type = type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static final Parcelable.Creator<ExtraInfo> CREATOR = new Parcelable.Creator<ExtraInfo>()
            {
                @Override
                public ExtraInfo createFromParcel(Parcel source) {
                    return new ExtraInfo(source);
                }

                @Override
                public ExtraInfo[] newArray(int size) {
                    return new ExtraInfo[size];
                }
            };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }



    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the Parcel constructor; swapping two writes would swap those
        // fields when read back, since the parcel stores no field names.
        ParcelUtils.writeString(parcel, value);
        ParcelUtils.writeString(parcel, type);
        ParcelUtils.writeString(parcel, key);
        ParcelUtils.writeString(parcel, extra);
    }
}
