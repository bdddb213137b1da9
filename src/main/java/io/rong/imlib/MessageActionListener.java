/*
 * Receives new messages, message updates, and messages paired with a result callback.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface MessageActionListener {
    void handleMessage(Message message);
    void handleMessageUpdate(Message message);
    void handleMessageResult(Message message, AsyncCallback callback);
}
