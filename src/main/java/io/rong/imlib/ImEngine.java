/*
 * A process-wide singleton whose init must run before connect, onReceived or dispatchMessage,
 * since they post to workHandler, which is null until then. Engine work goes to one HandlerThread,
 * so connects, sends and received-message handoffs run one at a time in post order, while send
 * results are moved to the main looper. Each status change goes through setConnectionStatus to
 * HeartbeatManager and each extension module, and a heartbeat timeout feeds back into connect with
 * the last good token.
 */
package io.rong.imlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.im.message.ReadReceiptMessage;
import im.sdk.common.HeartbeatScheduler;
import io.rong.common.rlog.RLog;
import io.rong.imlib.chatroom.base.ChatRoomConnectionListener;
import io.rong.imlib.helper.InternalMessageContent;
import io.rong.imlib.helper.MessageHelper;
import io.rong.imlib.model.Message;

/**
 * The IM client's engine: creates the native engine and its handler, wires ChannelClient,
 * ReadReceiptManager and HeartbeatManager to them, connects the user and hands received messages
 * to MessageBus.
 */
public class ImEngine {

    private static final String TAG = "ImEngine";

    /**
     * Built at class load on the main looper; every send result after validation reaches the user
     * through it.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final ImEngine instance = new ImEngine();

    /**
     * One ModuleProxy per class name, so initNative runs once per module; only touched under its
     * own lock in invoke.
     */
    private final Map<String, ModuleProxy> moduleProxies = new HashMap<>();

    private final List<ExtensionModule> extensionModules = new ArrayList<>();

    private Context context;

    private Handler workHandler;

    private NativeObject nativeObject;

    private IHandler remote;

    private String token;

    /**
     * Volatile because connect writes it on the worker thread while getCurrentUserId may read it
     * on any thread.
     */
    private volatile String currentUserId;

    private volatile ConnectionStatusListener.ConnectionStatus connectionStatus = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;

    public static ImEngine getInstance() {
        return instance;
    }

    /** Creates the engine once; later calls keep the first. */
    public synchronized void init(Context context) {
        // context doubles as the initialised flag; synchronized so two threads cannot both pass
        // this check.
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
        NativeClient.init(context);
        HandlerThread worker = new HandlerThread("IM_WORK");
        worker.start();
        workHandler = new Handler(worker.getLooper());
        nativeObject = new NativeObject();
        // One handler over the native object is shared by ChannelClient, ReadReceiptManager and
        // every extension module.
        remote = new EngineHandler(nativeObject);
        ChannelClient.getInstance().setHandler(workHandler);
        ChannelClient.getInstance().setRemoteClient(remote);
        ReadReceiptManager.getInstance().init(this.context, null, remote);
        HeartbeatManager.getInstance().init(this.context, nativeObject);
        // Added before the loop so it also receives onInit; modules get a null interceptor.
        extensionModules.add(ChatRoomConnectionListener.getInstance());
        for (ExtensionModule module : extensionModules) {
            module.onInit(this.context, remote, null);
        }
        HeartbeatManager.getInstance().setRetryCallback(new HeartbeatManager.RetryCallback() {
            @Override
            public void onRetry() {
                RLog.warn(TAG, "heartbeat timed out, reconnecting");
                setConnectionStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
                // Reconnects with the stored token and no callback; token is still null if no
                // connect has succeeded.
                connect(token, null);
            }
        });
        // Not exported, so broadcasts of this action from other apps are not delivered; each one
        // that arrives triggers one ping.
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                HeartbeatManager.getInstance().ping(context);
            }
        }, new IntentFilter(HeartbeatScheduler.ACTION_HEARTBEAT), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Connects the user whose token this is; the callback gets the user id. Messages that waited
     * on the server for the user are then delivered.
     */
    public void connect(final String token, final AsyncCallback<String> callback) {
        // Runs on the worker, so connect returns at once and overlapping calls run one after
        // another.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                String userId = nativeObject.connect(token);
                // A null user id from the native connect is reported as PARAMETER_ERROR and leaves
                // token, user id and status untouched.
                if (userId == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.PARAMETER_ERROR);
                    }
                    return;
                }
                // Stored only on success, so a heartbeat retry reuses a token that last connected.
                ImEngine.this.token = token;
                currentUserId = userId;
                // Status is set before the ping and the callback, so modules and HeartbeatManager
                // see CONNECTED first.
                setConnectionStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                HeartbeatManager.getInstance().ping(context);
                if (callback != null) {
                    callback.postSuccess(userId);
                }
                nativeObject.deliverInbox(userId);
            }
        });
    }

    private void setConnectionStatus(ConnectionStatusListener.ConnectionStatus status) {
        connectionStatus = status;
        HeartbeatManager.getInstance().onConnectionStatusChanged(context, status.getValue());
        for (ExtensionModule module : extensionModules) {
            module.onConnectionStatusChanged(status);
        }
    }

    public Handler getHandler() {
        return workHandler;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public ConnectionStatusListener.ConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Hands a received message to MessageBus on the worker thread. */
    void onReceived(final Message message, final int left, final boolean offline) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                // Posted so MessageBus gets received messages on the worker thread, in order with
                // the other engine work.
                MessageBus.post(message, left, offline, 0);
            }
        });
    }

    /** The error that keeps a message from being sent, or null when it can be sent. */
    public ErrorCode validateMessage(Message message) {
        // Rejects a missing message, content or conversation type, an empty targetId or one over
        // 64 chars, and a channelId over 20; a null channelId passes, a 64-char targetId passes, a
        // 65-char one fails.
        if (message == null || message.getContent() == null || message.getConversationType() == null
                || TextUtils.isEmpty(message.getTargetId()) || message.getTargetId().length() > 64
                || (message.getChannelId() != null && message.getChannelId().length() > 20)) {
            return ErrorCode.PARAMETER_ERROR;
        }
        return null;
    }

    /** Sends a message; the callback, which may be null, hears of it on the main thread. */
    public void dispatchMessage(final Message message, final String pushContent, final String pushData,
                                final ImCallbacks.SendMessageCallback callback) {
        ErrorCode errorCode = validateMessage(message);
        if (errorCode != null) {
            // Validation errors reach the callback directly on the caller's thread, unlike the
            // later results, which go through mainHandler.
            if (callback != null) {
                callback.onError(message, errorCode);
            }
            return;
        }
        // Recorded synchronously before sending, except for internal and read receipt contents.
        if (!(message.getContent() instanceof InternalMessageContent) && !(message.getContent() instanceof ReadReceiptMessage)) {
            MessageHelper.getInstance().recordMessage(message.getConversationType(), message.getTargetId(), message.getChannelId());
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The binder stub wraps each result in a Runnable; it is built even when
                    // callback is null.
                    remote.sendMessage(message, pushContent, pushData, new SendMessageCallback.Stub() {
                        @Override
                        public void onSent(final Message message) {
                            postToCallback(new Runnable() {
                                public void run() {
                                    callback.onSent(message);
                                }
                            });
                        }

                        @Override
                        public void onSuccess(final Message message) {
                            postToCallback(new Runnable() {
                                public void run() {
                                    callback.onSuccess(message);
                                }
                            });
                        }

                        @Override
                        public void onError(final Message message, final int errorCode) {
                            postToCallback(new Runnable() {
                                public void run() {
                                    // Codes not in ErrorCode, say 99999, arrive as UNKNOWN.
                                    callback.onError(message, ErrorCode.fromCode(errorCode));
                                }
                            });
                        }

                        // A null callback drops results here instead of skipping the send.
                        private void postToCallback(Runnable runnable) {
                            if (callback != null) {
                                mainHandler.post(runnable);
                            }
                        }
                    });
                } catch (RemoteException e) {
                    // On RemoteException the send result is only logged; the callback hears
                    // nothing.
                    RLog.error(TAG, "dispatchMessage", e);
                }
            }
        });
    }

    /** Reports messages that were destroyed because they expired. */
    public void notifyMessagesDestroyed(int[] messageIds, CompletionCallback callback) {
        // Only logs the ids and reports success; Arrays.toString prints null for a null array.
        RLog.info(TAG, "messages destroyed: " + java.util.Arrays.toString(messageIds));
        if (callback != null) {
            callback.notifySuccess();
        }
    }

    /**
     * Calls a module of the engine by its class name: its getInstance(), initNative the first
     * time, then invokeMethod with the connect token.
     */
    public Map<String, Object> invoke(String moduleClassName, String func, Map<String, Object> args) throws RemoteException {
        try {
            ModuleProxy proxy;
            // Lookup, creation and initNative all run under the map's lock so no module is created
            // or initialised twice; invokeMethod runs outside it.
            synchronized (moduleProxies) {
                proxy = moduleProxies.get(moduleClassName);
                if (proxy == null) {
                    // Calls a public static no-argument getInstance; a result that is not a
                    // ModuleProxy throws ClassCastException, which the catch below does not
                    // handle.
                    proxy = (ModuleProxy) Class.forName(moduleClassName).getMethod("getInstance").invoke(null);
                    proxy.initNative(context, nativeObject);
                    // Cached only after initNative returns, so if it throws the next call builds
                    // the module again.
                    moduleProxies.put(moduleClassName, proxy);
                }
            }
            return proxy.invokeMethod(token, func, args, nativeObject);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, including a missing class or method or an exception thrown
            // by getInstance, becomes a RemoteException carrying its text.
            throw new RemoteException(moduleClassName + " is not a module: " + e);
        }
    }
}
