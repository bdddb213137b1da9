/*
 * Wraps a list of Message objects and parcels them with writeTypedList, so each element goes
 * through Message.writeToParcel and comes back through Message.CREATOR into a new ArrayList on the
 * reading side.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Messages fetched from the server, as a parcel. */
public class HistoryMessages implements Parcelable {
    private final List<Message> messages;

    public HistoryMessages(List<Message> messages) {
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A typed list stores no per-element class names, so the reader must supply
        // Message.CREATOR; a null list is written as a null marker and read back as null.
        dest.writeTypedList(messages);
    }

    public static final Creator<HistoryMessages> CREATOR = new Creator<HistoryMessages>() {
        @Override
        public HistoryMessages createFromParcel(Parcel in) {
            return new HistoryMessages(in.createTypedArrayList(Message.CREATOR));
        }

        @Override
        public HistoryMessages[] newArray(int size) {
            return new HistoryMessages[size];
        }
    };
}
