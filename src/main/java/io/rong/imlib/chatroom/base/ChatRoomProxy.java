/*
 * Receives an operation name with a string-keyed argument map, casts each argument out of the map,
 * and forwards them to the shared ChatRoomNativeClient along with the caller's NativeObject.
 * Callback binders are rebuilt into their interfaces with Stub.asInterface before forwarding.
 * initNative hands the context and native object to ChatRoomNativeClient.init. Only
 * getJoinMultiChatRoomEnable produces a reply map; every other name, unknown ones included, yields
 * null and reports results through callbacks.
 */
package io.rong.imlib.chatroom.base;

import android.content.Context;

import io.rong.imlib.NativeObject;
import io.rong.imlib.ModuleProxy;
import io.rong.imlib.OperationCallback;
import io.rong.imlib.ChatRoomEntryCallback;
import io.rong.imlib.ChatRoomEventListener;
import io.rong.imlib.ChatRoomHistoryMessageCallback;
import io.rong.imlib.ChatRoomOperationCallback;
import io.rong.imlib.KVStatusDataByBatchListener;
import io.rong.imlib.ChatRoomInfoCallback;
import io.rong.imlib.ChatRoomEntriesCallback;

import java.util.Map;

public class ChatRoomProxy implements ModuleProxy {

    private ChatRoomProxy() {
    }

    /**
     * The holder class creates the single instance once, on the first getInstance call.
     */
    private static class ProxyHolder {
        static ChatRoomProxy INSTANCE = new ChatRoomProxy();
    }

    public static ChatRoomProxy getInstance() {
        return ProxyHolder.INSTANCE;
    }


    @Override
    public void initNative(Context context,NativeObject nativeObject) {
        ChatRoomNativeClient.getInstance().init(context,nativeObject);
    }


    @Override
    public Map invokeMethod(String token,String func, Map args, NativeObject nativeCall) {
        if (func.equals("joinExistChatRoom")) {
            String id = (String) args.get("id");
            // The (int) cast unboxes an Integer, so the key must be present and hold an Integer: a
            // null value throws NullPointerException and a Long throws ClassCastException.
            int defMessageCount = (int) args.get("defMessageCount");
            // Stub.asInterface returns null for a null binder, so a missing callback reaches the
            // native client as null.
            ChatRoomOperationCallback callback = ChatRoomOperationCallback.Stub.asInterface((android.os.IBinder) args.get("callback"));
            boolean keepMsg = (boolean) args.get("keepMsg");
            int joinMode = (int) args.get("joinMode");
            ChatRoomNativeClient.getInstance().joinExistingChatroom(id,defMessageCount,callback,keepMsg,nativeCall,joinMode);
        }
        else if (func.equals("getJoinMultiChatRoomEnable")) {
            // The native client's map is returned unchanged; ChatRoomClient expects a Boolean
            // under "result" in it.
            return ChatRoomNativeClient.getInstance().isJoinMultiChatRoomEnable();
        }
        else if (func.equals("reJoinChatRoom")) {
            String id = (String) args.get("id");
            int defMessageCount = (int) args.get("defMessageCount");
            ChatRoomOperationCallback callback = ChatRoomOperationCallback.Stub.asInterface((android.os.IBinder) args.get("callback"));
            int joinMode = (int) args.get("joinMode");
            ChatRoomNativeClient.getInstance().rejoinChatRoom(id,defMessageCount,callback,nativeCall,joinMode);
        }
        else if (func.equals("joinChatRoom")) {
            String id = (String) args.get("id");
            int defMessageCount = (int) args.get("defMessageCount");
            ChatRoomOperationCallback callback = ChatRoomOperationCallback.Stub.asInterface((android.os.IBinder) args.get("callback"));
            int joinMode = (int) args.get("joinMode");
            ChatRoomNativeClient.getInstance().joinChatRoom(id,defMessageCount,callback,nativeCall,joinMode);
        } else if (func.equals("quitChatRoom")) {
            String id = (String) args.get("id");
            OperationCallback callback = OperationCallback.Stub.asInterface((android.os.IBinder) args.get("callback"));
            ChatRoomNativeClient.getInstance().quitChatRoom(id,callback,nativeCall);
        } else if (func.equals("deleteChatRoomEntry")) {
            // ChatRoomClient does not build entry operations, so any caller must supply the keys
            // "key", "value", "chatRoomId", "sendNotification", "notificationExtra", "autoDelete"
            // and "isOverWrite", the last spelled with a capital W.
            String key = (String) args.get("key");
            // The string stored under "value" is what the native call receives as its objectName
            // argument.
            String objectName = (String) args.get("value");
            String roomId = (String) args.get("chatRoomId");
            // All three boolean keys must be present, since unboxing a null Boolean throws
            // NullPointerException.
            boolean notifyAllMembers = (boolean) args.get("sendNotification");
            String notifyMsg = (String) args.get("notificationExtra");
            boolean isAutoDelete = (boolean) args.get("autoDelete");
            boolean isOverwrite = (boolean) args.get("isOverWrite");
            OperationCallback callback = OperationCallback.Stub.asInterface((android.os.IBinder) args.get("callback"));
            ChatRoomNativeClient.getInstance().deleteChatRoomEntry(key,objectName,roomId,notifyAllMembers,notifyMsg,isAutoDelete,isOverwrite,callback,nativeCall);
        } else if (func.equals("setChatRoomEntry")) {
            String key = (String) args.get("key");
            String objectName = (String) args.get("value");
            String roomId = (String) args.get("chatRoomId");
            boolean notifyAllMembers = (boolean) args.get("sendNotification");
            String notifyMsg = (String) args.get("notificationExtra");
            boolean isAutoDelete = (boolean) args.get("autoDelete");
            boolean isOverwrite = (boolean) args.get("isOverWrite");
            OperationCallback callback = OperationCallback.Stub.asInterface((android.os.IBinder) args.get("callback"));
            ChatRoomNativeClient.getInstance().setChatRoomEntry(key,objectName,roomId,notifyAllMembers,notifyMsg,isAutoDelete,isOverwrite,callback,nativeCall);
        } else if (func.equals("getChatRoomEntry")) {
            String key = (String) args.get("key");
            String roomId = (String) args.get("chatRoomId");
            ChatRoomEntryCallback callback = ChatRoomEntryCallback.Stub.asInterface((android.os.IBinder) args.get("callback"));
            // The native call takes the room ID before the key, which is the reverse of the order
            // in which they are read above.
            ChatRoomNativeClient.getInstance().getChatRoomEntry(roomId,key,callback,nativeCall);
        } else if (func.equals("getAllChatRoomEntries")) {
            String roomId = (String) args.get("chatRoomId");
            ChatRoomEntriesCallback callback = ChatRoomEntriesCallback.Stub.asInterface((android.os.IBinder) args.get("callback"));
            ChatRoomNativeClient.getInstance().getAllChatRoomEntries(roomId,callback,nativeCall);
        } else if (func.equals("setKvStatusListener")) {
            KVStatusDataByBatchListener callback = KVStatusDataByBatchListener.Stub.asInterface((android.os.IBinder) args.get("callback"));
            // The batch KV listener goes to initCallback, and a null binder reaches it as null.
            ChatRoomNativeClient.getInstance().initCallback(callback);
        } else if (func.equals("getChatRoomInfo")) {
            String id = (String) args.get("id");
            int memberCount = (int) args.get("count");
            int order = (int) args.get("order");
            ChatRoomInfoCallback callback = ChatRoomInfoCallback.Stub.asInterface((android.os.IBinder) args.get("callback"));
            // The "count" and "order" keys are passed on as the member count and the order.
            ChatRoomNativeClient.getInstance().queryChatroomInfo(id,memberCount,order,callback,nativeCall);
        } else if (func.equals("getChatroomHistoryMessages")) {
            String targetId = (String) args.get("targetId");
            // recordTime must arrive as a Long; ChatRoomClient boxes its long parameter, so the
            // cast succeeds, whereas an Integer here would throw ClassCastException.
            long recordTime = (long) args.get("recordTime");
            int count = (int) args.get("count");
            int order = (int) args.get("order");
            ChatRoomHistoryMessageCallback callback = ChatRoomHistoryMessageCallback.Stub.asInterface((android.os.IBinder) args.get("callback"));
            ChatRoomNativeClient.getInstance().getChatroomHistoryMessages(targetId,recordTime,count,order,callback,nativeCall);
        } else if (func.equals("setChatRoomEventListener")) {
            ChatRoomEventListener callback = ChatRoomEventListener.Stub.asInterface((android.os.IBinder) args.get("callback"));
            // The event listener goes to setListener, a separate path from the KV listener's
            // initCallback.
            ChatRoomNativeClient.getInstance().setListener(callback);
        }
        // Every operation except getJoinMultiChatRoomEnable, and every unrecognised name, ends
        // here.
        return  null;
    }




}
