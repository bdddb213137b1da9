/*
 * Stand-in for the mp4compose transcoder (an Android library that encodes with MediaCodec; not
 * served by Maven Central): start() copies the video to the output on its own thread in 64 KB
 * steps, reporting progress from 0 to 1, then completion or the failure.
 */
package com.daasuu.mp4compose.composer;

import android.content.Context;
import android.net.Uri;

import com.daasuu.mp4compose.VideoFormatMimeType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Mp4Composer {
    private final String srcPath;
    private final Uri srcUri;
    private final Context context;
    private final String destPath;
    private Listener listener;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.srcUri = null;
        this.context = null;
        this.destPath = destPath;
    }

    public Mp4Composer(Uri srcUri, String destPath, Context context) {
        this.srcPath = null;
        this.srcUri = srcUri;
        this.context = context;
        this.destPath = destPath;
    }

    /**
     * Width and height are ignored here, unlike mp4compose, which scales the output video to that
     * size.
     */
    public Mp4Composer size(int width, int height) {
        return this;
    }

    /**
     * The format is ignored here, whereas mp4compose encodes the output video with the chosen
     * codec.
     */
    public Mp4Composer videoFormatMimeType(VideoFormatMimeType type) {
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = srcPath != null ? new FileInputStream(srcPath) : context.getContentResolver().openInputStream(srcUri);
                     OutputStream out = new FileOutputStream(destPath)) {
                    long total = srcPath != null ? new File(srcPath).length() : in.available();
                    byte[] buffer = new byte[64 * 1024];
                    long written = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        written += read;
                        listener.onProgress((double) written / total);
                    }
                } catch (Exception e) {
                    listener.onFailed(e);
                    return;
                }
                listener.onCompleted();
            }
        }).start();
        return this;
    }

    public interface Listener {
        void onProgress(double progress);

        /**
         * Never called here, whereas mp4compose reports the encoded video time through it.
         */
        void onCurrentWrittenVideoTime(long timeUs);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }
}
