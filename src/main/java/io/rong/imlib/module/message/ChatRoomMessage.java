/*
 * A MessageContent with no fields of its own: encode yields only the base extra and user JSON, and
 * its parcel form is empty.
 */
package io.rong.imlib.module.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * The message type of the chat room module.
 */
@MessageTag(flag = 0, value = "RC:ChrmMsg")
public class ChatRoomMessage extends MessageContent {

    @Override
    public byte[] encode() {
        return toBytes(new JSONObject());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
