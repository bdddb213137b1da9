package io.rong.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.im.message.ClearMessage;
import app.im.message.ReceiptStatusMessage;
import app.message.CommandMessage;
import app.message.ReadReceiptMessage;
import app.message.TextMessage;
import app.message.InformationNotificationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchResult;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.typing.TypingStatusMessage;

@RunWith(RobolectricTestRunner.class)
public class ImEngineTest {

    private static final AtomicInteger users = new AtomicInteger();

    private final ChannelClient client = ChannelClient.getInstance();

    private final Application app = RuntimeEnvironment.getApplication();

    private final String me = "me" + users.incrementAndGet();

    private final String peer = "peer" + users.get();

    /** Collects one answer of an AsyncCallback, CompletionCallback or SendMessageCallback and the thread it came on. */
    static class Answer<T> extends AsyncCallback<T> {
        volatile boolean done;
        volatile T value;
        volatile ErrorCode error;
        volatile Looper looper;
        final List<String> steps = new ArrayList<>();

        public void onSuccess(T t) {
            value = t;
            finish();
        }

        public void onError(ErrorCode errorCode) {
            error = errorCode;
            finish();
        }

        void finish() {
            looper = Looper.myLooper();
            done = true;
        }

        Answer<T> await() {
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertTrue("no answer", done);
            return this;
        }

        CompletionCallback completion() {
            return new CompletionCallback() {
                public void onSuccess() {
                    Answer.this.onSuccess(null);
                }

                public void onError(ErrorCode errorCode) {
                    Answer.this.onError(errorCode);
                }
            };
        }

        ImCallbacks.SendMessageCallback sent() {
            return new ImCallbacks.SendMessageCallback() {
                public void onSent(Message message) {
                    steps.add("sent");
                }

                @SuppressWarnings("unchecked")
                public void onSuccess(Message message) {
                    steps.add("success");
                    Answer.this.onSuccess((T) message);
                }

                public void onError(Message message, ErrorCode errorCode) {
                    steps.add("error");
                    Answer.this.onError(errorCode);
                }
            };
        }
    }

    @Before
    public void setUp() {
        ImEngine.getInstance().init(app);
        connect(me);
    }

    /** Runs the main looper 10 ms on and lets 10 ms of real time pass for the engine's threads. */
    private static void idleAWhile() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void connect(String user) {
        Answer<String> connected = new Answer<>();
        ImEngine.getInstance().connect(user, connected);
        assertEquals(user, connected.await().value);
    }

    private Message send(ConversationType type, String target, MessageContent content) {
        Answer<Message> answer = new Answer<>();
        client.sendMessage(type, target, null, content, null, null, answer.sent());
        return answer.await().value;
    }

    private Message insertIncoming(String from, MessageContent content, long sentTime) {
        Answer<Message> answer = new Answer<>();
        client.insertIncomingMessage(ConversationType.PRIVATE, from, null, from, new Message.MessageTag(false, 0), content, sentTime, answer);
        return answer.await().value;
    }

    private List<Message> history(String objectName) {
        Answer<List<Message>> answer = new Answer<>();
        client.getHistoryMessagesByObjectName(ConversationType.PRIVATE, peer, null, objectName, 0, 10, MessageOrder.FRONT, answer);
        return answer.await().value;
    }

    private static List<String> texts(List<Message> messages) {
        List<String> texts = new ArrayList<>();
        for (Message message : messages) {
            texts.add(message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent() : message.getObjectName());
        }
        return texts;
    }

    private List<Message> received(List<Message> into) {
        MessageBus.addListener(new MessageBus.MessageListener() {
            public boolean onMessage(Message msg, int left, boolean offline, int type) {
                into.add(msg);
                return false;
            }
        });
        return into;
    }

    @Test
    public void localHistoryQueriesAndExpiredMessages() {
        Message first = send(ConversationType.PRIVATE, peer, TextMessage.obtain("one"));
        Message second = send(ConversationType.PRIVATE, peer, TextMessage.obtain("two"));
        send(ConversationType.PRIVATE, peer, TextMessage.obtain("three"));
        Answer<Message> info = new Answer<>();
        client.insertOutgoingMessage(ConversationType.PRIVATE, peer, null, Message.SentStatus.SENT, InformationNotificationMessage.obtain("notice"), 0, info);
        info.await();

        Answer<List<Message>> byName = new Answer<>();
        client.getHistoryMessagesByObjectName(ConversationType.PRIVATE, peer, null, "RC:TxtMsg", 0, 10, MessageOrder.FRONT, byName);
        assertEquals(Arrays.asList("three", "two", "one"), texts(byName.await().value));
        assertSame(ImEngine.getInstance().getHandler().getLooper(), byName.looper);
        Answer<List<Message>> newer = new Answer<>();
        client.getHistoryMessagesByObjectName(ConversationType.PRIVATE, peer, null, "RC:TxtMsg", first.getSentTime(), 10, MessageOrder.BEHIND, newer);
        assertEquals(Arrays.asList("two", "three"), texts(newer.await().value));
        Answer<List<Message>> byNames = new Answer<>();
        client.getHistoryMessagesByObjectNames(ConversationType.PRIVATE, peer, null, Arrays.asList("RC:TxtMsg", "RC:InfoNtf"), 0, 2, MessageOrder.FRONT, byNames);
        assertEquals(Arrays.asList("RC:InfoNtf", "three"), texts(byNames.await().value));
        Answer<List<Message>> byId = new Answer<>();
        client.getLocalHistoryMessages(ConversationType.PRIVATE, peer, second.getMessageId(), 5, null, byId);
        assertEquals(Collections.singletonList("one"), texts(byId.await().value));
        Answer<List<Message>> byTime = new Answer<>();
        client.getHistoryMessagesByTime(ConversationType.PRIVATE, peer, null, second.getSentTime(), 1, 1, byTime);
        assertEquals(Arrays.asList("three", "two", "one"), texts(byTime.await().value));
        Answer<List<Message>> search = new Answer<>();
        client.searchMessages(ConversationType.PRIVATE, peer, null, "RC:InfoNtf", 0, 10, search);
        assertEquals(1, search.await().value.size());

        Answer<List<Message>> noCount = new Answer<>();
        client.getHistoryMessagesByObjectName(ConversationType.PRIVATE, peer, null, "RC:TxtMsg", 0, 0, MessageOrder.FRONT, noCount);
        assertEquals(ErrorCode.PARAMETER_ERROR, noCount.error);
        Answer<List<Message>> badTime = new Answer<>();
        client.getHistoryMessagesByTime(ConversationType.PRIVATE, peer, null, 0, 1, 1, badTime);
        assertEquals(ErrorCode.PARAMETER_ERROR, badTime.await().error);

        Answer<Message> burn = new Answer<>();
        client.insertIncomingMessage(ConversationType.PRIVATE, peer, null, peer, new Message.MessageTag(true, 0), TextMessage.obtain("burnt"), 1000, burn);
        burn.await();
        assertFalse(texts(history("RC:TxtMsg")).contains("burnt"));
        assertEquals(Arrays.asList("three", "two", "one"), texts(history("RC:TxtMsg")));
        assertTrue(ShadowLog.getLogsForTag("ImEngine").toString().contains("messages destroyed: [" + burn.value.getMessageId() + "]"));
    }

    @Test
    public void unreadCountsMentionsDraftsAndRemoteHistory() {
        Message older = insertIncoming(peer, TextMessage.obtain("hi"), 1000);
        TextMessage mention = TextMessage.obtain("@me");
        mention.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.PART, Collections.singletonList(me), null));
        insertIncoming(peer, mention, 2000);

        Answer<Integer> total = new Answer<>();
        client.getTotalUnreadCount(null, total);
        assertEquals(Integer.valueOf(2), total.await().value);
        Answer<Integer> byTypes = new Answer<>();
        client.getUnreadCountByTypes(byTypes, "", ConversationType.PRIVATE, ConversationType.GROUP);
        assertEquals(Integer.valueOf(2), byTypes.await().value);
        Answer<Integer> noTypes = new Answer<>();
        client.getUnreadCountByTypes(noTypes, "");
        assertEquals(ErrorCode.PARAMETER_ERROR, noTypes.await().error);
        Answer<Message> firstUnread = new Answer<>();
        client.getTheFirstUnreadMessage(ConversationType.PRIVATE, peer, null, firstUnread);
        assertEquals(older.getMessageId(), firstUnread.await().value.getMessageId());
        Answer<List<Message>> mentioned = new Answer<>();
        client.getUnreadMentionedMessages(ConversationType.PRIVATE, peer, null, mentioned);
        assertEquals(Collections.singletonList("@me"), texts(mentioned.await().value));

        Answer<Boolean> before = new Answer<>();
        client.clearUnreadStatusBefore(ConversationType.PRIVATE, peer, null, 1500, before.completion());
        before.await();
        Answer<Integer> one = new Answer<>();
        client.getConversationUnreadCount(ConversationType.PRIVATE, peer, null, one);
        assertEquals(Integer.valueOf(1), one.await().value);
        Answer<Boolean> cleared = new Answer<>();
        client.clearUnreadStatus(ConversationType.PRIVATE, peer, null, cleared);
        assertTrue(cleared.await().value);
        Answer<Integer> none = new Answer<>();
        client.getConversationUnreadCount(ConversationType.PRIVATE, peer, null, none);
        assertEquals(Integer.valueOf(0), none.await().value);

        Answer<Boolean> saved = new Answer<>();
        client.saveTextMessageDraft(ConversationType.PRIVATE, peer, null, "draft", saved);
        saved.await();
        Answer<String> draft = new Answer<>();
        client.getTextMessageDraft(ConversationType.PRIVATE, peer, null, draft);
        assertEquals("draft", draft.await().value);
        Answer<Boolean> clearedDraft = new Answer<>();
        client.clearTextMessageDraft(ConversationType.PRIVATE, peer, null, clearedDraft);
        clearedDraft.await();
        Answer<String> noDraft = new Answer<>();
        client.getTextMessageDraft(ConversationType.PRIVATE, peer, null, noDraft);
        assertNull(noDraft.await().value);

        Answer<List<Message>> remote = new Answer<>();
        client.getRemoteHistoryMessages(ConversationType.PRIVATE, peer, null, 1500, 10, remote);
        assertEquals(Collections.singletonList("hi"), texts(remote.await().value));
    }

    @Test
    public void insertedMessagesNeedAStoredTag() {
        Answer<Message> command = new Answer<>();
        client.insertOutgoingMessage(ConversationType.PRIVATE, peer, null, Message.SentStatus.SENT, CommandMessage.obtain("cmd", "data"), 0, command);
        assertEquals(ErrorCode.PARAMETER_ERROR, command.error);
        Answer<Message> noContent = new Answer<>();
        client.insertIncomingMessage(ConversationType.PRIVATE, peer, null, peer, null, null, 0, noContent);
        assertEquals(ErrorCode.PARAMETER_ERROR, noContent.error);
        Message inserted = insertIncoming(peer, TextMessage.obtain("kept"), 0);
        assertTrue(inserted.getMessageId() > 0);
        assertEquals(Message.MessageDirection.RECEIVE, inserted.getMessageDirection());
    }

    @Test
    public void sentMessagesReachTheirRecipients() {
        Answer<Message> sent = new Answer<>();
        client.sendMessage(ConversationType.PRIVATE, peer, null, TextMessage.obtain("hello"), null, null, sent.sent());
        sent.await();
        assertEquals(Arrays.asList("sent", "success"), sent.steps);
        assertSame(Looper.getMainLooper(), sent.looper);
        assertEquals(Message.SentStatus.SENT, sent.value.getSentStatus());
        Answer<Message> directional = new Answer<>();
        client.sendDirectionalMessage(ConversationType.GROUP, "group" + me, null, TextMessage.obtain("to you"), new String[]{peer}, null, null, null, directional.sent());
        directional.await();
        Answer<Message> bad = new Answer<>();
        client.sendMessage(ConversationType.PRIVATE, "", null, TextMessage.obtain("nobody"), null, null, bad.sent());
        assertEquals(ErrorCode.PARAMETER_ERROR, bad.await().error);
        client.sendReadReceiptMessage(ConversationType.PRIVATE, peer, null, sent.value.getSentTime());

        List<Message> inbox = received(new ArrayList<Message>());
        connect(peer);
        for (int i = 0; i < 200 && inbox.size() < 3; i++) {
            idleAWhile();
        }
        assertEquals(Arrays.asList("hello", "to you", "RC:ReadNtf"), texts(inbox));
        assertEquals(me, inbox.get(0).getTargetId());
        assertEquals("group" + me, inbox.get(1).getTargetId());

        Answer<Void> response = new Answer<>();
        client.sendReadReceiptResponse(ConversationType.GROUP, "group" + me, null, Collections.singletonList(inbox.get(1)), response.completion());
        response.await();
        assertTrue(inbox.get(1).getReadReceiptInfo().toJson().toString().contains("true"));
        Answer<Void> clear = new Answer<>();
        client.sendClearMessage(ConversationType.PRIVATE, me, null, 5000, clear.completion());
        assertNull(clear.await().error);
        assertTrue(inbox.get(inbox.size() - 1).getContent() instanceof ClearMessage);

        IHandler engine = client.remoteClient;
        client.setRemoteClient((IHandler) Proxy.newProxyInstance(IHandler.class.getClassLoader(), new Class<?>[]{IHandler.class}, (proxy, method, args) -> {
            throw new RemoteException();
        }));
        try {
            Answer<Message> lost = new Answer<>();
            client.sendDirectionalMessage(ConversationType.GROUP, "group" + me, null, TextMessage.obtain("lost"), new String[]{peer}, null, null, null, lost.sent());
            assertEquals(ErrorCode.IPC_DISCONNECT, lost.await().error);
        } finally {
            client.setRemoteClient(engine);
        }
    }

    @Test
    public void userStatusCallbackAnswersThroughItsBinder() throws Exception {
        final List<Object> told = new ArrayList<>();
        SetUserStatusCallback callback = new SetUserStatusCallback.Stub() {
            public void onError(int errorCode) {
                told.add(errorCode);
            }

            public void onSuccess() {
                told.add("ok");
            }
        };
        assertSame(callback, SetUserStatusCallback.Stub.asInterface(callback.asBinder()));
        for (int code = 1; code <= 2; code++) {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("io.rong.imlib.ISetUserStatusCallback");
            data.writeInt(7);
            data.setDataPosition(0);
            assertTrue(callback.asBinder().transact(code, data, Parcel.obtain(), 0));
        }
        assertEquals(Arrays.asList("ok", 7), told);
    }

    @Test
    public void conversationsStatusTopAndDeletion() {
        send(ConversationType.PRIVATE, peer, TextMessage.obtain("a"));
        send(ConversationType.GROUP, "group" + me, TextMessage.obtain("b"));
        send(ConversationType.PRIVATE, "third" + me, TextMessage.obtain("c"));

        Answer<Conversation.ConversationNotificationStatus> status = new Answer<>();
        client.setConversationNotificationStatus(ConversationType.GROUP, "group" + me, null, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, status);
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, status.await().value);
        Answer<Conversation.ConversationNotificationStatus> read = new Answer<>();
        client.getConversationNotificationStatus(ConversationType.GROUP, "group" + me, null, read);
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, read.await().value);
        Answer<Conversation.ConversationNotificationStatus> room = new Answer<>();
        client.getConversationNotificationStatus(ConversationType.CHATROOM, "room", null, room);
        assertEquals(ErrorCode.PARAMETER_ERROR, room.await().error);
        Answer<List<Conversation>> blocked = new Answer<>();
        client.getBlockedConversationList(blocked, "", ConversationType.GROUP, ConversationType.PRIVATE);
        assertEquals("group" + me, blocked.await().value.get(0).getTargetId());

        Answer<Boolean> top = new Answer<>();
        client.setConversationToTop(ConversationType.PRIVATE, peer, null, true, false, top);
        top.await();
        Answer<List<Conversation>> all = new Answer<>();
        client.getConversationList(all, "");
        assertEquals(Arrays.asList(peer, "third" + me, "group" + me), targets(all.await().value));
        Answer<List<Conversation>> groups = new Answer<>();
        client.getConversationListByTypes("", groups, ConversationType.GROUP);
        assertEquals(Collections.singletonList("group" + me), targets(groups.await().value));
        Answer<List<Conversation>> page = new Answer<>();
        client.getConversationListByPage(page, 0, 2, "", ConversationType.PRIVATE, ConversationType.GROUP);
        assertEquals(Arrays.asList(peer, "third" + me), targets(page.await().value));
        Answer<Message> inChannel = new Answer<>();
        client.sendMessage(ConversationType.PRIVATE, peer, "ch", TextMessage.obtain("cat"), null, null, inChannel.sent());
        inChannel.await();
        Answer<List<SearchResult>> found = new Answer<>();
        client.searchConversations("ch", new ConversationType[]{ConversationType.PRIVATE}, "cat", new String[]{"RC:TxtMsg"}, found);
        assertEquals(1, found.await().value.get(0).getMatchCount());
        Answer<List<SearchResult>> foundAll = new Answer<>();
        client.searchConversations("", new ConversationType[]{ConversationType.PRIVATE}, "c", new String[]{"RC:TxtMsg"}, foundAll);
        assertEquals(ErrorCode.PARAMETER_ERROR, foundAll.await().error);

        Answer<Void> cleaned = new Answer<>();
        client.cleanHistoryMessages(ConversationType.PRIVATE, peer, null, System.currentTimeMillis() + 1000, true, cleaned.completion());
        assertNull(cleaned.await().error);
        assertTrue(history("RC:TxtMsg").isEmpty());
        Answer<Boolean> deleted = new Answer<>();
        client.deleteMessages(ConversationType.GROUP, "group" + me, null, deleted);
        assertTrue(deleted.await().value);
        Answer<Void> tooMany = new Answer<>();
        client.deleteMessagesArray(ConversationType.PRIVATE, peer, null, new Message[101], tooMany.completion());
        assertEquals(ErrorCode.PARAMETER_ERROR, tooMany.await().error);
        Answer<Boolean> removed = new Answer<>();
        client.removeConversation(ConversationType.PRIVATE, "third" + me, null, removed);
        assertTrue(removed.await().value);
        Answer<Conversation> gone = new Answer<>();
        client.getConversation(ConversationType.PRIVATE, "third" + me, null, gone);
        assertNull(gone.await().value);
    }

    private static List<String> targets(List<Conversation> conversations) {
        List<String> targets = new ArrayList<>();
        for (Conversation conversation : conversations) {
            targets.add(conversation.getTargetId());
        }
        return targets;
    }

    @Test
    public void incomingReadReceiptsMarkMessages() {
        NativeObject.settings().edit().putInt("read_receipt_version", 1).commit();
        Message mine = send(ConversationType.PRIVATE, peer, TextMessage.obtain("read me"));
        Message inGroup = send(ConversationType.GROUP, "group" + me, TextMessage.obtain("count me"));
        connect(peer);
        send(ConversationType.PRIVATE, me, new ReceiptStatusMessage(mine.getSentTime()));
        ReadReceiptMessage groupReceipt = new ReadReceiptMessage();
        groupReceipt.setMsgId(inGroup.getUId());
        groupReceipt.setReadCount(2);
        groupReceipt.setTotalCount(5);
        Answer<Message> toGroup = new Answer<>();
        client.sendDirectionalMessage(ConversationType.GROUP, "group" + me, null, groupReceipt, new String[]{me}, null, null, null, toGroup.sent());
        toGroup.await();
        connect(me);
        for (int i = 0; i < 200 && (mine.getSentStatus() != Message.SentStatus.READ || inGroup.getMessageExtra() == null); i++) {
            idleAWhile();
        }
        assertEquals(Message.SentStatus.READ, mine.getSentStatus());
        assertTrue(inGroup.getMessageExtra().toJson().toString().contains("5"));
        NativeObject.settings().edit().remove("read_receipt_version").commit();
    }

    @Test
    public void typingStatusGoesOutOnceAnIntervalUntilAMessage() {
        client.sendCustomStatus(ConversationType.PRIVATE, peer, null, "RC:TxtMsg");
        client.sendCustomStatus(ConversationType.PRIVATE, peer, null, "RC:TxtMsg");
        send(ConversationType.PRIVATE, peer, TextMessage.obtain("typed"));
        client.sendCustomStatus(ConversationType.PRIVATE, peer, null, "RC:TxtMsg");
        List<Message> inbox = received(new ArrayList<Message>());
        connect(peer);
        for (int i = 0; i < 200 && inbox.size() < 3; i++) {
            idleAWhile();
        }
        assertEquals(Arrays.asList("RC:TypSts", "typed", "RC:TypSts"), texts(inbox));
        assertEquals("RC:TxtMsg", ((TypingStatusMessage) inbox.get(0).getContent()).getTypingContentType());
    }

    @Test
    public void failedConnectsUidlessReceiptsAndRemoteCleans() {
        Answer<String> empty = new Answer<>();
        ImEngine.getInstance().connect("", empty);
        assertEquals(ErrorCode.PARAMETER_ERROR, empty.await().error);
        Message kept = send(ConversationType.PRIVATE, peer, TextMessage.obtain("kept"));
        assertEquals(me, kept.getSenderUserId());

        Answer<Message> inserted = new Answer<>();
        client.insertIncomingMessage(ConversationType.GROUP, "group" + me, null, peer, new Message.MessageTag(false, 0), TextMessage.obtain("no uid"), 0, inserted);
        Answer<Void> response = new Answer<>();
        client.sendReadReceiptResponse(ConversationType.GROUP, "group" + me, null, Collections.singletonList(inserted.await().value), response.completion());
        assertNull(response.await().error);

        Answer<Void> cleaned = new Answer<>();
        client.cleanRemoteHistoryMessages(ConversationType.PRIVATE, peer, null, kept.getSentTime(), cleaned.completion());
        cleaned.await();
        Answer<List<Message>> remote = new Answer<>();
        client.getRemoteHistoryMessages(ConversationType.PRIVATE, peer, null, 0, 10, remote);
        assertTrue(remote.await().value.isEmpty());
        assertEquals(Collections.singletonList("kept"), texts(history("RC:TxtMsg")));
    }

    @Test
    public void heartbeatPingsAndReconnectsAfterNinetySeconds() throws Exception {
        HeartbeatManager heartbeat = HeartbeatManager.getInstance();
        heartbeat.setBackground(app, true);
        heartbeat.setBackground(app, false);
        String stats = ShadowLog.getLogsForTag("PushStats").toString();
        assertTrue(stats, stats.indexOf("\"enabled\":false") < stats.lastIndexOf("\"enabled\":true"));
        heartbeat.setBackground(app, true);
        heartbeat.init(app, new NativeObject() {
            @Override
            public int sendPing() {
                return 0;
            }
        });
        final boolean[] retried = new boolean[1];
        heartbeat.setRetryCallback(new HeartbeatManager.RetryCallback() {
            public void onRetry() {
                retried[0] = true;
            }
        });
        java.util.Queue<Long> pings = org.robolectric.util.ReflectionHelpers.getField(heartbeat, "pendingPings");
        pings.clear();
        pings.add(System.currentTimeMillis() - 89000);
        heartbeat.ping(app);
        Thread.sleep(300);
        assertEquals(2, pings.size());
        assertFalse(retried[0]);
        Thread.sleep(1100);
        heartbeat.ping(app);
        Thread.sleep(300);
        assertTrue(retried[0]);
        assertTrue(pings.isEmpty());
        heartbeat.init(app, new NativeObject());
        heartbeat.setBackground(app, false);
        assertEquals(BlackListStatus.NOT_IN_BLACK_LIST, BlackListStatus.fromValue(7));
    }
}
