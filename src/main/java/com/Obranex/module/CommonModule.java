/*
 * Exposes to JavaScript, as the native module Common, an app-update download trigger and a
 * launcher for another installed app, and can emit a wxAuth event back to JavaScript.
 */
package com.Obranex.module;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class CommonModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext mContext;

    public CommonModule(ReactApplicationContext reactContext) {
        super(reactContext);

        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "Common";
    }

    /**
     * Does nothing when no activity is in front, since the update dialogs need an activity
     * context.
     */
    @ReactMethod
    public void downloading(String downloadUrl, String message, Boolean forceUpdate, String md5) {
        Activity currentActivity = this.getCurrentActivity();
        if (currentActivity != null) {
            AppUpdater.getInstance().startDownload(currentActivity, downloadUrl, message, forceUpdate, md5);
        }
    }

    /**
     * Not a React method; emits the given string unchanged as a wxAuth device event to JavaScript
     * listeners.
     */
    public void sendWxBean(String wxBeanInfo) {
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("wxAuth", wxBeanInfo);
    }

    @ReactMethod
    public void toZZBAPP(String jsonStr) {
        intentOtherAppWithBundle(jsonStr);
    }

    /**
     * Starts that package's main activity by explicit component and passes jsonStr under the
     * bundle key json. NEW_TASK is needed because the start comes from the application context,
     * not an activity.
     */
    private void intentOtherAppWithBundle(String jsonStr) {
        try {
            ComponentName componetName = new ComponentName("com.wtsd.android.zzb",
                    "com.wtsd.android.zzb.MainActivity");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("json", jsonStr);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componetName);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A missing target app shows a not-installed toast; any other failure shows its
            // message.
            Toast.makeText(mContext, "没有安装站主宝客户端", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(mContext, "程序异常:" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
