/*
 * Provider that uploads through a `BaiduUploadTask`. `checkCanUpload` fetches upload credentials
 * and fills in the region, the object key and an upload URL. `createRequest` builds a resumable
 * POST request keyed by the message id for cancelling. `resolveUrl` makes no native call: it
 * writes the request and result stats together and returns the given url unchanged.
 */
package io.rong.imlib.upload.provider;

import io.rong.imlib.NativeClient;
import io.rong.imlib.NativeObject;
import io.rong.imlib.upload.BaseUploadTask;
import io.rong.imlib.upload.BaiduUploadTask;
import io.rong.imlib.upload.RequestConfig;
import io.rong.imlib.upload.StorageEndpoint;
import io.rong.imlib.upload.media.UploadAuth;
import io.rong.imlib.model.Message;
import sdk.common.util.report.PushStats;

public class DirectUpload extends BaseMediaUploader {

    public DirectUpload(StorageEndpoint storageEndpoint,
                        NativeObject nativeObject,
                        Message messageId) {
        super(storageEndpoint, nativeObject, messageId);
    }

    @Override
    public BaseUploadTask createRequest() {
        // Set up as a POST upload like the other providers.
        BaseUploadTask request = new BaiduUploadTask(httpConfig, this);
        request.setContext(NativeClient.getAppContext());
        request.mimeType = uploadInfo.getMimeType();
        request.httpMethod = "POST";
        request.fileUri = uploadInfo.getFilePath();
        // The message id as a string becomes the cancel key, matching
        // `MediaUploadBase.cancelById`.
        request.cancelTag = String.valueOf(uploadInfo.getMessageId());
        request.fileName = uploadInfo.getFileName();
        request.resumable = true;
        request.taskId = messageId;
        return request;
    }

    @Override
    public void resolveUrl(String url, UrlCallback callback) {
        PushStats.write(3, 1, PushStats.PushStatsType.L_MEDIA_URL_T.getTag(), "id|type", messageId, "B");
        PushStats.write(3, 1, PushStats.PushStatsType.L_MEDIA_URL_R.getTag(), "id|type|code", messageId, "B", 0);
        // The download URL is the same url this method was given, with no lookup.
        callback.onUrl(url);
    }

    @Override
    public boolean checkCanUpload(BaseUploadTask request) {
        UploadAuth ossFile = fetchUploadAuth(
                this.uploadInfo.getInfo().getValue(),
                this.uploadInfo.getFileName(),
                "",
                "");
        if (ossFile != null) {
            request.region = ossFile.getRegion();
            request.objectKey = ossFile.getObjectKey();
            // Unlike the other providers, the file URL comes first and the returned path is
            // appended directly, with no dot. For example, "up.example" and "/o/1" give
            // "up.example/o/1".
            request.uploadUrl = ensureHttpScheme(this.uploadInfo.getFileUrl() + ossFile.getPath());
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected RequestConfig createHttpConfig() {
        return null;
    }
}
