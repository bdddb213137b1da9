/*
 * Stand-in for the native IM engine's handler (the IHandler the client talks to): the calls the
 * client makes run on NativeObject's in-memory server and local store; the others return neutral
 * values and ignore their callbacks.
 */
package io.rong.imlib;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.rong.imlib.model.BatchItem;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.ConversationTagInfo;
import io.rong.imlib.model.DraftInfo;
import io.rong.imlib.model.HistoryMessages;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ParcelableResult;
import io.rong.imlib.model.SearchResult;
import io.rong.imlib.model.SendOptions;
import io.rong.imlib.model.TagInfo;
import io.rong.imlib.model.TypedEntry;
import io.rong.imlib.model.UpdateOptions;
import io.rong.imlib.model.MentionedInfo;

public class EngineHandler extends IHandler.Stub {

    private final NativeObject server;

    private final Map<String, Integer> notificationStatus = new HashMap<>();

    /** The times up to which users cleaned their conversations' remote history, by cleanKey. */
    private final Map<String, Long> remoteCleanTimes = new HashMap<>();

    private final Map<String, String> values = new HashMap<>();

    EngineHandler(NativeObject server) {
        this.server = server;
    }

    private static final Comparator<Message> NEWEST_FIRST = new Comparator<Message>() {
        @Override
        public int compare(Message a, Message b) {
            return a.getSentTime() != b.getSentTime() ? Long.compare(b.getSentTime(), a.getSentTime()) : b.getMessageId() - a.getMessageId();
        }
    };

    /** The conversation's local messages, newest first. */
    private List<Message> messagesOf(int type, String targetId, String channelId) {
        List<Message> result = new ArrayList<>();
        synchronized (server) {
            for (Message message : server.messages()) {
                if (NativeObject.inConversation(message, type, targetId, channelId)) {
                    result.add(message);
                }
            }
        }
        Collections.sort(result, NEWEST_FIRST);
        return result;
    }

    /** The connected user's conversation as a key of remoteCleanTimes. */
    private String cleanKey(Conversation c) {
        return server.userId + "|" + NativeObject.key(c.getConversationType().getValue(), c.getTargetId(), c.getChannelId());
    }

    private List<Message> messagesOf(Conversation c) {
        return messagesOf(c.getConversationType().getValue(), c.getTargetId(), c.getChannelId());
    }

    private static List<Message> first(List<Message> messages, int count) {
        return new ArrayList<>(messages.subList(0, Math.max(0, Math.min(count, messages.size()))));
    }

    /** Messages older than the time (newest first) when front, else newer (oldest first). */
    private static List<Message> around(List<Message> messages, long time, int count, boolean front) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (front ? time <= 0 || message.getSentTime() < time : message.getSentTime() > time) {
                result.add(message);
            }
        }
        if (!front) {
            Collections.reverse(result);
        }
        return first(result, count);
    }

    private static boolean unread(Message message) {
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        return message.getMessageDirection() == Message.MessageDirection.RECEIVE && !message.getReceivedStatus().isRead()
                && tag != null && (tag.flag() & 2) != 0;
    }

    private boolean mentionsMe(Message message) {
        MentionedInfo mention = message.getContent().getMentionedInfo();
        return mention != null && (mention.getType() == MentionedInfo.MentionedType.ALL || mention.getMentionedUserIdList() != null
                && mention.getMentionedUserIdList().contains(server.userId));
    }

    /** The conversation with its unread and mention counts brought up to date. */
    private Conversation counted(Conversation conversation) {
        int unread = 0;
        int mentioned = 0;
        for (Message message : messagesOf(conversation)) {
            if (unread(message)) {
                unread++;
                mentioned += mentionsMe(message) ? 1 : 0;
            }
        }
        conversation.setUnreadMessageCount(unread);
        conversation.setMentionedCount(mentioned);
        return conversation;
    }

    private List<Conversation> conversations(String channelId, int[] types) {
        List<Conversation> result = new ArrayList<>();
        synchronized (server) {
            for (Conversation conversation : server.conversations().values()) {
                if ((channelId == null || TextUtils.equals(channelId, conversation.getChannelId() == null ? "" : conversation.getChannelId()))
                        && (types == null || contains(types, conversation.getConversationType().getValue()))) {
                    result.add(counted(conversation));
                }
            }
        }
        Collections.sort(result, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return result;
    }

    private static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    private static void inBatches(List<Conversation> conversations, int batch, AckCallback callback) throws android.os.RemoteException {
        for (int i = 0; i < conversations.size(); i += batch) {
            callback.onConversations(new ArrayList<>(conversations.subList(i, Math.min(i + batch, conversations.size()))));
        }
        callback.onComplete();
    }

    private int unreadCount(String channelId, int[] types) {
        int count = 0;
        for (Conversation conversation : conversations(channelId, types)) {
            count += conversation.getUnreadMessageCount();
        }
        return count;
    }

    private void delete(List<Message> doomed) {
        synchronized (server) {
            server.messages().removeAll(doomed);
        }
    }

    private void markRead(int type, String targetId, String channelId, long before) {
        for (Message message : messagesOf(type, targetId, channelId)) {
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && (before <= 0 || message.getSentTime() <= before)) {
                message.setReceivedStatus(new Message.ReceivedStatus(message.getReceivedStatus().getFlag() | 1));
            }
        }
    }

    private static boolean matches(Message message, String keyword) {
        byte[] data = message.getContent().encode();
        return data != null && new String(data, StandardCharsets.UTF_8).contains(keyword);
    }

    /** Saves a message as sent, then the server acknowledges it and passes it to the recipients. */
    private void send(Message message, String[] recipients, SendMessageCallback callback) throws android.os.RemoteException {
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSenderUserId(server.userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        server.save(message);
        callback.onSent(message);
        if (server.userId == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            callback.onError(message, ErrorCode.IPC_DISCONNECT.getCode());
            return;
        }
        // The UId is made locally from a random UUID, and the send is acknowledged at once on the
        // caller's thread, whereas RongCloud's SDK gets the UId from its server.
        message.setUId(UUID.randomUUID().toString());
        message.setSentTime(server.nextSentTime());
        message.setSentStatus(Message.SentStatus.SENT);
        if (message.getMessageId() > 0) {
            server.conversationOf(message.getConversationType().getValue(), message.getTargetId(), message.getChannelId()).setLatestMessage(message);
        }
        server.deliver(message, recipients);
        callback.onSuccess(message);
    }

    public void initialize() {}
    public void setConnectionOptions(String token, boolean autoConnect, boolean foreground, ConnectionCallback callback) {}
    public void setAutoConnect(boolean enabled) {}
    public void removeUser(String userId) {}
    public void clearKeys(List<String> keys) {}

    @Override
    public int getTotalUnreadCount(String channelId) {
        return unreadCount(channelId, null);
    }
    public int batchDelete(Conversation[] types) { return 0; }

    @Override
    public int getUnreadCountByTypes(String channelId, int[] types) {
        return unreadCount(channelId, types);
    }
    public int deleteByIds(String target, int[] ids, boolean flag) { return 0; }

    @Override
    public int getConversationUnreadCount(int type, String targetId, String channelId) {
        int count = 0;
        for (Message message : messagesOf(type, targetId, channelId)) {
            count += unread(message) ? 1 : 0;
        }
        return count;
    }
    public int getTotalCountOf(int type, String targetId, String userId) { return 0; }
    public void setCallbackQ(QueueListener callback) {}
    public void setStatusListener(StatusListener listener) {}
    public void disconnect() {}
    public void setLimit(String key, int limit) {}
    public Message getMessageById(int id) { return null; }

    @Override
    public Message insertMessage(Message message) {
        return server.save(message);
    }
    public Message saveMessage(Message entity) { return null; }

    @Override
    public void sendMessage(Message message, String pushContent, String pushData, SendMessageCallback callback) throws android.os.RemoteException {
        // Only private messages reach another user here; group and chatroom messages get no
        // recipients, whereas RongCloud delivers them to the members.
        send(message, message.getConversationType() == Conversation.ConversationType.PRIVATE ? new String[]{message.getTargetId()} : new String[0], callback);
    }
    public void sendWithOptions(Message message, String pushTime, String extra, SendOptions info, SendMessageCallback callback) {}

    @Override
    public void sendDirectionalMessage(Message message, String pushContent, String pushData, String[] userIds, SendMessageCallback callback) throws android.os.RemoteException {
        send(message, userIds, callback);
    }
    public void sendMessageToUsers(Message message, String pushTime, String extra, String[] userIds, SendOptions options, SendMessageCallback callback) {}
    public void sendMessageAsync(Message message, String key, String text, UploadCallback callback) {}
    public void uploadFile(Message message, String[] userIds, String key, String text, UploadCallback callback) {}
    public List<Message> getLatestMessages(Conversation conversationType, int count) { return new ArrayList<>(); }

    @Override
    public List<Message> getLocalHistoryMessages(Conversation conversation, long oldestMessageId, int count) {
        List<Message> result = new ArrayList<>();
        for (Message message : messagesOf(conversation)) {
            if (oldestMessageId <= 0 || message.getMessageId() < oldestMessageId) {
                result.add(message);
            }
        }
        return first(result, count);
    }
    public void fetchMessage(Conversation conversationType, long id, int timestamp, FetchCallback listener) {}

    @Override
    public void getRemoteHistoryMessages(Conversation conversation, long time, int count, ResultCallback callback) throws android.os.RemoteException {
        // Remote history is read from the local store, dropping messages sent at or before the
        // time recorded by cleanRemoteHistoryMessages, rather than fetched from RongCloud's
        // server.
        Long cleaned = remoteCleanTimes.get(cleanKey(conversation));
        List<Message> remote = new ArrayList<>();
        for (Message message : messagesOf(conversation)) {
            if (cleaned == null || message.getSentTime() > cleaned) {
                remote.add(message);
            }
        }
        callback.onResult(new ParcelableResult(new HistoryMessages(around(remote, time, count, true))));
    }
    public void updateFull(Conversation conversationType, UpdateOptions options, ResultCallback callback) {}

    @Override
    public void cleanHistoryMessages(Conversation conversation, long timestamp, OperationCallback callback) throws android.os.RemoteException {
        List<Message> doomed = new ArrayList<>();
        for (Message message : messagesOf(conversation)) {
            if (message.getSentTime() <= timestamp) {
                doomed.add(message);
            }
        }
        delete(doomed);
        callback.onSuccess();
    }

    @Override
    public void cleanRemoteHistoryMessages(Conversation conversation, long timestamp, OperationCallback callback) throws android.os.RemoteException {
        // Only the time is recorded, in this handler's memory, and no message is deleted, so local
        // history still shows them, whereas RongCloud deletes the history on its server.
        remoteCleanTimes.put(cleanKey(conversation), timestamp);
        callback.onSuccess();
    }
    public void setListener(String entity, ValueListener listener) {}
    public void registerFilter(int type, FilterCallback filter) {}
    public void setTagListener(List<String> values, TargetListener listener) {}
    public void setCallback(GeneralCallback callback) {}
    public void registerObserver(int type, String userId, ObserverCallback callback) {}
    public String getTypeName(int type) { return null; }

    @Override
    public List<Message> getHistoryMessagesByObjectName(Conversation conversation, String objectName, long sentTime, int count, boolean front) {
        return getHistoryMessagesByObjectNames(conversation, Collections.singletonList(objectName), sentTime, count, front);
    }

    @Override
    public List<Message> getHistoryMessagesByObjectNames(Conversation conversation, List<String> objectNames, long timestamp, int count, boolean front) {
        List<Message> result = new ArrayList<>();
        for (Message message : messagesOf(conversation)) {
            if (objectNames.contains(message.getObjectName())) {
                result.add(message);
            }
        }
        return around(result, timestamp, count, front);
    }
    public boolean isAllowed(int[] types) { return false; }

    @Override
    public void deleteMessages(int type, String targetId, String channelId, Message[] messages, OperationCallback callback) throws android.os.RemoteException {
        List<Message> doomed = new ArrayList<>();
        for (Message message : messagesOf(type, targetId, channelId)) {
            for (Message gone : messages) {
                if (gone.getMessageId() == message.getMessageId()) {
                    doomed.add(message);
                }
            }
        }
        delete(doomed);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public boolean removeConversation(int type, String targetId, String channelId) {
        synchronized (server) {
            return server.conversations().remove(NativeObject.key(type, targetId, channelId)) != null;
        }
    }

    @Override
    public boolean clearTextMessageDraft(Conversation conversation) {
        return saveTextMessageDraft(conversation, null);
    }

    @Override
    public boolean clearMessages(Conversation conversation) {
        return server.ClearMessages(conversation.getConversationType().getValue(), conversation.getTargetId(), false, conversation.getChannelId());
    }
    public boolean isBlocked(int type, String uid) { return false; }
    public boolean isAvailable(int type, int count) { return false; }
    public boolean isSupported(int type, int count) { return false; }

    @Override
    public Message getMessageByKey(String uid) {
        synchronized (server) {
            for (Message message : server.messages()) {
                if (message.getUId() != null && message.getUId().equals(uid)) {
                    return message;
                }
            }
        }
        return null;
    }
    public void requestAck(int[] types, String value, int count, AckCallback callback) {}
    public List<Conversation> getAllConversations() { return new ArrayList<>(); }

    @Override
    public void getConversations(String channelId, int batch, AckCallback callback) throws android.os.RemoteException {
        inBatches(conversations(channelId, null), batch, callback);
    }
    public List<Conversation> getConversationList(int[] types) { return new ArrayList<>(); }

    @Override
    public void getConversationsByTypes(String channelId, int[] types, int batch, AckCallback callback) throws android.os.RemoteException {
        inBatches(conversations(channelId, types), batch, callback);
    }

    @Override
    public void getConversationsByPage(int[] types, long timestamp, int count, String channelId, int batch, AckCallback callback) throws android.os.RemoteException {
        List<Conversation> result = new ArrayList<>();
        for (Conversation conversation : conversations(channelId, types)) {
            if ((timestamp <= 0 || conversation.getSentTime() < timestamp) && result.size() < count) {
                result.add(conversation);
            }
        }
        inBatches(result, batch, callback);
    }

    @Override
    public List<Conversation> getBlockedConversations(int[] types, String channelId) {
        List<Conversation> result = new ArrayList<>();
        for (Conversation conversation : conversations(channelId, types)) {
            Integer status = notificationStatus.get(NativeObject.key(conversation.getConversationType().getValue(), conversation.getTargetId(), conversation.getChannelId()));
            if (status != null && status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB.getValue()) {
                result.add(conversation);
            }
        }
        return result;
    }

    @Override
    public Conversation getConversation(int type, String targetId, String channelId) {
        synchronized (server) {
            Conversation conversation = server.conversations().get(NativeObject.key(type, targetId, channelId));
            return conversation == null ? null : counted(conversation);
        }
    }

    @Override
    public boolean deleteConversationMessages(int type, String targetId, String channelId) {
        return server.ClearMessages(type, targetId, false, channelId);
    }
    public boolean updateText(Conversation conversationType, String text) { return false; }
    public String getMessageText(Conversation conversationType) { return null; }
    public boolean isRecalled(Conversation conversationType) { return false; }

    @Override
    public void getConversationNotificationStatus(int type, String targetId, String channelId, RemoteCallback callback) throws android.os.RemoteException {
        Integer status = notificationStatus.get(NativeObject.key(type, targetId, channelId));
        callback.onComplete(status == null ? Conversation.ConversationNotificationStatus.NOTIFY.getValue() : status);
    }

    @Override
    public void setConversationNotificationStatus(int type, String targetId, String channelId, int status, RemoteCallback callback) throws android.os.RemoteException {
        // The status is kept only in this handler's memory, whereas RongCloud stores a
        // conversation's notification status on its server.
        notificationStatus.put(NativeObject.key(type, targetId, channelId), status);
        callback.onComplete(status);
    }

    @Override
    public boolean setConversationToTop(int type, String targetId, String channelId, boolean top, boolean hidden) {
        server.conversationOf(type, targetId, channelId).setTop(top);
        return true;
    }
    public int getUnreadCount(Conversation conversationType) { return 0; }
    public boolean isEnabledFor(String target, int[] types) { return false; }
    public void setPriority(String key, int mask, OperationCallback callback) {}
    public void clearAll(OperationCallback callback) {}
    public void addCallback(EventCallback callback) {}
    public boolean checkPermission(int type, String targetId, String resource, String userId, String signature) { return false; }
    public void sendList(List<BatchItem> info, OperationCallback callback) {}
    public void login(String id, String info, OperationCallback callback) {}
    public void connectTo(String entity, OperationCallback callback) {}
    public void setMessageCallback(Message entity, MessageCallback callback) {}
    public void reportMessage(Conversation conversationType, int flags, String userId, ReportCallback callback) {}
    public void bindPeer(Message entity, PeerCallback peers) {}
    public void bindService(String path, String entity, String shortName, String attr, ServiceCallback callback) {}
    public void updateMessage(Message message, OperationCallback callback) {}
    public void editMessage(Message entity, OperationCallback callback) {}
    public void recallMessage(Message entity, OperationCallback callback) {}
    public void unregisterChannel(String value, OperationCallback callback) {}
    public boolean isValid(String uid) { return false; }
    public void setHandler(String key, ResultCallback callback) {}
    public boolean isLocal(String name) { return false; }
    public void refreshAll(OperationCallback callback) {}
    public long getLastTime() { return 0; }
    public void sendBinary(String target, byte[] body, String uri, Message entity, OperationCallback callback) {}
    public void fetchToken(String value, OperationCallback callback) {}
    public void registerCallback(String uid, OperationCallback callback) {}

    @Override
    public String getTextMessageDraft(Conversation conversation) {
        synchronized (server) {
            Conversation stored = server.conversations().get(NativeObject.key(conversation.getConversationType().getValue(), conversation.getTargetId(), conversation.getChannelId()));
            return stored == null ? null : stored.getDraft();
        }
    }

    @Override
    public boolean saveTextMessageDraft(Conversation conversation, String draft) {
        server.conversationOf(conversation.getConversationType().getValue(), conversation.getTargetId(), conversation.getChannelId()).setDraft(draft);
        return true;
    }

    @Override
    public boolean clearUnreadStatus(Conversation conversation) {
        markRead(conversation.getConversationType().getValue(), conversation.getTargetId(), conversation.getChannelId(), 0);
        return true;
    }
    public void addListener(DataCallback listener) {}
    public void setDeviceCallback(String userId, TargetListener listener) {}
    public void setDraft(DraftInfo extras, OperationCallback callback) {}

    @Override
    public boolean updateMessageReceiptStatus(String targetId, int type, String channelId, long timestamp) {
        for (Message message : messagesOf(type, targetId, channelId)) {
            if (message.getMessageDirection() == Message.MessageDirection.SEND && message.getSentStatus() == Message.SentStatus.SENT
                    && message.getSentTime() <= timestamp) {
                message.setSentStatus(Message.SentStatus.READ);
            }
        }
        return true;
    }

    @Override
    public boolean clearUnreadStatusBefore(int type, String targetId, String channelId, long timestamp) {
        markRead(type, targetId, channelId, timestamp);
        return true;
    }
    public long getOffset(int value) { return 0; }
    public void setRecord(int type, String path, String name, DataCallback callback) {}
    public String getVersion() { return null; }
    public String getUserId() { return null; }
    public void putValue(String key, String type) {}
    public boolean writeData(int type, byte[] body, String key) { return false; }

    @Override
    public List<Message> getUnreadMentionedMessages(int type, String targetId, String channelId) {
        List<Message> result = new ArrayList<>();
        for (Message message : messagesOf(type, targetId, channelId)) {
            if (unread(message) && mentionsMe(message)) {
                result.add(message);
            }
        }
        return result;
    }

    @Override
    public boolean setReadReceiptInfo(String uid, String json) {
        values.put(uid, json);
        return getMessageByKey(uid) != null;
    }
    public void removeAccount(String targetId) {}
    public void addNames(List<String> items) {}
    public void removeNames(List<String> names) {}

    @Override
    public List<Message> searchMessagesByObjectName(String targetId, int type, String channelId, String objectName, int count, long beginTime) {
        List<Message> result = new ArrayList<>();
        for (Message message : messagesOf(type, targetId, channelId)) {
            if ((beginTime <= 0 || message.getSentTime() < beginTime) && objectName.equals(message.getObjectName())) {
                result.add(message);
            }
        }
        return first(result, count);
    }
    public List<Message> queryMessagesByRange(String target, int type, String key1, String key2, int start1, long start2) { return new ArrayList<>(); }
    public List<Message> searchMessages(String target, int type, String key1, String key2, long start, long end, int offset, int count) { return new ArrayList<>(); }

    @Override
    public List<SearchResult> searchConversations(String channelId, int[] types, String[] objectNames, String keyword) {
        List<SearchResult> result = new ArrayList<>();
        for (Conversation conversation : conversations(channelId, types)) {
            int matches = 0;
            for (Message message : messagesOf(conversation)) {
                matches += Arrays.asList(objectNames).contains(message.getObjectName()) && matches(message, keyword) ? 1 : 0;
            }
            if (matches > 0) {
                result.add(new SearchResult(conversation, matches));
            }
        }
        return result;
    }

    @Override
    public List<Message> getHistoryMessagesByTime(String targetId, int type, String channelId, long timestamp, int before, int after) {
        List<Message> messages = messagesOf(type, targetId, channelId);
        List<Message> result = new ArrayList<>(around(messages, timestamp, before, true));
        for (Message message : messages) {
            if (message.getSentTime() == timestamp) {
                result.add(0, message);
            }
        }
        List<Message> newer = around(messages, timestamp, after, false);
        Collections.reverse(newer);
        result.addAll(0, newer);
        return result;
    }
    public void unregisterListener(DataCallback callback) {}
    public void updateTimestamp(int type, String targetId, String messageId, String json, long timestamp) {}
    public long getServerTime() { return 0; }
    public String getConfig() { return null; }
    public void setRemoteListener(String path, RemoteCallback callback) {}
    public void setProperty(String key, String value) {}

    @Override
    public Message getFirstUnreadMessage(int type, String targetId, String channelId) {
        Message oldest = null;
        for (Message message : messagesOf(type, targetId, channelId)) {
            oldest = unread(message) ? message : oldest;
        }
        return oldest;
    }
    public boolean isInRange(long id, long timestamp) { return false; }
    public void flush() {}
    public void clearCache() {}
    public void setDebug(boolean enabled) {}
    public void setLogEnabled(boolean enabled) {}
    public int getServerVersion() { return 0; }

    /** The read-receipt version the server speaks, the setting "read_receipt_version": 0 (V1), 1 (V2). */
    @Override
    public int getReadReceiptVersion() {
        return NativeObject.settings().getInt("read_receipt_version", 0);
    }
    public void addRemote(RemoteListener callback) {}
    public void setConversationStatusListener(ConversationStatusListener listener) {}
    public void setDownloader(Downloader downloader) {}
    public void reconnect() {}
    public String getAppKey() { return null; }
    public void unbindDevice(String entity) {}
    public void submitValue(String value, OperationCallback callback) {}
    public void registerReceiver(String key, int mode, ReceiverCallback callback) {}
    public void unregisterReceiver(String key, int mode, ReceiverCallback callback) {}
    public void subscribeTo(String value, OperationCallback callback) {}
    public boolean isConnected() { return false; }
    public void updateStatus(String targetId, int conversationType, String text, String pushContent, String extra, String extraContent, OperationCallback callback) {}
    public void updateAttributes(String targetId, int conversationType, String text, String pushContent, String extra, String extraContent, OperationCallback callback) {}
    public void joinChannel(String value, int count, String[] items, String userId, String key, OperationCallback callback) {}
    public void joinRoom(String value, int count, String[] items, String userId, String key, OperationCallback callback) {}
    public void addMatchFilter(String key, int limit, String[] names, MatchCallback callback) {}
    public void removeMatchFilter(String targetId, int direction, String[] tags, MatchCallback callback) {}
    public void setAccount(String key, int type, int count, String userId, String conversationId, AccountCallback callback) {}
    public void requestInfo(String targetId, String messageId, long timestamp, String entity, InfoCallback callback) {}
    public void requestData(String target, int type, int count, DataCallback callback) {}
    public void setInterceptor(Interceptor interceptor) {}
    public void linkAccount(String targetId, String userId, OperationCallback callback) {}
    public void setUploader(String path, Uploader handler) {}
    public void putExtras(String target, int type, Map info, String key, String value, OperationCallback callback) {}
    public void bindHandlers(String path, String[] tags, ReceiverCallback callback) {}
    public boolean isOnline() { return false; }
    public boolean isReady() { return false; }
    public void sendMessageExtended(Message entity, String tags, String extra, String[] userIds, SendOptions options, boolean flag, SendMessageCallback callback) {}
    public void addGroupListener(GroupListener listener) {}
    public String getDeviceId() { return null; }
    public String getToken() { return null; }
    public void setForeground(boolean foreground) {}
    public void sendTypedMessages(String target, TypedEntry[] entries, String key, TypedEntry[] config, OperationCallback callback) {}
    public void submitExtras(Map extras, String key, OperationCallback callback) {}
    public void removeTags(List<String> tags, String userId, OperationCallback callback) {}
    public void unsubscribe(String value, OperationCallback callback) {}
    public void removeObserver(StateObserver observer) {}
    public void setEventListener(EventListener listener) {}
    public void deleteItems(String[] items) {}
    public void syncData(String target, String name, String type, String value, String targetId, int flags, OperationCallback callback) {}
    public void createGroup(String groupId, String name, String type, String value, String extra, OperationCallback callback) {}
    public void registerFull(String targetId, int type, String name, String token, String content, String target, String key, String extra, OperationCallback callback) {}
    public void publishToTargets(String targetId, String name, String type, String value, String[] targets, OperationCallback callback) {}
    public Map mergeExtras(String uid, String sign, Map extras) { return null; }
    public void setExtras(Map extras) {}
    public boolean checkAll(List<Message> entities) { return false; }
    public void sendTag(TagInfo tag, OperationCallback callback) {}
    public void removeTag(String tagId, OperationCallback callback) {}
    public void sendStatus(TagInfo tag, OperationCallback callback) {}
    public List<TagInfo> getTags() { return new ArrayList<>(); }
    public List<ConversationTagInfo> getTagsOfConversation(ConversationIdentifier identifier) { return new ArrayList<>(); }
    public boolean canSend(ConversationIdentifier identifier, String tagId) { return false; }
    public void addConversationsToTag(String tagId, List<ConversationIdentifier> identifiers, OperationCallback callback) {}
    public void removeConversationsFromTag(String tagId, List<ConversationIdentifier> identifiers, OperationCallback callback) {}
    public void removeTagsFromConversation(ConversationIdentifier identifier, List<String> tagIds, OperationCallback callback) {}
    public List<Conversation> getConversationsSince(String tagId, long timestamp, int count) { return new ArrayList<>(); }
    public int getTotalCount(String tagId, boolean flag) { return 0; }
    public void setNotification(String tagId, ConversationIdentifier identifier, boolean required, OperationCallback callback) {}
    public int getStatusCode() { return 0; }
    public void subscribeChannel(String key, String type, String[] items, SubscribeCallback callback) {}
    public void bindListener(String path, String name, String param, BindCallback listener) {}
    public void cancel(String key) {}
    public void sendRaw(String key, String code, boolean required, byte[] body, RawCallback callback) {}
    public void setUpdateListener(UpdateListener listener) {}
}
