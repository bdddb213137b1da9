package app.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/**
 * A content base that parcels the base fields (user, extra, mention); subclasses call super first
 * and then read or write their own fields.
 */
public abstract class MessageBase extends MessageContent {

    public MessageBase() {
    }

    /**
     * Subclass parcel constructors call this first, so the base fields lead the parcel ahead of
     * each subclass's own fields.
     */
    public MessageBase(Parcel in) {
        readBaseFields(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeBaseFields(dest);
    }
}
