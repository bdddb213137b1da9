/*
 * Shows an update prompt, downloads the APK through the update library's DownloadManager with a
 * progress dialog, and installs it only when its MD5 matches the given hash. startDownload posts
 * an UpdateRequest to a main-looper Handler, which calls showUpdateDialog on the main thread. The
 * dialog's upgrade button cancels any earlier download before starting a new one. The static
 * downloading flag, set by the download listener, blocks repeated requests while a download runs.
 */
package com.Obranex.module;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.Obranex.R;
import com.tencent.mm.opensdk.utils.Log;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.utils.ApkUtil;
import com.azhon.appupdate.utils.Constant;
import com.azhon.appupdate.utils.FileUtil;

import java.io.File;

public class AppUpdater {

	private static final String TAG = "AppUpdater";

	/**
	 * True between the listener's start and its error, done or cancel; both startDownload and the
	 * upgrade button read it.
	 */
	private volatile static boolean downloading = false;

	private static AppUpdater instance;

	private static Handler handler;

	private AppUpdater(){}

	/**
	 * Builds the horizontal progress dialog without showing it; the listener's start shows it, and
	 * error or done dismiss it.
	 */
	private static ProgressDialog createProgressDialog(final Context context, boolean cancelable){

		ProgressDialog progressDialog = new ProgressDialog(context);

		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

		progressDialog.setCancelable(cancelable);

		progressDialog.setTitle("正在下载");

		progressDialog.setMessage("请稍候...");

		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});

		return progressDialog;
	}

	public static AppUpdater getInstance(){

		if(instance == null){

			instance = new AppUpdater();

			// The handler is created together with the only instance, so any instance's
			// startDownload finds it set.
			initHandler();
		}

		return instance;
	}

	private static void initHandler(){

		handler = new Handler(Looper.getMainLooper()){

			@Override
			public void handleMessage(Message msg) {

				super.handleMessage(msg);

				// Only what == 1, the code startDownload uses, opens the dialog.
				if(msg.what == 1){

					UpdateRequest request = (UpdateRequest) msg.obj;

					showUpdateDialog(request.context, request.downloadUrl, request.message, request.forceUpdate, request.md5);
				}
			}
		};
	}

	private static boolean checkApkMd5(File apk, String md5){

		// A missing hash or file fails the check, so without an MD5 the downloaded APK is never
		// installed.
		if(md5 == null || md5.length() == 0 || apk == null || apk.exists() == false) {
			Log.e(TAG, "not valid apk file or md5 :  " + md5);
			return false;
		}

		String localMd5 = FileUtil.getFileMD5(apk);

		Log.e(TAG, "check apk file md5: given:" + md5 + " - local:" + localMd5);

		// The comparison ignores case, so an uppercase hex hash matches a lowercase local one.
		return md5.equalsIgnoreCase(localMd5);
	}

	public static void showUpdateDialog(final Context context, final String downloadUrl, String message, final boolean forceUpdate, final String md5){

		// The positive button gets no listener here. Its real listener is attached after show(),
		// so a click does not auto-dismiss the dialog, and the downloading check can keep it open.
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
			 	.setTitle("发现新版本")
			 	.setMessage(message)
			 	.setPositiveButton("升级", null);

		// A forced update gets no cancel button. With setCancelable(false) below, which also
		// blocks back and outside taps, upgrading is the only way out.
		if(forceUpdate == false){
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
		}

		final AlertDialog alertDialog = builder.create();

		alertDialog.setCancelable(false);

		alertDialog.show();

		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(downloading){

					Toast.makeText(context, "正在下载中，请勿重复点击", Toast.LENGTH_SHORT).show();
				}else{

					alertDialog.dismiss();

					// The progress dialog can be cancelled only for optional updates; its cancel
					// listener is empty, so cancelling just hides it.
					final ProgressDialog progressDialog = createProgressDialog(context, forceUpdate == false);

					// 先停止可能仍在进行的下载
					try {
						// Any earlier download is cancelled first, with exceptions only printed,
						// so a new one can start.
						DownloadManager.getInstance().cancel();
					} catch (Exception e) {
						e.printStackTrace();
					}

					DownloadManager downloader = DownloadManager.getInstance(context);

					UpdateConfiguration configuration = new UpdateConfiguration();
					configuration.o(false);
					configuration.q(false);
					configuration.setOnDownloadListener(new OnDownloadListener() {
						@Override
						public void error(Exception e) {
							downloading = false;
							if(progressDialog != null){
								progressDialog.dismiss();
							}
						}

						@Override
						public void start() {
							downloading = true;
							progressDialog.setProgress(0);

							progressDialog.show();
						}

						@Override
						public void downloading(int total, int progress) {
							progressDialog.setMax(100);
							// Percent of bytes received, e.g. progress 512 of total 2048 gives 25.
							progressDialog.setProgress(
									(int) ((double)progress / (double) total * 100));
						}

						@Override
						public void done(File file) {
							downloading = false;

							if(progressDialog != null){
								progressDialog.dismiss();
							}

							// Installation runs only after the file's MD5 matches; otherwise the
							// user is told to download again.
							if(checkApkMd5(file, md5)){
								ApkUtil.installApk(context, Constant.AUTHORITIES, file);
							}else{
								Toast.makeText(context, "安装失败:文件MD5错误,请重新下载", Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void cancel() {
							downloading = false;
						}
					});

					// Saves under a fixed APK name in an AppUpdate folder on external storage, and
					// also hands the MD5 to the downloader.
					downloader.setApkName("zzb.apk").setApkUrl(downloadUrl).setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate").setSmallIcon(R.mipmap.logo).setConfiguration(configuration).setApkMD5(md5).download();
				}
			}
		});
	}

	public void startDownload(final Context context, String downloadUrl, String message, boolean forceUpdate, String md5){

		// While a download runs, only a toast is shown. Otherwise the request goes to the
		// main-looper handler, which builds the dialog on the main thread.
		if(downloading){
			Toast.makeText(context, "正在下载中，请勿重复点击", Toast.LENGTH_SHORT).show();
		}else{

			Message msg = handler.obtainMessage();

			msg.what = 1;

			msg.obj = new UpdateRequest(context, downloadUrl, message, forceUpdate, md5);

			handler.sendMessage(msg);
		}
	}
}
