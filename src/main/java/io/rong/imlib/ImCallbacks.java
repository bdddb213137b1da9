package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Callbacks of the IM client for its users.
 */
public class ImCallbacks {

    /**
     * The progress of a sent message, on the main thread: onSent once stored, then onSuccess or
     * onError.
     */
    public static abstract class SendMessageCallback {

        public abstract void onSent(Message message);

        public abstract void onSuccess(Message message);

        /**
         * In ImEngine the code passes through ErrorCode.fromCode, so codes that are not listed
         * arrive as UNKNOWN.
         */
        public abstract void onError(Message message, ErrorCode errorCode);
    }
}
