package io.rong.imlib.helper;

import io.rong.imlib.ChannelClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.typing.TypingStatusMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a custom (typing) status at most once an interval per conversation, keeping the time each
 * conversation last sent one; a real message ends the status.
 */
public class MessageHelper {

    /**
     * Six seconds: each conversation sends at most one status in this window.
     */
    static final long STATUS_INTERVAL_MS = 6000L;

    private static final MessageHelper instance = new MessageHelper();

    private final Map<String, Long> statusTimes = new HashMap<>();

    public static MessageHelper getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return true;
    }

    /** Sends the key as a typing status; false when the conversation sent one within the interval. */
    public synchronized boolean recordCustomStatus(Conversation.ConversationType type, String targetId, String channelId, String key) {
        long now = System.currentTimeMillis();
        Long last = statusTimes.get(key(type, targetId, channelId));
        // For example, a status at 10000 ms blocks another until 16000 ms, so one at 15999 returns
        // false.
        if (last != null && now - last < STATUS_INTERVAL_MS) {
            return false;
        }
        // The time is stored before sending, so it counts even if sendMessage throws.
        statusTimes.put(key(type, targetId, channelId), now);
        ChannelClient.getInstance().sendMessage(type, targetId, channelId, new TypingStatusMessage(key, null), null, null, null);
        return true;
    }

    public synchronized void recordMessage(Conversation.ConversationType type, String targetId, String channelId) {
        // Dropping the time lets the next status go out at once.
        statusTimes.remove(key(type, targetId, channelId));
    }

    private static String key(Conversation.ConversationType type, String targetId, String channelId) {
        return type + "|" + targetId + "|" + channelId;
    }
}
