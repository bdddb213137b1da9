/*
 * Base class for media uploaders, one subclass per storage provider. A factory picks the subclass
 * from the storage type. For STC storage it also checks whether the content is an uncompressed
 * video or a file over 10 MiB. upload may first transcode a video, then builds the upload
 * description and runs the subclass's task through an HttpCall. Task events come back through the
 * UploadCallback methods here and go to the ResultCallback that upload stored. The shared fields
 * are written in a fixed order: callback, then message (maybe replaced by compression or an
 * interceptor), then uploadInfo, which createRequest and resolveUrl read.
 */
package io.rong.imlib.upload.provider;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import app.common.message.FileMessage;
import app.message.MediaMessageBase;
import app.common.message.VideoMessage;

import app.common.util.FileInfo;
import app.common.util.FileUtils;
import io.rong.common.rlog.RLog;
import app.common.util.PathUtils;
import sdk.common.util.report.PushStats;
import app.common.util.video.VideoCompressor;
import app.common.util.video.listener.CompressProgressListener;

import com.daasuu.mp4compose.VideoFormatMimeType;
import com.daasuu.mp4compose.composer.Mp4Composer;

import io.rong.imlib.ErrorCode;
import io.rong.imlib.NativeClient;
import io.rong.imlib.NativeObject;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.VideoSize;
import io.rong.imlib.upload.BaseUploadTask;
import io.rong.imlib.upload.Dispatcher;
import io.rong.imlib.upload.FileTransferUtils;
import io.rong.imlib.upload.HttpCall;
import io.rong.imlib.upload.MediaType;
import io.rong.imlib.upload.MediaUploader;
import io.rong.imlib.upload.MimeType;
import io.rong.imlib.upload.RequestConfig;
import io.rong.imlib.upload.UploadCallback;
import io.rong.imlib.upload.UploadRequest;
import io.rong.imlib.upload.StorageEndpoint;
import io.rong.imlib.upload.media.UploadAuth;
import io.rong.imlib.util.ThreadPools;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BaseMediaUploader implements UploadCallback, StorageUploader {

    /**
     * Set only by the factory after construction, and combined by generateToken into the base of
     * the uploaded file name.
     */
    protected String bucket;
    protected String key;
    /**
     * Also set by the factory after construction; becomes the task id and tags the stats records.
     */
    protected long messageId;
    protected NativeObject nativeObject;
    protected BaseUploadTask request;
    protected Message message;
    /**
     * Its host is passed along with every error and cancel reported to the callback.
     */
    protected StorageEndpoint uploadConfig;

    protected RequestConfig httpConfig;
    /**
     * Null until uploadMessage builds it, so createRequest and resolveUrl must not run before
     * then.
     */
    protected UploadRequest.BuiltUploadRequest uploadInfo;
    private static final String logTag = "BaseMediaUploader";
    /**
     * Assigned at the start of upload; each forwarding method checks it for null before use.
     */
    protected MediaUploader.ResultCallback callback;

    protected BaseMediaUploader(StorageEndpoint storageEndpoint, NativeObject obj, Message
            conversationMessage) {
        uploadConfig = storageEndpoint;
        nativeObject = obj;
        message = conversationMessage;
        // createHttpConfig runs here, inside the base constructor, before any subclass field
        // initialisers, so an override must not depend on subclass state. A null result falls back
        // to a connect timeout of 30 and a read timeout of 60.
        httpConfig = createHttpConfig() != null ? createHttpConfig() : new RequestConfig
                .Builder().setConnectTimeout(30).setReadTimeout(60).build();
    }

    /**
     * Lets resolveUrl report either the final URL or an error code, possibly asynchronously.
     */
    public interface UrlCallback {
        void onUrl(String url);

        void onError(int errorCode);
    }

    public static class UploaderFactory {

        /**
         * The constructors never see messageId, bucket or key; these are copied in afterwards. A
         * storage type with no matching case returns null.
         */
        public static BaseMediaUploader create(long messageId, StorageEndpoint uploadConfig, NativeObject
                nativeObject, Message message, String bucket, String key) {

            BaseMediaUploader request = null;
            switch(uploadConfig.getStorageType()) {
                case STC:
                    // Order matters here: a not-yet-compressed video on API 21+ wins over the
                    // large-file check. Only a FileMessage over 10,485,760 bytes (0x0A00000) takes
                    // the MediaUploadTask path.
                    if (BaseMediaUploader.needsCompression(message) && Build.VERSION.SDK_INT >= 21) {
                        request = new VideoUploadTask(uploadConfig,nativeObject, message);
                    }else if(BaseMediaUploader.isLargeFile(message)) {
                        request = new MediaUploadTask(uploadConfig,nativeObject, message);
                    }else {
                        request = new StcUploader(uploadConfig, nativeObject, message);
                    }
                    break;
                case PRIVATE_CLOUD:
                    request = new PrivateCloudUploader(uploadConfig,nativeObject, message);
                    break;
                case AWS_S3:
                    request = new S3Upload(uploadConfig, nativeObject, message);
                    break;
                case QI_NIU:
                    request = new QiniuUploader(uploadConfig, nativeObject, message);
                    break;
                case BAI_DU:
                    request = new DirectUpload(uploadConfig, nativeObject, message);
                    break;
                case ALI_OSS:
                    request = new AliOssUploader(uploadConfig,nativeObject, message);
                    break;
            }
            if(request != null){
                request.messageId = messageId;
                request.bucket = bucket;
                request.key = key;
            }
            return request;
        }
    }


    /**
     * Rounds [value] down to a multiple of 16.
     */
    private int alignTo16(int value) {
        // Truncates toward zero, so 1080 becomes 1072 and 1920 stays 1920.
        return value % 16 != 0 ? value / 16 * 16 : value;
    }

    public static VideoSize getDefaultCompressSize(Context context) {
        // Fallback size used when the app defines no resource override.
        int width = 544;
        int height = 960;
        try{
            Resources resources = context.getResources();
            // A missing identifier resolves to 0, and the lookup then throws, which is caught
            // below. If only the height lookup fails, the width keeps its resource value and the
            // height stays 960.
            width = resources.getInteger(resources.getIdentifier(
                    "rc_sight_compress_width",
                    "integer", context.getPackageName()));
            height =  resources.getInteger(resources.getIdentifier(
                    "rc_sight_compress_height",
                    "integer",context.getPackageName()));
        }catch(Exception e){
            RLog.error(logTag, "getDefaultCompressSize error", e);
        }
        return new VideoSize(width, height);
    }


    protected static boolean isLargeFile(Message message) {
        return message.getContent() instanceof FileMessage && ((FileMessage)message.getContent()).getSize() > 0x0A00000;
    }

    private static boolean needsCompression(Message message) {
        if(!(message.getContent() instanceof VideoMessage)){
            return false;
        }
        if (((VideoMessage)message.getContent()).isCompressed()) {
            return false;
        }
        // A video is compressed only if it is a VideoMessage, not flagged as compressed, and its
        // URI string lacks the RONGCLOUD_ marker.
        return !((VideoMessage)message.getContent()).getFileUri().toString().contains("RONGCLOUD_");
    }

    private void uploadMessage(Dispatcher dispatcher, FileInfo file) {
        // An interceptor may replace the message. A null message or null content aborts with
        // RC_MESSAGE_NULL_EXCEPTION before any request is built.
        if (NativeClient.getInstance().hasMessageInterceptor()) {
            this.message = NativeClient.getInstance().getMessageInterceptor().onUploadMediaMessage(this.message);
            if (this.message == null || this.message.getContent() == null) {
                PushStats.write(2, 1, PushStats.PushStatsType.L_INTERCEPT_MSG_S.getTag(), "method|code", "onUploadMediaMessage", ErrorCode.RC_MESSAGE_NULL_EXCEPTION.code);
                if (this.callback != null) {
                    this.callback.onError(ErrorCode.RC_MESSAGE_NULL_EXCEPTION.code, null);
                }
                return;
            }
        }
        MimeType type = FileTransferUtils.getMimeType(message);
        MediaType mediaType = FileTransferUtils.getMediaType(message);
        String token = FileTransferUtils.generateToken(bucket, key);
        String ext = FileTransferUtils.getFileExtension(file.getName());
        // Only the extension comes from the passed FileInfo; the name itself is the generated
        // token.
        String fileName = token+ext;
        // Read after any interceptor or compression step, so it points at the file actually being
        // sent.
        Uri uri = ((MediaMessageBase)message.getContent()).getFileUri();
        uploadInfo = UploadRequest.BuiltUploadRequest.builder(uri, fileName, type, mediaType, message, message.getMessageId(),uploadConfig.getHost())
                .setListener(null)
                .build();
        // uploadInfo has to be assigned before this line, because createRequest reads it.
        HttpCall.create(dispatcher, createRequest()).execute();
    }

    @Override
    public void onStatus(String key){
        if(callback!=null){
            // A status event from the task is reported to the caller as a cancel for that key.
            callback.onCancel(key, uploadConfig.getHost());
        }
    };
    @Override
    public void onProgress(int percent){
        if(callback!=null){
            callback.onProgress(percent);
        }
    };
    @Override
    public void onError(BaseUploadTask task, int errorCode){
        if(callback!=null){
            callback.onError(errorCode, uploadConfig.getHost());
        }
    };

    @Override
    public void onSuccess(String s) {
        // The raw success string goes through the subclass's resolveUrl, and only its result
        // reaches the caller.
        resolveUrl(s, new UrlCallback() {
            @Override
            public void onUrl(String url) {
                if(callback!=null){
                    callback.onSuccess(url);
                }
            }

            @Override
            public void onError(int errorCode) {
                if(callback!=null){
                    callback.onError(errorCode, uploadConfig.getHost());
                }
            }
        });
    }

    /**
     * Parses the width, height and rotation metadata; missing metadata makes parseInt throw, and
     * upload turns that into RC_VIDEO_COMPRESS_FAILED. The retriever is released in every case.
     */
    protected VideoSize computeCompressSize(Context context, String Path) throws Exception {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            if(FileUtils.isLocalFile(Uri.parse(Path))){
                retriever.setDataSource(Path.substring(7));
            } else {
                retriever.setDataSource(context, Uri.parse(Path));
            }

            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String angleStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            int width = Integer.parseInt(widthStr);
            int height = Integer.parseInt(heightStr);
            int angle = Integer.parseInt(angleStr);

            int maxWidth = alignTo16(width);
            int maxHeight = alignTo16(height);
            VideoSize defaultSize = getDefaultCompressSize(context);
            int defaultW = defaultSize.getWidth();
            int defaultH = defaultSize.getHeight();
            // Worked example with the 544x960 default: a 1080x1920 source aligns to 1072x1920. The
            // height 1920 is over 544, so the width becomes (int)(1072/1920*544)=303, aligned to
            // 288, and the height becomes 544, giving 288x544. A 1920x1080 source takes the
            // landscape branch and ends as 544x288.
            if(maxHeight>=maxWidth){
                if(maxHeight>defaultW || maxWidth>defaultH){
                    if(maxHeight<=defaultW){
                        maxHeight = (int)((double) maxHeight / maxWidth * defaultH) / 16 * 16;
                        maxWidth = defaultH;
                    }else{
                        maxWidth = (int)((double) maxWidth / maxHeight * defaultW) / 16 * 16;
                        maxHeight = defaultW;
                    }
                }
            }else if(maxWidth>defaultW|| maxHeight> defaultH){
                if(maxWidth<=defaultW){
                    maxWidth = (int)((double) maxWidth / maxHeight * defaultH) / 16 * 16;
                    maxHeight = defaultH;
                }else{
                    maxHeight = (int)((double) maxHeight / maxWidth * defaultW) / 16 * 16;
                    maxWidth = defaultW;
                }
            }

            // A 90 or 270 rotation swaps the result, so 288x544 becomes 544x288.
            if(angle == 90 || angle == 270){
                int tmp = maxHeight;
                maxHeight = maxWidth;
                maxWidth = tmp;
            }
            return new VideoSize(maxWidth, maxHeight);
        } finally {
            if (retriever != null) {
                retriever.release();
            }
        }
    }

    /**
     * Runs on the compress executor and reports through progressListener. On API 21+ it uses
     * Mp4Composer with AVC; below that it uses VideoCompressor.
     */
    protected void compressVideo(final Context context, final String Path, final String outPath,
                                 final VideoSize size, final Mp4Composer.Listener progressListener) {
        if(Build.VERSION.SDK_INT >= 21){
            ThreadPools.getInstance().getCompressExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    Mp4Composer compressTask;
                    if(FileUtils.isLocalFile(Uri.parse(Path))){
                        compressTask = new Mp4Composer(Path.substring(7), outPath);
                    }else{
                        compressTask = new Mp4Composer(Uri.parse(Path), outPath, context);
                    }
                    // Mp4Composer receives the height first and the width second.
                    compressTask.size(size.getHeight(),size.getWidth())
                            .videoFormatMimeType(VideoFormatMimeType.AVC)
                            .listener(progressListener)
                            .start();
                }
            });

        }else{
            ThreadPools.getInstance().getCompressExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Bitrate is the half-height times the half-width times 10; for 544x288 that
                    // is 272*144*10 = 391,680.
                    int bitrate = size.getHeight()/2 * (size.getWidth()/2) * 10;
                    boolean success = new VideoCompressor().compress(Path, outPath, size.getHeight(), size.getWidth(), bitrate, new CompressProgressListener() {
                        @Override
                        public void onProgress(float percent) {
                            if(progressListener!=null){
                                // Progress from VideoCompressor is divided by 100 before it
                                // reaches the Mp4Composer-style listener.
                                progressListener.onProgress(percent/100);
                            }
                        }
                    });
                    // With no listener, the success or failure of the old-API path is not reported
                    // anywhere.
                    if(progressListener == null){
                        return;
                    }
                    if(success){
                        progressListener.onCompleted();
                    }else {
                        progressListener.onFailed(new Exception("compress error"));
                    }
                }
            });
        }
    }

    protected abstract RequestConfig createHttpConfig();

    /**
     * Requests an upload token from the native layer and waits up to five seconds for it.
     */
    protected UploadAuth fetchUploadAuth(int fileType, String fileName, String httpMethod, String query) {
        // Blocks the calling thread for up to 5 s. It returns null on a token error, timeout or
        // interrupt and restores the interrupt flag.
        PushStats.write(3, 1, PushStats.PushStatsType.L_MEDIA_AUTH_T.getTag(), "id", this.messageId);
        // A one-element array and a latch let the anonymous listener hand its result back to this
        // waiting thread.
        final UploadAuth[] result = new UploadAuth[1];
        final CountDownLatch done = new CountDownLatch(1);
        nativeObject.GetUploadToken(fileType, fileName, httpMethod, query, new NativeObject.FileTokenListener() {
            @Override
            public void onSuccess(UploadAuth auth) {
                result[0] = auth;
                done.countDown();
            }

            @Override
            public void onError(int errorCode) {
                // result[0] stays null, so the wait ends early and null is returned.
                done.countDown();
            }
        });
        try {
            if (done.await(5, TimeUnit.SECONDS)) {
                RLog.info(logTag, "getAuth success");
                return result[0];
            }
            RLog.info(logTag, "getAuth timeout ");
            return null;
        } catch (InterruptedException e) {
            RLog.error(logTag, "getAuth error:", e);
            Thread.currentThread().interrupt();
            return null;
        }
    }

    protected String ensureHttpScheme(String str) {
        return !str.toLowerCase().startsWith("http") ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted() ? "https://" : "http://") + str : str;
    }


    /**
     * callback is set first so that every later error path can reach it.
     */
    public void upload(final Dispatcher dispatcher, final FileInfo fileInfo, final MediaUploader.ResultCallback uploadCallback) {
        this.callback = uploadCallback;
        final String filePath = ((MediaMessageBase)this.message.getContent()).getFileUri().toString();
        if (needsCompression(this.message)) {
            try {
                // The size is computed on the calling thread. Any exception from here up to
                // starting the compression is caught below and reported as
                // RC_VIDEO_COMPRESS_FAILED.
                VideoSize size = computeCompressSize(NativeClient.getAppContext(), filePath);
                // The output goes to the app's video directory, named by the current time in
                // milliseconds with an .mp4 extension.
                final String compressFilePath = String.format("%s%s%s.mp4", PathUtils.getDirectory(NativeClient.getAppContext(), "video"), File.separator, String.valueOf(System.currentTimeMillis()));
                compressVideo(NativeClient.getAppContext(), filePath, compressFilePath, size, new Mp4Composer.Listener() {
                    @Override
                    public void onCompleted() {
                        String path = String.format("file://%s", compressFilePath);
                        if (BaseMediaUploader.this.message.getContent() instanceof VideoMessage) {
                            Uri uri = Uri.parse(path);
                            // The message is pointed at the compressed file and its size updated
                            // before the upload begins. The original fileInfo is still passed on
                            // and supplies the extension.
                            FileInfo fi = FileUtils.getFileInfo(NativeClient.getAppContext(), uri);
                            ((VideoMessage) BaseMediaUploader.this.message.getContent()).setFileUri(uri);
                            ((VideoMessage) BaseMediaUploader.this.message.getContent()).setFileSize(fi.getSize());
                        }
                        BaseMediaUploader.this.uploadMessage(dispatcher, fileInfo);
                    }

                    @Override
                    public void onProgress(double progress) {
                        RLog.debug(logTag, "compress onProgress" + progress);
                    }

                    @Override
                    public void onCurrentWrittenVideoTime(long presentationTimeUs) {
                        RLog.debug(logTag, "compress onCurrentWrittenVideoTime" + presentationTimeUs);
                    }

                    @Override
                    public void onCanceled() {
                        RLog.debug(logTag, "compress onCanceled");
                    }

                    @Override
                    public void onFailed(Exception exception) {
                        RLog.error(logTag, "compress video error", exception);
                        // Reports to the uploadCallback argument, with the source path as the
                        // second argument.
                        uploadCallback.onError(ErrorCode.RC_VIDEO_COMPRESS_FAILED.getCode(), filePath);
                    }
                });
            } catch (Exception e) {
                RLog.error(logTag, "compress video error", e);
                uploadCallback.onError(ErrorCode.RC_VIDEO_COMPRESS_FAILED.getCode(), filePath);
            }
        } else {
            // Without compression, the upload still runs off the calling thread, on the compress
            // executor.
            ThreadPools.getInstance().getCompressExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    BaseMediaUploader.this.uploadMessage(dispatcher, fileInfo);
                }
            });
        }
    }
}
