/*
 * Uploads through a Qiniu task as a resumable POST to the scheme-completed file URL. After
 * success, it asks the native layer for a download URL, using the file type, the generated file
 * name and the local file's own name. checkCanUpload fetches an upload token first and copies its
 * region onto the task; a missing token refuses the upload.
 */
package io.rong.imlib.upload.provider;

import android.net.Uri;

import app.common.util.FileInfo;
import app.common.util.FileUtils;
import sdk.common.util.report.PushStats;

import io.rong.imlib.ErrorCode;
import io.rong.imlib.NativeClient;
import io.rong.imlib.NativeObject;
import io.rong.imlib.model.Message;
import io.rong.imlib.upload.BaseUploadTask;
import io.rong.imlib.upload.QiniuUploadTask;
import io.rong.imlib.upload.RequestConfig;
import io.rong.imlib.upload.StorageEndpoint;
import io.rong.imlib.upload.media.UploadAuth;

public class QiniuUploader extends BaseMediaUploader {
    public QiniuUploader(StorageEndpoint storageEndpoint, NativeObject obj, Message conversationMessage) {
        super(storageEndpoint, obj, conversationMessage);
    }

    @Override
    public BaseUploadTask createRequest() {
        BaseUploadTask request = new QiniuUploadTask(this.httpConfig, this);
        request.setContext(NativeClient.getAppContext());
        request.mimeType = this.uploadInfo.getMimeType();
        request.httpMethod = "POST";
        request.uploadUrl = this.ensureHttpScheme(this.uploadInfo.getFileUrl());
        request.fileUri = this.uploadInfo.getFilePath();
        // The message id is the cancel tag that cancellation matches.
        request.cancelTag = String.valueOf(this.uploadInfo.getMessageId());
        request.fileName = this.uploadInfo.getFileName();
        request.resumable = true;
        request.taskId = this.messageId;
        return request;
    }

    @Override
    public void resolveUrl(String s, final BaseMediaUploader.UrlCallback urlCallback) {
        // Without local file info, no URL request is made and urlCallback hears an upload failure.
        FileInfo fileInfo = FileUtils.getFileInfo(NativeClient.getAppContext(), Uri.parse(this.uploadInfo.getFilePath()));
        PushStats.write(3, 1, PushStats.PushStatsType.L_MEDIA_URL_T.getTag(), "id|type", this.messageId, "Q");
        if (fileInfo != null) {
            // The call is asynchronous; the result comes back through the listener below.
            this.nativeObject.GetDownloadUrl(
                    this.uploadInfo.getInfo().getValue(),
                    this.uploadInfo.getFileName(),
                    fileInfo.getName(),
                    new NativeObject.TokenListener() {
                        @Override
                        public void onSuccess(String token) {
                            // The string returned by the native layer is passed to the caller as
                            // the final URL.
                            urlCallback.onUrl(token);
                        }

                        @Override
                        public void onError(int errorCode) {
                            urlCallback.onError(errorCode);
                        }
                    },
                    0);
        } else {
            urlCallback.onError(ErrorCode.RC_FILE_UPLOAD_FAILED.code);
        }
    }

    @Override
    public boolean checkCanUpload(BaseUploadTask request) {
        // Waits up to five seconds on the calling thread for the token.
        UploadAuth res = fetchUploadAuth(this.uploadInfo.getInfo().getValue(), this.uploadInfo.getFileName(),"","");

        if(res!=null){
            request.region = res.getRegion();
            return true;
        }
        return false;
    }

    @Override
    protected RequestConfig createHttpConfig() {
        // Null selects the base class's default request configuration.
        return null;
    }
}
