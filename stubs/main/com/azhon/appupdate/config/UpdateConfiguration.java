/*
 * Stand-in for the app-update library AppUpdate's download configuration; o and q are two of its
 * boolean settings, known to the app by these names.
 */
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {

    public boolean showNotification;

    public boolean jumpInstallPage;

    public OnDownloadListener listener;

    public UpdateConfiguration o(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public UpdateConfiguration q(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }
}
