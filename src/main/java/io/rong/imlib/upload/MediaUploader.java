/*
 * Uploads a message's media file by trying storage endpoints in turn until one of them succeeds.
 * `upload` builds one uploader per endpoint through `createTasks` and resolves the file `Uri` to a
 * `FileInfo`. It then calls `uploadWithFallback`, which takes the first remaining task and runs it
 * on the dispatcher inherited from `MediaUploadBase`. A failure other than three specific error
 * codes moves on to the next task. A success, a cancel or a final error is reported to the
 * caller's callback and written to `PushStats`. The highest progress per message id is kept in a
 * `Hashtable` on the singleton and cleared when the upload ends.
 */
package io.rong.imlib.upload;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import io.rong.common.rlog.RLog;
import io.rong.imlib.ErrorCode;
import io.rong.imlib.NativeClient;
import io.rong.imlib.NativeObject;
import io.rong.imlib.config.PrivateImConfig;
import io.rong.imlib.config.StorageEndpointManager;
import io.rong.imlib.upload.provider.BaseMediaUploader;
import io.rong.imlib.model.Message;
import app.common.util.FileInfo;
import app.common.util.FileUtils;
import sdk.common.util.report.PushStats;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MediaUploader extends MediaUploadBase {

    /**
     * 将上传任务组装，构造多地址上传任务列表
     *
     * @return 上传的任务列表
     */
    private List<BaseMediaUploader> createTasks(NativeObject nativeObject,
                                                String storageHost,
                                                Message message,
                                                String bucket,
                                                String key) {
        // The order of this list is the order in which the endpoints are tried, because
        // `uploadWithFallback` always takes the head of the task list.
        List<StorageEndpoint> allEndPoint;
        boolean privateImEnabled = PrivateImConfig
                .isEnabled(NativeClient.getAppContext());
        // When private IM is on and a host is given, both endpoints use that same host and differ
        // only in id ("0", "1") and provider. The private cloud endpoint is listed first, so it is
        // tried first.
        if (privateImEnabled && !TextUtils.isEmpty(storageHost)) {
            allEndPoint = new ArrayList<>();
            allEndPoint.add(new StorageEndpoint(storageHost, "0", StorageProvider.PRIVATE_CLOUD));
            allEndPoint.add(new StorageEndpoint(storageHost, "1", StorageProvider.QI_NIU));
        } else {
            allEndPoint = StorageEndpointManager
                    .getInstance()
                    .getEndpoints(NativeClient.getAppContext());
        }
        if (allEndPoint != null && allEndPoint.size() != 0) {
            // Every task built in one call gets this same creation time.
            long now = System.currentTimeMillis();
            List<BaseMediaUploader> request = new ArrayList<>();
            BaseMediaUploader uploadTask;
            for (StorageEndpoint endpoint : allEndPoint) {
                uploadTask = BaseMediaUploader.UploaderFactory.create(now,
                        endpoint,
                        nativeObject,
                        message,
                        bucket,
                        key);
                // The factory can return null for an endpoint, and such endpoints are skipped. The
                // result can therefore be shorter than the endpoint list, or even empty, which
                // `upload` treats like null.
                if (uploadTask != null) {
                    request.add(uploadTask);
                }
            }
            return request;
        } else {
            // Null means no endpoint was found. `upload` then reports `RC_FILE_UPLOAD_FAILED`
            // without reading the file.
            return null;
        }
    }

    /**
     * 按顺序递归上传
     */
    private void uploadWithFallback(final List<BaseMediaUploader> uploadTasks, final FileInfo uploadFile,
                                    final Message message, final NativeClient.UploadMediaCallback<String> uploadResult) {
        // Returns without calling any callback. `upload` only gets here with a non-empty list, and
        // `onError` only recurses while tasks remain.
        if (uploadTasks == null || uploadTasks.size() == 0) {
            return;
        }
        // Taken per attempt, so the durations in the stats cover only the current endpoint and not
        // the earlier failed ones.
        final long requestStartTime = SystemClock.elapsedRealtime();
        // `remove(0)` shrinks the shared list, and `onError` reads that same list to decide
        // whether a fallback remains. Example with endpoints A and B: A is removed and run,
        // leaving [B]. A fails with a generic code, so B is removed and run, leaving []. If B also
        // fails, the error goes to the caller.
        uploadTasks.remove(0).upload(getSender(), uploadFile, new ResultCallback() {
            @Override
            public void onCancel(String key, String remark) {
                long spendTime = SystemClock.elapsedRealtime() - requestStartTime;
                // The size field is in whole kilobytes rounded down, for example 1500 bytes gives
                // 1. The "user_stop" field is `TRUE` only on this cancel path.
                PushStats.write(4, 1, PushStats.PushStatsType.L_MEDIA_S.getTag(), "type|media_type|user_stop|size|fileUri|duration|code", "upload", FileTransferUtils.getMediaType(message), Boolean.TRUE, uploadFile.getSize() / 1024L, remark, spendTime, 0);
                uploadResult.onCanceled(message.getMessageId());
                // Clearing the entry after a cancel lets a later upload of the same message start
                // progress from zero.
                progressByMessage.remove(message.getMessageId());
            }

            @Override
            public void onProgress(int progress) {
                // Progress is reported only when it rises above the last value stored for this
                // message, so a retry on a new endpoint cannot send progress backwards. Parts report
                // from several threads, so the check and the report are one step.
                synchronized (progressByMessage) {
                    Integer lastProgress = progressByMessage.get(message.getMessageId());
                    if (lastProgress == null || lastProgress < progress) {
                        uploadResult.onProgress(progress);
                        progressByMessage.put(message.getMessageId(), progress);
                    }
                }
            }

            @Override
            public void onSuccess(String remark) {
                // The caller gets the URL before the progress entry is removed and before the
                // stats are written.
                uploadResult.onSuccess(remark);
                progressByMessage.remove(message.getMessageId());
                long spendTime = SystemClock.elapsedRealtime() - requestStartTime;
                PushStats.write(4, 1, PushStats.PushStatsType.L_MEDIA_S.getTag(), "type|media_type|user_stop|size|fileUri|duration|code", "upload", FileTransferUtils.getMediaType(message), Boolean.FALSE, uploadFile.getSize() / 1024L, remark, spendTime, 0);
            }

            @Override
            public void onError(int error, String result) {
                // These three codes end the upload at once, without trying the remaining
                // endpoints. Any other code ends it only when the task list is empty.
                if (error == ErrorCode.RC_VIDEO_COMPRESS_FAILED.code ||
                        error == ErrorCode.RC_MESSAGE_NULL_EXCEPTION.code ||
                        error == ErrorCode.RC_MEDIA_FILE_FORMAT_NOT_SUPPORTED.code ||
                        (uploadTasks == null || uploadTasks.isEmpty())) {
                    long spendTime = SystemClock.elapsedRealtime() - requestStartTime;
                    PushStats.write(1, 1, PushStats.PushStatsType.L_MEDIA_S.getTag(), "type|media_type|user_stop|size|fileUri|duration|code", "upload", FileTransferUtils.getMediaType(message), Boolean.FALSE, uploadFile.getSize() / 1024L, result, spendTime, error);
                    RLog.error(TAG, "uploadMedia onError code =" + error);
                    // The three codes reach the caller unchanged. Any other code, including the
                    // last endpoint's own error, is replaced by `RC_FILE_UPLOAD_FAILED`.
                    uploadResult.onError((error == ErrorCode.RC_VIDEO_COMPRESS_FAILED.code ||
                            error == ErrorCode.RC_MESSAGE_NULL_EXCEPTION.code ||
                            error == ErrorCode.RC_MEDIA_FILE_FORMAT_NOT_SUPPORTED.code) ? error : ErrorCode.RC_FILE_UPLOAD_FAILED.getValue());
                    progressByMessage.remove(message.getMessageId());
                } else {
                    // The progress entry is kept across the retry, so the next endpoint's progress
                    // is reported only once it passes the highest value already shown.
                    uploadWithFallback(uploadTasks, uploadFile, message, uploadResult);
                }
            }
        });
    }

    private static final String TAG = "MediaUploader";
    /**
     * Maps message id to the highest progress reported so far. It is shared by every upload on the
     * singleton, so concurrent uploads of different messages each have their own entry.
     */
    private Hashtable<Integer, Integer> progressByMessage = new Hashtable<>();

    private static class SingletonHolder {

        private static final MediaUploader INSTANCE = new MediaUploader();

    }

    /**
     * The holder class is loaded on the first call, so the one instance is created lazily under
     * the JVM's class-initialisation locking.
     */
    public static MediaUploader getInstance() {
        return MediaUploader.SingletonHolder.INSTANCE;
    }

    private MediaUploader() {
    }

    public void upload(NativeObject nativeObject,
                       Message message,
                       Uri msgFile,
                       String storageHost,
                       String bucket,
                       String key,
                       final NativeClient.UploadMediaCallback<String> uploadResult) {
        // Endpoints are checked before the file, so a missing endpoint list is reported as
        // `RC_FILE_UPLOAD_FAILED` even when the `Uri` is also bad.
        final List<BaseMediaUploader> tasks = createTasks(nativeObject, storageHost, message, bucket, key);
        if (tasks == null || tasks.size() == 0) {
            uploadResult.onError(ErrorCode.RC_FILE_UPLOAD_FAILED.getValue());
            return;
        }
        // Resolved once, and the same `FileInfo` is shared by every endpoint attempt and every
        // stats line.
        final FileInfo file = FileUtils.getFileInfo(NativeClient.getAppContext(), msgFile);
        if (file == null) {
            RLog.warn(TAG, "Uri error path is " + msgFile.toString());
            uploadResult.onError(ErrorCode.PARAMETER_ERROR.getValue());
            return;
        }
        uploadWithFallback(tasks, file, message, uploadResult);
    }

    /**
     * Implemented by the anonymous callback in `uploadWithFallback`, through which each uploader's
     * outcome reaches this class. The second argument of `onCancel` is written to the stats as the
     * fileUri field.
     */
    public interface ResultCallback {
        void onCancel(String key, String host);

        void onProgress(int amountUploaded);

        void onSuccess(String url);

        void onError(int error, String message);
    }
}
