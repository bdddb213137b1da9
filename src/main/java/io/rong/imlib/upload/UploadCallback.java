package io.rong.imlib.upload;

/** Upload Task Callback Interface */
public interface UploadCallback {

    /**
     * Check can upload.
     *
     * @param task the task
     * @return whether the upload may start
     */
    boolean checkCanUpload(BaseUploadTask task);

    /**
     * Progress changed.
     *
     * @param progress    int can be 0-100
     */
    void onProgress(int progress);

    /**
     * Task status change.
     *
     * @param status the status
     */
    void onStatus(String status);

    /**
     * Task error.
     *
     * @param task the task
     * @param errorCode       the error type
     */
    void onError(BaseUploadTask task, int errorCode);

    /**
     * Task success.
     *
     * @param fileUrl  the parsed response
     */
    void onSuccess(String fileUrl);
}
