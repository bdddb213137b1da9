/*
 * Cuts parts from a video file while compression is still writing it, so some of the upload can
 * run before compression ends. nextReadyPart takes the compression percent. Once past 33 and once
 * past 66, it reads the file's current length and may return a part that starts after the first 5
 * MiB. buildPartList is called after compression and returns the tail and part 1, or the whole
 * file as one part if nothing was cut. Each part's size is its progress weight, percent * 5 / 10,
 * and in every path the weights add up to 55.
 */
package io.rong.imlib.upload.provider;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 按压缩输出文件的当前大小规划分片；第 1 片（前 5M）在压缩结束后才上传
public class VideoPartPlanner {
    private final Uri fileUri;
    private final String uploadId;
    /**
     * Part 1 is kept for the first 5 MiB, so parts cut during compression are numbered from 2.
     */
    private int nextPartNumber = 2;
    private int lastPercent;
    /**
     * End of the last cut part; 0 means no part has been cut yet.
     */
    private long lastBoundary;
    private boolean firstThresholdReached;
    private boolean secondThresholdReached;

    public VideoPartPlanner(Uri fileUri, String uploadId) {
        this.fileUri = fileUri;
        this.uploadId = uploadId;
    }

    private UploadPart createPartAfterFirstChunk(long endOffset, int percent) {
        UploadPart part = new UploadPart(fileUri, uploadId, nextPartNumber, 5L * 1024L * 1024L, endOffset, percent);
        lastBoundary = endOffset;
        nextPartNumber++;
        lastPercent = percent;
        return part;
    }

    private UploadPart createTailPart(long endOffset, int percent) {
        UploadPart part = new UploadPart(fileUri, uploadId, nextPartNumber, lastBoundary, endOffset, percent - lastPercent);
        lastBoundary = endOffset;
        nextPartNumber++;
        lastPercent = percent;
        return part;
    }

    /**
     * Example: a 12 MiB file at 33 percent gives part 2, from 5 to 12 MiB, with weight 16. Files
     * of 10 MiB or less are not cut.
     */
    public UploadPart nextReadyPart(int currentPercent) {
        if (currentPercent >= 33 && !firstThresholdReached) {
            firstThresholdReached = true;
            long fileSize = new File(fileUri.toString()).length();
            return fileSize > 10L * 1024L * 1024L
                    ? createPartAfterFirstChunk(fileSize, currentPercent * 5 / 10)
                    : null;
        }

        if (currentPercent >= 66 && !secondThresholdReached) {
            secondThresholdReached = true;
            long fileSize = new File(fileUri.toString()).length();
            if (lastBoundary == 0L && fileSize > 10L * 1024L * 1024L) {
                return createPartAfterFirstChunk(fileSize, currentPercent * 5 / 10);
            }
            // A tail part is cut only when it holds at least 5M after the previous cut.
            if (lastBoundary != 0L && fileSize - lastBoundary >= 5L * 1024L * 1024L) {
                return createTailPart(fileSize, currentPercent * 5 / 10);
            }
        }

        return null;
    }

    public List<UploadPart> buildPartList() {
        List<UploadPart> parts = new ArrayList<>();
        long totalSize = new File(fileUri.toString()).length();
        if (lastBoundary == 0L) {
            parts.add(new UploadPart(fileUri, uploadId, 1, 0L, totalSize, 55));
            return parts;
        }

        parts.add(createTailPart(totalSize, 50));
        parts.add(new UploadPart(fileUri, uploadId, 1, 0L, 5L * 1024L * 1024L, 5));
        return parts;
    }
}
