/*
 * Builds a string-keyed argument map for each chat room operation and passes it to
 * ImEngine.invoke, together with the name of ChatRoomProxy and an operation name. Callbacks travel
 * as their binders so that ChatRoomProxy.invokeMethod can turn them back into interfaces with
 * Stub.asInterface. The keys and operation names here must match the ones that method reads, or
 * its casts fail. Only the multi-room query reads a reply; every other call returns nothing and
 * reports its outcome through its callback.
 */
package io.rong.imlib.chatroom.base;

import android.os.RemoteException;

import io.rong.imlib.OperationCallback;
import io.rong.imlib.ChatRoomEventListener;
import io.rong.imlib.ChatRoomHistoryMessageCallback;
import io.rong.imlib.ChatRoomOperationCallback;
import io.rong.imlib.KVStatusDataByBatchListener;
import io.rong.imlib.ChatRoomInfoCallback;
import io.rong.imlib.ImEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天室相关的 API 实现。
 */
class ChatRoomClient {

    private ChatRoomClient() {
    }

    /**
     * The holder class is loaded, and the instance created, only on the first getInstance call;
     * JVM class initialisation makes that creation happen once even with concurrent callers.
     */
    private static class ClientHolder {
        static ChatRoomClient INSTANCE = new ChatRoomClient();
    }

    public static ChatRoomClient getInstance() {
        return ClientHolder.INSTANCE;
    }


    /**
     * memberCount is stored under "count", which ChatRoomProxy reads back and passes to
     * queryChatroomInfo as the member count.
     */
    public void getChatRoomInfo(String id, int memberCount, int order, ChatRoomInfoCallback callback) throws RemoteException {
        Map<String , Object> args = new HashMap<>();
        args.put("id",id);
        args.put("count",memberCount);
        args.put("order",order);
        // A null callback is stored as null rather than dereferenced, and Stub.asInterface on the
        // proxy side then yields a null callback.
        args.put("callback",callback == null ? null : callback.asBinder());
        ImEngine.getInstance().invoke(ChatRoomProxy.class.getName(),"getChatRoomInfo",args);
    }

    /**
     * 获取聊天室历史消息。
     * @param targetId      聊天室ID。
     * @param recordTime    起始的消息发送时间戳。
     * @param count         要获取的消息数量。
     * @param order         获取消息的顺序。
     * @param callback      获取聊天室历史消息的回调。
     */
    public void getChatroomHistoryMessages(String targetId, long recordTime, int count, int order, ChatRoomHistoryMessageCallback callback) throws RemoteException {
        Map<String ,Object> args = new HashMap<>();
        args.put("targetId",targetId);
        // recordTime is boxed as a Long, which matches the proxy's (long) cast; storing an int
        // here would make that cast throw ClassCastException.
        args.put("recordTime",recordTime);
        args.put("count",count);
        args.put("order",order);
        args.put("callback",callback == null ? null : callback.asBinder());
        ImEngine.getInstance().invoke(ChatRoomProxy.class.getName(),"getChatroomHistoryMessages",args);
    }

    /**
     *  获取聊天室多聊功能是否开启
     * @return true-开启 false-未开启。
     */
    public boolean isJoinMultiChatRoomEnable() throws RemoteException {
        // The map is empty because this query takes no arguments.
        Map<String ,Object> args = new HashMap<>();
        // The operation name differs from this method's name; "getJoinMultiChatRoomEnable" is the
        // branch in which ChatRoomProxy returns the native client's result map.
        Map<String, Object> map = ImEngine.getInstance().invoke(ChatRoomProxy.class.getName(),"getJoinMultiChatRoomEnable",args);
        if(map!=null){
            // The reply must hold a Boolean under "result", because the cast unboxes it and a
            // missing key would throw instead of returning false.
            return (boolean) map.get("result");
        }else {
            // A null reply map is read as the feature being off.
            return false;
        }
    }


    /**
     * 加入聊天室。
     * @param id                 聊天室ID。
     * @param defMessageCount    进入聊天室拉取消息数目。
     * @param callback           加入聊天室的回调。
     * @param joinMode           加入聊天方式。
     */
    public void joinChatRoom(String id, int defMessageCount, ChatRoomOperationCallback callback, int joinMode) throws RemoteException {
        Map<String ,Object> args = new HashMap<>();
        args.put("id",id);
        args.put("defMessageCount",defMessageCount);
        args.put("callback",callback == null ? null : callback.asBinder());
        args.put("joinMode",joinMode);
        ImEngine.getInstance().invoke(ChatRoomProxy.class.getName(),"joinChatRoom",args);
    }

    /**
     * 加入已经存在的聊天室
     * @param id                聊天室 ID。
     * @param defMessageCount   进入聊天室时拉取的消息数量。
     * @param callback          加入已经存在的聊天室的回调。
     * @param keepMsg           是否保留本地历史记录。
     * @param joinMode           加入聊天方式。
     */
    public void joinExistChatRoom(String id, int defMessageCount, ChatRoomOperationCallback callback, boolean keepMsg, int joinMode) throws RemoteException {
        Map<String ,Object> args = new HashMap<>();
        args.put("id",id);
        args.put("defMessageCount",defMessageCount);
        args.put("callback",callback == null ? null : callback.asBinder());
        // keepMsg is the only argument this call adds to those of joinChatRoom, and it reaches
        // joinExistingChatroom as its keepMsg flag.
        args.put("keepMsg",keepMsg);
        args.put("joinMode",joinMode);
        ImEngine.getInstance().invoke(ChatRoomProxy.class.getName(),"joinExistChatRoom",args);
    }

    /**
     * 退出聊天室。
     * @param id        聊天室ID。
     * @param callback  退出聊天室回调。
     */
    public void quitChatRoom(String id, OperationCallback callback) throws RemoteException {
        Map<String ,Object> args = new HashMap<>();
        args.put("id",id);
        args.put("callback",callback == null ? null : callback.asBinder());
        ImEngine.getInstance().invoke(ChatRoomProxy.class.getName(),"quitChatRoom",args);
    }

    /**
     * 重新加入聊天室。
     * @param id                聊天室 ID。
     * @param defMessageCount   进入消息数量。
     * @param callback          重新加入聊天室的回调。
     * @param joinMode           加入聊天方式。
     */
    public void reJoinChatRoom(String id, int defMessageCount, ChatRoomOperationCallback callback,int joinMode) throws RemoteException {
        Map<String ,Object> args = new HashMap<>();
        args.put("id",id);
        args.put("defMessageCount",defMessageCount);
        args.put("callback",callback == null ? null : callback.asBinder());
        args.put("joinMode",joinMode);
        ImEngine.getInstance().invoke(ChatRoomProxy.class.getName(),"reJoinChatRoom",args);
    }

    public void setChatRoomEventListener(ChatRoomEventListener listener) throws RemoteException {
        Map<String ,Object> args = new HashMap<>();
        // Passing null sends a null binder, which the proxy hands to setListener as a null
        // listener.
        args.put("callback",listener == null ? null : listener.asBinder());
        ImEngine.getInstance().invoke(ChatRoomProxy.class.getName(),"setChatRoomEventListener",args);
    }

    /**
     * @param callback  设置 KV 状态回调。
     */
    public void setKvStatusListener(KVStatusDataByBatchListener callback) throws RemoteException {
        Map<String ,Object> args = new HashMap<>();
        // The proxy routes this name to ChatRoomNativeClient.initCallback, not to a method named
        // after the listener.
        args.put("callback",callback == null ? null : callback.asBinder());
        ImEngine.getInstance().invoke(ChatRoomProxy.class.getName(),"setKvStatusListener",args);
    }
}
