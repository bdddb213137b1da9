/*
 * Stand-in for the video transcoder used below API 21 (it encodes with MediaCodec): copies the
 * video to the output in 64 KB steps, reporting progress from 0 to 100; true when done.
 */
package app.common.util.video;

import app.common.util.video.listener.CompressProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompressor {

    /**
     * Width, height and bitrate are ignored and the bytes are copied unchanged, where the
     * transcoder would encode at them.
     */
    public boolean compress(String srcPath, String destPath, int width, int height, int bitrate,
                            CompressProgressListener listener) {
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
            long total = new File(srcPath).length();
            byte[] buffer = new byte[64 * 1024];
            long written = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                listener.onProgress(written * 100f / total);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
