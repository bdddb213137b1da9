/*
 * Tests ChatRoomClient against the in-process ImEngine. Each test connects a new user and uses a
 * new room, and first switches four server feature flags off in the shared preferences. Results
 * come through Binder stub callbacks that append to `calls`, which `calls(n)` collects. `drain`
 * waits for work queued on the engine's handler. Key-value operations are called by name through
 * `ImEngine.invoke` on `ChatRoomProxy`, with arguments in a map that includes the callback's
 * binder.
 */
package io.rong.imlib.chatroom.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.IInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.message.TextMessage;
import io.rong.imlib.AsyncCallback;
import io.rong.imlib.ChannelClient;
import io.rong.imlib.ChatRoomEntriesCallback;
import io.rong.imlib.ChatRoomEntryCallback;
import io.rong.imlib.ChatRoomEventListener;
import io.rong.imlib.ChatRoomHistoryMessageCallback;
import io.rong.imlib.ChatRoomInfoCallback;
import io.rong.imlib.ChatRoomOperationCallback;
import io.rong.imlib.ErrorCode;
import io.rong.imlib.ImEngine;
import io.rong.imlib.KVStatusDataByBatchListener;
import io.rong.imlib.NativeClient;
import io.rong.imlib.OperationCallback;
import io.rong.imlib.config.ServerConfig;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    /**
     * Static, so successive test instances keep counting and each test gets names no earlier test
     * used.
     */
    private static final AtomicInteger ids = new AtomicInteger();

    private final ChatRoomClient client = ChatRoomClient.getInstance();

    /**
     * Field initialisers run in order, so `room` reads the number `me` just took; for example
     * roomUser3 pairs with room3.
     */
    private final String me = "roomUser" + ids.incrementAndGet();

    private final String room = "room" + ids.get();

    /** What the callbacks of a test were told, in order. */
    private final List<Object> calls = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        // Initialised again in every test, with the application context.
        ImEngine.getInstance().init(RuntimeEnvironment.getApplication());
        connect(me);
        // Every flag starts off; tests switch on the ones they need.
        setFlag("kvStoreEnabled", false);
        setFlag("kvStoreAvailable", false);
        setFlag("joinMultiChatRoomEnable", false);
        setFlag("chatRoomHistoryEnabled", false);
    }

    private void connect(String user) throws InterruptedException {
        final CountDownLatch connected = new CountDownLatch(1);
        // `onError` does nothing, so a failed connect shows up as the 5-second wait below failing.
        ImEngine.getInstance().connect(user, new AsyncCallback<String>() {
            public void onSuccess(String userId) {
                connected.countDown();
            }

            public void onError(ErrorCode errorCode) {
            }
        });
        assertTrue(connected.await(5, TimeUnit.SECONDS));
    }

    private static void setFlag(String name, boolean on) {
        // `commit` writes synchronously, so the flag is set before the next client call reads it.
        NativeClient.getAppContext().getSharedPreferences(ServerConfig.PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(name, on).commit();
    }

    /** Waits until the engine's worker has run what was posted to it so far. */
    private static void drain() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // The handler runs posts in order, so once this marker has run, everything posted before
        // it has run too.
        ImEngine.getInstance().getHandler().post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** The calls, once there are n of them (key-value reads answer on their own thread). */
    private List<Object> calls(int n) throws InterruptedException {
        // Polls for up to about 5 seconds (500 steps of 10 ms). If fewer answers arrived, it
        // returns them anyway and the following equality check fails.
        for (int i = 0; i < 500 && calls.size() < n; i++) {
            Thread.sleep(10);
        }
        List<Object> result = new ArrayList<>(calls);
        // Cleared, so the next collection starts empty.
        calls.clear();
        return result;
    }

    private ChatRoomOperationCallback joined() {
        // Success adds the string "ok" and failure adds the integer code, so the expected lists
        // mix both kinds.
        return new ChatRoomOperationCallback.Stub() {
            public void onSuccess() {
                calls.add("ok");
            }

            public void onFailure(int errorCode) {
                calls.add(errorCode);
            }
        };
    }

    private OperationCallback done() {
        return new OperationCallback.Stub() {
            public void onSuccess() {
                calls.add("ok");
            }

            public void onError(int errorCode) {
                calls.add(errorCode);
            }
        };
    }

    private ChatRoomEntryCallback value() {
        return new ChatRoomEntryCallback.Stub() {
            public void onSuccess(String value) {
                calls.add(value);
            }

            public void onFailure(int errorCode) {
                calls.add(errorCode);
            }
        };
    }

    private void invoke(String func, Map<String, Object> args, IInterface callback) throws Exception {
        // The callback travels in the map as its binder under the key "callback".
        args.put("callback", callback.asBinder());
        ImEngine.getInstance().invoke(ChatRoomProxy.class.getName(), func, args);
    }

    /**
     * Shared arguments for set, get and delete. Reads pass a null value, and `overwrite` false
     * makes a set on an existing key fail.
     */
    private Map<String, Object> entry(String roomId, String key, String value, boolean overwrite) {
        Map<String, Object> args = new HashMap<>();
        args.put("chatRoomId", roomId);
        args.put("key", key);
        args.put("value", value);
        args.put("sendNotification", true);
        args.put("notificationExtra", "extra");
        args.put("autoDelete", false);
        args.put("isOverWrite", overwrite);
        return args;
    }

    private void sendText(String roomId, String text) throws InterruptedException {
        // Dispatched on the engine's worker, then drained so the message is stored before anything
        // reads it.
        ImEngine.getInstance().dispatchMessage(Message.obtain(roomId, ConversationType.CHATROOM, null, TextMessage.obtain(text)), null, null, null);
        drain();
    }

    private List<Message> localMessages(String roomId) throws InterruptedException {
        final List<Message> result = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        // Reads up to 10 local messages older than `Long.MAX_VALUE`, i.e. all of them. An error
        // leaves the list empty instead of failing.
        ChannelClient.getInstance().getHistoryMessagesByTime(ConversationType.CHATROOM, roomId, null, Long.MAX_VALUE, 10, 0, new AsyncCallback<List<Message>>() {
            public void onSuccess(List<Message> messages) {
                result.addAll(messages);
                done.countDown();
            }

            public void onError(ErrorCode errorCode) {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void joinRejoinJoinExistingAndQuitTellTheListenerAndQuitClearsTheRoomOnce() throws Exception {
        client.setChatRoomEventListener(new ChatRoomEventListener.Stub() {
            public void onEvent(int type, String roomId, byte[] userId) {
                calls.add(type + " " + roomId + " " + new String(userId, StandardCharsets.UTF_8));
            }
        });
        // Join, rejoin and join-existing on the same room each answer "ok" and then fire a join
        // event (type 1) to the listener.
        client.joinChatRoom(room, 10, joined(), 0);
        client.reJoinChatRoom(room, 10, joined(), 0);
        client.joinExistChatRoom(room, 10, joined(), true, 0);
        // A room that does not exist fails with `CHATROOM_NOT_EXIST` and fires no event.
        client.joinExistChatRoom("missing" + room, 10, joined(), true, 0);
        String join = "1 " + room + " " + me;
        assertEquals(Arrays.asList("ok", join, "ok", join, "ok", join, ErrorCode.CHATROOM_NOT_EXIST.code), calls(7));

        sendText(room, "hello room");
        assertEquals(1, localMessages(room).size());
        // Quitting answers "ok", fires a type 2 event and removes the room's local messages.
        client.quitChatRoom(room, done());
        assertEquals(Arrays.asList("ok", "2 " + room + " " + me), calls(2));
        assertEquals(0, localMessages(room).size());
        // A second quit fails with `NOT_IN_CHATROOM`.
        client.quitChatRoom(room, done());
        assertEquals(Collections.singletonList(ErrorCode.NOT_IN_CHATROOM.code), calls(1));
    }

    @Test
    public void roomInfoListsMembersInOrderAndHistoryNeedsTheFeature() throws Exception {
        client.joinChatRoom(room, 10, joined(), 0);
        // Switches the connection to a second user, who then joins the same room.
        connect("other" + me);
        client.joinChatRoom(room, 10, joined(), 0);
        ChatRoomInfoCallback info = new ChatRoomInfoCallback.Stub() {
            public void onSuccess(String chatRoomId, int totalMemberCount, int order, String[] userIds, long time) {
                calls.add(chatRoomId + " " + totalMemberCount + " " + order + " " + Arrays.toString(userIds) + " " + (time > 0));
            }

            public void onFailure(int errorCode) {
                calls.add(errorCode);
            }
        };
        // Arguments are room, member count and order. Count 1 with order 1 gives the first member
        // to join. Count 5 with order 2 lists the newest first, giving [other, me]. Both report 2
        // members.
        client.getChatRoomInfo(room, 1, 1, info);
        client.getChatRoomInfo(room, 5, 2, info);
        client.getChatRoomInfo("missing" + room, 5, 1, info);
        // The call with an empty room id adds no answer to the five expected.
        client.getChatRoomInfo("", 5, 1, info);
        assertEquals(Arrays.asList("ok", "ok", room + " 2 1 [" + me + "] true", room + " 2 2 [other" + me + ", " + me + "] true",
                ErrorCode.CHATROOM_NOT_EXIST.code), calls(5));

        ChatRoomHistoryMessageCallback history = new ChatRoomHistoryMessageCallback.Stub() {
            public void onSuccess(List<Message> messages, long syncTime) {
                for (Message message : messages) {
                    calls.add(((TextMessage) message.getContent()).getContent());
                }
                // Records whether the returned sync time equals the sent time of the last message
                // in the batch.
                calls.add(syncTime == messages.get(messages.size() - 1).getSentTime());
            }

            public void onFailure(int errorCode) {
                calls.add(errorCode);
            }
        };
        client.getChatroomHistoryMessages(room, 0, 2, 0, history);
        // With the history flag off, the call fails with code 23414.
        assertEquals(Collections.singletonList(23414), calls(1));
        setFlag("chatRoomHistoryEnabled", true);
        sendText(room, "one");
        sendText(room, "two");
        sendText(room, "three");
        client.getChatroomHistoryMessages(room, 0, 2, 0, history);
        // Order 0 returns the newest two, "three" then "two". Order 1 returns the oldest two,
        // "one" then "two".
        client.getChatroomHistoryMessages(room, 1, 2, 1, history);
        assertEquals(Arrays.asList("three", "two", true, "one", "two", true), calls(6));
    }

    @Test
    public void keyValueEntriesAreSetReadAndDeletedAndPushedToTheListener() throws Exception {
        client.setKvStatusListener(new KVStatusDataByBatchListener.Stub() {
            public void onKVStatusData(String roomId, Map entries) {
                calls.add(roomId + " " + entries);
            }
        });
        invoke("setChatRoomEntry", entry(room, "k", "v", true), done());
        invoke("getChatRoomEntry", entry(room, "k", null, true), value());
        // With the key-value store disabled, both set and get fail with `KV_STORE_NOT_AVAILABLE`.
        assertEquals(Arrays.asList(ErrorCode.KV_STORE_NOT_AVAILABLE.code, ErrorCode.KV_STORE_NOT_AVAILABLE.code), calls(2));

        setFlag("kvStoreEnabled", true);
        invoke("getChatRoomEntry", entry(room, "k", null, true), value());
        // Enabled but not in the room gives `NOT_IN_CHATROOM`.
        assertEquals(Collections.singletonList(ErrorCode.NOT_IN_CHATROOM.code), calls(1));
        invoke("deleteChatRoomEntry", entry("", "k", null, true), done());
        // An empty room id gives `PARAMETER_ERROR`.
        assertEquals(Collections.singletonList(ErrorCode.PARAMETER_ERROR.code), calls(1));

        // the worker holds back the server's sync of the entries until the first read is answered
        final CountDownLatch held = new CountDownLatch(1);
        ImEngine.getInstance().getHandler().post(() -> {
            try {
                held.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        client.joinChatRoom(room, 10, joined(), 0);
        invoke("getChatRoomEntry", entry(room, "k", null, true), value());
        // The join answers "ok", but the blocked worker has not synced the entries yet, so the
        // read fails with `KV_STORE_NOT_SYNC`.
        assertEquals(Arrays.asList("ok", ErrorCode.KV_STORE_NOT_SYNC.code), calls(2));
        held.countDown();
        // After release, draining waits for the sync to finish.
        drain();

        invoke("setChatRoomEntry", entry(room, "k", "v", true), done());
        invoke("setChatRoomEntry", entry(room, "k", "w", false), done());
        invoke("getChatRoomEntry", entry(room, "k", null, true), value());
        invoke("getChatRoomEntry", entry(room, "none", null, true), value());
        // The set answers "ok" and pushes {k=v} to the listener. The set without overwrite hits
        // `KEY_EXISTS`, the read returns "v", and the unknown key gives `KEY_NOT_EXIST`.
        assertEquals(Arrays.asList("ok", room + " {k=v}", ErrorCode.KEY_EXISTS.code, "v", ErrorCode.KEY_NOT_EXIST.code), calls(5));

        invoke("deleteChatRoomEntry", entry(room, "k", null, true), done());
        invoke("deleteChatRoomEntry", entry(room, "k", null, true), done());
        invoke("getChatRoomEntry", entry(room, "k", null, true), value());
        // A delete pushes the key with a null value. Deleting or reading the key again gives
        // `KEY_NOT_EXIST`.
        assertEquals(Arrays.asList("ok", room + " {k=null}", ErrorCode.KEY_NOT_EXIST.code, ErrorCode.KEY_NOT_EXIST.code), calls(4));
    }

    @Test
    public void allEntriesComeInBatchesOfFifty() throws Exception {
        setFlag("kvStoreEnabled", true);
        client.joinChatRoom(room, 10, joined(), 0);
        drain();
        for (int i = 0; i < 120; i++) {
            invoke("setChatRoomEntry", entry(room, "key" + i, "value" + i, true), done());
        }
        // Drops the join and set answers so only the entries callback's answers are collected.
        calls.clear();
        Map<String, Object> args = new HashMap<>();
        args.put("chatRoomId", room);
        invoke("getAllChatRoomEntries", args, new ChatRoomEntriesCallback.Stub() {
            public void onEntries(Map entries) {
                calls.add(entries);
            }

            public void onComplete() {
                calls.add("complete");
            }

            public void onFailure(int errorCode) {
                calls.add(errorCode);
            }
        });
        // 120 entries in batches of at most 50 take three batches (for example 50, 50 and 20)
        // before `onComplete`.
        List<Object> answers = calls(4);
        assertEquals("complete", answers.get(3));
        Map<Object, Object> all = new HashMap<>();
        for (Object batch : answers.subList(0, 3)) {
            assertTrue(((Map) batch).size() <= 50);
            all.putAll((Map) batch);
        }
        assertEquals(120, all.size());
        assertEquals("value7", all.get("key7"));
    }

    @Test
    public void remembersRoomsAndJoinsThemAgainWhenTheConnectionComesBack() throws Exception {
        // Joining several rooms requires both `kvStoreAvailable` and `joinMultiChatRoomEnable` to
        // be on.
        assertFalse(client.isJoinMultiChatRoomEnable());
        setFlag("kvStoreAvailable", true);
        assertFalse(client.isJoinMultiChatRoomEnable());
        setFlag("joinMultiChatRoomEnable", true);
        assertTrue(client.isJoinMultiChatRoomEnable());

        client.joinChatRoom(room, 10, joined(), 0);
        client.joinChatRoom("left" + room, 10, joined(), 0);
        // This room is left again, so it must not be rejoined later.
        client.quitChatRoom("left" + room, done());
        client.setChatRoomEventListener(new ChatRoomEventListener.Stub() {
            public void onEvent(int type, String roomId, byte[] userId) {
                // Only this test's two rooms are recorded, ignoring rooms of other tests on the
                // shared engine.
                if (roomId.equals(room) || roomId.equals("left" + room)) {
                    calls.add(type + " " + roomId);
                }
            }
        });
        calls.clear();
        // Reconnecting as the same user rejoins only the room still joined, firing a single join
        // event for it.
        connect(me);
        drain();
        assertEquals(Collections.singletonList("1 " + room), calls(1));
    }
}
