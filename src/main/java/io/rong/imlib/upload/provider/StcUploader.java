/*
 * Uploads by resumable PUT with signed headers. The target URL is built in checkCanUpload rather
 * than in createRequest, from the endpoint URL, the bucket from the token and the generated file
 * name. The authorization, content SHA-256 and date headers are copied from the same token. After
 * success, the download URL is requested from the native layer much as in QiniuUploader.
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
import io.rong.imlib.upload.StcUploadTask;
import io.rong.imlib.upload.RequestConfig;
import io.rong.imlib.upload.StorageEndpoint;
import io.rong.imlib.upload.media.UploadAuth;

public class StcUploader extends BaseMediaUploader {
    public StcUploader(StorageEndpoint storageEndpoint, NativeObject obj, Message conversationMessage) {
        super(storageEndpoint, obj, conversationMessage);
    }

    @Override
    public BaseUploadTask createRequest() {
        BaseUploadTask request = new StcUploadTask(this.httpConfig, this);
        request.setContext(NativeClient.getAppContext());
        request.mimeType = this.uploadInfo.getMimeType();
        // uploadUrl is not set here; checkCanUpload fills it in once the token arrives.
        request.httpMethod = "PUT";
        request.fileUri = this.uploadInfo.getFilePath();
        request.cancelTag = String.valueOf(this.uploadInfo.getMessageId());
        request.fileName = this.uploadInfo.getFileName();
        request.resumable = true;
        request.taskId = this.messageId;
        return request;
    }

    @Override
    public void resolveUrl(final String url, final UrlCallback urlCallback) {
        FileInfo fileInfo = FileUtils.getFileInfo(NativeClient.getAppContext(), Uri.parse(this.uploadInfo.getFilePath()));
        PushStats.write(3, 1, PushStats.PushStatsType.L_MEDIA_URL_T.getTag(), "id|type", this.messageId, "SS3");
        // If file info cannot be read, no URL request is sent and urlCallback hears an upload
        // failure.
        if (fileInfo != null) {
            NativeObject.TokenListener tokenListener = new NativeObject.TokenListener() {
                @Override
                public void onSuccess(String token) {
                    urlCallback.onUrl(token);
                }

                @Override
                public void onError(int errorCode) {
                    urlCallback.onError(errorCode);
                }
            };
            // The native layer's answer arrives later through tokenListener.
            this.nativeObject.GetDownloadUrl(this.uploadInfo.getInfo().getValue(),
                    this.uploadInfo.getFileName(),
                    fileInfo.getName(),
                    tokenListener,
                    3);
        } else {
            urlCallback.onError(ErrorCode.RC_FILE_UPLOAD_FAILED.code);
        }
    }

    @Override
    public boolean checkCanUpload(BaseUploadTask request) {
        UploadAuth res = fetchUploadAuth(this.uploadInfo.getInfo().getValue(), this.uploadInfo.getFileName(),"","");

        if(res!=null){
            request.authorization = res.getAuthorization();
            request.contentSha256 = res.getContentSha256();
            request.amzDate = res.getAmzDate();
            String uploadUrl = this.uploadInfo.getFileUrl() + "/" + res.getBucket() + "/" + this.uploadInfo.getFileName();
            if (!uploadUrl.toLowerCase().startsWith("http")) {
                uploadUrl = "https://" + uploadUrl;
            }
            request.uploadUrl = uploadUrl;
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
