/* Stand-in for React Native (com.facebook.react), which cannot run on a JVM: the console plays the JS side. */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter extends JavaScriptModule {

        void emit(String eventName, Object data);
    }
}
