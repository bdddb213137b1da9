/*
 * Uploads one part of a multipart upload. It opens the part's source, skips to the start offset,
 * and streams end minus start bytes in a fixed-length signed request. Progress is scaled to the
 * part's size and reported through onPartProgress only when it increases, while uploadedBytes
 * keeps the running total of the current run. Once the response code passes the check, the ETag,
 * part number and upload id go to onPartUploaded. A refused task or any exception gives error
 * 30002.
 */
package io.rong.imlib.upload;

import android.net.Uri;

import app.common.util.FileUtils;

import io.rong.imlib.upload.provider.UploadPart;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.io.OutputStream;

/**
 * PUTs the bytes [start, end) of a part. Progress is reported in the part's points; on success the
 * part's ETag, number and upload id go to onPartUploaded.
 */
public class PartUploadTask extends SignedUploadTask {
    private final ExtendedUploadCallback extendedListener;
    private final UploadPart part;
    private int uploadedBytes;

    public PartUploadTask(RequestConfig config, ExtendedUploadCallback listener, UploadPart part) {
        super(config, listener);
        this.extendedListener = listener;
        this.part = part;
    }

    public UploadPart getPart() {
        return part;
    }

    /** The progress points reported by the current run. */
    public int getUploadedBytes() {
        return uploadedBytes;
    }

    @Override
    public void upload() {
        // Reset so that a rerun reports progress from zero instead of adding to the last run's
        // points.
        uploadedBytes = 0;
        if (!listener.checkCanUpload(this)) {
            listener.onError(this, 30002);
            return;
        }
        // A local connection: a retry runs this task again on another thread before this run ends.
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        String etag;
        try {
            Uri uri = part.getUri();
            // Video parts name a plain path; the other parts a file or content Uri.
            if (uri.getScheme() == null || FileUtils.isLocalFile(uri)) {
                input = new FileInputStream(uri.getPath());
            } else {
                input = context.getContentResolver().openInputStream(uri);
            }
            long skipped = 0;
            // skip may skip fewer bytes than asked, so this loops until the start offset is
            // reached.
            while (skipped < part.getStartOffset()) {
                skipped += input.skip(part.getStartOffset() - skipped);
            }
            long length = part.getEndOffset() - part.getStartOffset();
            connection = io.rong.imlib.util.HttpUtils.createConnection(uploadUrl);
            connection.setDoOutput(true);
            connection.setRequestMethod(httpMethod);
            connection.setRequestProperty("Connection", "close");
            setAuthHeaders(connection);
            connection.setRequestProperty("Content-Type", getContentType());
            // The body length is known in advance, so the request is sent unchunked, declaring
            // exactly length bytes.
            connection.setFixedLengthStreamingMode(length);
            output = connection.getOutputStream();
            byte[] buffer = new byte[1024 * 64];
            long sent = 0;
            while (sent < length) {
                // A cancel makes this run return without any callback, and finally still closes
                // the streams and the connection.
                if (cancelled) {
                    return;
                }
                int read = input.read(buffer, 0, (int) Math.min(buffer.length, length - sent));
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
                sent += read;
                // For example, with a part size of 100 and a length of 5,000,000, the first 65,536
                // bytes give 1 point (1.31 floored). Only the increase over uploadedBytes is
                // reported.
                int points = (int) (sent * part.getSize() / length);
                if (points > uploadedBytes) {
                    extendedListener.onPartProgress(points - uploadedBytes);
                    uploadedBytes = points;
                }
            }
            output.flush();
            if (!checkResponseCode(connection.getResponseCode(), Uri.parse(uploadUrl).getHost())) {
                return;
            }
            etag = connection.getHeaderField("ETag");
        } catch (Exception e) {
            listener.onError(this, 30002);
            return;
        } finally {
            closeOutputStream(output);
            closeInputStream(input);
            disconnect(connection);
        }
        UploadInfo info = new UploadInfo();
        info.setName(etag);
        info.setPartNumber(part.getPartNumber());
        info.setKey(part.getUploadId());
        extendedListener.onPartUploaded(info);
    }
}
