/*
 * Exposes WeChat sign-in, sharing, mini-program launch and payment to React Native under the
 * module name "WeiXin". Sign-in and sharing go through a WeiXinHelper that is created on first use
 * and then reused, while the mini-program and pay calls build their own IWXAPI on each call.
 * WXLaunchPay keeps its promise until a WxEvent arrives on the event bus; the other methods
 * resolve without waiting for any answer from WeChat. Events delivered by the bus reach JS as
 * "wxAuthCodeEvent" and "wxPayEvent" through the static context set in the constructor.
 */
package com.Obranex.module.weixin;

import android.Manifest;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Obranex.WxEvent;
import com.Obranex.module.ResultMaps;
import com.Obranex.util.EventBusRegistrar;
import com.Obranex.util.permission.PermissionCallback;
import com.Obranex.util.permission.PermissionRequester;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeiXinModule extends ReactContextBaseJavaModule {
    /**
     * These static fields are shared by all instances and overwritten by each constructor;
     * sendEvent reads mRAC, so it needs a module to have been built first.
     */
    private static Context context;
    private static ReactApplicationContext mRAC;
    private Promise payPromise;
    private IWXAPI api = null;
    private WeiXinHelper mWxHelper;
    private LinearLayout shareContentLt;
    /**
     * Holds the last string that onMessageEvent(String) forwarded; it starts empty and is used to
     * drop repeats.
     */
    private String code = "";

    public WeiXinModule(ReactApplicationContext reactContext) {
        super(reactContext);
        //注册EventBus
        EventBusRegistrar.registerIfNotRegistered(this);
        context = reactContext;
        mRAC = reactContext;

    }


    public static void sendEvent(String name, WritableMap params) {
        mRAC.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(name, params);
    }

    @Override
    public String getName() {
        return "WeiXin";
    }

    @ReactMethod
    public void GetAuthCode(Promise promise) {
        if (mWxHelper == null) {
            mWxHelper = new WeiXinHelper(context);
        }
        // The promise resolves right after the request is sent, and it carries no reply from
        // WeChat.
        mWxHelper.sendAuthRequest();
        promise.resolve(ResultMaps.createSuccessMap("GetAuthCode ok"));
    }

    @ReactMethod
    public void LaunchMiniProgram(String username, int miniprogramType, String path, Promise promise) {
        IWXAPI api = null;
        // This call uses a different app id from the helper's, so the launch goes through its own
        // API instance, built anew on every call.
        api = WXAPIFactory.createWXAPI(context, "YOUR_OTHER_WECHAT_APP_ID");
        // 检测是否安装微信
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "手机未安装微信", Toast.LENGTH_LONG).show();
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username;// 小程序原始id
        req.path = path;// 带参数路径
        req.miniprogramType = miniprogramType;
        api.sendReq(req);
        promise.resolve(ResultMaps.createSuccessMap("LaunchMiniProgram ok"));
    }

    @ReactMethod
    public void ShareImg(final int scene, final String path, final Promise promise) {
        // The share runs only in onGranted, and the promise is settled by whichever callback
        // PermissionRequester invokes.
        PermissionRequester.requestPermissions(context, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (mWxHelper == null) {
                    mWxHelper = new WeiXinHelper(context);
                }
                Log.e("ShareImg path=", path);
                mWxHelper.shareImageFile(scene, path);
                // Resolves with success once shareImageFile returns, even when it sent nothing
                // because the scene was unknown or the file could not be decoded.
                promise.resolve(ResultMaps.createSuccessMap("ShareImg ok"));
            }

            @Override
            public void onDenied() {
                Log.e("ShareImg", "请确认权限");
                // A denial resolves rather than rejects, so JS has to check the result map's flag
                // to tell it apart from success.
                promise.resolve(ResultMaps.createResultMap(false, "请确认权限", ""));
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @ReactMethod
    public void shareImgBase64(final int scene, final String base64, final Promise promise) {
        PermissionRequester.requestPermissions(context, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (mWxHelper == null) {
                    mWxHelper = new WeiXinHelper(context);
                }
                Log.e("ShareImg path=", base64);
                mWxHelper.shareBase64Image(scene, base64);
                promise.resolve(ResultMaps.createSuccessMap("ShareImg ok"));
            }

            @Override
            public void onDenied() {
                Log.e("ShareImg", "请确认权限");
                promise.resolve(ResultMaps.createResultMap(false, "请确认权限", ""));
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @ReactMethod
    public void ShareWeb(int scene, String url, String title, String desc, Promise promise) {
        if (mWxHelper == null) {
            mWxHelper = new WeiXinHelper(context);
        }
        Log.e("ShareImg path=", url);
        mWxHelper.shareWebpage(scene, url, title, desc);
        promise.resolve(ResultMaps.createSuccessMap("ShareImg ok"));
    }

    /***
     * @param scene  1微信好友，2微信朋友圈
     * @param url    分享链接
     * @param title  分享标题
     * @param desc   快分享描述
     * @param imgUrl 缩略图url
     * @param promise
     */
    @ReactMethod
    public void ShareWebWithImg(int scene, String url, String title, String desc, String imgUrl, Promise promise) {
        if (mWxHelper == null) {
            mWxHelper = new WeiXinHelper(context);
        }
        Log.e("ShareImg path=", url);
        // The request goes out only after the thumbnail download finishes, so this promise
        // resolves before anything has been sent.
        mWxHelper.shareWebpageWithThumbUrl(scene, url, title, desc, imgUrl);
        promise.resolve(ResultMaps.createSuccessMap("ShareImg ok"));
    }

    @ReactMethod
    public void WXLaunchMini(String path, String phone, Promise promise) {
        IWXAPI api = null;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // 检测是否安装微信
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "手机未安装微信", Toast.LENGTH_LONG).show();
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
        // phone fills two parameters and is appended without URL encoding; for example, path
        // "pages/home" with phone "123" gives
        // "pages/home?thirdparamchn=wtsdzzb&thirdparamphone=123&thirdparamid=123".
        req.path = path + "?thirdparamchn=wtsdzzb&thirdparamphone=" + phone + "&thirdparamid=" + phone;// 带参数路径
        req.miniprogramType = 0;
        api.sendReq(req);
        promise.resolve(ResultMaps.createSuccessMap("WXLaunchMini ok"));
    }

    @ReactMethod
    public void WXLaunchPay(String appId, String packageValue, String signType, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign, final Promise promise) {
        // Settled by WeChat's pay answer (onMessageEvent(WxEvent)), which also reaches JS as
        // "wxPayEvent".
        this.payPromise = promise;
        IWXAPI api = null;
        // The API is keyed by the appId passed in and is built fresh on each call.
        api = WXAPIFactory.createWXAPI(context, appId);
        // 检测是否安装微信
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "手机未安装微信", Toast.LENGTH_LONG).show();
        }
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        request.signType = signType;
        // The sendReq result is only logged; the promise stays pending until a WxEvent arrives,
        // whatever sendReq returned.
        boolean b = api.sendReq(request);
        Log.i("testpya", b + "   ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String result) {
        Log.e("WxResultEvent", result);
        // A result equal to the last forwarded one is dropped, so a sequence of A, A, B emits A
        // and then B.
        if (!code.equals(result)) {
            code = result;
            WritableMap createMap = Arguments.createMap();
            createMap.putString("code", result);
            sendEvent("wxAuthCodeEvent", createMap);
        }
    }

    // Forwards the WeChat pay result code to JS and settles the pay promise
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxEvent result) {
        // Code 0 resolves with the success map, and any other code with a false result map
        // carrying the code as text, so -2 gives "-2"; clearing payPromise afterwards keeps a
        // later WxEvent from settling it a second time.
        if (payPromise != null) {
            payPromise.resolve(result.getCode() == 0 ? ResultMaps.createSuccessMap("WXLaunchPay ok")
                    : ResultMaps.createResultMap(false, String.valueOf(result.getCode()), ""));
            payPromise = null;
        }
        WritableMap params = Arguments.createMap();
        // Only codes -4, 0, -2 and -1 are forwarded as events; any other code is ignored silently.
        switch (result.getCode()) {
            case -4:
                params.putInt("code", -4);
                sendEvent("wxPayEvent", params);
                break;

            case 0:
                params.putInt("code", 0);
                sendEvent("wxPayEvent", params);
                break;

            case -2:
                params.putInt("code", -2);
                sendEvent("wxPayEvent", params);
                break;

            case -1:
                params.putInt("code", -1);
                sendEvent("wxPayEvent", params);
                break;

            default:
                break;
        }

    }
}
