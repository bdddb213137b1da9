package io.rong.imlib;

import io.rong.imlib.ipc.CallbackHolder;

/**
 * Binder callback that hands an operation's result to the held completion callback once, then
 * drops it.
 */
public class MessageCallbackStub extends OperationCallback.Stub {

    private final CallbackHolder<CompletionCallback> holder;

    public MessageCallbackStub(CallbackHolder<CompletionCallback> holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        if (holder.callback != null) {
            holder.callback.notifySuccess();
        }
        // Clearing after the call means a second onSuccess or onError through this holder reaches
        // nothing.
        holder.callback = null;
    }

    @Override
    public void onError(int errorCode) {
        if (holder.callback != null) {
            holder.callback.notifyErrorCode(errorCode);
        }
        // Cleared on error as well, so a success arriving later is dropped.
        holder.callback = null;
    }
}
