package io.rong.imlib.upload;

/** Answer to a cancel request: whether a running upload was found and cancelled. */
public interface Callback {
    /**
     * Called once per cancelByKey that has a callback, after the listeners' onStatus calls.
     */
    void onResult(boolean canceled);
}
