package io.rong.imlib;

import io.rong.imlib.model.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each received message to the listeners in turn, until one consumes it.
 */
public class MessageBus {

    /**
     * Copy-on-write: post iterates over a snapshot, so adding or removing a listener during
     * delivery doesn't disturb the loop or throw.
     */
    private static final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    public interface MessageListener {
        /**
         * @param left    messages still to come in this batch
         * @param offline whether the message waited on the server while the user was offline
         * @return true when the message is consumed
         */
        boolean onMessage(Message msg, int left, boolean offline, int type);
    }

    public static void addListener(MessageListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** Offers the message to every listener until one consumes it; true when one did. */
    static boolean post(Message msg, int left, boolean offline, int type) {
        // Registration order decides who sees the message first. The first listener to return true
        // stops the rest.
        for (MessageListener listener : listeners) {
            if (listener.onMessage(msg, left, offline, type)) {
                return true;
            }
        }
        return false;
    }
}
