/*
 * Holds the inputs for one file upload: the path or URI string, the file name, the mime and media
 * types, the file URL, the message id and the callback. All are set once in the constructor and
 * only read afterwards. BuiltUploadRequest adds a builder: builder() collects the values,
 * setListener() optionally adds the callback, and build() maps them onto the base constructor.
 */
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
    /**
     * For a built request this holds the builder's host value.
     */
    private String fileUrl;
    private String fileName;
    private MimeType config;
    private UploadCallback listener;
    private int messageId;
    private MediaType info;

    public UploadRequest(
            String path,
            String fileName,
            MimeType config,
            MediaType info,
            String fileUrl,
            int messageId,
            UploadCallback listener) {
        this.filePath = path;
        this.config = config;
        this.info = info;
        this.fileUrl = fileUrl;
        this.messageId = messageId;
        this.listener = listener;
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

    public int getMessageId() {
        return messageId;
    }

    public MimeType getMimeType() {
        return this.config;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public static class BuiltUploadRequest extends UploadRequest {
        public BuiltUploadRequest(final UploadRequestBuilder builder) {
            // The uri string is the path and the host the fileUrl. A null uri becomes "", which
            // skips the name derivation in the constructor.
            super(
                    builder.uri == null ? "" : builder.uri.toString(),
                    builder.fileName,
                    builder.config,
                    builder.info,
                    builder.host,
                    builder.messageId,
                    builder.listener);
        }

        public static UploadRequestBuilder builder(
                Uri uri,
                String fileName,
                MimeType config,
                MediaType info,
                io.rong.imlib.model.Message message,
                int messageId,
                String host) {
            return new UploadRequestBuilder(
                    uri, fileName, config, info, message, messageId, host);
        }

        public static final class UploadRequestBuilder {
            private Uri uri;
            private String fileName;
            private String host;
            private MimeType config;
            private UploadCallback listener;
            private MediaType info;
            private io.rong.imlib.model.Message meta;
            private int messageId;

            private UploadRequestBuilder(
                    Uri uri,
                    String fileName,
                    MimeType config,
                    MediaType info,
                    io.rong.imlib.model.Message message,
                    int messageId,
                    String host) {
                this.uri = uri;
                this.fileName = fileName;
                this.config = config;
                this.info = info;
                this.meta = message;
                this.messageId = messageId;
                this.host = host;
            }

            /**
             * Optional; without it the built request's listener is null. It must be called before
             * build(), which reads the field at that moment.
             */
            public UploadRequestBuilder setListener(UploadCallback listener) {
                this.listener = listener;
                return this;
            }

            public BuiltUploadRequest build() {
                // Each call creates a new request from the builder's current values, so one
                // builder can produce several requests.
                return new BuiltUploadRequest(this);
            }
        }
    }
}
