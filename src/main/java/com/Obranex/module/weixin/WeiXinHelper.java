/*
 * Wraps the WeChat OpenSDK for one context, covering sign-in requests and the sharing of images
 * and web pages to a chat or to the timeline. Each share method maps SCENE_SESSION or
 * SCENE_TIMELINE to the SDK's scene constant and returns without sending for any other value. It
 * then builds a WXMediaMessage with a PNG thumbnail from toPngBytes, tags the request with
 * createTransaction and passes it to the IWXAPI made in the constructor. Image shares decode the
 * source into a Bitmap and save it through BitmapFileSaver, so the message points to a file path.
 * The remote-thumbnail share downloads the image in the background and sends only after the
 * download ends.
 */
package com.Obranex.module.weixin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.Obranex.R;
import com.Obranex.util.BitmapFileSaver;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutionException;

public class WeiXinHelper {
	private IWXAPI api;
	/**
	 * Caller-facing scene codes, 1 for a chat and 2 for the timeline; they are public and not
	 * final, so reassigning them changes which inputs the share methods accept.
	 */
	public static int SCENE_SESSION = 1;
	public static int SCENE_TIMELINE = 2;
	private Context context;

	public WeiXinHelper(Context context) {
		this.context = context;
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
		if (!api.isWXAppInstalled()) {
			Toast.makeText(context, "手机未安装微信", Toast.LENGTH_LONG).show();
		}
	}

	public void sendAuthRequest() {
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "none";
		// Nothing here waits for or returns WeChat's reply.
		api.sendReq(req);
	}

	public void shareImageFile(int scene, String path) {
		int shareTo = 0;
		if (scene == SCENE_SESSION) {
			shareTo = SendMessageToWX.Req.WXSceneSession;
		} else if (scene == SCENE_TIMELINE) {
			shareTo = SendMessageToWX.Req.WXSceneTimeline;
		} else {
			return;
		}
		// decodeFile returns null for a missing or unreadable file; then nothing is sent.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return;
		}

		// The decoded bitmap is written out and the message references the saved path rather than
		// carrying the full image bytes.
		String imgPath = BitmapFileSaver.saveBitmap(bitmap, null);
		WXImageObject imgObj = new WXImageObject();
		imgObj.setImagePath(imgPath);


		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		Log.e("bmp.getByteCount()= ", Integer.valueOf(bitmap.getByteCount()).toString());
		//设置缩略图
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
		// toPngBytes recycles the thumbnail once it has been encoded.
		msg.thumbData = toPngBytes(thumbBmp, true);
		bitmap.recycle();


		//构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = createTransaction("img");
		req.message = msg;
		req.scene = shareTo;

		api.sendReq(req);
	}

	public void shareBase64Image(int scene, String base64) {
		int shareTo = 0;
		if (scene == SCENE_SESSION) {
			shareTo = SendMessageToWX.Req.WXSceneSession;
		} else if (scene == SCENE_TIMELINE) {
			shareTo = SendMessageToWX.Req.WXSceneTimeline;
		} else {
			return;
		}

		// A data URL prefix of any image type ("data:image/...;base64,") is stripped.
		String base64Str = base64.substring(base64.indexOf(',') + 1);
		byte[] bitmapArray;
		bitmapArray = Base64.decode(base64Str, Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
		if (bitmap == null) {
			return;
		}

		String imgPath = BitmapFileSaver.saveBitmap(bitmap, null);
		WXImageObject imgObj = new WXImageObject();
		imgObj.setImagePath(imgPath);


		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		Log.e("bmp.getByteCount()= ", Integer.valueOf(bitmap.getByteCount()).toString());
		//设置缩略图
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
		msg.thumbData = toPngBytes(thumbBmp, true);
		bitmap.recycle();


		//构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = createTransaction("img");
		req.message = msg;
		req.scene = shareTo;

		api.sendReq(req);
	}

	public void shareWebpage(int type, String url, String title, String desc) {
		int shareTo = 0;
		if (type == SCENE_SESSION) {
			shareTo = SendMessageToWX.Req.WXSceneSession;
		} else if (type == SCENE_TIMELINE) {
			shareTo = SendMessageToWX.Req.WXSceneTimeline;
		} else {
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;

		// The thumbnail comes from the bundled share_icon resource, not from the page itself.
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_icon);
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
		bmp.recycle();
		msg.thumbData = toPngBytes(thumbBmp, true);

		//构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = createTransaction("webpage");
		req.message = msg;
		req.scene = shareTo;
		api.sendReq(req);
	}

	/***
	 * @param type  1微信好友，2微信朋友圈
	 * @param url   分享链接
	 * @param title 分享标题
	 * @param desc  快分享描述
	 * @param thumb 缩略图url
	 */
	public void shareWebpageWithThumbUrl(int type, String url, String title, String desc, String thumb) {
		int shareTo = 0;
		if (type == SCENE_SESSION) {
			shareTo = SendMessageToWX.Req.WXSceneSession;
		} else if (type == SCENE_TIMELINE) {
			shareTo = SendMessageToWX.Req.WXSceneTimeline;
		} else {
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;


		// transaction and message stay unset here; sendMessageWithRemoteThumb fills them in just
		// before sending.
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.scene = shareTo;

		// Returns before the request is sent, because the thumbnail is fetched asynchronously.
		sendMessageWithRemoteThumb(thumb, msg, req);
	}

	@SuppressLint("StaticFieldLeak")
	public void sendMessageWithRemoteThumb(final String imageUrl,final WXMediaMessage message,final SendMessageToWX.Req req) {
		// doInBackground runs the blocking download off the main thread; onPostExecute runs on the
		// main thread and sends the request with or without a thumbnail.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					// get() blocks until Glide delivers a bitmap sized for 100x100 or fails; on
					// failure the exception is printed and null is returned, so the share goes out
					// without a thumbnail.
					return Glide.with(context).asBitmap().load(imageUrl).submit(100, 100).get();
				} catch (ExecutionException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					message.thumbData = toPngBytes(bitmap, true);
				}
				// The transaction is stamped at send time, after the download has finished.
				req.transaction = createTransaction("webpage");
				req.message = message;
				api.sendReq(req);
			}
		}.execute();
	}

	/**
	 * When recycle is true the caller's bitmap is unusable after this returns.
	 */
	private byte[] toPngBytes(Bitmap bmp, boolean recycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 does not change the output.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		if (recycle) {
			bmp.recycle();
		}
		byte[] thumbData = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return thumbData;
	}

	private String createTransaction(final String type) {
		// Yields the type followed by the current millisecond count, for example "img" plus the
		// digits; a null type gives the digits alone, and two requests of one type in the same
		// millisecond get equal strings.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
