/* Stand-in for React Native (com.facebook.react), which cannot run on a JVM: the console plays the JS side. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactContext extends ContextWrapper {

    private Activity mCurrentActivity;

    private DeviceEventManagerModule.RCTDeviceEventEmitter mEmitter;

    public ReactContext(Context base) {
        super(base);
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /** The JS side that receives device events; the console prints them. */
    public void setEventEmitter(DeviceEventManagerModule.RCTDeviceEventEmitter emitter) {
        mEmitter = emitter;
    }

    /**
     * Any interface gets the one set emitter; React Native looks each interface up.
     */
    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> moduleInterface) {
        return (T) mEmitter;
    }
}
