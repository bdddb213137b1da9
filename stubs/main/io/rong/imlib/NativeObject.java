/*
 * Stand-in for the native IM engine and its server, which cannot run here: an in-memory server in
 * this process. It keeps each user's local messages and conversations, and holds a message sent to
 * a user in that user's inbox until the user connects.
 */
package io.rong.imlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.config.PrivateImConfig;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.HistoryMessages;
import io.rong.imlib.model.Message;
import io.rong.imlib.upload.media.UploadAuth;

public class NativeObject {

    /** The server's inboxes: the messages waiting for each user. */
    static final Map<String, List<Message>> inboxes = new HashMap<>();

    private final Map<String, List<Message>> messagesByUser = new HashMap<>();

    private final Map<String, Map<String, Conversation>> conversationsByUser = new HashMap<>();

    private int nextMessageId = 1;

    private long lastSentTime;

    String userId;

    /**
     * Connects the user the token names (the token is the user id here); null for an empty token,
     * which leaves the connected user as it was.
     */
    synchronized String connect(String token) {
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        userId = token;
        return userId;
    }

    /** The server's settings, kept with the client's configuration in the preferences "im_config". */
    static SharedPreferences settings() {
        return NativeClient.getAppContext().getSharedPreferences(PrivateImConfig.PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The server answers every ping at once, which empties the queue of unanswered pings. */
    public int sendPing() {
        HeartbeatManager.getInstance().resetQueue();
        return 0;
    }

    /** Deletes every local message of the conversation. */
    public synchronized boolean ClearMessages(int type, String targetId, boolean cleanRemote, String channelId) {
        // cleanRemote is ignored here, so only the user's local copies are deleted. In RongCloud,
        // true also deletes the conversation's messages on the server.
        List<Message> kept = new ArrayList<>();
        for (Message message : messages()) {
            if (!inConversation(message, type, targetId, channelId)) {
                kept.add(message);
            }
        }
        messages().retainAll(kept);
        return true;
    }

    synchronized List<Message> messages() {
        List<Message> messages = messagesByUser.get(userId);
        if (messages == null) {
            messages = new ArrayList<>();
            messagesByUser.put(userId, messages);
        }
        return messages;
    }

    synchronized Map<String, Conversation> conversations() {
        Map<String, Conversation> conversations = conversationsByUser.get(userId);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(userId, conversations);
        }
        return conversations;
    }

    static boolean inConversation(Message message, int type, String targetId, String channelId) {
        return message.getConversationType().getValue() == type && message.getTargetId().equals(targetId)
                && TextUtils.equals(emptyToNull(message.getChannelId()), emptyToNull(channelId));
    }

    static String key(int type, String targetId, String channelId) {
        return type + "|" + targetId + "|" + (channelId == null ? "" : channelId);
    }

    private static String emptyToNull(String text) {
        return TextUtils.isEmpty(text) ? null : text;
    }

    /** The conversation of the message, made when missing. */
    synchronized Conversation conversationOf(int type, String targetId, String channelId) {
        Conversation conversation = conversations().get(key(type, targetId, channelId));
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setConversationType(Conversation.ConversationType.fromValue(type));
            conversation.setTargetId(targetId);
            conversation.setChannelId(channelId);
            conversations().put(key(type, targetId, channelId), conversation);
        }
        return conversation;
    }

    /**
     * Stores a persisted message locally with a new id and makes it its conversation's latest; a
     * counted one received adds to the unread count. Others are only passed through.
     */
    synchronized Message save(Message message) {
        if (message.getSentTime() <= 0) {
            message.setSentTime(nextSentTime());
        }
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? 0 : tag.flag();
        if ((flag & 1) == 0) {
            return message;
        }
        message.setMessageId(nextMessageId++);
        messages().add(message);
        Conversation conversation = conversationOf(message.getConversationType().getValue(), message.getTargetId(), message.getChannelId());
        conversation.setLatestMessage(message);
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && (flag & 2) != 0) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        return message;
    }

    /** A sent time later than every earlier one, so messages keep their order. */
    synchronized long nextSentTime() {
        lastSentTime = Math.max(lastSentTime + 1, System.currentTimeMillis());
        return lastSentTime;
    }

    /** Puts a copy of a sent message into each recipient's inbox, as the server does. */
    synchronized void deliver(Message message, String[] recipients) {
        keepRoomMessage(message);
        for (String recipient : recipients) {
            Parcel parcel = Parcel.obtain();
            message.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Message copy = Message.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            copy.setMessageDirection(Message.MessageDirection.RECEIVE);
            copy.setSenderUserId(userId);
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                copy.setTargetId(userId);
            }
            List<Message> inbox = inboxes.get(recipient);
            if (inbox == null) {
                inbox = new ArrayList<>();
                inboxes.put(recipient, inbox);
            }
            inbox.add(copy);
        }
        if (userId != null && inboxes.containsKey(userId)) {
            deliverInbox(userId);
        }
    }

    /** Delivers the messages waiting for the user: stored locally, then handed to the engine. */
    void deliverInbox(String user) {
        List<Message> inbox;
        synchronized (this) {
            inbox = inboxes.remove(user);
        }
        if (inbox == null) {
            return;
        }
        for (int i = 0; i < inbox.size(); i++) {
            Message message = inbox.get(i);
            message.setReceivedTime(System.currentTimeMillis());
            save(message);
            ImEngine.getInstance().onReceived(message, inbox.size() - 1 - i, true);
        }
    }

    // chat rooms: the server's rooms with their members (and join times), the messages sent to
    // them and their key-value entries; joins, quits and key-value changes are pushed to the
    // listeners at once, the sync of a room's entries on the engine's worker after the join.

    public static final int CHATROOM_EVENT_JOIN = 1;

    public static final int CHATROOM_EVENT_QUIT = 2;

    private final Map<String, LinkedHashMap<String, Long>> rooms = new HashMap<>();

    private final Map<String, List<Message>> roomMessages = new HashMap<>();

    private final Map<String, HashMap<String, String>> roomEntries = new HashMap<>();

    private StatusNotificationListener statusNotificationListener;

    private ChatroomEventListener chatroomEventListener;

    public interface PublishAckListener {
        void onAck(String messageUID, int errorCode);
    }

    public interface StatusNotificationListener {
        void onAck(String targetId, int isSyncNotification);

        void onArrived(String targetId, int conversationType, byte[] msg);

        void onFailed(String targetId, int conversationType, int errorCode);
    }

    public interface ChatroomEventListener {
        void onEvent(int type, String roomId, byte[] data);
    }

    public interface ChatroomInfoListener {
        void onSuccess(String id, int count, int order, String[] userIds, long time, String extra);

        void onError(String id, int count, int order, int errorCode);
    }

    public interface HistoryMessageListener {
        void onSuccess(String targetId, String messagesContainer);

        void onFail(String targetId, int errorCode);
    }

    public static class StatusData {
        String key;
        String value;
        boolean autoDelete;
        boolean overwrite;

        public void setKey(String key) { this.key = key; }
        public void setValue(String value) { this.value = value; }
        public void setAutoDelete(boolean autoDelete) { this.autoDelete = autoDelete; }
        public void setOverwrite(boolean overwrite) { this.overwrite = overwrite; }
    }

    public static class StatusNotification {
        int flag;
        int conversationType;
        String content;
        boolean needNotify;
        String messageType;

        public void setFlag(int flag) { this.flag = flag; }
        public void setConversationType(int conversationType) { this.conversationType = conversationType; }
        public void setContent(String content) { this.content = content; }
        public void setNeedNotify(boolean needNotify) { this.needNotify = needNotify; }
        public void setMessageType(String messageType) { this.messageType = messageType; }
    }

    public void SetChatRoomStatusNotificationListener(StatusNotificationListener listener) {
        statusNotificationListener = listener;
    }

    public void SetChatroomEventListener(ChatroomEventListener listener) {
        chatroomEventListener = listener;
    }

    /** Joins the user to the room, made when missing; then the room's entries are synced. */
    public void JoinChatRoom(String id, int type, int count, boolean rejoin, PublishAckListener ack, int joinMode) {
        synchronized (this) {
            if (!rooms.containsKey(id)) {
                rooms.put(id, new LinkedHashMap<String, Long>());
            }
        }
        // The count argument is ignored here, so joining hands over none of the room's earlier
        // messages. In RongCloud, the count on joining sets how many of the room's recent messages
        // are pulled in.
        joinRoom(id, ack);
    }

    public void JoinExistingChatroom(String id, int type, int count, PublishAckListener ack, boolean keepMsg, int joinMode) {
        if (!rooms.containsKey(id)) {
            ack.onAck(null, ErrorCode.CHATROOM_NOT_EXIST.code);
            return;
        }
        joinRoom(id, ack);
    }

    private void joinRoom(final String id, PublishAckListener ack) {
        synchronized (this) {
            if (!rooms.get(id).containsKey(userId)) {
                rooms.get(id).put(userId, nextSentTime());
            }
        }
        ack.onAck(null, 0);
        chatroomEvent(CHATROOM_EVENT_JOIN, id);
        final StatusNotificationListener listener = statusNotificationListener;
        if (listener != null) {
            // the server pushes the room's entries a moment after the join
            ImEngine.getInstance().getHandler().post(new Runnable() {
                public void run() {
                    listener.onAck(id, 1);
                }
            });
        }
    }

    public void QuitChatRoom(String id, int type, PublishAckListener ack) {
        boolean member;
        synchronized (this) {
            member = rooms.containsKey(id) && rooms.get(id).remove(userId) != null;
        }
        if (!member) {
            ack.onAck(null, ErrorCode.NOT_IN_CHATROOM.code);
            return;
        }
        ack.onAck(null, 0);
        chatroomEvent(CHATROOM_EVENT_QUIT, id);
    }

    private void chatroomEvent(int type, String id) {
        if (chatroomEventListener != null) {
            chatroomEventListener.onEvent(type, id, userId.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Sets a key of a room the user is in; an existing key only with overwrite. */
    public void SetChatRoomStatus(String id, StatusData data, StatusNotification notification, PublishAckListener ack) {
        int code = 0;
        synchronized (this) {
            if (!rooms.containsKey(id) || !rooms.get(id).containsKey(userId)) {
                code = ErrorCode.NOT_IN_CHATROOM.code;
            } else if (roomEntries.containsKey(id) && roomEntries.get(id).containsKey(data.key) && !data.overwrite) {
                code = ErrorCode.KEY_EXISTS.code;
            } else {
                if (!roomEntries.containsKey(id)) {
                    roomEntries.put(id, new HashMap<String, String>());
                }
                roomEntries.get(id).put(data.key, data.value);
            }
        }
        entryAck(id, notification, ack, code);
    }

    public void DeleteChatRoomStatus(String id, StatusData data, StatusNotification notification, PublishAckListener ack) {
        int code = 0;
        synchronized (this) {
            if (!rooms.containsKey(id) || !rooms.get(id).containsKey(userId)) {
                code = ErrorCode.NOT_IN_CHATROOM.code;
            } else if (!roomEntries.containsKey(id) || roomEntries.get(id).remove(data.key) == null) {
                code = ErrorCode.KEY_NOT_EXIST.code;
            }
        }
        entryAck(id, notification, ack, code);
    }

    private void entryAck(String id, StatusNotification notification, PublishAckListener ack, int code) {
        ack.onAck(null, code);
        if (code == 0 && statusNotificationListener != null) {
            statusNotificationListener.onArrived(id, notification.conversationType, notification.content.getBytes(StandardCharsets.UTF_8));
        }
    }

    public synchronized String GetChatRoomStatusByKey(String roomId, String key) {
        return roomEntries.containsKey(roomId) ? roomEntries.get(roomId).get(key) : null;
    }

    public synchronized HashMap<String, String> GetChatRoomStatus(String roomId) {
        return roomEntries.containsKey(roomId) ? new HashMap<>(roomEntries.get(roomId)) : null;
    }

    /** The room's member count and up to count members: order 1 earliest joined first, 2 latest first. */
    public void QueryChatroomInfo(String id, int count, int order, ChatroomInfoListener listener) {
        List<String> members;
        synchronized (this) {
            if (!rooms.containsKey(id)) {
                listener.onError(id, count, order, ErrorCode.CHATROOM_NOT_EXIST.code);
                return;
            }
            members = new ArrayList<>(rooms.get(id).keySet());
        }
        int total = members.size();
        if (order == 2) {
            Collections.reverse(members);
        }
        members = members.subList(0, Math.min(Math.max(count, 0), total));
        long time = members.isEmpty() ? 0 : rooms.get(id).get(members.get(0));
        listener.onSuccess(id, total, order, members.toArray(new String[0]), time, "");
    }

    /**
     * Up to count of the room's messages from recordTime (0: now): order 0 older ones newest first,
     * 1 newer ones oldest first; handed over as a Base64 parcel of HistoryMessages.
     */
    public void GetChatroomHistoryMessage(String id, long recordTime, int count, int order, HistoryMessageListener listener, String extra) {
        List<Message> page = new ArrayList<>();
        synchronized (this) {
            List<Message> all = roomMessages.containsKey(id) ? roomMessages.get(id) : new ArrayList<Message>();
            for (int i = 0; i < all.size(); i++) {
                Message message = all.get(order == 0 ? all.size() - 1 - i : i);
                boolean inRange = order == 0 ? recordTime <= 0 || message.getSentTime() < recordTime : message.getSentTime() > recordTime;
                if (inRange && page.size() < count) {
                    page.add(message);
                }
            }
        }
        Parcel parcel = Parcel.obtain();
        new HistoryMessages(page).writeToParcel(parcel, 0);
        String container = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        parcel.recycle();
        listener.onSuccess(id, container);
    }

    /** Keeps a message sent to a room in the room's history. */
    private synchronized void keepRoomMessage(Message message) {
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM && rooms.containsKey(message.getTargetId())) {
            if (!roomMessages.containsKey(message.getTargetId())) {
                roomMessages.put(message.getTargetId(), new ArrayList<Message>());
            }
            roomMessages.get(message.getTargetId()).add(message);
        }
    }

    // media upload

    // The settings of the answers: the signing values and storage names of upload tokens (each
    // string setting under its own key, e.g. "bucket"), "download_host" (with scheme) that download
    // URLs name, e.g. the local storage, and "upload_error", the error of both requests (0 for none).

    public interface TokenListener {
        void onSuccess(String token);

        void onError(int errorCode);
    }

    public interface FileTokenListener {
        void onSuccess(UploadAuth auth);

        void onError(int errorCode);
    }

    /** Answers on another thread with the signing values for that request, or the error. */
    public void GetUploadToken(int fileType, String fileName, String httpMethod, String query, final FileTokenListener listener) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, ?> setting : settings().getAll().entrySet()) {
            if (setting.getValue() instanceof String) {
                values.put(setting.getKey(), (String) setting.getValue());
            }
        }
        final UploadAuth auth = new UploadAuth(values);
        final int uploadError = settings().getInt("upload_error", 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (uploadError != 0) {
                    listener.onError(uploadError);
                } else {
                    listener.onSuccess(auth);
                }
            }
        }).start();
    }

    /**
     * Answers on another thread with the download URL of the stored file: for Ali OSS (storage
     * type 1) as "prefix\tkey", else whole.
     */
    public void GetDownloadUrl(int fileType, final String fileName, String originalName, final TokenListener listener, final int storageType) {
        final String prefix = settings().getString("download_host", null) + "/" + settings().getString("bucket", null) + "/";
        final int uploadError = settings().getInt("upload_error", 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (uploadError != 0) {
                    listener.onError(uploadError);
                } else {
                    listener.onSuccess(storageType == 1 ? prefix + "\t" + fileName : prefix + fileName);
                }
            }
        }).start();
    }
}
