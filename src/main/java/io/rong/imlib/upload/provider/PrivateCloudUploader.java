/*
 * Uploads to a private-cloud endpoint with a resumable POST. After success, the server's response
 * string is used as the media URL unchanged. Before upload, checkCanUpload fetches a token and
 * copies only its region onto the task; without a token the upload is refused.
 */
package io.rong.imlib.upload.provider;

import io.rong.imlib.NativeClient;
import io.rong.imlib.NativeObject;
import io.rong.imlib.model.Message;
import io.rong.imlib.upload.BaseUploadTask;
import io.rong.imlib.upload.PrivateCloudUploadTask;
import io.rong.imlib.upload.RequestConfig;
import io.rong.imlib.upload.StorageEndpoint;
import io.rong.imlib.upload.media.UploadAuth;

public class PrivateCloudUploader extends BaseMediaUploader{

    public PrivateCloudUploader(StorageEndpoint uploadConfig, NativeObject nativeObject, Message message) {
        super(uploadConfig, nativeObject, message);
    }

    @Override
    public BaseUploadTask createRequest() {
        BaseUploadTask request = new PrivateCloudUploadTask(this.httpConfig, this);
        request.setContext(NativeClient.getAppContext());
        request.mimeType = this.uploadInfo.getMimeType();
        request.httpMethod = "POST";
        // The endpoint's file URL gets a scheme only if it lacks one.
        request.uploadUrl = this.ensureHttpScheme(this.uploadInfo.getFileUrl());
        request.fileUri = this.uploadInfo.getFilePath();
        // The message id is the cancel tag that cancelById matches.
        request.cancelTag = String.valueOf(this.uploadInfo.getMessageId());
        request.fileName = this.uploadInfo.getFileName();
        request.resumable = true;
        request.taskId = this.messageId;
        return request;
    }

    @Override
    public void resolveUrl(String s, BaseMediaUploader.UrlCallback urlCallback) {
        // No download-URL lookup is made; the upload response itself is the URL.
        urlCallback.onUrl(s);
    }

    @Override
    public boolean checkCanUpload(BaseUploadTask request) {
        // Blocks for up to five seconds while waiting for the native token.
        UploadAuth res = fetchUploadAuth(this.uploadInfo.getInfo().getValue(), this.uploadInfo.getFileName(),"","");

        if(res!=null){
            request.region = res.getRegion();
            return true;
        }
        return false;
    }

    @Override
    protected RequestConfig createHttpConfig() {
        // Returning null makes the base constructor use its default timeouts.
        return null;
    }
}
