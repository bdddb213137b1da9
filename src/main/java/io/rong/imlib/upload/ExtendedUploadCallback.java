/*
 * Adds per-part progress, part-completion and upload-id callbacks to UploadCallback.
 */
package io.rong.imlib.upload;

public interface ExtendedUploadCallback extends UploadCallback {
    void onPartProgress(int index);

    void onPartUploaded(UploadInfo part);

    void onUploadId(String uploadId);
}
