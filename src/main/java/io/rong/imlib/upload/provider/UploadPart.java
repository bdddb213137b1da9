/*
 * Holds one part of a multipart upload: the file URI, the upload id, a part number and a half-open
 * byte range from startOffset to endOffset. Its size field is filled by the planners with the
 * part's progress points, not with a byte count.
 */
package io.rong.imlib.upload.provider;

import android.net.Uri;

public class UploadPart {  // 分片对象
    private Uri uri;
    private long startOffset;
    private long endOffset;
    private String uploadId;
    private int partNumber;
    private int size;

    public UploadPart(Uri uri, String uploadId, int partNumber, long startOffset, long endOffset, int size) {
        this.uri = uri;
        this.partNumber = partNumber;
        this.uploadId = uploadId;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.size = size;
    }

    public Uri getUri() {
        return uri;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public int getSize() {
        return size;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public String getUploadId() {
        return uploadId;
    }

    public long getEndOffset() {
        return endOffset;
    }
}
