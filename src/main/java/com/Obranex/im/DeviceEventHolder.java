/*
 * Extends the push receiver with one static slot holding a React Native device event emitter.
 */
package com.Obranex.im;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import app.push.receiver.PushReceiver;

/**
 * 推送消息接收器
 */
public class DeviceEventHolder extends PushReceiver {

    static DeviceEventManagerModule.RCTDeviceEventEmitter emitter;
}
