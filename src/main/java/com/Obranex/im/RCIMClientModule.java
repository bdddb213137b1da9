/*
 * Bridges the IM library to JavaScript as the "RCIMClient" module. A static initializer adds one
 * receive listener that emits "rcimlib-receive-message". The constructor stores the React context
 * and device event emitter in shared static holders, which that listener and the send events read,
 * and then initializes the engine. Query methods settle a JS promise through PromiseCallbacks. The
 * send methods return nothing and report each outcome as an "rcimlib-send-message" event tagged
 * with the caller's eventId, so JS should listen before sending and use a distinct id per send.
 */
package com.Obranex.im;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import io.rong.imlib.AsyncCallback;
import io.rong.imlib.ChannelClient;
import io.rong.imlib.ErrorCode;
import io.rong.imlib.ImCallbacks;
import io.rong.imlib.ImEngine;
import io.rong.imlib.MessageBus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * React Native module exposed to JS as "RCIMClient": connects to the IM, sends messages, reads
 * history and conversations, and reports sent and received messages as events.
 */
public class RCIMClientModule extends ReactContextBaseJavaModule {

    static {
        // A static block runs once per class load, so only one listener is added however many
        // module instances are created.
        MessageBus.addListener(new MessageBus.MessageListener() {
            @Override
            public boolean onMessage(Message msg, int left, boolean offline, int type) {
                WritableMap map = Arguments.createMap();
                // Each received message is converted and emitted with the library's left count
                // unchanged.
                map.putMap("message", MessageConverter.toMessageMap(msg));
                map.putInt("left", left);
                DeviceEventHolder.emitter.emit("rcimlib-receive-message", map);
                return false;
            }
        });
    }

    public RCIMClientModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // These are static, so the most recently constructed module's context and emitter are the
        // ones used.
        MessageConverter.reactContext = reactContext;
        DeviceEventHolder.emitter = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        // The engine is initialized again on each module construction.
        ImEngine.getInstance().init(reactContext);
    }

    @Override
    public String getName() {
        return "RCIMClient";
    }

    @ReactMethod
    public void connect(String token, final Promise promise) {
        ImEngine.getInstance().connect(token, new AsyncCallback<String>() {
            @Override
            public void onSuccess(String userId) {
                // Resolves with the connected user id; errors are turned into a rejection by
                // PromiseCallbacks.
                promise.resolve(userId);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                PromiseCallbacks.rejectWithError(promise, errorCode);
            }
        });
    }

    @ReactMethod
    public void sendMessage(ReadableMap message, String pushContent, String pushData, String eventId) {
        // Conversation type, target id and content all come from the converted JS map.
        Message msg = MessageConverter.toMessage(message);
        ChannelClient.getInstance().sendMessage(msg.getConversationType(), msg.getTargetId(), null, msg.getContent(),
                pushContent, pushData, sendCallback(eventId));
    }

    @ReactMethod
    public void sendDirectionalMessage(ReadableMap message, ReadableArray userIds, String pushContent, String pushData, String eventId) {
        Message msg = MessageConverter.toMessage(message);
        // The JS userIds array is converted to strings for the directional send.
        ChannelClient.getInstance().sendDirectionalMessage(msg.getConversationType(), msg.getTargetId(), null, msg.getContent(),
                MessageConverter.toStringArray(userIds), pushContent, pushData, null, sendCallback(eventId));
    }

    /**
     * Each send gets its own callback that captures eventId, turning each library outcome into one
     * event typed "send", "success" or "error".
     */
    private static ImCallbacks.SendMessageCallback sendCallback(final String eventId) {
        return new ImCallbacks.SendMessageCallback() {
            @Override
            public void onSent(Message message) {
                emit(eventId, "send", message, null);
            }

            @Override
            public void onSuccess(Message message) {
                emit(eventId, "success", message, null);
            }

            @Override
            public void onError(Message message, ErrorCode errorCode) {
                emit(eventId, "error", message, errorCode);
            }
        };
    }

    private static void emit(String eventId, String type, Message message, ErrorCode errorCode) {
        WritableMap map = PromiseCallbacks.createEventMap(eventId, type);
        // The message must be non-null here, since its id is read unconditionally.
        map.putInt("messageId", message.getMessageId());
        // Only error events carry "errorCode", set to the library code's numeric value.
        if (errorCode != null) {
            map.putInt("errorCode", errorCode.getValue());
        }
        DeviceEventHolder.emitter.emit("rcimlib-send-message", map);
    }

    @ReactMethod
    public void getHistoryMessages(int type, String targetId, int oldestMessageId, int count, Promise promise) {
        // The int type is mapped through ConversationType.fromValue. oldestMessageId and count
        // pass through unchanged, and the promise resolves with the converted list.
        ChannelClient.getInstance().getLocalHistoryMessages(Conversation.ConversationType.fromValue(type), targetId,
                oldestMessageId, count, null, PromiseCallbacks.messageListCallback(promise));
    }

    @ReactMethod
    public void getFirstUnreadMessage(int type, String targetId, Promise promise) {
        ChannelClient.getInstance().getTheFirstUnreadMessage(Conversation.ConversationType.fromValue(type), targetId, null,
                PromiseCallbacks.messageCallback(promise));
    }

    @ReactMethod
    public void getConversationList(ReadableArray types, Promise promise) {
        // The converted types go last here, after the callback, unlike the other calls.
        ChannelClient.getInstance().getConversationListByTypes(null, PromiseCallbacks.conversationListCallback(promise),
                MessageConverter.toConversationTypes(types));
    }

    @ReactMethod
    public void removeConversation(int type, String targetId, Promise promise) {
        // Resolves with the library's boolean result.
        ChannelClient.getInstance().removeConversation(Conversation.ConversationType.fromValue(type), targetId, null,
                PromiseCallbacks.booleanCallback(promise));
    }

    @ReactMethod
    public void getConversationNotificationStatus(int type, String targetId, Promise promise) {
        // Resolves with the status converted by notificationStatusCallback.
        ChannelClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.fromValue(type), targetId, null,
                PromiseCallbacks.notificationStatusCallback(promise));
    }

    @ReactMethod
    public void clearHistoryMessages(int type, String targetId, double time, boolean remote, Promise promise) {
        // JS numbers arrive as double, and the cast to long truncates any fraction, e.g. 1234.9
        // becomes 1234; remote passes through unchanged.
        ChannelClient.getInstance().cleanHistoryMessages(Conversation.ConversationType.fromValue(type), targetId, null,
                (long) time, remote, PromiseCallbacks.voidCallback(promise));
    }
}
