/*
 * Package-private provider for S3 storage. `checkCanUpload` fetches upload credentials and copies
 * the security token, content MD5, callback URL, signature and request id onto the request,
 * together with a host-prefixed upload URL. `createRequest` builds a resumable POST
 * `S3UploadRequest` tagged with the message id for cancelling. `resolveUrl` ignores its `url`
 * argument and asks the native object for a download URL, which it returns exactly as received.
 */
package io.rong.imlib.upload.provider;

import android.net.Uri;

import io.rong.imlib.NativeClient;
import io.rong.imlib.NativeObject;
import io.rong.imlib.upload.BaseUploadTask;
import io.rong.imlib.upload.RequestConfig;
import io.rong.imlib.upload.S3UploadRequest;
import io.rong.imlib.upload.StorageEndpoint;
import io.rong.imlib.upload.media.UploadAuth;
import io.rong.imlib.model.Message;
import app.common.util.FileInfo;
import app.common.util.FileUtils;
import sdk.common.util.report.PushStats;

/**
 * S3 存储上传实现
 */
class S3Upload extends BaseMediaUploader {

    public S3Upload(
            StorageEndpoint storageEndpoint,
            NativeObject nativeObject,
            Message messageId) {
        super(storageEndpoint, nativeObject, messageId);
    }

    @Override
    public BaseUploadTask createRequest() {
        BaseUploadTask request = new S3UploadRequest(httpConfig, this);
        request.setContext(NativeClient.getAppContext());
        request.mimeType = uploadInfo.getMimeType();
        request.httpMethod = "POST";
        request.fileUri = uploadInfo.getFilePath();
        // The message id as a string is the cancel key, so `cancelById` with that id reaches this
        // request.
        request.cancelTag = String.valueOf(uploadInfo.getMessageId());
        request.fileName = uploadInfo.getFileName();
        request.resumable = true;
        request.taskId = messageId;
        return request;
    }

    @Override
    public boolean checkCanUpload(BaseUploadTask request) {
        UploadAuth ossFile = fetchUploadAuth(
                this.uploadInfo.getInfo().getValue(),
                this.uploadInfo.getFileName(),
                "",
                "");
        // With no credentials the method returns false, and none of the request fields are set.
        if (ossFile != null) {
            request.securityToken = ossFile.getSecurityToken();
            request.contentMd5 = ossFile.getContentMd5();
            request.callbackUrl = ossFile.getCallbackUrl();
            request.signature = ossFile.getSignature();
            request.requestId = ossFile.getRequestId();
            // The S3 host comes before the file URL, joined by a dot. For example, "s3" and
            // "store.example" give "s3.store.example" before `ensureHttpScheme`.
            request.uploadUrl = ensureHttpScheme(ossFile.getS3Host() + "." + this.uploadInfo.getFileUrl());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void resolveUrl(String url, UrlCallback callback) {
        // The file is looked up only to pass its name to `GetDownloadUrl`.
        FileInfo file = FileUtils.getFileInfo(NativeClient.getAppContext(),
                Uri.parse(this.uploadInfo.getFilePath()));
        // Only the request stat is written here. The success callback below writes no result stat,
        // whereas `AliOssUploader` does.
        PushStats.write(3, 1, PushStats.PushStatsType.L_MEDIA_URL_T.getTag(), "id|type", messageId, "AS3");
        nativeObject.GetDownloadUrl(
                this.uploadInfo.getInfo().getValue(),
                this.uploadInfo.getFileName(),
                file.getName(),
                new NativeObject.TokenListener() {
                    @Override
                    public void onSuccess(String token) {
                        if (callback != null) {
                            // The token is passed as the download URL unchanged, unlike the
                            // Ali OSS path which splits and joins it.
                            callback.onUrl(token);
                        }
                    }

                    @Override
                    public void onError(int error) {
                        // A failed URL lookup is counted under the upload-token tag, and the
                        // callback receives the native error code.
                        PushStats.write(1, 1, PushStats.PushStatsType.L_UPLOAD_TOKEN.getTag(), "id|code", messageId, error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                },
                2);
    }

    @Override
    protected RequestConfig createHttpConfig() {
        return null;
    }
}
