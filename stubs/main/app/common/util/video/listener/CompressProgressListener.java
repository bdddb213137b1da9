/*
 * Stand-in for the listener of the video transcoder used below API 21: progress from 0 to 100.
 */
package app.common.util.video.listener;

public interface CompressProgressListener {
    void onProgress(float percent);
}
