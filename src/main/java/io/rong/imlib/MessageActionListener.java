package io.rong.imlib;

import io.rong.imlib.model.Message2;

/**
 * Callback set for handling an incoming message, an updated message, and a message whose result
 * goes to a callback.
 */
public interface MessageActionListener {
    void handleMessage(Message2 message);
    void handleMessageUpdate(Message2 message);
    void handleMessageResult(Message2 message, AsyncCallback callback);
}
