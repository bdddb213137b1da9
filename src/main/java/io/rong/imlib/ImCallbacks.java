package io.rong.imlib;

import io.rong.imlib.model.Message2;

/**
 * Callbacks of the IM client for its users.
 */
public class ImCallbacks {

    /**
     * The progress of a sent message, on the main thread: onSent once stored, then onSuccess or
     * onError.
     */
    public static abstract class SendMessageCallback {

        public abstract void onSent(Message2 message);

        public abstract void onSuccess(Message2 message);

        public abstract void onError(Message2 message, ErrorCode errorCode);
    }
}
