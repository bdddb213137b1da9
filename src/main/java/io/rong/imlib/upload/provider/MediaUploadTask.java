/*
 * Uploads a file message's content to a storage endpoint as a multipart upload in three stages.
 * upload builds the upload info and sends an init request. onUploadId, called with the returned
 * upload id, cuts the file into 10 MiB parts and sends each one. onPartUploaded collects finished
 * parts and, once their count matches the parts sent, sends a single commit; resolveUrl then asks
 * the native layer for the download address. checkCanUpload signs each request by its type and
 * sets its URL, and each request gets one retry before the whole upload is cancelled. Progress
 * runs up to 97 across the parts, 98 at commit and 99 at the URL lookup.
 */
package io.rong.imlib.upload.provider;

import android.net.Uri;

import app.common.util.FileInfo;
import app.common.util.FileUtils;
import sdk.common.util.report.PushStats;
import app.common.message.FileMessage;
import app.message.MediaMessageBase;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// 媒体文件分片上传任务：初始化分片上传 → 按 10M 切分并上传各分片 → 合并分片
public class MediaUploadTask extends BaseMediaUploader implements ExtendedUploadCallback {

    /**
     * Parts reported done by onPartUploaded, in completion order until createCommitRequest sorts
     * them by part number. Guarded by this object's lock.
     */
    private List<UploadInfo> uploadedParts;
    /**
     * Storage object name, set in upload: a token made from bucket and key, plus the file's
     * extension.
     */
    private String objectKey;
    /**
     * Overall progress in points. It is held at 97 or below while parts upload, so 98 and 99 stay
     * free for the commit and URL steps.
     */
    private int progress;
    /**
     * Dispatcher passed to upload. Every later request, every retry and the cancel after a second
     * failure go through it.
     */
    private Dispatcher uploadTarget;
    private MediaType mediaType;
    private MimeType mimeType;
    /**
     * Number of parts sent so far. uploadPart raises it before each send, and onPartUploaded
     * compares it with uploadedParts.size() to find the last part.
     */
    private int expectedPartCount;
    /**
     * Progress that a failed attempt already counted. onPartProgress swallows this much of the
     * retry's increments before it adds to progress again.
     */
    private int unreportedBytes;


    public MediaUploadTask(StorageEndpoint storageConfig, NativeObject nativeObject, Message message) {
        super(storageConfig, nativeObject, message);
        expectedPartCount = 0;
        uploadedParts = new ArrayList<>();
        progress = 0;
        unreportedBytes = 0;
    }

    /***
     * 生成上传分片的分片参数
     * @param uri
     * @param length
     * @param uploadId
     * @return
     */
    protected List<UploadPart> splitIntoParts(Uri uri, long length, String uploadId) {
        // Parts are 10485760 bytes (10 MiB) except the last, which takes the rest, and 96 progress
        // points are shared among them. Example: 45 MiB gives ceil(4.5) = 5 parts. A zero length
        // makes totalParts 0, so the division below throws ArithmeticException.
        int totalParts = (int) Math.ceil(1.0 * length / 10485760L);  // 分片单位为 10M
        // Example continued: 96 / 5 gives 19 points per part, with remainder 1.
        int partSize = 96 / totalParts;  // 每个分片占的进度
        // The first remainder parts each get one extra point, so the weights sum to exactly 96;
        // for 5 parts they are 20, 19, 19, 19, 19. With more than 96 parts the base is 0, so only
        // the first 96 parts carry a point.
        int remainder = 96 % totalParts;   // 余下的进度分摊到前面的分片上
        List<UploadPart> result = new ArrayList<>();   // 分块存储列表
        // Part numbers start at 1 and rise by one per part.
        int i = 1;
        long offset = 0;
        while (length > 0) {
            int partWeight = partSize;
            if (0 < remainder) {
                //当有余数时，把余数平均摊到每一个分块上。
                partWeight++;
                remainder--;
            }
            UploadPart part;
            // Ranges are half-open: each part's end is the next part's start. For 45 MiB they are
            // 0–10, 10–20, 20–30, 30–40 and 40–45 MiB.
            if (length > 10485760L) {   // 剩余部分大于 10M 时切出一个 10M 的分块
                part = new UploadPart(uri, uploadId, i, offset, offset + 10485760L, partWeight);
                length -= 10485760L;
                offset += 10485760L;
            } else {  // 如果当前分块小于等于10M，则它为最后一个分块，取余数作为大小
                // The last part may be shorter. A length that is an exact multiple of 10 MiB ends
                // with a full 10 MiB part here, not an empty one.
                part = new UploadPart(uri, uploadId, i, offset, offset + length, partWeight);
                offset += length;
                length = 0;
            }
            i++;
            result.add(part);
        }

        return result;
    }


    /**
     * Adds a part's progress increment to the overall figure, but first uses it to pay down
     * unreportedBytes left by a failed attempt. Example: with unreportedBytes 5, increments of 3
     * and then 4 first leave progress unchanged, then add 2, ending with unreportedBytes 0.
     */
    @Override
    public void onPartProgress(int partProgress) {

        synchronized (this) {
            if (unreportedBytes == 0) {
                progress += partProgress;
                if (progress > 97) {  // 98 和 99 留给合并和获取下载地址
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

    /***
     * 分片上传完成
     * @param part
     */
    @Override
    public void onPartUploaded(UploadInfo part) {

        // Parts finish on different threads, so adding to the list and the count check are
        // serialized: only the part that completes the set sends the commit.
        boolean allUploaded;
        synchronized (this) {   // 加锁是为了保证数据的一致性，即上传完成的数量
            this.uploadedParts.add(part);
            allUploaded = expectedPartCount == uploadedParts.size();
        }

        // The count is compared with expectedPartCount, which uploadPart raised before sending
        // each part; onUploadId holds the lock until every part is sent, so it is final here.
        if (allUploaded) {
            // 98 marks the commit; resolveUrl marks 99.
            onProgress(98);
            RLog.error("upload", "auth upload  end start");
            // Built after the lock is released. The count has already matched, so every sent part
            // is in uploadedParts when they are sorted for the commit.
            BaseUploadTask r = createCommitRequest(part.getKey());

            // The request field, declared outside this class, now holds the commit, just as upload
            // set it to the init request.
            request = r;
            HttpCall
                    .create(uploadTarget, r)
                    .execute();
        }

    }

    /***
     * 错误处理，上传失败的时候会回调
     * @param request
     * @param errorCode
     */
    @Override
    public void onError(BaseUploadTask request, int errorCode) {

        // Each request gets one retry. On its second failure, every request carrying this
        // message's id is cancelled; the requests' cancelTag is built from the message id too. The
        // callback then gets the error code with the endpoint host.
        if (request.retryCount > 0) {   // 已经重试过一次
            uploadTarget.cancelByKey(String.valueOf(message.getMessageId()), null);
            if (null != callback) {
                callback.onError(errorCode, uploadConfig.getHost());
            }
        } else {
            // Only part uploads report progress. The amount a failed part already reported is
            // remembered, so its retry does not count it twice.
            if (request instanceof PartUploadTask) {
                PartUploadTask task = (PartUploadTask) request;
                synchronized (this) {
                    this.unreportedBytes += task.getUploadedBytes();   // 记录已上报的进度，重试时不再重复计入
                }
            }

            // The same request object is resent, so its retryCount is 1 if it fails again.
            request.retryCount++;
            HttpCall.create(uploadTarget, request).execute();
        }

    }

    /***
     * 当网络请求初始化成功的时候，会回调这个方法
     * @param uploadId
     */
    @Override
    public void onUploadId(String uploadId) {
        // A registered interceptor may replace the message before any data is sent. A null message
        // or content stops the upload: a stats record is written, RC_MESSAGE_NULL_EXCEPTION is
        // reported and no parts go out.
        if (NativeClient.getInstance().hasMessageInterceptor()) {
            // 重新获取消息，消息可能已被拦截
            message = NativeClient.getInstance().getMessageInterceptor().onUploadMediaMessage(message);
            if (message == null || message.getContent() == null) {
                PushStats.write(
                        2,
                        1,
                        PushStats.PushStatsType.L_INTERCEPT_MSG_S.getTag(),
                        "method|code",
                        "onUploadMediaMessage",
                        ErrorCode.RC_MESSAGE_NULL_EXCEPTION.code
                );
                if (null != callback) {
                    callback.onError(ErrorCode.RC_MESSAGE_NULL_EXCEPTION.code, null);
                }
                return;
            }
        }

        // The content must be a FileMessage. Its URI and size decide the parts, and each part
        // carries the upload id.
        List<UploadPart> parts = splitIntoParts(((FileMessage) message.getContent()).getFileUri(), ((FileMessage) message.getContent()).getSize(), uploadId);
        // Every part is dispatched in this loop, so expectedPartCount reaches its final value only
        // after the last call; the lock keeps onPartUploaded's count check waiting until then.
        synchronized (this) {
            for (UploadPart p : parts) {
                // uploadPart takes this same lock again, which Java allows for the thread that
                // already holds it.
                if (p != null) {
                    uploadPart(p);
                }
            }
        }
    }

    /***
     * 合并完成后获取下载地址
     * @param objectName
     * @param urlCallback
     */
    @Override
    public void resolveUrl(final String objectName, final UrlCallback urlCallback) {

        // Runs after the commit. It marks 99 points, then looks up the uploaded file's info to
        // name the download request.
        onProgress(99);

        Uri fileUri = Uri.parse(uploadInfo.getFilePath());
        FileInfo media = FileUtils.getFileInfo(NativeClient.getAppContext(), fileUri);
        PushStats.write(3, 1, PushStats.PushStatsType.L_MEDIA_URL_T.getTag(), "id|type", messageId, "SS3");

        // Without file info, the lookup fails with RC_FILE_UPLOAD_FAILED. Otherwise the native
        // layer's answer goes to urlCallback, with the success value passed on as the URL.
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

    /***
     * 上传一个分片
     * @param part
     */
    private void uploadPart(UploadPart part) {
        // The count is raised before the send. If it were raised after, a part finishing first
        // would be checked against a count that lacks it.
        synchronized (this) {
            expectedPartCount++;
            // 记录已发出的分片数量
        }

        BaseUploadTask request = createPartRequest(part);
        HttpCall
                .create(uploadTarget, request)
                .execute();
    }

    /***
     * 创建分片上传请求
     * @param part
     * @return
     */
    private BaseUploadTask createPartRequest(UploadPart part) {
        // Part requests are PUTs tagged with the message id for cancelling. The UploadPart inside
        // carries the part number and upload id that checkCanUpload signs.
        BaseUploadTask request = new PartUploadTask(httpConfig, this, part);
        request.setContext(NativeClient.getAppContext());
        request.mimeType = uploadInfo.getMimeType();
        request.httpMethod = "PUT";
        request.fileUri = uploadInfo.getFilePath();
        request.cancelTag = String.valueOf(uploadInfo.getMessageId());
        request.fileName = uploadInfo.getFileName();
        request.resumable = true;
        return request;
    }

    @Override   // 根据请求类型生成对应的签名和上传地址
    public boolean checkCanUpload(BaseUploadTask request) {
        // The init request is signed as a POST with the query string "uploads".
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

            // Each part is signed on its own with its partNumber and the uploadId, and both also
            // go into its URL.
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

            // The commit is signed with just the upload id, read from the commit request.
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
        // Any other request type is refused.
        return false;
    }

    /***
     * 创建初始化分片请求
     * @return
     */
    private BaseUploadTask createInitRequest() {

        // The init request carries no fileUri, and its taskId is the message id.
        BaseUploadTask request = new MultipartInitTask(httpConfig, this);
        request.setContext(NativeClient.getAppContext());
        request.mimeType = uploadInfo.getMimeType();
        request.httpMethod = "POST";
        request.cancelTag = String.valueOf(uploadInfo.getMessageId());
        request.fileName = uploadInfo.getFileName();
        request.resumable = true;
        request.taskId = messageId;
        return request;
    }

    /***
     * 创建合并分片请求
     * @param uploadId
     * @return
     */
    private BaseUploadTask createCommitRequest(String uploadId) {
        // Completion order varies, so the parts are sorted by part number before the commit.
        Collections.sort(uploadedParts, new Comparator<UploadInfo>() {  // 按照分片顺序重新排序（分片完成的先后顺序不固定）
            @Override
            public int compare(UploadInfo o1, UploadInfo o2) {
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

    /***
     * 预处理，初始化分块
     * @param dispatcher
     * @param fileInfo
     * @param callback
     */
    @Override
    public void upload(Dispatcher dispatcher, FileInfo fileInfo, final ResultCallback callback) {
        // Entry point. The callback is stored for the error reports of every later step.
        this.callback = callback;
        mimeType = FileTransferUtils.getMimeType(message);
        mediaType = FileTransferUtils.getMediaType(message);
        // The object key joins a token from bucket and key with the extension of fileInfo's name.
        this.objectKey = FileTransferUtils.generateToken(bucket, key) +
                FileTransferUtils.getFileExtension(fileInfo.getName());
        this.uploadTarget = dispatcher;
        // create request，设置message信息
        uploadInfo = UploadRequest.BuiltUploadRequest
                .builder(((MediaMessageBase) message.getContent()).getFileUri(), objectKey, mimeType, mediaType, message, message.getMessageId(), uploadConfig.getHost())
                .build();
        // init upload
        BaseUploadTask r = createInitRequest();
        request = r;
        // Only the init request is sent here; the flow continues in onUploadId once an upload id
        // comes back.
        HttpCall
                .create(dispatcher, r)
                .execute();
    }

    @Override
    protected RequestConfig createHttpConfig() {
        return null;
    }

}
