/*
 * Stand-in for the app-update library's downloader: an HTTP GET on a background thread into
 * downloadPath/apkName, with the listener called on the main looper.
 */
package updater.lib.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.a_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import updater.lib.core.listener.DownloadListener;
import updater.lib.core.util.Md5Utils;

public class UpdateDownloader {

    private static UpdateDownloader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean cancelled;

    private String apkName;

    private String apkUrl;

    private String downloadPath;

    private int smallIcon;

    private a_2 configuration;

    private String apkMd5;

    public static UpdateDownloader getInstance() {
        return instance;
    }

    public static UpdateDownloader with(Context context) {
        instance = new UpdateDownloader();
        return instance;
    }

    public UpdateDownloader setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public UpdateDownloader setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateDownloader setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public UpdateDownloader setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public UpdateDownloader setConfiguration(a_2 configuration) {
        this.configuration = configuration;
        return this;
    }

    public UpdateDownloader setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    public void download() {
        final DownloadListener listener = configuration.listener;
        final File apk = new File(downloadPath, apkName);
        if (apk.exists() && apkMd5 != null && apkMd5.equalsIgnoreCase(Md5Utils.getFileMd5(apk))) {
            listener.done(apk);
            return;
        }
        listener.start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                    final int total = connection.getContentLength();
                    apk.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int progress = 0;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            if (cancelled) {
                                post(new Runnable() {
                                    public void run() {
                                        listener.cancel();
                                    }
                                });
                                return;
                            }
                            out.write(buffer, 0, len);
                            progress += len;
                            final int done = progress;
                            post(new Runnable() {
                                public void run() {
                                    listener.progress(total, done);
                                }
                            });
                        }
                    }
                    post(new Runnable() {
                        public void run() {
                            listener.done(apk);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        public void run() {
                            listener.error(e);
                        }
                    });
                }
            }
        }).start();
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
