package io.rong.imlib.helper;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the time each conversation last sent a custom (typing) status, so a status is sent at most
 * once an interval; a real message ends the status.
 */
public class MessageHelper {

    static final long STATUS_INTERVAL_MS = 6000L;

    private static final MessageHelper instance = new MessageHelper();

    private final Map<String, Long> statusTimes = new HashMap<>();

    public static MessageHelper getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return true;
    }

    /** Records a custom status; false when the conversation sent one within the interval. */
    public synchronized boolean recordCustomStatus(Conversation.ConversationType type, String targetId, String channelId, String key) {
        long now = System.currentTimeMillis();
        Long last = statusTimes.get(key(type, targetId, channelId));
        if (last != null && now - last < STATUS_INTERVAL_MS) {
            return false;
        }
        statusTimes.put(key(type, targetId, channelId), now);
        return true;
    }

    public synchronized void recordMessage(Conversation.ConversationType type, String targetId, String channelId) {
        statusTimes.remove(key(type, targetId, channelId));
    }

    private static String key(Conversation.ConversationType type, String targetId, String channelId) {
        return type + "|" + targetId + "|" + channelId;
    }
}
