/*
 * Completion callback whose notify methods post onSuccess or onError to the engine's main handler,
 * so the abstract methods run on that handler's thread rather than the caller's.
 */
package io.rong.imlib;

public abstract class CompletionCallback {
    public abstract void onSuccess();
    public abstract void onError(ErrorCode errorCode);

    public void notifySuccess() {
        ImEngine.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onSuccess();
            }
        });
    }

    /**
     * The raw code is converted through ErrorCode.fromCode inside the posted task, so the
     * conversion also happens on the handler thread.
     */
    public void notifyErrorCode(final int errorCode) {
        ImEngine.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onError(ErrorCode.fromCode(errorCode));
            }
        });
    }

    public void notifyError(final ErrorCode errorCode) {
        ImEngine.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onError(errorCode);
            }
        });
    }
}
