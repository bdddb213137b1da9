/*
 * A single shared instance keeps a concurrent map from room id to a two-number array. onJoined and
 * onQuit keep the map current, init and release empty it, and onConnected walks it to call
 * ChatRoomClient.reJoinChatRoom once per room.
 */
package io.rong.imlib.chatroom.base;

import android.os.RemoteException;

import io.rong.common.rlog.RLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers the rooms joined (with their message count and join mode) and joins them again when
 * the connection comes back.
 */
class ChatRoomStateManager {

    private static final ChatRoomStateManager instance = new ChatRoomStateManager();

    /**
     * Index 0 holds the default message count and index 1 the join mode; joining the same id again
     * replaces the pair.
     */
    private final Map<String, int[]> rooms = new ConcurrentHashMap<>();

    static ChatRoomStateManager getInstance() {
        return instance;
    }

    void init() {
        rooms.clear();
    }

    void onJoined(String roomId, int defMessageCount, int joinMode) {
        rooms.put(roomId, new int[]{defMessageCount, joinMode});
    }

    void onQuit(String roomId) {
        rooms.remove(roomId);
    }

    void onConnected() {
        for (Map.Entry<String, int[]> room : rooms.entrySet()) {
            try {
                ChatRoomClient.getInstance().reJoinChatRoom(room.getKey(), room.getValue()[0], null, room.getValue()[1]);
            } catch (RemoteException e) {
                RLog.error("ChatRoomStateManager", "rejoin " + room.getKey(), e);
            }
        }
    }

    void release() {
        rooms.clear();
    }
}
