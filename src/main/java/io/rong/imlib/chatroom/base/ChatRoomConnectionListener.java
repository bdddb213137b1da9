/*
 * Hooks the chat room state manager into the connection lifecycle as an extension module. Init
 * runs on module init, onConnected runs only when the status becomes CONNECTED, and release runs
 * on both disconnect and destroy. The module registers ChatRoomMessage as its one message type and
 * handles no received messages itself.
 */
package io.rong.imlib.chatroom.base;

import android.content.Context;

import io.rong.imlib.ExtensionModule;
import io.rong.imlib.ConnectionStatusListener;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.module.message.ChatRoomMessage;
import io.rong.imlib.MessageInterceptor;
import io.rong.imlib.IHandler;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomConnectionListener implements ExtensionModule {

    private ChatRoomConnectionListener() {
    }

    @Override
    public void onRefreshToken(Context context, String refreshToken) {

    }

    @Override
    public void onConnectionStatusChanged(ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Every other status is ignored; teardown comes only from onDisconnect and onDestroy.
        if(connectionStatus.equals(ConnectionStatusListener.ConnectionStatus.CONNECTED)){
            ChatRoomStateManager.getInstance().onConnected();
        }
    }

    @Override
    public void onConnect(String token, String userId) {

    }

    @Override
    public void onDisconnect() {
        ChatRoomStateManager.getInstance().release();
    }

    @Override
    public void onDestroy() {
        ChatRoomStateManager.getInstance().release();
    }

    @Override
    public void onInit(Context context, IHandler handler, MessageInterceptor interceptor) {
        ChatRoomStateManager.getInstance().init();
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        // A fresh list is built on each call, so a caller that changes it does not affect later
        // calls.
        List<Class<? extends MessageContent>> list = new ArrayList<>();
        list.add(ChatRoomMessage.class);
        return list;
    }



    @Override
    public List<Class<? extends MessageContent>> getExtraMessageTypes() {
        return null;
    }

    @Override
    public boolean onReceiveMessage(Message message, int left, boolean offline, int cmdLeft) {
       // Returns false for every message without looking at it.
       return false;
    }


    private static class ConnectionListenerHolder {
        static ChatRoomConnectionListener INSTANCE = new ChatRoomConnectionListener();
    }

    public static ChatRoomConnectionListener getInstance() {
        return ConnectionListenerHolder.INSTANCE;
    }
}
