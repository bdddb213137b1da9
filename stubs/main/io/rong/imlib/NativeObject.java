/*
 * Stand-in for the native IM engine and its server, which cannot run here: an in-memory server in
 * this process. It keeps each user's local messages and conversations, and holds a message sent to
 * a user in that user's inbox until the user connects.
 */
package io.rong.imlib;

import android.os.Parcel;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message2;
import io.rong.imlib.upload.media.UploadAuth;

public class NativeObject {

    /** The server's inboxes: the messages waiting for each user. */
    static final Map<String, List<Message2>> inboxes = new HashMap<>();

    private final Map<String, List<Message2>> messagesByUser = new HashMap<>();

    private final Map<String, Map<String, Conversation>> conversationsByUser = new HashMap<>();

    private int nextMessageId = 1;

    private long lastSentTime;

    String userId;

    /** Connects the user the token names (the token is the user id here); null for an empty token. */
    synchronized String connect(String token) {
        userId = TextUtils.isEmpty(token) ? null : token;
        return userId;
    }

    /** The server answers every ping at once, which empties the queue of unanswered pings. */
    public int sendPing() {
        HeartbeatManager.getInstance().resetQueue();
        return 0;
    }

    /** Deletes every local message of the conversation. */
    public synchronized boolean ClearMessages(int type, String targetId, boolean cleanRemote, String channelId) {
        List<Message2> kept = new ArrayList<>();
        for (Message2 message : messages()) {
            if (!inConversation(message, type, targetId, channelId)) {
                kept.add(message);
            }
        }
        messages().retainAll(kept);
        return true;
    }

    synchronized List<Message2> messages() {
        List<Message2> messages = messagesByUser.get(userId);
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

    static boolean inConversation(Message2 message, int type, String targetId, String channelId) {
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
    synchronized Message2 save(Message2 message) {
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
        if (message.getMessageDirection() == Message2.MessageDirection.RECEIVE && (flag & 2) != 0) {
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
    synchronized void deliver(Message2 message, String[] recipients) {
        for (String recipient : recipients) {
            Parcel parcel = Parcel.obtain();
            message.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Message2 copy = Message2.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            copy.setMessageDirection(Message2.MessageDirection.RECEIVE);
            copy.setSenderUserId(userId);
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                copy.setTargetId(userId);
            }
            List<Message2> inbox = inboxes.get(recipient);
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
        List<Message2> inbox;
        synchronized (this) {
            inbox = inboxes.remove(user);
        }
        if (inbox == null) {
            return;
        }
        for (int i = 0; i < inbox.size(); i++) {
            Message2 message = inbox.get(i);
            message.setReceivedTime(System.currentTimeMillis());
            save(message);
            ImEngine.getInstance().onReceived(message, inbox.size() - 1 - i, true);
        }
    }

    // media upload

    /** The server's answer to upload-token requests (signing values, storage names); set by a run. */
    static final Map<String, String> uploadAuth = new HashMap<>();

    /** The server's error for token and download-URL requests; 0 for none. */
    static int uploadError;

    /** The host (with scheme) the server's download URLs name; set by a run, e.g. the local storage. */
    static String downloadHost;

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
        final UploadAuth auth = new UploadAuth(new HashMap<>(uploadAuth));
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
        final String prefix = downloadHost + "/" + uploadAuth.get("bucket") + "/";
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
