/*
 * Provider for Alibaba Cloud OSS storage. `checkCanUpload` fetches upload credentials and copies
 * the OSS host, bucket, endpoint and access key onto the request. `createRequest` builds a
 * resumable POST `OssUploadRequest` tagged for cancelling. `resolveUrl` ignores its `url` argument
 * and asks the native object for a download URL, which it assembles from a tab-separated token.
 */
package io.rong.imlib.upload.provider;

import android.net.Uri;

import io.rong.imlib.NativeClient;
import io.rong.imlib.NativeObject;
import io.rong.imlib.upload.BaseUploadTask;
import io.rong.imlib.upload.OssUploadRequest;
import io.rong.imlib.upload.RequestConfig;
import io.rong.imlib.upload.StorageEndpoint;
import io.rong.imlib.upload.media.UploadAuth;
import io.rong.imlib.model.Message;
import app.common.util.FileInfo;
import app.common.util.FileUtils;
import sdk.common.util.report.PushStats;

/**
 * 阿里云 OSS 存储上传实现
 */
public class AliOssUploader extends BaseMediaUploader {

    public AliOssUploader(
            StorageEndpoint storageEndpoint,
            NativeObject nativeObject,
            Message messageId) {
        super(storageEndpoint, nativeObject, messageId);
    }

    @Override
    public BaseUploadTask createRequest() {
        // The request also gets this uploader, and `httpConfig` comes from the base class.
        BaseUploadTask request = new OssUploadRequest(httpConfig, this);
        request.setContext(NativeClient.getAppContext());
        request.mimeType = uploadInfo.getMimeType();
        request.httpMethod = "POST";
        request.fileUri = uploadInfo.getFilePath();
        // The upload id as a string is the cancel key, so MediaUploadBase.cancelById with the same
        // id cancels this request.
        request.cancelTag = String.valueOf(uploadInfo.getMessageId());
        request.fileName = uploadInfo.getFileName();
        request.resumable = true;
        // The message object is stored as the task id, while `cancelTag` uses only the id number.
        request.taskId = messageId;
        return request;
    }

    @Override
    public void resolveUrl(String url, UrlCallback callback) {
        // Only the file's name is used, as the third argument of `GetDownloadUrl`.
        FileInfo file = FileUtils.getFileInfo(NativeClient.getAppContext(),
                Uri.parse(uploadInfo.getFilePath()));
        PushStats.write(3, 1, PushStats.PushStatsType.L_MEDIA_URL_T.getTag(), "id|type", messageId, "A");
        this.nativeObject.GetDownloadUrl(this.uploadInfo.getInfo().getValue(),
                this.uploadInfo.getFileName(),
                file.getName(),
                new NativeObject.TokenListener() {
                    @Override
                    public void onSuccess(String token) {
                        if (callback != null) {
                            // The token is read as prefix and key separated by a tab, and the two
                            // are joined without the tab. For example, "P\tK" gives "PK". Any
                            // parts after a second tab are dropped.
                            String[] split = token.split("\t");
                            String listKey = split[1];
                            String prefix = split[0];
                            String downloadUrl = prefix + listKey;

                            PushStats.write(3, 1, PushStats.PushStatsType.L_MEDIA_URL_R.getTag(), "id|type|code", messageId, "A", 0);
                            callback.onUrl(downloadUrl);
                        }
                    }

                    @Override
                    public void onError(int error) {
                        // A download-URL failure is recorded under the upload-token stats tag, and
                        // the error code is passed on.
                        PushStats.write(1, 1, PushStats.PushStatsType.L_UPLOAD_TOKEN.getTag(), "id|code", messageId, error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                },
                1);
    }

    @Override
    public boolean checkCanUpload(BaseUploadTask request) {
        // Returns false when no credentials come back, leaving the request fields unset.
        UploadAuth ossFile = fetchUploadAuth(
                this.uploadInfo.getInfo().getValue(),
                this.uploadInfo.getFileName(),
                "",
                "");
        if (ossFile != null) {
            // The URL is the OSS host, a dot, then the file URL. For example, "b" and
            // "store.example" give "b.store.example", which `ensureHttpScheme` then processes.
            request.uploadUrl = ensureHttpScheme(ossFile.getOssHost() + "." + uploadInfo.getFileUrl());
            request.bucket = ossFile.getBucket();
            request.endpoint = ossFile.getEndpoint();
            request.accessKey = ossFile.getAccessKey();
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
