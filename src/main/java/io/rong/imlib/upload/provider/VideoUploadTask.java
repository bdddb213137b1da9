/*
 * Uploads a video message in parts while it is being compressed, then commits the parts. upload
 * sends an init request. onUploadId closes the readyToUpload gate, starts compressing the source
 * video into an mp4 named after the upload id, turns compression progress into at most 40 points
 * and sends each part VideoPartPlanner cuts from the growing output. When compression completes,
 * the message is pointed at the output, the gate reopens and the remaining parts, including part
 * 1, are sent; onPartUploaded sends the commit only when the gate is open and every sent part is
 * back. Upload errors that arrive during compression are held in deferredErrorCode and reported
 * when compression ends.
 */
package io.rong.imlib.upload.provider;

import android.net.Uri;

import app.common.util.FileInfo;
import app.common.util.FileUtils;
import app.common.util.PathUtils;
import sdk.common.util.report.PushStats;
import app.message.MediaMessageBase;
import app.common.message.VideoMessage;

import io.rong.common.rlog.RLog;
import io.rong.imlib.ErrorCode;
import io.rong.imlib.NativeClient;
import io.rong.imlib.NativeObject;
import io.rong.imlib.upload.BaseUploadTask;
import io.rong.imlib.upload.CompleteMultipartUploadTask;
import io.rong.imlib.upload.Dispatcher;
import io.rong.imlib.upload.ExtendedUploadCallback;
import io.rong.imlib.upload.FileTransferUtils;
import io.rong.imlib.upload.HttpCall;
import io.rong.imlib.upload.MediaType;
import io.rong.imlib.upload.MimeType;
import io.rong.imlib.upload.MultipartInitTask;
import io.rong.imlib.upload.PartUploadTask;
import io.rong.imlib.upload.RequestConfig;
import io.rong.imlib.upload.UploadRequest;
import io.rong.imlib.upload.media.UploadAuth;
import io.rong.imlib.upload.MediaUploader.ResultCallback;
import io.rong.imlib.upload.StorageEndpoint;
import io.rong.imlib.upload.UploadInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.VideoSize;

import com.daasuu.mp4compose.composer.Mp4Composer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// 视频上传任务：边压缩边分片上传，压缩完成后上传剩余分片并合并
public class VideoUploadTask extends BaseMediaUploader implements ExtendedUploadCallback {
    private static final String TAG = "VideoUploadTask";

    /**
     * Parts reported done, both those cut during compression and those sent after it. They are
     * sorted by part number only for the commit.
     */
    private List<UploadInfo> uploadedParts = new ArrayList<>();
    private String objectKey;
    private MimeType mimeType;
    private MediaType mediaType;
    private Dispatcher uploadTarget;
    /**
     * Number of parts sent, raised in uploadCompressedPart before each send.
     */
    private int expectedPartCount = 0;
    /**
     * It starts true and is reopened when compression completes, fails or is cancelled, so an
     * upload error after that is reported at once.
     */
    private boolean readyToUpload = true;  // 压缩结束后才允许合并分片
    /**
     * Cleared once onError reports it. While it is nonzero, compression progress stops being
     * forwarded, and onCompleted reports it instead of sending the remaining parts.
     */
    private int deferredErrorCode = 0;  // 压缩过程中发生的上传错误码，压缩结束后再回调
    /**
     * Overall points: at most 40 from compression, then part uploads, capped at 97.
     */
    int progress = 0;
    /**
     * Progress already counted by a failed attempt; onPartProgress absorbs it from the retry's
     * increments.
     */
    private int unreportedBytes = 0;


    public VideoUploadTask(StorageEndpoint storageConfig, NativeObject nativeObject, Message message) {
        super(storageConfig, nativeObject, message);
    }

    /***
     * 上传压缩后视频的一个分片
     * @param part
     */
    private void uploadCompressedPart(UploadPart part) {
        // Counted before the send, so a finishing part is never checked against a count that lacks
        // it.
        synchronized (this) {
            expectedPartCount++;
        }

        // Rebuilt from the message's current file URI on each call, so parts sent after
        // onCompleted carry the compressed file's URI.
        uploadInfo = UploadRequest.BuiltUploadRequest
                .builder(((MediaMessageBase) message.getContent()).getFileUri(), objectKey, mimeType, mediaType, message, message.getMessageId(), uploadConfig.getHost())
                .build();

        BaseUploadTask r = createPartRequest(part);
        HttpCall
                .create(uploadTarget, r)
                .execute();
    }

    @Override
    public void onError(BaseUploadTask request, int errorCode) {
        // One retry per request. A second failure cancels every request tagged with this message
        // id, but the error is reported now only if compression is no longer running.
        if (request.retryCount > 0) {   // 已经重试过一次
            uploadTarget.cancelByKey(String.valueOf(message.getMessageId()), null);
            if (readyToUpload) {
                if (null != callback) {
                    callback.onError(errorCode, uploadConfig.getHost());
                }
                // Cleared after it is reported, so a later end of compression does not report it a
                // second time.
                deferredErrorCode = 0;
            } else {
                // 压缩还没结束，先记录错误码
                deferredErrorCode = errorCode;
            }
        } else {
            // Progress a failed part already reported is remembered, so its retry does not count
            // it twice.
            if (request instanceof PartUploadTask) {
                synchronized (this) {
                    this.unreportedBytes += ((PartUploadTask) request).getUploadedBytes();
                }
            }
            request.retryCount++;
            HttpCall.create(uploadTarget, request).execute();
        }
    }

    /**
     * Called with the id from the init request. The gate is closed first, so parts that finish
     * during compression are only recorded.
     */
    @Override
    public void onUploadId(String uploadId) {
        // 初始化完成，压缩结束前不允许合并分片
        readyToUpload = false;
        // The source video URI is the compression input and the error extra.
        String sourceUri = ((MediaMessageBase) message.getContent()).getFileUri().toString();
        try {
            VideoSize size = computeCompressSize(NativeClient.getAppContext(), sourceUri);
            final String videoDir = PathUtils.getDirectory(NativeClient.getAppContext(), "video");
            // The output name includes the upload id, giving each upload its own file in the app's
            // video directory.
            final String outPutPath = videoDir + File.separator + "RONGCLOUD_" + uploadId + ".mp4";

            VideoPartPlanner planner = new VideoPartPlanner(Uri.parse(outPutPath), uploadId);

            RLog.error("upload", "compress start");

            compressVideo(NativeClient.getAppContext(), sourceUri, outPutPath, size, new Mp4Composer.Listener() {
                // Points this listener has forwarded so far, from 0 to 40. It hides the task's own
                // progress field.
                int progress = 0;

                @Override
                public void onCanceled() {
                    // A cancelled compression reopens the gate and reports any deferred upload
                    // error. If there is none, no callback is made and no remaining parts are
                    // sent.
                    readyToUpload = true;
                    if (deferredErrorCode != 0) {
                        callback.onError(deferredErrorCode, uploadConfig.getHost());
                    }
                }

                @Override
                public void onProgress(double aDouble) {
                    if (deferredErrorCode != 0) { // 如果有错误 直接返回，不继续更新进度
                        return;
                    }
                    // 压缩进度占总进度的 40%
                    final int currentProgress = (int) (aDouble * 100);  // aDouble=0.91的时候，正好为91
                    // Compression is worth 40 points, and only the increase is forwarded. Example:
                    // aDouble 0.91 gives 91, scaled to 36; if 32 were already sent, 4 is passed to
                    // onPartProgress.
                    int scaledProgress = currentProgress * 4 / 10;
                    if (progress < scaledProgress) {
                        VideoUploadTask.this.onPartProgress(scaledProgress - progress);
                        progress = scaledProgress;
                    }
                    // The planner gets the raw percent from 0 to 100, not the scaled points.
                    UploadPart part = planner.nextReadyPart(currentProgress);
                    if (part != null) {
                        uploadCompressedPart(part);
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    // Failure reopens the gate and reports a compression error, with the source
                    // URI as the extra.
                    readyToUpload = true;
                    RLog.error(TAG, "compress video error", e);
                    callback.onError(ErrorCode.RC_VIDEO_COMPRESS_FAILED.code, sourceUri);
                }

                @Override
                public void onCurrentWrittenVideoTime(long totalSize) {
                }

                /***
                 * 压缩完成
                 */
                @Override
                public void onCompleted() {
                    RLog.error("upload", "compress completed");
                    // Uses the same monitor as onPartUploaded and onPartProgress: the outer task,
                    // not the listener.
                    synchronized (VideoUploadTask.this) {
                        // This must be set before the remaining parts are sent, or onPartUploaded
                        // would never start the merge. The lock keeps onPartUploaded waiting until
                        // the remaining parts are counted, so no merge starts with some missing.
                        readyToUpload = true;
                        // The message now points at the compressed output, with its size read from
                        // that file, so later uploadInfo rebuilds use it.
                        String uriStr = String.format("file://%s", outPutPath);
                        if (message.getContent() instanceof VideoMessage) {
                            Uri uri = Uri.parse(uriStr);
                            FileInfo media = FileUtils.getFileInfo(NativeClient.getAppContext(), uri);
                            ((VideoMessage) message.getContent()).setFileUri(uri);
                            ((VideoMessage) message.getContent()).setFileSize(media.getSize());

                        }
                        // A deferred upload error ends the flow here: no remaining parts are sent
                        // and no commit follows.
                        if (deferredErrorCode != 0) {
                            callback.onError(deferredErrorCode, uploadConfig.getHost());
                            return;
                        }
                        // Tops compression up to exactly 40 points. Example: a last callback at
                        // 0.98 gives 39, so 1 more point is forwarded.
                        if (progress < 40) {
                            VideoUploadTask.this.onPartProgress(40 - progress);
                            progress = 40;
                        }

                        // 上传剩余的分片，包括第一片
                        List<UploadPart> parts = planner.buildPartList();
                        // These are the tail since the last cut plus part 1, or the whole file as
                        // part 1 if nothing was cut. uploadCompressedPart takes this lock again,
                        // which the holding thread may do.
                        for (UploadPart p : parts) {
                            if (p != null) {
                                uploadCompressedPart(p);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while preparing or starting compression reopens the gate and reports a
            // compression error with the source URI.
            readyToUpload = true;
            RLog.error(TAG, "compress video error", e);
            callback.onError(ErrorCode.RC_VIDEO_COMPRESS_FAILED.code, sourceUri);
        }
    }

    @Override
    public void resolveUrl(final String objectName, final UrlCallback urlCallback) {
        // Same steps as for other media: mark 99 points, read file info from the last built
        // uploadInfo, then ask the native layer for the download URL.
        onProgress(99);
        Uri fileUri = Uri.parse(uploadInfo.getFilePath());
        FileInfo media = FileUtils.getFileInfo(NativeClient.getAppContext(), fileUri);
        PushStats.write(3, 1, PushStats.PushStatsType.L_MEDIA_URL_T.getTag(), "id|type", messageId, "SS3");
        if (null != media) {
            nativeObject.GetDownloadUrl(uploadInfo.getInfo().getValue(), uploadInfo.getFileName(), media.getName(), new NativeObject.TokenListener() {
                    @Override
                    public void onSuccess(String token) {
                        urlCallback.onUrl(token);
                    }

                    @Override
                    public void onError(int errorCode) {
                        urlCallback.onError(errorCode);
                    }
                }, 3);
        } else {
            urlCallback.onError(ErrorCode.RC_FILE_UPLOAD_FAILED.code);
        }
    }

    @Override
    public BaseUploadTask createRequest() {
        return null;
    }

    /**
     * Receives both compression points and part-upload increments, so the 97 cap covers the whole
     * upload. Each increment first pays down unreportedBytes.
     */
    @Override
    public void onPartProgress(int partProgress) {
        synchronized (this) {
            if (unreportedBytes == 0) {
                progress += partProgress;
                if (progress > 97) {
                    progress = 97;
                }
            } else if (unreportedBytes >= partProgress) {
                unreportedBytes -= partProgress;
            } else {
                progress += (partProgress - unreportedBytes);
                unreportedBytes = 0;
                if (progress > 97) {
                    progress = 97;
                }
            }
        }
        onProgress(progress);
    }

    @Override
    public void onPartUploaded(UploadInfo part) {
        // The add and the count check, with the gate, are serialized, so only the part that
        // completes the set sends the commit.
        boolean allUploaded;
        synchronized (this) {
            uploadedParts.add(part);
            // Parts that finish during compression are only recorded. onCompleted counts the
            // remaining parts under this lock, so at least one completion reaches this check after
            // the gate opens.
            allUploaded = readyToUpload && expectedPartCount == uploadedParts.size();
        }
        if (readyToUpload) {
            if (allUploaded) {
                // 98 marks the commit; resolveUrl marks 99.
                onProgress(98);
                RLog.error("upload", "auth upload  end start");

                // Rebuilt from the message's current file URI, which onCompleted set to the
                // compressed output, before the commit is built from it.
                this.uploadInfo = UploadRequest.BuiltUploadRequest
                        .builder(((MediaMessageBase) message.getContent()).getFileUri(), objectKey, mimeType, mediaType, message, message.getMessageId(), uploadConfig.getHost())
                        .build();

                // createCommitRequest sorts uploadedParts in place before building the commit from
                // them.
                BaseUploadTask r = createCommitRequest(part.getKey());
                request = r;
                HttpCall
                        .create(uploadTarget, r)
                        .execute();
            }
        }
    }

    @Override
    public boolean checkCanUpload(BaseUploadTask request) {
        if (request instanceof MultipartInitTask) {
            //build authorization
            UploadAuth map = fetchUploadAuth(uploadInfo.getInfo().getValue(), uploadInfo.getFileName(), "POST", "uploads");
            if (map != null) {
                request.authorization = map.getAuthorization();
                request.contentSha256 = map.getContentSha256();
                request.amzDate = map.getAmzDate();
                String url = uploadInfo.getFileUrl() + "/" + map.getBucket() + "/" + uploadInfo.getFileName() + "?" + "uploads";
                String lower = url.toLowerCase();
                request.uploadUrl = lower.startsWith("http") ? url : "https://" + url;
                return true;
            } else {
                return false;
            }
        } else if (request instanceof PartUploadTask) {
            UploadPart part = ((PartUploadTask) request).getPart();

            // Each part is signed on its own with partNumber and uploadId, and both also go into
            // the URL.
            String params = "partNumber=" + part.getPartNumber() + "&uploadId=" + part.getUploadId();
            UploadAuth map = fetchUploadAuth(uploadInfo.getInfo().getValue(), uploadInfo.getFileName(), "PUT", params);
            if (map != null) {
                request.authorization = map.getAuthorization();
                request.contentSha256 = map.getContentSha256();
                request.amzDate = map.getAmzDate();
                String url = uploadInfo.getFileUrl() + "/" + map.getBucket() + "/" + uploadInfo.getFileName() + "?" + params;
                String lower = url.toLowerCase();
                request.uploadUrl = lower.startsWith("http") ? url : "https://" + url;
                return true;
            } else {
                return false;
            }
        } else if (request instanceof CompleteMultipartUploadTask) {
            CompleteMultipartUploadTask cmUploadTask = (CompleteMultipartUploadTask) request;
            String uploadId = cmUploadTask.getUploadId();

            String params = "uploadId=" + uploadId;
            UploadAuth map = fetchUploadAuth(uploadInfo.getInfo().getValue(), uploadInfo.getFileName(), "POST", params);
            if (map != null) {
                request.authorization = map.getAuthorization();
                request.contentSha256 = map.getContentSha256();
                request.amzDate = map.getAmzDate();
                String url = uploadInfo.getFileUrl() + "/" + map.getBucket() + "/" + uploadInfo.getFileName() + "?" + params;
                String lower = url.toLowerCase();
                request.uploadUrl = lower.startsWith("http") ? url : "https://" + url;
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void upload(Dispatcher dispatcher, FileInfo fileInfo, final ResultCallback callback) {  // 分片上传入口
        // Stores the callback that every later error path uses, compression failures included.
        this.callback = callback;
        mimeType = FileTransferUtils.getMimeType(message);
        mediaType = FileTransferUtils.getMediaType(message);

        // Object key: a token from bucket and key, plus the source file's extension.
        this.objectKey = FileTransferUtils.generateToken(bucket, key) +
                FileTransferUtils.getFileExtension(fileInfo.getName());
        this.uploadTarget = dispatcher;

        // create request 初始化
        uploadInfo = UploadRequest.BuiltUploadRequest
                .builder(((MediaMessageBase) message.getContent()).getFileUri(), objectKey, mimeType, mediaType, message, message.getMessageId(), uploadConfig.getHost())
                .build();

        // init upload 开始初始化然后上传
        BaseUploadTask r = createInitRequest();
        request = r;
        // Only the init request goes out here; onUploadId continues once an upload id is returned.
        HttpCall
                .create(dispatcher, r)
                .execute();
    }

    /**
     * Part requests are PUTs. The part number and upload id that checkCanUpload signs come from
     * the UploadPart inside the request.
     */
    private BaseUploadTask createPartRequest(UploadPart part) {  // 创建分片上传请求
        BaseUploadTask request = new PartUploadTask(httpConfig, this, part);
        request.setContext(NativeClient.getAppContext());
        request.mimeType = uploadInfo.getMimeType();
        request.httpMethod = "PUT";
        request.fileUri = uploadInfo.getFilePath();
        request.cancelTag = String.valueOf(uploadInfo.getMessageId());
        request.fileName = uploadInfo.getFileName();
        request.resumable = true;
        request.taskId = messageId;
        return request;
    }

    private BaseUploadTask createCommitRequest(String uploadId) {  // 合并请求
        Collections.sort(uploadedParts, new Comparator<UploadInfo>() {  // 按照分片顺序重新排序（分片完成的先后顺序不固定）
            @Override
            public int compare(UploadInfo o1, UploadInfo o2) {
                // Sorts by part number, so this order decides the part order in the commit body.
                return o1.getPartNumber() - o2.getPartNumber();
            }
        });

        BaseUploadTask request = new CompleteMultipartUploadTask(httpConfig, this, this.uploadedParts);
        request.setContext(NativeClient.getAppContext());
        request.mimeType = uploadInfo.getMimeType();
        request.httpMethod = "POST";
        request.fileUri = uploadInfo.getFilePath();
        request.cancelTag = String.valueOf(uploadInfo.getMessageId());
        request.fileName = uploadInfo.getFileName();
        request.resumable = true;
        return request;
    }

    private BaseUploadTask createInitRequest() {

        BaseUploadTask request = new MultipartInitTask(httpConfig, this);
        request.setContext(NativeClient.getAppContext());
        request.mimeType = uploadInfo.getMimeType();
        request.httpMethod = "POST";
        // The init request carries the source file's URI, because uploadInfo was built in upload
        // before any compression.
        request.fileUri = uploadInfo.getFilePath();
        request.cancelTag = String.valueOf(uploadInfo.getMessageId());
        request.fileName = uploadInfo.getFileName();
        request.resumable = true;
        request.taskId = messageId;
        return request;
    }

    @Override
    protected RequestConfig createHttpConfig() {
        return null;
    }
}
