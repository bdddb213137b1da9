/* Stand-in for the app-update library's download configuration (known to the app by this name). */
package com.azhon.appupdate.config;

import updater.lib.core.listener.DownloadListener;

public class a_2 {

    public boolean showNotification;

    public boolean jumpInstallPage;

    public DownloadListener listener;

    public a_2 o(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public a_2 p(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public a_2 q(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }
}
