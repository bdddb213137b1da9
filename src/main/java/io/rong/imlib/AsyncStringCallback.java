/*
 * Callbacks for an operation reporting a status, a ResultItem or an error message; postSuccess and
 * postFailure deliver the latter two by posting to the engine's main handler, so onSuccess and
 * onFailure run on that handler's thread.
 */
package io.rong.imlib;

public abstract class AsyncStringCallback {
    public abstract void onStatus(DatabaseOpenResult status);
    public abstract void onSuccess(ResultItem item);
    public abstract void onFailure(String errorMsg);


    void postFailure(final String errorMsg) {
        ImEngine.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onFailure(errorMsg);
            }
        });
    }

    void postSuccess(final ResultItem result) {
        ImEngine.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
            }
        });
    }
}
