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
    public void sendById(int id, Callback response) {
        send(String.valueOf(id), response);
    }

    /**
     * send only forwards the key to the dispatcher's cancelByKey, so it cancels the transfer
     * tagged with that key rather than starting one.
     */
    public void send(String cancelKey, Callback response) {
        getSender().cancelByKey(cancelKey, response);
    }

    protected Dispatcher getSender() {
        return this.sender;
    }
}
