package io.rong.imlib.ipc;

/**
 * Holds a callback handed to a binder, so the binder can drop it once it has answered.
 */
public class CallbackHolder<T> {

    /**
     * Left mutable so it can be set to null once the binder has answered.
     */
    public T callback;

    public CallbackHolder(T callback) {
        this.callback = callback;
    }
}
