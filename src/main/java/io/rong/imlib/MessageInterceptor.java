package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Returning true means the message has been intercepted; left is passed through unchanged.
 */
public interface MessageInterceptor {
    boolean intercept(Message msg, int left);

    /** The message to upload in place of the given one; null or no content stops the upload. */
    default Message onUploadMediaMessage(Message msg) {
        return msg;
    }
}
