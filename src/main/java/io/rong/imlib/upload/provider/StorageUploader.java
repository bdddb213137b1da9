/*
 * Provider contract: build the upload task, and turn an upload response into a final URL.
 */
package io.rong.imlib.upload.provider;

import io.rong.imlib.upload.BaseUploadTask;

public interface StorageUploader {
    BaseUploadTask createRequest();

    void resolveUrl(String url, BaseMediaUploader.UrlCallback urlCallback);
}
