package io.rong.imlib;

import io.rong.imlib.model.Message2;

/**
 * Notified once a message has been sent.
 */
public interface MessageSendListener {
    void onMessageSent(Message2 message);
}
