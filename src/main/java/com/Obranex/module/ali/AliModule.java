/*
 * Exposes an Alipay payment call to React Native under the module name "Alipay". AliLauchPay
 * stores the caller's promise, runs the SDK's blocking PayTask.payV2 on a new thread, and posts
 * the result map to a main-looper Handler as an SDK_PAY_FLAG message. The handler reads the
 * status, emits it to JS as "aliPayEvent" and settles the stored promise. sendEvent goes through
 * the static context that the constructor sets, so a module must exist before any event is sent.
 */
package com.Obranex.module.ali;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Map;

public class AliModule extends ReactContextBaseJavaModule {
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Static and overwritten by each constructor, so sendEvent uses the context of the most
     * recently built module.
     */
    private static ReactApplicationContext mRAC;
    /**
     * Holds only the latest call's promise: a second AliLauchPay made before the first result
     * arrives replaces it, and it is not cleared after being settled.
     */
    Promise payPromise;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Log.i("AlihandleMessage", msg.what + "  " + msg.obj);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that payV2 returned, because only the worker in
                    // AliLauchPay posts to this private handler.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    WritableMap params = Arguments.createMap();
                    params.putString("code",resultStatus);
                    // The event fires for every status; the promise resolves a payment and rejects
                    // a failure or cancellation with its status.
                    sendEvent("aliPayEvent", params);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if(payPromise!=null) {
                            payPromise.resolve("成功");
                        }
                    } else if (payPromise != null) {
                        payPromise.reject(resultStatus, "失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    public AliModule(ReactApplicationContext app) {
        super(app);
        mRAC = app;
    }

    public static void sendEvent(String name, WritableMap params) {
        mRAC.getJSModule(com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(name, params);
    }

    @Override
    public String getName() {
        return "Alipay";
    }

    @ReactMethod
    public void AliLauchPay(final String payInfo, final Promise promise) {
        this.payPromise = promise;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, so it runs on this worker thread;
                // payInfo + "" turns a null payInfo into the text "null".
                PayTask alipay = new PayTask(getCurrentActivity());
                Map<String, String> result = alipay.payV2(payInfo + "", true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }


}
