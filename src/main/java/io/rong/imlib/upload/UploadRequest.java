package io.rong.imlib.upload;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * To upload the file request
 *
 */
public class UploadRequest {

    private String filePath;
    private String fileUrl;
    private String fileName;
    private MimeType config;
    private UploadCallback listener;
    private int retryCount;
    private MediaType info;

    public UploadRequest(
            String path,
            String fileName,
            MimeType config,
            MediaType info,
            String fileUrl,
            int retryCount,
            UploadCallback listener) {
        this.filePath = path;
        this.config = config;
        this.info = info;
        this.fileUrl = fileUrl;
        this.retryCount = retryCount;
        this.listener = listener;
        // When no name is given, the last path segment is used. For example, "/sdcard/a/b.jpg"
        // gives "b.jpg". If the path is also empty, fileName stays as passed.
        if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(path)) {
            this.fileName = new File(filePath).getName();
        } else {
            this.fileName = fileName;
        }
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public MediaType getInfo() {
        return info;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public MimeType getConfig() {
        return this.config;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public static class BuiltUploadRequest extends UploadRequest {
        public BuiltUploadRequest(final UploadRequestBuilder builder) {
            // Arguments are passed positionally: the uri string as path, the builder's url as
            // fileName, the builder's fileName as fileUrl. A null uri becomes "", which skips the
            // name derivation in the constructor.
            super(
                    builder.uri == null ? "" : builder.uri.toString(),
                    builder.url,
                    builder.config,
                    builder.info,
                    builder.fileName,
                    builder.retryCount,
                    builder.listener);
        }

        /**
         * The message is kept in the builder but not passed on to the request.
         */
        public static UploadRequestBuilder builder(
                Uri uri,
                String fileName,
                MimeType config,
                MediaType info,
                io.rong.imlib.model.Message message,
                int retryCount,
                String pushId) {
            return new UploadRequestBuilder(
                    uri, fileName, config, info, message, retryCount, pushId);
        }

        public static final class UploadRequestBuilder {
            private Uri uri;
            private String url;
            private String fileName;
            private MimeType config;
            private UploadCallback listener;
            private MediaType info;
            private io.rong.imlib.model.Message meta;
            private int retryCount;

            /**
             * The url field receives the fileName argument, and the fileName field receives
             * pushId.
             */
            private UploadRequestBuilder(
                    Uri uri,
                    String fileName,
                    MimeType config,
                    MediaType info,
                    io.rong.imlib.model.Message message,
                    int retryCount,
                    String pushId) {
                this.uri = uri;
                this.url = fileName;
                this.config = config;
                this.info = info;
                this.meta = message;
                this.retryCount = retryCount;
                this.fileName = pushId;
            }

            public UploadRequestBuilder setListener(UploadCallback listener) {
                this.listener = listener;
                return this;
            }

            public BuiltUploadRequest build() {
                return new BuiltUploadRequest(this);
            }
        }
    }
}
