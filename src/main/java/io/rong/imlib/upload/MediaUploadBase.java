package io.rong.imlib.upload;

public abstract class MediaUploadBase {

    private Dispatcher sender = new Dispatcher();
    private RequestConfig config;

    public MediaUploadBase() {
        this.config = new RequestConfig.Builder()
                .setConnectTimeout(30)
                .setReadTimeout(60)
                .build();
    }

    /**
     * The id becomes its decimal string, matching the cancelTag the uploaders set from the upload
     * id.
     */
    public void cancelById(int id, Callback response) {
        cancel(String.valueOf(id), response);
    }

    /**
     * Forwards the key to the dispatcher's cancelByKey, which cancels the transfers tagged with
     * that key.
     */
    public void cancel(String cancelKey, Callback response) {
        getSender().cancelByKey(cancelKey, response);
    }

    protected Dispatcher getSender() {
        return this.sender;
    }
}
