package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * A plug-in of the engine: ImEngine calls onInit once and tells it each connection status change.
 */
public interface ExtensionModule {

    void onRefreshToken(Context context, String refreshToken);

    /**
     * ImEngine calls this on the thread that changed the status, such as the worker thread after a
     * connect.
     */
    void onConnectionStatusChanged(ConnectionStatusListener.ConnectionStatus connectionStatus);

    void onConnect(String token, String userId);

    void onDisconnect();

    void onDestroy();

    /**
     * ImEngine.init passes its EngineHandler as the handler and null as the interceptor.
     */
    void onInit(Context context, IHandler handler, MessageInterceptor interceptor);

    List<Class<? extends MessageContent>> getMessageTypes();

    List<Class<? extends MessageContent>> getExtraMessageTypes();

    boolean onReceiveMessage(Message message, int left, boolean offline, int cmdLeft);
}
