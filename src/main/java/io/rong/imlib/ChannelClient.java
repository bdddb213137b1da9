/*
 * Provides the channel-scoped conversation and message API of the IM client. Each public call
 * first checks its conversation arguments, then posts a task to the worker handler. That task
 * forwards the request to the bound IHandler service and reports back through the caller's
 * callback. Every queued task depends on the handler installed by setHandler and the remoteClient
 * installed by setRemoteClient; a null remoteClient is treated as a lost link and answered with an
 * error. Where an answer arrives later through a remote stub, the callback is kept in a
 * CallbackHolder or ConversationListCallback and cleared after delivery. History reads pass
 * through removeExpiredMessages, which can delete messages as a side effect.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import io.rong.common.rlog.RLog;
import io.rong.imlib.ImCallbacks.SendMessageCallback;
import io.rong.imlib.helper.InternalMessageContent;
import io.rong.imlib.helper.MessageHelper;
import io.rong.imlib.ipc.CallbackHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.HistoryMessages;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ParcelableResult;
import io.rong.imlib.model.ReadReceiptInfo;
import io.rong.imlib.model.SearchResult;
import io.rong.imlib.model.SendOptions;
import app.im.message.ClearMessage;
import app.im.message.ReadReceiptMessage;
import app.im.message.ReadReceiptResponseMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Single shared object reached through getInstance. The queued methods can do useful work only
 * after a handler and a remote client have been handed in through the setters.
 */
public class ChannelClient {

    protected static DraftChangeListener draftChangeListener;

    /**
     * The nested InstanceHolder class is initialized by the JVM on the first call here. The one
     * instance is therefore created lazily and only once, under the class-initialization lock.
     */
    public static ChannelClient getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Worker handler that runs the queued requests. Most public methods call post on it without a
     * null check, so setHandler has to run before them.
     */
    private Handler handler;
    /**
     * Interface to the service process, swapped by setRemoteClient and clearRemoteClient. A queued
     * task reads it when the task runs, not when it was posted. If the client is cleared in
     * between, the task takes its disconnected branch.
     */
    IHandler remoteClient;

    /**
     * Shared argument gate for conversation-addressed calls. targetId must be non-empty and at
     * most 64 characters, the type must be non-null, and channelId must be null or at most 20
     * characters. A 65-character targetId or a 21-character channelId logs a warning and returns
     * false. A null channelId passes, so only its length is bounded here.
     */
    private boolean checkParams(
            Conversation.ConversationType conversationType, String targetId, String channelId) {
        if (TextUtils.isEmpty(targetId) || conversationType == null) {
            RLog.warn(
                    "ChannelClient", "the parameter of targetId or ConversationType is error!");
            return false;
        }
        if (targetId.length() > 64) {
            RLog.warn(
                    "ChannelClient", "targetId exceed 64 !");
            return false;
        }
        if(channelId != null && channelId.length() > 20) {
            RLog.warn(
                    "ChannelClient", "channelId exceed 20 !");
            return false;
        }
        return true;
    }

    /**
     * Post消息到主线程
     * @param runnable
     */
    final void postToMain(Runnable runnable) {
        // Used by the directional-send path, whose stub methods fire on binder threads, to hand
        // SendMessageCallback events to ImEngine's main handler instead.
        ImEngine.mainHandler.post(runnable);
    }

    /**
     * 将整型集合转换为int数组
     * @param collection
     * @return
     */
    private int[] toIntArray(Collection<Integer> collection) {
        // Null and empty input both give a zero-length array, so callers never receive null from
        // this helper.
        if (collection == null || collection.isEmpty()) {
            return new int[0];
        }

        int[] result = new int[collection.size()];
        int i = 0;
        // Each Integer is unboxed on assignment. The running index i fills the slots in iteration
        // order, so the array length always equals the collection size.
        for (int item : collection) {
            result[i++] = item;
        }

        return result;
    }

    /**
     * Clears local history before timestamp through the service and finishes the request held by
     * callbackHolder. It is the last stage of cleanHistoryMessages, called directly when toRemote
     * is false or from the success stub of the server clean. Each branch checks the holder and
     * clears it after reporting, so only the first of onSuccess, onError or the catch block
     * answers the caller.
     */
    final void cleanLocalHistoryMessages(final Conversation conversation, long timestamp, final CallbackHolder<CompletionCallback> callbackHolder) {
        try {
            remoteClient.cleanHistoryMessages(conversation, timestamp, new OperationCallback.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    if (null != callbackHolder.callback) {
                        callbackHolder.callback.notifySuccess();
                        callbackHolder.callback = null;
                    }
                }

                @Override
                public void onError(int errorCode) throws RemoteException {
                    RLog.warn("ChannelClient", "cleanLocalHistoryMessages errorCode" + errorCode);
                    if (null != callbackHolder.callback) {
                        // The service reports a raw int; ErrorCode.fromCode turns it back into the
                        // enum handed to the caller.
                        callbackHolder.callback.notifyError(ErrorCode.fromCode(errorCode));
                        callbackHolder.callback = null;
                    }
                }
            });
        } catch (Exception e) {
            // Any exception from the binder call, including RemoteException when the service
            // process is gone, is reported as IPC_DISCONNECT.
            RLog.error("ChannelClient", "cleanLocalHistoryMessages", e);
            if (null != callbackHolder.callback) {
                callbackHolder.callback.notifyError(ErrorCode.IPC_DISCONNECT);
                callbackHolder.callback = null;
            }
        }
    }

    /**
     * Maps conversation types to their integer values for the IPC calls and skips null entries.
     * For {PRIVATE, null, GROUP} the array holds two values, those of PRIVATE and GROUP. The array
     * argument itself must be non-null; each caller checks that first.
     */
    private int[] toTypeIntArray(Conversation.ConversationType[] list) {
        List<Integer> values = new ArrayList<>();
        for (Conversation.ConversationType type : list) {
            if (type != null) {
                values.add(type.getValue());
            }
        }
        return toIntArray(values);
    }

    /**
     * 删除已过期的消息，本端发送的消息直接删除
     * @param conversationType
     * @param targetId
     * @param channelId
     * @param messages
     * @return 未过期的消息列表
     */
    private List<Message> removeExpiredMessages(Conversation.ConversationType conversationType, String targetId, String channelId, List<Message> messages) {
        if (null == messages) {
            // A null list from the service becomes an immutable empty list, so history callbacks
            // never get null from this path.
            return Collections.emptyList();
        }

        List<Message> result = new ArrayList<>();
        List<Message> expiredMessages = new ArrayList<>();
        for(Message message : messages) {
            // Messages that are not persistent, or whose sent time is 0 or less, skip both checks
            // and are always kept.
            if (message.getMessageTag().isPersistent() && message.getSentTime() > 0) {
                // 本端发送的，立即删除
                if (!message.getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                    expiredMessages.add(message);
                    continue;
                }
                // 其他端发送的，先判定超时情况
                long diff = System.currentTimeMillis() - message.getSentTime();
                // Age is cut to whole seconds before comparing. With an expire time of 10, a
                // message sent 9,999 ms ago gives 9 and is kept, while one sent 10,000 ms ago
                // gives 10 and is dropped.
                if (diff / 1000 >= message.getMessageTag().getExpireTime()) {
                    // 超时则删除
                    expiredMessages.add(message);
                    continue;
                }
            }
            // 添加到结果
            result.add(message);
        }

        if (!expiredMessages.isEmpty()) {
            // Ids are copied in the same order as expiredMessages for the destroy notification
            // below.
            int[] ids = new int[expiredMessages.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = expiredMessages.get(i).getMessageId();
            }

            // Deletion goes through deleteMessagesArray with a null callback, so its outcome is
            // not observed here. That method posts to the handler, and this code already runs on
            // the handler, so the deletion runs after the current task finishes. It also applies
            // that method's chatroom and 100-message limits.
            deleteMessagesArray(conversationType, targetId, channelId, expiredMessages.toArray(new Message[0]), null);
            // The ids are announced to ImEngine immediately, before the queued deletion has had a
            // chance to run.
            ImEngine.getInstance().notifyMessagesDestroyed(ids, null);
        }

        return result;
    }

    /**
     * 按消息类型查询历史消息
     * @param conversationType 会话类型
     * @param targetId 会话ID
     * @param channelId 频道ID
     * @param objectName 消息类型
     * @param sentTime 发送时间
     * @param count 获取多少条消息
     * @param order 排序方向
     * @param callback 获取消息结果的回调。
     */
    public void getHistoryMessagesByObjectName(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final String objectName, final long sentTime, final int count, final MessageOrder order, final AsyncCallback<List<Message>> callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        // Besides the conversation checks, objectName must be non-empty, count positive and order
        // non-null. A count of 0 ends with PARAMETER_ERROR and no IPC call.
        if (TextUtils.isEmpty(objectName) || count <= 0 || order == null) {
            RLog.warn("ChannelClient", "the parameter of objectName, count or direction is error!");
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }

        handler.post(new Runnable() {
            public void run() {
                // Checked inside the task because the remote client can be cleared between posting
                // and running.
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                Conversation conversationType1 = new Conversation();
                conversationType1.setConversationType(conversationType);
                conversationType1.setTargetId(targetId);
                conversationType1.setChannelId(channelId);
                try {
                    // The order enum is flattened to a boolean: true only for MessageOrder.FRONT,
                    // false for any other value.
                    List<Message> messages = remoteClient.getHistoryMessagesByObjectName(conversationType1, objectName, sentTime, count, order.equals(MessageOrder.FRONT));
                    if (callback != null) {
                        // The list is filtered through removeExpiredMessages before delivery,
                        // which can also queue deletion of the messages it drops.
                        callback.postSuccess(removeExpiredMessages(conversationType, targetId, channelId, messages));
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "getHistoryMessages", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }
            }
        });
    }

    /**
     * 按时间戳及多个消息类型查询历史消息
     * @param conversationType 会话类型
     * @param targetId 会话ID
     * @param channelId 频道ID
     * @param objectNames 消息类型
     * @param timestamp 时间戳
     * @param count 获取多少条消息
     * @param order 排序方向
     * @param callback 获取消息结果的回调。
     */
    public void getHistoryMessagesByObjectNames(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final List<String> objectNames, final long timestamp, final int count, final MessageOrder order, final AsyncCallback<List<Message>> callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }
        // An empty objectNames list, a non-positive count or a null order ends the call with
        // PARAMETER_ERROR before anything is posted.
        if (objectNames.isEmpty() || count <= 0 || order == null) {
            RLog.warn("ChannelClient", "the parameter size of objectNames, count or direction is error!");
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                Conversation conversationType1 = new Conversation();
                conversationType1.setConversationType(conversationType);
                conversationType1.setTargetId(targetId);
                conversationType1.setChannelId(channelId);
                try {
                    List<Message> messages = remoteClient.getHistoryMessagesByObjectNames(conversationType1, objectNames, timestamp, count, order.equals(MessageOrder.FRONT));
                    if (callback != null) {
                        callback.postSuccess(removeExpiredMessages(conversationType, targetId, channelId, messages));
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "getHistoryMessages", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }
            }
        });
    }

    /**
     * 从远端拉取历史消息
     * @param conversationType 会话类型
     * @param targetId 会话ID
     * @param channelId 频道ID
     * @param dateTime 时间戳
     * @param count 拉取数量
     * @param callback 请求回调 返回获取的消息
     */
    public void getRemoteHistoryMessages(final Conversation.ConversationType conversationType, final String targetId, final String channelId, long dateTime, final int count, AsyncCallback<List<Message>> callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        final CallbackHolder<AsyncCallback<List<Message>>> callbackHolder = new CallbackHolder<>(callback);

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (null != callbackHolder.callback) {
                        callbackHolder.callback.postError(ErrorCode.IPC_DISCONNECT);
                        callbackHolder.callback = null;
                    }
                    return;
                }

                Conversation conversation = new Conversation();
                conversation.setConversationType(conversationType);
                conversation.setTargetId(targetId);
                conversation.setChannelId(channelId);
                try {
                    // The service call returns at once; the outcome arrives on a binder thread
                    // through the stub below, after this task has finished.
                    remoteClient.getRemoteHistoryMessages(conversation, dateTime, count, new ResultCallback.Stub() {
                        @Override
                        public void onResult(ParcelableResult result) throws RemoteException {
                            if (null != callbackHolder.callback) {
                                // A null result, a null payload, or a payload that is not
                                // HistoryMessages is reported as success with a null list, not as
                                // an error.
                                if (null == result || null == result.getResult() || !(result.getResult() instanceof HistoryMessages)) {
                                    callbackHolder.callback.postSuccess(null);
                                } else {
                                    HistoryMessages historyMessage = (HistoryMessages) result.getResult();
                                    callbackHolder.callback.postSuccess(historyMessage.getMessages());
                                }
                                callbackHolder.callback = null;
                            }
                        }

                        @Override
                        public void onError(int errorCode) throws RemoteException {
                            if (null != callbackHolder.callback) {
                                callbackHolder.callback.postError(ErrorCode.fromCode(errorCode));
                                callbackHolder.callback = null;
                            }
                        }
                    });
                } catch (Exception e) {
                    RLog.error("ChannelClient", "getRemoteHistoryMessages", e);
                    if (null != callbackHolder.callback) {
                        callbackHolder.callback.postError(ErrorCode.IPC_DISCONNECT);
                        callbackHolder.callback = null;
                    }
                }

            }
        });
    }

    /**
     * Reads the saved text draft for a conversation. The Conversation key is built before
     * validation and captured by the task. Whatever string the service returns, null included, is
     * passed to postSuccess unchanged.
     */
    public void getTextMessageDraft(final Conversation.ConversationType conversationType, final String targetId, String channelId, AsyncCallback<String> callback) {
        final Conversation conversationType1 = new Conversation();
        conversationType1.setConversationType(conversationType);
        conversationType1.setTargetId(targetId);
        conversationType1.setChannelId(channelId);

        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                try {
                    String result = remoteClient.getTextMessageDraft(conversationType1);
                    if (callback != null) {
                        callback.postSuccess(result);
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "getTextMessageDraft", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * Asks the service for the first unread message of a conversation, passing the type's integer
     * value. The message is delivered as returned, without expiry filtering.
     */
    public void getTheFirstUnreadMessage(final Conversation.ConversationType conversationType, final String targetId, final String channelId, AsyncCallback<Message> callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                try {
                    // Only RemoteException is caught around this call, and it is reported as
                    // IPC_DISCONNECT.
                    Message result = remoteClient.getFirstUnreadMessage(conversationType.getValue(), targetId, channelId);
                    if (callback != null) {
                        callback.postSuccess(result);
                    }
                } catch (RemoteException e) {
                    RLog.error("ChannelClient", "getTheFirstUnreadMessage", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * Total unread count for a channel. A null channelId is accepted and forwarded as is; only a
     * channelId longer than 20 characters is rejected.
     */
    public void getTotalUnreadCount(final String channelId, final AsyncCallback<Integer> callback) {
        if(channelId != null && channelId.length() > 20) {
            RLog.warn(
                    "ChannelClient", "channelId exceed 20 !");
            if (callback != null) {
                callback.postError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                // ⚠️ 检测服务连接是否断开
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                // When ImEngine reports UNCONNECTED, the count is answered as 0 with no IPC call.
                // Any other status goes on to ask the service.
                final ConnectionStatusListener.ConnectionStatus status = ImEngine.getInstance().getConnectionStatus();
                if (ConnectionStatusListener.ConnectionStatus.UNCONNECTED.equals(status)) {
                    RLog.debug("ChannelClient", "getTotalUnreadCount return 0 as disconnected.");
                    if (callback != null) {
                        callback.postSuccess(0);
                    }
                    return;
                }

                try {
                    int result = remoteClient.getTotalUnreadCount(channelId);
                    if (callback != null) {
                        callback.postSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }
            }
        });
    }

    /**
     * Unread count for the listed conversation types within one channel. Unlike
     * getTotalUnreadCount, a null channelId is rejected here, as is a null or empty type list.
     */
    public void getUnreadCountByTypes(final AsyncCallback<Integer> callback, final String channelId, final Conversation.ConversationType... conversationTypes) {
        if (conversationTypes == null || conversationTypes.length == 0 || channelId == null) {
            RLog.warn("ChannelClient", "conversationTypes or channelId is null. Return directly!!!");
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        if(channelId != null && channelId.length() > 20) {
            RLog.warn(
                    "ChannelClient", "channelId exceed 20 !");
            if (callback != null) {
                callback.postError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                try {
                    // Null entries are dropped, so a call with the single type null passes the
                    // length check and reaches the service as an empty array.
                    int[] types = toTypeIntArray(conversationTypes);
                    int result = remoteClient.getUnreadCountByTypes(channelId, types);
                    if (callback != null) {
                        callback.postSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }
            }
        });
    }

    /**
     * Unread count of one conversation. The service's int is passed to postSuccess unchanged, and
     * any exception becomes IPC_DISCONNECT.
     */
    public void getConversationUnreadCount(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final AsyncCallback<Integer> callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                try {
                    int result = remoteClient.getConversationUnreadCount(conversationType.getValue(), targetId, channelId);
                    if (callback != null) {
                        callback.postSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }
            }
        });
    }

    /**
     * Fetches the unread mentioned messages the service returns for one conversation. Parameter
     * failures here are reported through postError rather than onError.
     */
    public void getUnreadMentionedMessages(final Conversation.ConversationType conversationType,
                                           final String targetId,
                                           final String channelId,
                                           final AsyncCallback<List<Message>> callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.postError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                try {
                    List<Message> result = remoteClient.getUnreadMentionedMessages(conversationType.getValue(), targetId, channelId);
                    if (callback != null) {
                        callback.postSuccess(result);
                    }
                } catch (RemoteException e) {
                    RLog.error("ChannelClient", "getUnreadMentionedMessages", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * Installs the worker handler for the queued methods. Tasks already posted stay on the handler
     * they were posted to; only later calls use the new one.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 插入接收的消息
     * @param conversationType 会话类型
     * @param targetId 会话id
     * @param channelId 频道id
     * @param sentUserId 发送者id
     * @param messageTag 消息标签
     * @param content 消息内容，具体的类型为 MessageContent 的子类。
     * @param sentTime 消息时间戳
     * @param callback 请求回调，返回插入后的完整消息
     */
    public void insertIncomingMessage(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final String sentUserId, final Message.MessageTag messageTag, final MessageContent content, final long sentTime, final AsyncCallback<Message> callback) {
        if (!this.checkParams(conversationType, targetId, channelId) || null == content) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        // The annotation is read from the runtime class of content. A class without it makes this
        // method throw on the caller's thread instead of reporting through the callback.
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (null == tag) {
            throw new RuntimeException("自定义消息没有加注解信息。");
        }
        int flag = tag.flag();
        // Only the lowest bit of flag is tested, the bit the warning below calls ISPERSISTED. A
        // flag of 3 gives 3 & 1 = 1 and passes; a flag of 2 gives 0 and is rejected with
        // PARAMETER_ERROR.
        if ((flag & 1) != 1) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            RLog.warn("ChannelClient", "insertMessage Message is missing MessageTag.ISPERSISTED");

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                // The message is built inside the task, so it is created on the worker thread only
                // after the remote client has been found present.
                Message message = Message.obtain(targetId, conversationType, channelId, content);
                message.setSentTime(sentTime);
                message.setMessageTag(messageTag);
                message.setSenderUserId(sentUserId);
                message.setMessageDirection(Message.MessageDirection.RECEIVE);

                try {
                    Message result = remoteClient.insertMessage(message);
                    if (callback != null) {
                        // The service signals failure with a negative message id. An id equal to
                        // the PARAMETER_ERROR code maps to PARAMETER_ERROR, and any other negative
                        // id maps to BIZ_ERROR_DATABASE_ERROR. These checks run only when a
                        // callback exists; the insert is attempted either way.
                        if (result.getMessageId() < 0) {
                            if (result.getMessageId() == ErrorCode.PARAMETER_ERROR.getCode()) {
                                callback.postError(ErrorCode.PARAMETER_ERROR);
                            } else {
                                callback.postError(ErrorCode.BIZ_ERROR_DATABASE_ERROR);
                            }
                        } else {
                            callback.postSuccess(result);
                        }
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "insertIncomingMessage", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * 插入发送的消息
     * @param conversationType 会话类型
     * @param targetId 会话id
     * @param channelId 频道id
     * @param sentStatus 消息的发送状态
     * @param content 消息内容，具体的类型为 MessageContent 的子类。
     * @param sentTime 消息时间戳
     * @param callback 请求回调，返回插入后的完整消息
     */
    public void insertOutgoingMessage(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final Message.SentStatus sentStatus, final MessageContent content, final long sentTime, final AsyncCallback<Message> callback) {
        if(!this.checkParams(conversationType, targetId, channelId) || null == content) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (null == tag) {
            throw new RuntimeException("自定义消息没有加注解信息。");
        }
        int flag = tag.flag();
        if ((flag & 1) != 1) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            RLog.warn("ChannelClient", "insertMessage Message is missing MessageTag.ISPERSISTED");

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                Message message = Message.obtain(targetId, conversationType, channelId, content);
                message.setSentTime(sentTime);
                message.setSentStatus(sentStatus);
                // The user id is read when the task runs, so it reflects the user logged in at
                // that moment, not at call time.
                message.setSenderUserId(ImEngine.getInstance().getCurrentUserId());
                message.setMessageDirection(Message.MessageDirection.SEND);

                try {
                    Message result = remoteClient.insertMessage(message);
                    if (callback != null) {
                        if (result.getMessageId() < 0) {
                            if (result.getMessageId() == ErrorCode.PARAMETER_ERROR.getCode()) {
                                callback.postError(ErrorCode.PARAMETER_ERROR);
                            } else {
                                callback.postError(ErrorCode.BIZ_ERROR_DATABASE_ERROR);
                            }
                        } else {
                            callback.postSuccess(result);
                        }
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "insertOutgoingMessage", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }
            }
        });
    }

    /**
     * Binds the service interface for later tasks. Tasks already queued also see the new value,
     * because they read the field when they run.
     */
    public void setRemoteClient(IHandler remoteClient) {
        this.remoteClient = remoteClient;
    }

    public void clearRemoteClient() {
        // After this, queued and future tasks take their disconnected branch. For most methods
        // that branch reports IPC_DISCONNECT.
        remoteClient = null;
    }

    /**
     * Removes a conversation through the service. A false answer is still reported as success
     * carrying false, not as an error.
     */
    public void removeConversation(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final AsyncCallback<Boolean> callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                try {
                    boolean result = remoteClient.removeConversation(conversationType.getValue(), targetId, channelId);
                    if (callback != null) {
                        callback.postSuccess(result);
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "removeConversation", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * Saves content as the conversation's draft. content is not checked here and is forwarded as
     * given, and the service's boolean is reported as success either way.
     */
    public void saveTextMessageDraft(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final String content, final AsyncCallback<Boolean> callback) {
        final Conversation conversationType1 = new Conversation();
        conversationType1.setConversationType(conversationType);
        conversationType1.setTargetId(targetId);
        conversationType1.setChannelId(channelId);

        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                try {
                    boolean flag = remoteClient.saveTextMessageDraft(conversationType1, content);
                    if (callback != null) {
                        callback.postSuccess(flag);
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "saveTextMessageDraft", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * Runs a keyword search over the given conversation types and object names within one channel.
     * channelId must be non-empty here, and both arrays must be non-null and non-empty. keyword
     * itself is forwarded without any check.
     */
    public void searchConversations(final String channelId,
                                    final Conversation.ConversationType[] conversationTypes,
                                    final String keyword,
                                    final String[] objectNames,
                                    final AsyncCallback<List<SearchResult>> callback) {
        if (TextUtils.isEmpty(channelId) || conversationTypes == null || conversationTypes.length == 0 || objectNames == null || objectNames.length == 0) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.PARAMETER_ERROR);
                    }
                    return;
                }

                try {
                    int[] types = toTypeIntArray(conversationTypes);
                    // Null type entries have already been dropped by toTypeIntArray. objectNames
                    // and keyword are passed in that order after the types.
                    List<SearchResult> list = remoteClient.searchConversations(channelId, types, objectNames, keyword);
                    if (callback != null) {
                        callback.postSuccess(list);
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "searchConversations", e);

                    if (callback != null) {
                        callback.onError(ErrorCode.IPC_DISCONNECT);
                    }
                }
            }
        });
    }


    /**
     * 找到会话记录
     * @param conversationType 会话类型
     * @param targetId 会话ID
     * @param channelId 频道ID
     * @param objectName 消息类型
     * @param startTime 起始时间
     * @param count 查询条数
     * @param callback 回调
     */
    public void searchMessages(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final String objectName, final long startTime, final int count, final AsyncCallback<List<Message>> callback) {
        if(TextUtils.isEmpty(objectName) || !this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.PARAMETER_ERROR);
                    }
                    return;
                }

                try {
                    // This service call takes targetId before the type value, the reverse of most
                    // other calls in this class.
                    List<Message> list = remoteClient.searchMessagesByObjectName(targetId, conversationType.getValue(), channelId, objectName, count, startTime);
                    if (callback != null) {
                        callback.postSuccess(list);
                    }
                } catch (RemoteException e) {
                    RLog.error("ChannelClient", "searchMessages", e);

                    if (callback != null) {
                        callback.onError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     *  发送定向消息
     * @param conversationType 会话类型
     * @param targetId 会话ID
     * @param channelId 频道ID
     * @param content 消息
     * @param targetUserIds 定向消息的用户列表
     * @param pushTitle 推送标题
     * @param pushContent 推送内容
     * @param sendOptions 发送选项，当前未使用
     * @param callback 回调
     */
    public void sendDirectionalMessage(Conversation.ConversationType conversationType,
                                       String targetId,
                                       String channelId,
                                       MessageContent content,
                                       final String[] targetUserIds,
                                       String pushTitle,
                                       String pushContent,
                                       SendOptions sendOptions,
                                       final SendMessageCallback callback) {
        final Message message = Message.obtain(targetId, conversationType, channelId, content);
        // A non-null code from validateMessage stops the send, and that code is passed to
        // callback.onError together with the unsent message.
        ErrorCode errorCode = ImEngine.getInstance().validateMessage(message);
        if(errorCode != null) {
            if(callback != null){
                callback.onError(message,errorCode);
            }
            return;
        }

        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if(null == tag){
            RLog.warn("ChannelClient", "sendDirectionalMessage 自定义消息没有加注解信息。");
            if(callback != null){
                callback.onError(message,ErrorCode.PARAMETER_ERROR);
            }
            return;
        }

        // MessageHelper records the send only when it is enabled and the content is neither
        // InternalMessageContent nor a ReadReceiptMessage. The record is made before the send is
        // tried, so it is kept even if the send later fails.
        if (MessageHelper.getInstance().isEnabled() && !(content instanceof InternalMessageContent) && !(content instanceof ReadReceiptMessage)) {
            MessageHelper.getInstance().recordMessage(message.getConversationType(), message.getTargetId(), message.getChannelId());
        }

        // The holder lets the three stub methods and the error paths share one callback. onSent
        // leaves it set so that a final onSuccess or onError can still follow; those final events
        // clear it.
        final CallbackHolder<SendMessageCallback> callbackHolder = new CallbackHolder<>(callback);

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (remoteClient == null) {
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callbackHolder.callback) {
                                callbackHolder.callback.onError(message, ErrorCode.IPC_DISCONNECT);
                                callbackHolder.callback = null;
                            }
                        }
                    });
                    return;
                }

                try {
                    remoteClient.sendDirectionalMessage(message, pushTitle, pushContent, targetUserIds, new io.rong.imlib.SendMessageCallback.Stub() {
                        @Override
                        public void onSent(final Message message) throws RemoteException {
                            if (null != callbackHolder.callback) {
                                postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callbackHolder.callback.onSent(message);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSuccess(final Message message) throws RemoteException {
                            if (null != callbackHolder.callback) {
                                postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callbackHolder.callback.onSuccess(message);
                                        callbackHolder.callback = null;
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(final Message message, final int errorCode) throws RemoteException {
                            if (null != callbackHolder.callback) {
                                postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        callbackHolder.callback.onError(message, ErrorCode.fromCode(errorCode));
                                        callbackHolder.callback = null;
                                    }
                                });
                            }
                        }
                    });
                } catch (Exception ex) {
                    // Any exception from the IPC call is answered on the main thread as
                    // IPC_DISCONNECT, guarded by the same holder check as the stub paths.
                    RLog.error("ChannelClient", "sendDirectionalMessage exception : ", ex);
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callbackHolder.callback) {
                                callbackHolder.callback.onError(message, ErrorCode.IPC_DISCONNECT);
                                callbackHolder.callback = null;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 发送消息
     * @param conversationType 会话类型
     * @param targetId 会话ID
     * @param channelId 频道ID
     * @param content 消息
     * @param pushTitle 推送标题
     * @param pushContent 推送内容
     * @param callback 发送消息的回调
     */
    public void sendMessage(Conversation.ConversationType conversationType,
                            String targetId,
                            String channelId,
                            MessageContent content,
                            String pushTitle,
                            String pushContent,
                            SendMessageCallback callback) {
        Message message = Message.obtain(targetId, conversationType, channelId, content);
        ImEngine.getInstance().dispatchMessage(message, pushTitle, pushContent, callback);
    }

    /**
     * Sends a ReadReceiptMessage carrying timestamp in a private or encrypted conversation. Any
     * rejection of the type, the arguments, or a timestamp of 0 or less only logs. The send itself
     * has no callback, so the caller gets no result either way.
     */
    public void sendReadReceiptMessage(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final long timestamp) {
        if (conversationType != Conversation.ConversationType.PRIVATE && conversationType != Conversation.ConversationType.ENCRYPTED) {
            RLog.warn("ChannelClient", "sendReadReceiptMessage conversationType only support PRIVATE and ENCRYPTED");
            return;
        }
        if (!this.checkParams(conversationType, targetId, channelId)) {
            return;
        }
        if (timestamp <= 0) {
            RLog.warn("ChannelClient", "sendReadReceiptMessage timestamp is error");
            return;
        }
        sendMessage(conversationType, targetId, channelId, new ReadReceiptMessage(timestamp), null, null, null);
    }

    /**
     * Answers read-receipt requests in a group or discussion conversation with a non-empty message
     * list. It checks the arguments and the remote client on the calling thread and refuses when
     * the service reports the V2 group receipt version. Otherwise it sends a
     * ReadReceiptResponseMessage directionally. Once that succeeds, it marks each given message as
     * read and stores its receipt info.
     */
    public void sendReadReceiptResponse(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final List<Message> messages, final CompletionCallback callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        if ((!Conversation.ConversationType.GROUP.equals(conversationType) && !Conversation.ConversationType.DISCUSSION.equals(conversationType)) || null == messages || messages.isEmpty()) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        // The remote client is checked here, not in a task, because the version query below is
        // made directly on the calling thread.
        if (remoteClient == null) {
            if (callback != null) {
                callback.onError(ErrorCode.IPC_DISCONNECT);
            }
            return;
        }
        // version starts as UNKNOWN and stays so if the query throws. UNKNOWN is not the V2 value,
        // so a failed query still lets the response be sent.
        ReadReceiptManager.ReadReceiptVersion version = ReadReceiptManager.ReadReceiptVersion.UNKNOWN;
        try {
            version = ReadReceiptManager.ReadReceiptVersion.fromValue(remoteClient.getReadReceiptVersion());
        } catch (RemoteException e) {
            RLog.error("ChannelClient", "sendReadReceiptResponse", e);
        }
        // A service on GROUP_READ_RECEIPT_V2 refuses this path with
        // RC_GROUP_READ_RECEIPT_VERSION_NOT_SUPPORT before any message is sent.
        if (version == ReadReceiptManager.ReadReceiptVersion.GROUP_READ_RECEIPT_V2) {
            if (callback != null) {
                callback.onError(ErrorCode.RC_GROUP_READ_RECEIPT_VERSION_NOT_SUPPORT);
            }
            return;
        }
        ReadReceiptResponseMessage responseMessage = new ReadReceiptResponseMessage(messages);
        // The recipients come from getTargetIds of the response message built from messages. No
        // push title, push content or send options are passed.
        sendDirectionalMessage(conversationType, targetId, channelId, responseMessage, responseMessage.getTargetIds().toArray(new String[responseMessage.getTargetIds().size()]), null, null, null, new SendMessageCallback() {
            @Override
            public void onError(Message message, ErrorCode coreErrorCode) {
                if (null != callback) {
                    callback.onError(coreErrorCode);
                }
            }

            // Runs on the main thread, because sendDirectionalMessage delivers through postToMain.
            // The receipt writes are therefore posted back onto the worker handler.
            @Override
            public void onSuccess(Message message) {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.onError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                handler.post(new Runnable() {
                    public void run() {
                        try {
                            // The caller's Message objects are changed in place: a missing
                            // ReadReceiptInfo is created and attached, flagged read, and stored by
                            // UId as JSON. A RemoteException stops the loop at that message, so
                            // earlier messages stay marked while later ones are left unmarked, and
                            // the caller gets IPC_DISCONNECT.
                            for (Message curMsg : messages) {
                                ReadReceiptInfo info = curMsg.getReadReceiptInfo();
                                if (null == info) {
                                    info = new ReadReceiptInfo();
                                    curMsg.setReadReceiptInfo(info);
                                }

                                info.setRead(true);
                                remoteClient.setReadReceiptInfo(curMsg.getUId(), info.toJson().toString());
                            }
                        } catch (RemoteException e) {
                            RLog.error("ChannelClient", "sendReadReceiptResponse", e);
                            if (callback != null) {
                                callback.notifyError(ErrorCode.IPC_DISCONNECT);
                            }
                            return;
                        }

                        if (null != callback) {
                            callback.notifySuccess();
                        }
                    }
                });
            }

            // Progress is not forwarded; only the final outcome reaches callback.
            @Override
            public void onSent(Message message) {

            }
        });
    }

    /**
     * Passes the status key straight to MessageHelper.recordCustomStatus. Nothing is checked or
     * posted to the handler here.
     */
    public void sendCustomStatus(Conversation.ConversationType conversationType, String targetId, String channelId, String key) {
        MessageHelper.getInstance().recordCustomStatus(conversationType, targetId, channelId, key);
    }
    /**
     * 设置会话消息提醒状态
     * @param conversationType 会话类型（不支持聊天室）
     * @param targetId         会话 ID
     * @param channelId channelId
     * @param status 会话通知状态
     * @param callback 回调
     */
    public void setConversationNotificationStatus(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final Conversation.ConversationNotificationStatus status, final AsyncCallback<Conversation.ConversationNotificationStatus> callback) {
        if (!this.checkParams(conversationType, targetId, channelId) || null == status) {
            if (null != callback) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        if (conversationType.equals(Conversation.ConversationType.CHATROOM)) {
            RLog.warn("ChannelClient", "Not support ChatRoom ConversationType!");
            if (null != callback) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }

        final CallbackHolder<AsyncCallback<Conversation.ConversationNotificationStatus>> callbackHolder = new CallbackHolder<>(callback);

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (null != callbackHolder.callback) {
                        callbackHolder.callback.postError(ErrorCode.IPC_DISCONNECT);
                        callbackHolder.callback = null;
                    }
                    return;
                }

                try {
                    remoteClient.setConversationNotificationStatus(conversationType.getValue(), targetId, channelId, status.getValue(), new RemoteCallback.Stub() {
                        @Override
                        public void onComplete(long newStatus) throws RemoteException {
                            if (null != callbackHolder.callback) {
                                // The cast keeps the low 32 bits of the long, so fromValue gets
                                // the same number whenever the service's value fits in an int.
                                callbackHolder.callback.postSuccess(Conversation.ConversationNotificationStatus.fromValue((int) newStatus));
                                callbackHolder.callback = null;
                            }
                        }

                        @Override
                        public void onError(int errorCode) throws RemoteException {
                            if (null != callbackHolder.callback) {
                                callbackHolder.callback.postError(ErrorCode.fromCode(errorCode));
                                callbackHolder.callback = null;
                            }
                        }
                    });
                } catch (Exception e) {
                    RLog.error("ChannelClient", "setConversationNotificationStatus", e);

                    if (null != callbackHolder.callback) {
                        callbackHolder.callback.postError(ErrorCode.IPC_DISCONNECT);
                        callbackHolder.callback = null;
                    }
                }

            }
        });
    }

    /**
     * Pins or unpins a conversation. isHidden is forwarded next to isTop and is not interpreted
     * here, and the service's boolean is reported as success either way.
     */
    public void setConversationToTop(final Conversation.ConversationType conversationType,
                                     final String targetId,
                                     final String channelId,
                                     final boolean isTop,
                                     final boolean isHidden,
                                     final AsyncCallback<Boolean> callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                try {
                    boolean flag = remoteClient.setConversationToTop(conversationType.getValue(), targetId, channelId, isTop, isHidden);
                    if (callback != null) {
                        callback.postSuccess(flag);
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "setConversationToTop", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * 向当前用户发送清除消息的命令
     * @param conversationType 会话类型
     * @param targetId 会话ID
     * @param channelId 频道ID
     * @param timestamp 时间戳
     * @param callback 请求回调
     */
    public void sendClearMessage(Conversation.ConversationType conversationType, String targetId, String channelId, long timestamp, final CompletionCallback callback) {
        sendDirectionalMessage(conversationType, targetId, channelId, new ClearMessage(timestamp), new String[]{ImEngine.getInstance().getCurrentUserId()}, null, null, null, new SendMessageCallback() {
            @Override
            public void onSent(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Message message, ErrorCode errorCode) {
                if (null != callback) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * Package-private helper that records a receipt timestamp for a conversation through the
     * service. It validates nothing itself. A false answer is reported as ErrorCode.UNKNOWN and an
     * exception as IPC_DISCONNECT, both through notifyError.
     */
    void updateMessageReceiptStatus(final Conversation.ConversationType conversationType,
                                    final String targetId,
                                    final String channelId,
                                    final long timestamp,
                                    final CompletionCallback callback) {
        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.notifyError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                try {
                    // targetId comes before the type value in this service call.
                    if (remoteClient.updateMessageReceiptStatus(targetId, conversationType.getValue(), channelId, timestamp)) {
                        if (null != callback) {
                            callback.notifySuccess();
                        }
                    } else {
                        if (null != callback) {
                            callback.notifyError(ErrorCode.UNKNOWN);
                        }
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "updateMessageReceiptStatus", e);
                    if (callback != null) {
                        callback.notifyError(ErrorCode.IPC_DISCONNECT);
                    }
                }
            }
        });
    }

    /**
     * 清除指定时间戳前本会话的历史消息
     * @param conversationType 要清除会话的类型
     * @param targetId 要清除会话的 ID
     * @param channelId 频道ID
     * @param dateTime 清除该时间戳之前的历史消息
     * @param toRemote 是否同步清除服务端的历史消息
     * @param callback 是否成功清除的回调
     */
    public void cleanHistoryMessages(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final long dateTime, final boolean toRemote, final CompletionCallback callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }
        final CallbackHolder<CompletionCallback> callbackHolder = new CallbackHolder<>(callback);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (remoteClient == null) {
                    if (null != callbackHolder.callback) {
                        callbackHolder.callback.notifyError(ErrorCode.IPC_DISCONNECT);
                        callbackHolder.callback = null;
                    }
                    RLog.warn("ChannelClient", "mLibHandler is null!");
                    return;
                }

                final Conversation conversationType1 = new Conversation();
                conversationType1.setConversationType(conversationType);
                conversationType1.setTargetId(targetId);
                conversationType1.setChannelId(channelId);
                if (toRemote) {
                    try {
                        remoteClient.cleanRemoteHistoryMessages(conversationType1, dateTime, new OperationCallback.Stub() {
                            @Override
                            public void onSuccess() throws RemoteException {
                                // Runs on a binder thread rather than the worker handler, so the
                                // local clean's IPC call is issued from that thread.
                                cleanLocalHistoryMessages(conversationType1, dateTime, callbackHolder);
                            }

                            @Override
                            public void onError(int errorCode) throws RemoteException {
                                RLog.warn("ChannelClient", "cleanHistoryMessages errorCode :" + errorCode);
                                if (null != callbackHolder.callback) {
                                    callbackHolder.callback.notifyError(ErrorCode.fromCode(errorCode));
                                    callbackHolder.callback = null;
                                }
                            }
                        });
                    } catch (Exception e) {
                        RLog.error("ChannelClient", "cleanHistoryMessages", e);
                        if (null != callbackHolder.callback) {
                            callbackHolder.callback.notifyError(ErrorCode.IPC_DISCONNECT);
                            callbackHolder.callback = null;
                        }
                    }
                } else {
                    cleanLocalHistoryMessages(conversationType1, dateTime, callbackHolder);
                }
            }
        });
    }

    /**
     * 清除指定时间戳前本会话的远端历史消息
     * @param conversationType 会话类型
     * @param targetId 会话ID
     * @param channelId 频道ID
     * @param timestamp 清除该时间戳之前的历史消息
     * @param callback 是否成功清除的回调
     */
    public void cleanRemoteHistoryMessages(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final long timestamp, final CompletionCallback callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }
        final CallbackHolder<CompletionCallback> callbackHolder = new CallbackHolder<>(callback);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (remoteClient == null) {
                    if (null != callbackHolder.callback) {
                        callbackHolder.callback.notifyError(ErrorCode.IPC_DISCONNECT);
                        callbackHolder.callback = null;
                    }
                    RLog.warn("ChannelClient", "mLibHandler is null!");
                    return;
                }

                final Conversation conversationType1 = new Conversation();
                conversationType1.setConversationType(conversationType);
                conversationType1.setTargetId(targetId);
                conversationType1.setChannelId(channelId);
                try {
                    // Any failure reported by this stub goes straight to the caller through
                    // ErrorCode.fromCode, with no local step attempted.
                    remoteClient.cleanRemoteHistoryMessages(conversationType1, timestamp, new OperationCallback.Stub() {
                        @Override
                        public void onSuccess() throws RemoteException {
                            if (null != callbackHolder.callback) {
                                callbackHolder.callback.notifySuccess();
                                callbackHolder.callback = null;
                            }
                        }

                        @Override
                        public void onError(int errorCode) throws RemoteException {
                            if (null != callbackHolder.callback) {
                                callbackHolder.callback.notifyError(ErrorCode.fromCode(errorCode));
                                callbackHolder.callback = null;
                            }
                        }
                    });
                } catch (Exception e) {
                    RLog.error("ChannelClient", "cleanRemoteHistoryMessages", e);
                    if (null != callbackHolder.callback) {
                        callbackHolder.callback.notifyError(ErrorCode.IPC_DISCONNECT);
                        callbackHolder.callback = null;
                    }
                }
            }
        });

    }

    /**
     * Clears the stored messages of one conversation through the service's clearMessages. The
     * service's boolean is reported as success either way.
     */
    public void clearMessages(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final AsyncCallback<Boolean> callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                final Conversation conversationType1 = new Conversation();
                conversationType1.setConversationType(conversationType);
                conversationType1.setTargetId(targetId);
                conversationType1.setChannelId(channelId);
                try {
                    boolean flag = remoteClient.clearMessages(conversationType1);
                    if (callback != null) {
                        callback.postSuccess(flag);
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "clearMessages", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * Clears unread status up to timestamp. The remote-client check runs before argument
     * validation, and both run on the worker thread. So with no remote client, even invalid
     * arguments get IPC_DISCONNECT, and PARAMETER_ERROR arrives through notifyError rather than
     * synchronously.
     */
    public void clearUnreadStatusBefore(final Conversation.ConversationType conversationType,
                                        final String targetId,
                                        final String channelId,
                                        final long timestamp,
                                        final CompletionCallback callback) {
        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.notifyError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                if (!checkParams(conversationType, targetId, channelId)) {
                    if (callback != null) {
                        callback.notifyError(ErrorCode.PARAMETER_ERROR);
                    }
                    return;
                }

                try {
                    // A false answer from the service is turned into ErrorCode.UNKNOWN rather than
                    // reported as success.
                    if (remoteClient.clearUnreadStatusBefore(conversationType.getValue(), targetId, channelId, timestamp)) {
                        if (null != callback) {
                            callback.notifySuccess();
                        }
                    } else {
                        if (null != callback) {
                            callback.notifyError(ErrorCode.UNKNOWN);
                        }
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "clearMessagesUnreadStatus", e);
                    if (callback != null) {
                        callback.notifyError(ErrorCode.IPC_DISCONNECT);
                    }
                }
            }
        });
    }


    /**
     * Clears the unread status of one conversation by its Conversation key. The service's boolean
     * is reported as success either way.
     */
    public void clearUnreadStatus(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final AsyncCallback<Boolean> callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                final Conversation conversationType1 = new Conversation();
                conversationType1.setConversationType(conversationType);
                conversationType1.setTargetId(targetId);
                conversationType1.setChannelId(channelId);
                try {
                    boolean flag = remoteClient.clearUnreadStatus(conversationType1);
                    if (callback != null) {
                        callback.postSuccess(flag);
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "clearMessagesUnreadStatus", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * Clears the saved draft, building the Conversation key before validation as the other draft
     * methods do. The service's boolean is reported as success either way.
     */
    public void clearTextMessageDraft(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final AsyncCallback<Boolean> callback) {
        final Conversation conversationType1 = new Conversation();
        conversationType1.setConversationType(conversationType);
        conversationType1.setTargetId(targetId);
        conversationType1.setChannelId(channelId);

        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                try {
                    boolean flag = remoteClient.clearTextMessageDraft(conversationType1);
                    if (callback != null) {
                        callback.postSuccess(flag);
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "clearTextMessageDraft", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * Asks the service to delete the conversation's messages by type value, target and channel,
     * and reports its boolean as success.
     */
    public void deleteMessages(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final AsyncCallback<Boolean> callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                try {
                    boolean result = remoteClient.deleteConversationMessages(conversationType.getValue(), targetId, channelId);
                    if (callback != null) {
                        callback.postSuccess(result);
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "deleteMessages", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * Deletes the given messages of one conversation. Chatrooms are refused, and models must hold
     * 1 to 100 messages: 100 passes, while 101 or an empty array gives PARAMETER_ERROR. The remote
     * outcome is handled by MessageCallbackStub, which receives the same holder; only the
     * disconnected and exception paths are answered here. removeExpiredMessages calls this with a
     * null callback.
     */
    public void deleteMessagesArray(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final Message[] models, final CompletionCallback callback) {
        // checkParams runs first, so conversationType is known to be non-null when equals is
        // called on it.
        if (!checkParams(conversationType, targetId, channelId) || conversationType.equals(Conversation.ConversationType.CHATROOM)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        if (models == null || models.length == 0 || models.length > 100) {
            RLog.warn("ChannelClient", "the messages size is error!");
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }

        final CallbackHolder<CompletionCallback> callbackHolder = new CallbackHolder<>(callback);
        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (null != callbackHolder.callback) {
                        callbackHolder.callback.notifyError(ErrorCode.IPC_DISCONNECT);
                        callbackHolder.callback = null;
                    }
                    return;
                }
                try {
                    remoteClient.deleteMessages(conversationType.getValue(), targetId, channelId, models, new MessageCallbackStub(callbackHolder));
                } catch (Exception e) {
                    RLog.error("ChannelClient", "deleteMessages", e);

                    if (null != callbackHolder.callback) {
                        callbackHolder.callback.notifyError(ErrorCode.IPC_DISCONNECT);
                        callbackHolder.callback = null;
                    }
                }

            }
        });
    }

    /**
     * Lists blocked conversations of the given types. channelId is forwarded without a length
     * check. An empty or null type list is reported as PARAMETER_ERROR only after the remote
     * client has been found present.
     */
    public void getBlockedConversationList(final AsyncCallback<List<Conversation>> callback, final String channelId, final Conversation.ConversationType... conversationTypes) {
        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                if (null == conversationTypes || conversationTypes.length == 0) {
                    if (callback != null) {
                        callback.postError(ErrorCode.PARAMETER_ERROR);
                    }
                    return;
                }

                try {
                    int[] types = toTypeIntArray(conversationTypes);
                    List<Conversation> result = remoteClient.getBlockedConversations(types, channelId);
                    if (callback != null) {
                        callback.postSuccess(result);
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "getBlockedConversationList", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * Fetches one conversation and passes whatever the service returns, null included, to
     * postSuccess.
     */
    public void getConversation(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final AsyncCallback<Conversation> callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                try {
                    Conversation result = remoteClient.getConversation(conversationType.getValue(), targetId, channelId);
                    if (callback != null) {
                        callback.postSuccess(result);
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "getConversation", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * Fetches the conversations of a channel. The service feeds them into a
     * ConversationListCallback, which gathers the batches and reports once on completion. The
     * constant 10 is passed through to the service unchanged.
     */
    public void getConversationList(final AsyncCallback<List<Conversation>> callback, final String channelId) {
        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                try {
                    remoteClient.getConversations(channelId, 10, new ConversationListCallback(callback));
                } catch (Exception e) {
                    RLog.error("ChannelClient", "getConversationList", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * 获取会话列表
     * @param callback 回调结果
     * @param channelId channel ID
     * @param conversationTypes 会话类型，为空时回调 null
     */
    public void getConversationListByTypes(final String channelId, final AsyncCallback<List<Conversation>> callback, final Conversation.ConversationType... conversationTypes) {
        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                // This check runs after the remote-client check, so with no remote client an empty
                // type list still gets IPC_DISCONNECT.
                if (null == conversationTypes || conversationTypes.length == 0) {
                    callback.postSuccess(null);
                    return;
                }

                try {
                    int[] types = toTypeIntArray(conversationTypes);
                    remoteClient.getConversationsByTypes(channelId, types, 10, new ConversationListCallback(callback));
                } catch (Exception e) {
                    RLog.error("ChannelClient", "getConversationList", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * @param callback 获取会话列表的回调。
     * @param conversationTypes 会话列表的类型
     * @param channelId channel ID
     */
    public void getConversationListByPage(final AsyncCallback<List<Conversation>> callback, final long dateTime, final int count, final String channelId, final Conversation.ConversationType... conversationTypes) {
        handler.post(new Runnable() {
            public void run() {
                if (callback == null) {
                    RLog.warn("ChannelClient", "getConversationListByPage callback is null");
                    return;
                }
                if (remoteClient == null) {
                    callback.postError(ErrorCode.IPC_DISCONNECT);
                    return;
                }
                if (null == conversationTypes || conversationTypes.length == 0) {
                    callback.postError(ErrorCode.PARAMETER_ERROR);
                    return;
                }
                try {
                    int[] types = toTypeIntArray(conversationTypes);
                    remoteClient.getConversationsByPage(types, dateTime, count, channelId, 10, new ConversationListCallback(callback));
                } catch (Exception e) {
                    RLog.error("ChannelClient", "getConversationListByPage", e);
                    callback.postError(ErrorCode.IPC_DISCONNECT);
                }
            }
        });
    }

    /**
     * Reads a conversation's notification setting; chatrooms are refused before any IPC. The
     * service answers with a long, which is narrowed to int and mapped through
     * ConversationNotificationStatus.fromValue.
     */
    public void getConversationNotificationStatus(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final AsyncCallback<Conversation.ConversationNotificationStatus> callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }
        // 聊天室会话不支持
        if (conversationType.equals(Conversation.ConversationType.CHATROOM)) {
            RLog.warn("ChannelClient", "Not support ChatRoom ConversationType!");
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        final CallbackHolder<AsyncCallback<Conversation.ConversationNotificationStatus>> callbackHolder = new CallbackHolder<>(callback);
        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (null != callbackHolder.callback) {
                        callbackHolder.callback.postError(ErrorCode.IPC_DISCONNECT);
                        callbackHolder.callback = null;
                    }
                    return;
                }

                try {
                    remoteClient.getConversationNotificationStatus(conversationType.getValue(), targetId, channelId, new RemoteCallback.Stub() {
                        @Override
                        public void onComplete(long status) throws RemoteException {
                            if (null != callbackHolder.callback) {
                                callbackHolder.callback.postSuccess(Conversation.ConversationNotificationStatus.fromValue((int) status));
                                callbackHolder.callback = null;
                            }
                        }

                        @Override
                        public void onError(int errorCode) throws RemoteException {
                            if (null != callbackHolder.callback) {
                                callbackHolder.callback.postError(ErrorCode.fromCode(errorCode));
                                callbackHolder.callback = null;
                            }
                        }
                    });
                } catch (Exception e) {
                    RLog.error("ChannelClient", "getConversationNotificationStatus", e);
                    if (null != callbackHolder.callback) {
                        callbackHolder.callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * Reads local history with messageId and aboveNumber as the service's arguments, then filters
     * the list through removeExpiredMessages. In this signature channelId follows the numeric
     * arguments, unlike the other history methods.
     */
    public void getLocalHistoryMessages(final Conversation.ConversationType conversationType, final String targetId, final int messageId, final int aboveNumber, String channelId, final AsyncCallback<List<Message>> callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                    return;
                }

                final Conversation conversationType1 = new Conversation();
                conversationType1.setConversationType(conversationType);
                conversationType1.setTargetId(targetId);
                conversationType1.setChannelId(channelId);
                try {
                    List<Message> messages = remoteClient.getLocalHistoryMessages(conversationType1, messageId, aboveNumber);
                    if (callback != null) {
                        callback.postSuccess(removeExpiredMessages(conversationType, targetId, channelId, messages));
                    }
                } catch (Exception e) {
                    RLog.error("ChannelClient", "getHistoryMessages", e);
                    if (callback != null) {
                        callback.postError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * 获取历史消息
     * @param conversationType 会话类型
     * @param targetId 会话ID
     * @param channelId 频道ID
     * @param timestamp 定位的时间戳
     * @param noBaseNumber 获取该时间戳之前的消息数量
     * @param yesBaseNumber 获取该时间戳之后的消息数量
     * @param callback 请求回调
     */
    public void getHistoryMessagesByTime(final Conversation.ConversationType conversationType, final String targetId, final String channelId, final long timestamp, final int noBaseNumber, final int yesBaseNumber, final AsyncCallback<List<Message>> callback) {
        if (!this.checkParams(conversationType, targetId, channelId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        if (timestamp <= 0 || noBaseNumber < 0 || yesBaseNumber < 0) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        handler.post(new Runnable() {
            public void run() {
                if (remoteClient == null) {
                    if (callback != null) {
                        callback.postError(ErrorCode.PARAMETER_ERROR);
                    }
                    return;
                }

                try {
                    // targetId precedes the type value here. The returned list goes through
                    // removeExpiredMessages, so it can be shorter than the counts requested.
                    List<Message> list = remoteClient.getHistoryMessagesByTime(targetId, conversationType.getValue(), channelId, timestamp, noBaseNumber, yesBaseNumber);
                    if (callback != null) {
                        callback.postSuccess(removeExpiredMessages(conversationType, targetId, channelId, list));
                    }
                } catch (RemoteException e) {
                    RLog.error("ChannelClient", "getHistoryMessages", e);

                    if (callback != null) {
                        callback.onError(ErrorCode.IPC_DISCONNECT);
                    }
                }

            }
        });
    }

    /**
     * Holds the single instance; the JVM initializes this class on first access from getInstance.
     */
    private static final class InstanceHolder {
        private static final ChannelClient instance = new ChannelClient();
    }

    /**
     * Private so that InstanceHolder is the only place an instance is created.
     */
    private ChannelClient(){

    }

    /**
     * Collects the conversations the service sends in one or more onConversations batches and
     * answers the caller once, from onComplete. The accumulated list is handed over directly, not
     * copied.
     */
    private class ConversationListCallback extends AckCallback.Stub {
        private List<Conversation> conversations = new ArrayList<>();

        private AsyncCallback<List<Conversation>> callback;

        ConversationListCallback(AsyncCallback<List<Conversation>> callback) {
            this.callback = callback;
        }

        @Override
        public void onConversations(List<Conversation> conversationTypes) {
            // Batches are appended in arrival order, so the delivered list keeps the service's
            // order across batches.
            conversations.addAll(conversationTypes);
        }

        @Override
        public void onComplete() {
            if (null != callback) {
                // An empty result is reported as success with null rather than an empty list.
                if (conversations.isEmpty()) {
                    callback.postSuccess(null);
                } else {
                    callback.postSuccess(conversations);
                }
                // Dropping the callback makes any repeated onComplete do nothing.
                callback = null;
            }
        }
    }
}
