/*
 * Holds the arguments of one update prompt, so AppUpdater.startDownload can pass them as a Message
 * object to its main-thread handler.
 */
package com.Obranex.module;

import android.content.Context;

import java.io.Serializable;

public class UpdateRequest implements Serializable {

	public UpdateRequest(Context context, String downloadUrl, String message, boolean forceUpdate, String md5) {
		super();
		this.context = context;
		this.downloadUrl = downloadUrl;
		this.message = message;
		this.forceUpdate = forceUpdate;
		this.md5 = md5;
	}

	public Context context;

	public String downloadUrl;

	public String message;

	public boolean forceUpdate;

	public String md5;
}
