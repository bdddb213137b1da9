/*
 * Stand-in for the app-update library AppUpdate's download manager: an HTTP GET on a background thread into
 * downloadPath/apkName, with the listener called on the main looper.
 */
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private static DownloadManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean cancelled;

    private String apkName;

    private String apkUrl;

    private String downloadPath;

    private int smallIcon;

    private UpdateConfiguration configuration;

    private String apkMd5;

    public static DownloadManager getInstance() {
        return instance;
    }

    public static DownloadManager getInstance(Context context) {
        instance = new DownloadManager();
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkMD5(String apkMd5) {
        this.apkMd5 = apkMd5;
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Only the listener is read from the configuration, so no notification or install page
     * follows, unlike AppUpdate, which can show both.
     */
    public void download() {
        final OnDownloadListener listener = configuration.listener;
        final File apk = new File(downloadPath, apkName);
        if (apk.exists() && apkMd5 != null && apkMd5.equalsIgnoreCase(FileUtil.getFileMD5(apk))) {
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
                                    listener.downloading(total, done);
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
