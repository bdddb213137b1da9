/*
 * Bridges chat-room calls to the native NativeObject layer: joining, rejoining and quitting rooms,
 * setting, deleting and reading a room's key-value entries, querying room info and fetching room
 * history. The single instance comes from getInstance, and init must run first, because it creates
 * the sync map and the worker executor and registers the native listeners. The shared
 * roomSyncStatus map tracks each room's state. A join adds the room as unsynced, the native status
 * ack marks it synced, and a failed join or a quit drops it; the read methods check this map
 * before touching native state. Native acks become listener calls, and most paths hand
 * RemoteException and RuntimeException to ExceptionReporter instead of throwing them.
 */
package io.rong.imlib.chatroom.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import io.rong.common.rlog.RLog;
import io.rong.imlib.ChatRoomOperationCallback;
import io.rong.imlib.ChatRoomEventListener;
import io.rong.imlib.ErrorCode;
import io.rong.imlib.MessageTag;
import io.rong.imlib.ChatRoomEntriesCallback;
import io.rong.imlib.ChatRoomInfoCallback;
import io.rong.imlib.ChatRoomHistoryMessageCallback;
import io.rong.imlib.OperationCallback;
import io.rong.imlib.ChatRoomEntryCallback;
import io.rong.imlib.KVStatusDataByBatchListener;
import io.rong.imlib.NativeClient;
import io.rong.imlib.NativeObject;
import io.rong.imlib.config.FeatureConfig;
import io.rong.imlib.config.ServerConfig;
import io.rong.imlib.messages.kv.ChatRoomEntryMessage;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.HistoryMessages;
import io.rong.imlib.model.Message;

import sdk.common.util.MapFormatter;
import sdk.common.util.report.ExceptionReporter;
import sdk.common.util.report.PushStats;
import sdk.common.util.report.PushStats.PushStatsType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class ChatRoomNativeClient {

    /**
     * Per-room key-value sync state. An absent key means the room is not joined, and getters
     * report NOT_IN_CHATROOM. False means the room is joined but the native status ack has not
     * come yet. True means entries can be read. The map is created in init, so a join or get
     * before init fails with NullPointerException.
     */
    private ConcurrentHashMap<String, Boolean> roomSyncStatus;
    /**
     * Receives pushed key-value changes from onArrived. It stays null until initCallback runs, and
     * while it is null those changes are dropped.
     */
    private ChatRoomCallback callback;
    /**
     * Single-thread worker for the two getters, so their native reads run off the caller's thread
     * and in submission order. It is built in initExecutor.
     */
    private ScheduledThreadPoolExecutor executor;
    private Context context;
    /**
     * Read again at every chat-room event, so setListener may be called before or after init and
     * the listener may be replaced later.
     */
    private ChatRoomEventListener statusListener;

    /**
     * Removes the locally stored messages of one conversation through the native ClearMessages
     * call; quitChatRoom calls it after sending the quit. A null type or empty targetId throws
     * IllegalArgumentException, which the caller's RuntimeException catch reports.
     */
    private boolean clearChatRoomMessages(ConversationType type, String targetId, NativeObject nativeObject) {
        if (null == type || TextUtils.isEmpty(targetId)) {
            throw new IllegalArgumentException("Abnormal conversationType or targetId parameter。");
        }

        return nativeObject.ClearMessages(type.getValue(), targetId, false, "");
    }

    /**
     * Holder idiom: the JVM initialises this nested class, and so creates the instance, once, on
     * the first getInstance call.
     */
    private static class SingletonHolder {
        /**
         * The lint warning is suppressed because the static instance keeps a Context after init.
         */
        @SuppressLint({"StaticFieldLeak"})
        private static final ChatRoomNativeClient INSTANCE = new ChatRoomNativeClient();
    }

    public static ChatRoomNativeClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Uses one core thread that may time out. After 60 seconds idle the thread ends and the next
     * submit starts a new one, so an idle client holds no thread.
     */
    private void initExecutor() {
        this.executor = new ScheduledThreadPoolExecutor(1, NativeClient.createThreadFactory("Get ChatRoomEntry", false));
        this.executor.setKeepAliveTime(60, TimeUnit.SECONDS);
        this.executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Registers the native key-value status listener. onAck marks a room as synced, and onArrived
     * forwards single entry changes to callback.
     */
    private void setNativeStatusListener(NativeObject nativeObject) {
        if (nativeObject == null) {
            throw new RuntimeException("NativeClient has not been initialized yet!");
        }
        nativeObject.SetChatRoomStatusNotificationListener(new NativeObject.StatusNotificationListener() {
            public void onAck(String targetId, int isSyncNotification) {
                // replace only updates keys that already exist. So an ack for a room that was
                // never joined, or was already quit or failed, does not add it back; only a room
                // put in by a join can become true.
                roomSyncStatus.replace(targetId, true);
            }

            public void onArrived(String targetId, int conversationType, byte[] msg) {
                if (callback == null) {
                    return;
                }
                // Each push carries one entry, decoded from the raw bytes and passed on as a
                // one-element map.
                ChatRoomEntryMessage entry = new ChatRoomEntryMessage(msg);
                Map<String, String> entries = new HashMap<>();
                // A delete is passed as the key mapped to null, so listeners tell a removal from a
                // set by the null value; deleting key score yields {score=null}.
                entries.put(entry.getKey(), entry.getType() == ChatRoomEntryMessage.OperationType.TYPE_SET_KEY ? entry.getValue() : null);
                try {
                    callback.onKVStatusData(targetId, entries);
                } catch (RemoteException e) {
                    ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
                }
            }

            public void onFailed(String targetId, int conversationType, int errorCode) {
            }
        });
    }

    /**
     * Must run once before any other call. It creates roomSyncStatus and the executor that later
     * methods dereference, then registers both native listeners. A null nativeObject makes the
     * listener setup throw RuntimeException, after the map and the executor already exist.
     */
    public void init(Context context, NativeObject nativeObject) {
        this.roomSyncStatus = new ConcurrentHashMap<>();
        this.context = context;
        initExecutor();
        setNativeStatusListener(nativeObject);
        setChatroomEventListener(nativeObject);
    }

    /**
     * Forwards every native chat-room event (type, room id and raw data) to statusListener
     * unchanged. Events that arrive while no listener is set are dropped.
     */
    public void setChatroomEventListener(NativeObject nativeObject) {
        if (nativeObject == null) {
            throw new RuntimeException("NativeClient has not been initialized yet!");
        }

        nativeObject.SetChatroomEventListener(new NativeObject.ChatroomEventListener() {
            public void onEvent(int type, String roomId, byte[] data) {
                if (statusListener != null) {
                    try {
                        statusListener.onEvent(type, roomId, data);
                    } catch (RemoteException e) {
                        ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
                    }
                }
            }
        });
    }

    /**
     * Every call installs a new ChatRoomCallback handing the key-value changes to the listener.
     */
    public void initCallback(final KVStatusDataByBatchListener listener) {

        this.callback = new ChatRoomCallback() {
            public void onKVStatusData(String roomId, Map<String, String> entries) throws RemoteException {
                listener.onKVStatusData(roomId, entries);
            }
        };
    }

    /**
     * Passing null stops event forwarding, since the native listener checks for null on each
     * event.
     */
    public void setListener(ChatRoomEventListener listener) {
        this.statusListener = listener;
    }

    /**
     * Calls the native JoinChatRoom with its boolean argument false, where rejoinChatRoom passes
     * true. The result arrives later through onJoinAck.
     */
    public void joinChatRoom(final String targetId, final int count, final io.rong.imlib.ChatRoomOperationCallback callbackListener, final NativeObject nativeObject, final int joinMode) {
        try {
            PushStats.write(3, 1, PushStatsType.L_JOIN_CHATROOM_T.getTag(), "room_id|existed", targetId, Boolean.valueOf(false));
            // Only an absent room is set to false. Joining a room that is already synced keeps its
            // true flag, so its entries stay readable without waiting for another status ack.
            if (this.roomSyncStatus.get(targetId) == null) {
                this.roomSyncStatus.put(targetId, Boolean.valueOf(false));
            }
            // The call is asynchronous and returns before the ack, so the room's state only
            // changes inside onJoinAck.
            nativeObject.JoinChatRoom(targetId, ConversationType.CHATROOM.getValue(), count, false, new NativeObject.PublishAckListener() {

                @Override
                public void onAck(String messageUID, int errorCode) {
                    onJoinAck(targetId, count, joinMode, errorCode, callbackListener);
                }
            }, joinMode);
        } catch (RuntimeException e) {
            ExceptionReporter.reportRuntimeException(e, NativeClient.getAppContext());
        }
    }

    /**
     * Same flow as joinChatRoom but with the native boolean flag set to true. The stats record is
     * written before the try, so it is logged even when the join then throws.
     */
    public void rejoinChatRoom(final String targetId, final int count, final ChatRoomOperationCallback callbackListener, final NativeObject nativeObject, final int joinMode) {
        PushStats.write(3, 1, PushStatsType.L_REJOIN_CHATROOM_T.getTag(), "room_id", targetId);
        try {
            if (this.roomSyncStatus.get(targetId) == null) {
                this.roomSyncStatus.put(targetId, Boolean.valueOf(false));
            }
            nativeObject.JoinChatRoom(targetId, ConversationType.CHATROOM.getValue(), count, true, new NativeObject.PublishAckListener() {
                public void onAck(String messageUID, int errorCode) {
                    onJoinAck(targetId, count, joinMode, errorCode, callbackListener);
                }
            }, joinMode);
        } catch (RuntimeException e) {
            ExceptionReporter.reportRuntimeException(e, NativeClient.getAppContext());
        }
    }

    /**
     * Calls the native JoinExistingChatroom and passes keepMsg through. A null nativeObject
     * returns at once, after the stats record, with no listener call.
     */
    public void joinExistingChatroom(final String targetId, final int count, final io.rong.imlib.ChatRoomOperationCallback callbackListener, final boolean keepMsg, final NativeObject nativeObject, final int joinMode) {
        PushStats.write(3, 1, PushStatsType.L_JOIN_CHATROOM_T.getTag(), "room_id|existed", targetId, Boolean.valueOf(true));
        if (nativeObject == null) {
            return;
        }
        try {
            if (this.roomSyncStatus.get(targetId) == null) {
                this.roomSyncStatus.put(targetId, false);
            }
            nativeObject.JoinExistingChatroom(targetId, ConversationType.CHATROOM.getValue(), count, new NativeObject.PublishAckListener() {
                public void onAck(String messageUID, int errorCode) {
                    onJoinAck(targetId, count, joinMode, errorCode, callbackListener);
                }
            }, keepMsg, joinMode);
        } catch (RuntimeException e) {
            ExceptionReporter.reportRuntimeException(e, NativeClient.getAppContext());
        }
    }

    /**
     * Drops the room from roomSyncStatus and ChatRoomStateManager before sending the quit. Getters
     * therefore report NOT_IN_CHATROOM at once, even if the quit ack later fails.
     */
    public void quitChatRoom(String targetId, final OperationCallback callbackListener, NativeObject nativeObject) {
        PushStats.write(3, 1, PushStatsType.L_QUIT_CHATROOM_T.getTag(), "room_id", targetId);
        try {
            RLog.debug("ChatRoomNativeClient", "quitChatRoom id: " + targetId);
            this.roomSyncStatus.remove(targetId);
            ChatRoomStateManager.getInstance().onQuit(targetId);
            ConversationType conversationType = ConversationType.CHATROOM;
            nativeObject.QuitChatRoom(targetId, conversationType.getValue(), new NativeObject.PublishAckListener() {
                public void onAck(String messageUID, int errorCode) {
                    // The ack is a success only when errorCode is 0. Any other code, including a
                    // negative one, goes to onError. A null listener just drops the result.
                    if (errorCode == 0 && callbackListener != null) {
                        try {
                            callbackListener.onSuccess();
                        } catch (RemoteException e) {
                            ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
                        }
                    } else if (callbackListener != null) {
                        try {
                            callbackListener.onError(errorCode);
                        } catch (RemoteException e2) {
                            ExceptionReporter.reportRemoteException(e2, NativeClient.getAppContext());
                        }
                    }
                }
            });
            // Runs right after the quit is sent, not in the ack, so local messages are cleared
            // whether or not the server accepts the quit.
            clearChatRoomMessages(conversationType, targetId, nativeObject);
        } catch (RuntimeException e) {
            ExceptionReporter.reportRuntimeException(e, NativeClient.getAppContext());
        }
    }

    /**
     * Writes one key-value entry for a room. When the KV store is disabled in ServerConfig it
     * fails at once with KV_STORE_NOT_AVAILABLE. Otherwise it builds the entry and a notification
     * whose content is an encoded TYPE_SET_KEY ChatRoomEntryMessage, and it reports the native ack
     * as onSuccess for 0 or onError for any other code.
     */
    public void setChatRoomEntry(final String key, String value, String targetId, boolean sendNotification, String extra, boolean autoDelete, boolean overwrite, final OperationCallback callbackListener, NativeObject nativeObject) {
        PushStats.write(3, 1, PushStatsType.L_SET_CHATROOM_KV_T.getTag(), "roomId|key|value|notify|auto_del|isOverWrite", targetId, key, value, Boolean.valueOf(sendNotification), Boolean.valueOf(autoDelete), Boolean.valueOf(overwrite));
        try {
            if (!ServerConfig.isKvStoreEnabled(NativeClient.getAppContext())) {
                PushStats.write(2, 1, PushStatsType.L_SET_CHATROOM_KV_R.getTag(), "roomId|key|code", targetId, key, Integer.valueOf(ErrorCode.KV_STORE_NOT_AVAILABLE.code));
                if (null != callbackListener) {
                    try {
                        callbackListener.onError(ErrorCode.KV_STORE_NOT_AVAILABLE.getValue());
                    } catch (RemoteException e) {
                        ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
                    }
                }
                return;
            }
            // StatusData carries the stored entry, and autoDelete and overwrite are passed
            // straight to the native layer.
            NativeObject.StatusData statusData = new NativeObject.StatusData();
            statusData.setKey(key);
            statusData.setValue(value);
            statusData.setAutoDelete(autoDelete);
            statusData.setOverwrite(overwrite);
            NativeObject.StatusNotification statusNotification = new NativeObject.StatusNotification();
            statusNotification.setFlag(0);
            statusNotification.setConversationType(ConversationType.CHATROOM.getValue());
            // The encoded message is turned into a String with the platform default charset, which
            // is UTF-8 on Android.
            String content = new String(ChatRoomEntryMessage.obtain(key, value, ChatRoomEntryMessage.OperationType.TYPE_SET_KEY, extra).encode());
            statusNotification.setContent(content);
            statusNotification.setNeedNotify(sendNotification);
            // The message type is read from the MessageTag on ChatRoomEntryMessage, so the
            // class must keep that annotation or this line throws NullPointerException.
            statusNotification.setMessageType(ChatRoomEntryMessage.class.getAnnotation(MessageTag.class).value());
            nativeObject.SetChatRoomStatus(targetId, statusData, statusNotification, new NativeObject.PublishAckListener() {
                public void onAck(String messageUID, int errorCode) {
                    if (callbackListener == null) {
                        return;
                    }
                    try {
                        if (errorCode == 0) {
                            callbackListener.onSuccess();
                        } else {
                            callbackListener.onError(errorCode);
                        }
                    } catch (RemoteException e) {
                        ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
                    }
                }
            });
        } catch (RuntimeException e) {
            RLog.warn("ChatRoomNativeClient", "setChatRoomEntry - " + e.toString());
            ExceptionReporter.reportRuntimeException(e, NativeClient.getAppContext());
        }
    }

    /**
     * Mirrors setChatRoomEntry but uses TYPE_DELETE_KEY and the native DeleteChatRoomStatus. An
     * empty targetId is checked first and fails with PARAMETER_ERROR before the KV store check
     * runs.
     */
    public void deleteChatRoomEntry(final String key, final String value, String targetId, boolean sendNotification, String extra, boolean autoDelete, boolean overwrite, final OperationCallback callbackListener, NativeObject nativeObject) {
        PushStats.write(3, 1, PushStatsType.L_REMOVE_CHATROOM_KV_T.getTag(), "roomId|key|value|notify|auto_del|isOverWrite", targetId, key, value, Boolean.valueOf(sendNotification), Boolean.valueOf(autoDelete), Boolean.valueOf(overwrite));
        try {
            if (TextUtils.isEmpty(targetId)) {
                PushStats.write(2, 1, PushStatsType.L_REMOVE_CHATROOM_KV_R.getTag(), "roomId|key|code", targetId, key, Integer.valueOf(ErrorCode.PARAMETER_ERROR.code));
                if (callbackListener != null) {
                    try {
                        callbackListener.onError(ErrorCode.PARAMETER_ERROR.code);
                    } catch (RemoteException e) {
                        ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
                    }
                }
                return;
            }
            if (!ServerConfig.isKvStoreEnabled(NativeClient.getAppContext())) {
                PushStats.write(2, 1, PushStatsType.L_REMOVE_CHATROOM_KV_R.getTag(), "roomId|key|code", targetId, key, Integer.valueOf(ErrorCode.KV_STORE_NOT_AVAILABLE.code));
                if (callbackListener != null) {
                    try {
                        callbackListener.onError(ErrorCode.KV_STORE_NOT_AVAILABLE.getValue());
                    } catch (RemoteException e) {
                        ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
                    }
                }
                return;
            }
            // A delete still sends value, autoDelete and overwrite, taken from the caller
            // unchanged.
            NativeObject.StatusData statusData = new NativeObject.StatusData();
            statusData.setKey(key);
            statusData.setValue(value);
            statusData.setAutoDelete(autoDelete);
            statusData.setOverwrite(overwrite);
            NativeObject.StatusNotification statusNotification = new NativeObject.StatusNotification();
            statusNotification.setFlag(0);
            statusNotification.setConversationType(ConversationType.CHATROOM.getValue());
            String content = new String(ChatRoomEntryMessage.obtain(key, value, ChatRoomEntryMessage.OperationType.TYPE_DELETE_KEY, extra).encode());
            statusNotification.setContent(content);
            statusNotification.setNeedNotify(sendNotification);
            statusNotification.setMessageType(ChatRoomEntryMessage.class.getAnnotation(MessageTag.class).value());
            nativeObject.DeleteChatRoomStatus(targetId, statusData, statusNotification, new NativeObject.PublishAckListener() {
                public void onAck(String messageUID, int errorCode) {
                    if (callbackListener == null) {
                        return;
                    }
                    try {
                        if (errorCode == 0) {
                            callbackListener.onSuccess();
                        } else {
                            callbackListener.onError(errorCode);
                        }
                    } catch (RemoteException e) {
                        ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
                    }
                }
            });
        } catch (RuntimeException e) {
            RLog.error("ChatRoomNativeClient", "deleteChatRoomEntry ", e);
            ExceptionReporter.reportRuntimeException(e, NativeClient.getAppContext());
        }
    }

    /**
     * Reads one value on the executor thread and answers through onSuccess or onFailure.
     */
    public void getChatRoomEntry(final String roomId, final String key, final ChatRoomEntryCallback callbackListener, final NativeObject nativeObject) {
        PushStats.write(3, 1, PushStatsType.L_GET_CHATROOM_KV_T.getTag(), "roomId|key", roomId, key);
        this.executor.submit(new Runnable() {
            public void run() {
                try {
                    int errorCode = 0;
                    String value = "";
                    // The checks run in a fixed order: KV store disabled, then room absent from
                    // roomSyncStatus, then room not yet synced; the first one that applies sets
                    // the code. A joined room whose status ack has not arrived gives
                    // KV_STORE_NOT_SYNC, while a room that was quit gives NOT_IN_CHATROOM.
                    Boolean synced = roomSyncStatus.get(roomId);
                    if (!ServerConfig.isKvStoreEnabled(NativeClient.getAppContext())) {
                        errorCode = ErrorCode.KV_STORE_NOT_AVAILABLE.getValue();
                    } else if (synced == null) {
                        errorCode = ErrorCode.NOT_IN_CHATROOM.getValue();
                    } else if (!synced) {
                        errorCode = ErrorCode.KV_STORE_NOT_SYNC.getValue();
                    } else {
                        value = nativeObject.GetChatRoomStatusByKey(roomId, key);
                        // A null or empty native result counts as a missing key, so an entry
                        // stored with an empty value cannot be told apart from a missing one.
                        if (TextUtils.isEmpty(value)) {
                            errorCode = ErrorCode.KEY_NOT_EXIST.getValue();
                        }
                    }
                    if (errorCode == 0) {
                        PushStats.write(3, 1, PushStatsType.L_GET_CHATROOM_KV_R.getTag(), "roomId|key|code|value", roomId, key, Integer.valueOf(errorCode), value);
                        callbackListener.onSuccess(value);
                    } else {
                        PushStats.write(2, 1, PushStatsType.L_GET_CHATROOM_KV_R.getTag(), "roomId|key|code", roomId, key, Integer.valueOf(errorCode));
                        callbackListener.onFailure(errorCode);
                    }
                } catch (RemoteException e) {
                    RLog.warn("ChatRoomNativeClient", "getChatRoomEntry - " + e.toString());
                    ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
                }
            }
        });
    }

    /**
     * Sends every entry of a room to the listener in maps of at most 50, then calls onComplete; on
     * an error it calls only onFailure. With a null listener the task does nothing.
     */
    public void getAllChatRoomEntries(final String roomId, final ChatRoomEntriesCallback callbackListener, final NativeObject nativeObject) {
        PushStats.write(3, 1, PushStatsType.L_GET_CHATROOM_ALL_KV_T.getTag(), "roomId", roomId);
        this.executor.submit(new Runnable() {
            public void run() {
                if (callbackListener != null) {
                    int errorCode = 0;
                    if (!ServerConfig.isKvStoreEnabled(NativeClient.getAppContext())) {
                        errorCode = ErrorCode.KV_STORE_NOT_AVAILABLE.getValue();
                    }
                    Boolean synced = roomSyncStatus.get(roomId);
                    if (synced == null) {
                        errorCode = ErrorCode.NOT_IN_CHATROOM.getValue();
                    } else if (!synced) {
                        errorCode = ErrorCode.KV_STORE_NOT_SYNC.getValue();
                    }
                    try {
                        if (errorCode != 0) {
                            PushStats.write(2, 1, PushStatsType.L_GET_CHATROOM_ALL_KV_R.getTag(), "roomId|code", roomId, Integer.valueOf(errorCode));
                            callbackListener.onFailure(errorCode);
                        } else {
                            // A null or empty map sends no batches, only onComplete, and the
                            // reported size for a null map is -1.
                            HashMap<String, String> chatRoomStatus = nativeObject.GetChatRoomStatus(roomId);
                            HashMap temp = new HashMap();
                            if (chatRoomStatus != null && chatRoomStatus.size() > 0) {
                                Iterator iterator = chatRoomStatus.entrySet().iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry) iterator.next();
                                    temp.put(entry.getKey(), entry.getValue());
                                    // entries are delivered in batches of 50
                                    if (temp.size() % 50 == 0) {
                                        PushStats.write(3, 1, PushStatsType.L_GET_CHATROOM_ALL_KV_S.getTag(), "roomId|kv", roomId, MapFormatter.format(temp));
                                        // A copy is passed because temp is cleared right after
                                        // this call and reused for the next batch.
                                        callbackListener.onEntries(new HashMap(temp));
                                        temp.clear();
                                    }
                                }
                                // Sends the remainder below 50. With 120 entries the loop has
                                // already sent 50 and 50, and this sends the last 20; with exactly
                                // 100 entries nothing is left for this step.
                                if (temp.size() > 0) {
                                    PushStats.write(3, 1, PushStatsType.L_GET_CHATROOM_ALL_KV_S.getTag(), "roomId|kv", roomId, MapFormatter.format(temp));
                                    callbackListener.onEntries(new HashMap(temp));
                                    temp.clear();
                                }
                            }
                            PushStats.write(3, 1, PushStatsType.L_GET_CHATROOM_ALL_KV_R.getTag(), "roomId|code|size", roomId, Integer.valueOf(0), Integer.valueOf(chatRoomStatus == null ? -1 : chatRoomStatus.size()));
                            callbackListener.onComplete();
                        }
                    } catch (RemoteException e) {
                        RLog.error("ChatRoomNativeClient", "getAllChatRoomEntries error ", e);
                        ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
                    }
                }
            }
        });
    }

    /**
     * The validation throws inside the try. A null nativeObject or an empty chatroomId is
     * therefore only reported to ExceptionReporter, and the listener is never called.
     */
    public void queryChatroomInfo(final String chatroomId, final int count, final int order, final ChatRoomInfoCallback callbackListener, NativeObject nativeObject) {
        try {
            if (nativeObject == null) {
                throw new RuntimeException("NativeClient has not been initialized yet!");
            }
            if (TextUtils.isEmpty(chatroomId)) {
                throw new IllegalArgumentException("Chatroom Id Parameter exception。");
            }

            nativeObject.QueryChatroomInfo(chatroomId, count, order, new NativeObject.ChatroomInfoListener() {
                // The native error string is dropped; the listener gets the room id, count, order,
                // user ids and time as the native layer gives them.
                public void onSuccess(String chatroomId, int count, int order, String[] userIds, long time, String error) {
                    if (callbackListener != null) {
                        try {
                            callbackListener.onSuccess(chatroomId, count, order, userIds, time);
                        } catch (RemoteException e) {
                            ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
                        }
                    }
                }

                public void onError(String chatroomId, int count, int order, int errorCode) {
                    if (callbackListener != null) {
                        try {
                            callbackListener.onFailure(errorCode);
                        } catch (RemoteException e) {
                            ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
                        }
                    }
                }
            });
        } catch (RuntimeException e) {
            ExceptionReporter.reportRuntimeException(e, NativeClient.getAppContext());
        }
    }

    /**
     * When chat-room history is disabled in FeatureConfig, it fails with a fixed code without
     * calling native. Otherwise the native result comes back as a Base64 string holding a
     * marshalled HistoryMessages parcel.
     */
    public void getChatroomHistoryMessages(final String targetId, final long recordTime, final int count, final int order, final ChatRoomHistoryMessageCallback callbackListener, NativeObject nativeObject) {
        try {
            RLog.info("ChatRoomNativeClient", "getChatroomHistoryMessages");
            if (!FeatureConfig.getInstance().isChatRoomHistoryEnabled(NativeClient.getAppContext())) {
                if (null != callbackListener) {
                    try {
                        callbackListener.onFailure(23414);
                    } catch (RemoteException e) {
                        ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
                    }
                }
                return;
            }
            nativeObject.GetChatroomHistoryMessage(targetId, recordTime, count, order, new NativeObject.HistoryMessageListener() {
                public void onSuccess(String targetId, String messagesContainer) {
                    byte[] bytes = Base64.decode(messagesContainer, Base64.NO_WRAP);
                    Parcel parcel = Parcel.obtain();
                    parcel.unmarshall(bytes, 0, bytes.length);
                    // unmarshall leaves the read position at the end of the data, so the position
                    // is reset to 0 before reading.
                    parcel.setDataPosition(0);
                    List<Message> messages = HistoryMessages.CREATOR.createFromParcel(parcel).getMessages();
                    // The parcel is recycled once the messages are read out, before the listener
                    // runs.
                    parcel.recycle();
                    if (callbackListener != null) {
                        try {
                            // The second argument is the sent time of the last message in the
                            // list, or 0 when the list is empty; messages sent at 100, 200 and 300
                            // give 300.
                            callbackListener.onSuccess(messages, messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getSentTime());
                        } catch (RemoteException e) {
                            ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
                        }
                    }
                }

                public void onFail(String targetId, int errorCode) {
                    RLog.warn("ChatRoomNativeClient", "getChatroomHistoryMessages...onFail：" + errorCode);
                    if (callbackListener != null) {
                        try {
                            callbackListener.onFailure(errorCode);
                        } catch (RemoteException e) {
                            ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
                        }
                    }
                }
            }, "");
        } catch (RuntimeException e) {
            ExceptionReporter.reportRuntimeException(e, NativeClient.getAppContext());
        }
    }

    /**
     * Returns {result: available} from ServerConfig, and falls back to {result: false} if the
     * lookup throws a RuntimeException.
     */
    public Map isKvStoreAvailable() {
        Map<String, Boolean> resultMap;
        resultMap = new HashMap();
        try {
            resultMap.put("result", ServerConfig.isKvStoreAvailable(NativeClient.getAppContext()));
        } catch (RuntimeException e) {
            ExceptionReporter.reportRuntimeException(e, NativeClient.getAppContext());
            resultMap.put("result", false);
        }
        return resultMap;
    }

    /**
     * Returns a map with the single key "result": whether one user may be in several chat rooms.
     */
    public Map isJoinMultiChatRoomEnable() {
        // Unlike isKvStoreAvailable, this does not catch a RuntimeException from ServerConfig; it
        // reaches the caller.
        Map<String, Boolean> resultMap = new HashMap();
        resultMap.put("result", ServerConfig.isJoinMultiChatRoomEnable(NativeClient.getAppContext()));
        return resultMap;
    }

    /**
     * Internal bridge filled in by initCallback. The native onArrived handler calls it with
     * one-entry maps and reports its RemoteException there.
     */
    public interface ChatRoomCallback {
        void onKVStatusData(String roomId, Map<String, String> entries) throws RemoteException;
    }

    /**
     * Shared ack handler for the three join calls. Success registers the room with
     * ChatRoomStateManager; failure removes it from roomSyncStatus so reads report
     * NOT_IN_CHATROOM. The state update happens even when no listener is given.
     */
    private void onJoinAck(String targetId, int count, int joinMode, int errorCode, ChatRoomOperationCallback callbackListener) {
        if (errorCode == 0) {
            ChatRoomStateManager.getInstance().onJoined(targetId, count, joinMode);
        } else {
            // Removing the room also discards a true flag from an earlier successful join. A
            // failed rejoin of a synced room therefore makes its entries unreadable until a later
            // join and status ack.
            roomSyncStatus.remove(targetId);
        }
        if (callbackListener == null) {
            return;
        }
        try {
            if (errorCode == 0) {
                callbackListener.onSuccess();
            } else {
                callbackListener.onFailure(errorCode);
            }
        } catch (RemoteException e) {
            ExceptionReporter.reportRemoteException(e, NativeClient.getAppContext());
        }
    }
}
