package io.rong.imlib;

import io.rong.imlib.model.Message2;

/**
 * Returning true means the message has been intercepted; left is passed through unchanged.
 */
public interface MessageInterceptor {
    boolean intercept(Message2 msg, int left);

    /** The message to upload in place of the given one; null or no content stops the upload. */
    default Message2 onUploadMediaMessage(Message2 msg) {
        return msg;
    }
}
