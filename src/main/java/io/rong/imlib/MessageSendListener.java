/*
 * Callback invoked with a message after it is sent.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface MessageSendListener {
    void onMessageSent(Message message);
}
