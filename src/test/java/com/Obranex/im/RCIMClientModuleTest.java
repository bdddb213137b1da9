/*
 * Drives the RCIMClient module through a text console and checks what it prints. Each command
 * string goes to `Console.execute`, and everything printed is collected in one buffer. Promise
 * results appear as `resolve`/`reject` lines and emitted events as `event <name> <json>` lines,
 * which the tests compare as text or parse as JSON. A user must `connect` before sending. Messages
 * sent to a user who has not connected yet are handed over as receive events when that user
 * connects.
 */
package com.Obranex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.Console;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** The jobs of "RCIMClient" from the console; the engine is shared, so each test has its own users. */
@RunWith(RobolectricTestRunner.class)
public class RCIMClientModuleTest {

    /**
     * Content of a plain text message. It is spliced unquoted into the `sendMessage` JSON as the
     * value of `content`.
     */
    private static final String TEXT = "{\"objectName\":\"RC:TxtMsg\",\"content\":\"hi\"}";

    /**
     * Custom message whose `content` is itself a JSON string holding `msg` and `type`. The history
     * test shows those two keys come back merged into the content object beside `objectName`.
     */
    private static final String COMMON = "{\"objectName\":\"MT:CommonMsg\",\"content\":\"{\\\"msg\\\":\\\"m\\\",\\\"type\\\":\\\"t\\\"}\"}";

    /**
     * The console's stream writes into this buffer. `run` clears it first, so each call returns
     * only the text of its own commands.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    private Console console;

    @Before
    public void setUp() throws Exception {
        // Autoflush is on, so each printed line is in the buffer as soon as `execute` returns.
        // Building the console already prints the `modules ...` line, which the first test reads.
        console = new Console(new PrintStream(output, true, "UTF-8"));
    }

    private String run(String... commands) {
        // Drops the startup listing and the output of earlier commands.
        output.reset();
        for (String command : commands) {
            console.execute(command);
        }
        // Decoded as UTF-8 to match the stream's encoding, which the Chinese reject text needs.
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Builds a `sendMessage` command with the two middle arguments null and the event id last. For
     * example, `send("t", 1, "s2", TEXT)` gives
     * `RCIMClient.sendMessage({"conversationType":1,"targetId":"s2","content":{...}}, null, null,
     * "t")`.
     */
    private static String send(String eventId, int type, String targetId, String content) {
        return "RCIMClient.sendMessage({\"conversationType\":" + type + ",\"targetId\":\"" + targetId + "\",\"content\":" + content
                + "}, null, null, \"" + eventId + "\")";
    }

    /**
     * Returns the event line without its closing brace, so callers can append `}` or further
     * fields such as `errorCode`. `messageId` is an Object so it can be a number, a regex group
     * `(\d+)`, a backreference `\1`, or an empty string for a prefix match.
     */
    private static String sendEvent(String eventId, String type, Object messageId) {
        return "event rcimlib-send-message {\"eventId\":\"" + eventId + "\",\"type\":\"" + type + "\",\"messageId\":" + messageId;
    }

    private static JSONObject received(String line) throws Exception {
        // The line itself is the failure message, so a mismatch shows what was printed.
        assertTrue(line, line.startsWith("event rcimlib-receive-message "));
        return new JSONObject(line.substring("event rcimlib-receive-message ".length()));
    }

    @Test
    public void connectResolvesTheUserIdAndRejectsAnEmptyToken() {
        // The buffer has not been reset yet, so it still holds the module listing printed when the
        // console was built.
        assertTrue(output.toString().startsWith("modules RCIMClient,"));
        assertEquals("resolve \"c1\"\n", run("RCIMClient.connect(\"c1\")"));
        // An empty token is rejected with code -3 instead of connecting.
        assertEquals("reject -3 parameter error\n", run("RCIMClient.connect(\"\")"));
    }

    @Test
    public void sendMessageEmitsSendThenSuccessForTextCustomAndImage() throws Exception {
        File image = File.createTempFile("pic", ".jpg");
        String out = run("RCIMClient.connect(\"s1\")", send("t", 1, "s2", TEXT), send("c", 1, "s2", COMMON),
                send("i", 1, "s2", "{\"objectName\":\"RC:ImgMsg\",\"local\":\"file://" + image.getPath() + "\"}"));
        for (String id : new String[]{"t", "c", "i"}) {
            // `(?s)` lets `.*` span lines. `{` is escaped because regex would read it as a
            // quantifier. The `\1` backreference requires the success event to carry the same
            // `messageId` as the send event on the line just before it.
            assertTrue(out, out.matches("(?s).*\n" + sendEvent(id, "send", "(\\d+)").replace("{", "\\{") + "}\n"
                    + sendEvent(id, "success", "\\1").replace("{", "\\{") + "}\n.*"));
        }
    }

    @Test
    public void historyAndConversationsOfSentMessagesUntilRemovedAndCleared() throws Exception {
        // User h1 sends the text message and then the custom one to h2 in conversation type 1.
        run("RCIMClient.connect(\"h1\")", send("1", 1, "h2", TEXT), send("2", 1, "h2", COMMON));
        // `-1` asks for the newest messages, and they come newest first: index 0 is the custom
        // message, index 1 the text. The substring strips the `resolve ` prefix before parsing.
        JSONArray history = new JSONArray(run("RCIMClient.getHistoryMessages(1, \"h2\", -1, 10)").substring("resolve ".length()));
        assertEquals(2, history.length());
        assertEquals("{\"objectName\":\"MT:CommonMsg\",\"msg\":\"m\",\"type\":\"t\"}", history.getJSONObject(0).getJSONObject("content").toString());
        assertEquals("hi", history.getJSONObject(1).getJSONObject("content").getString("content"));
        int newest = history.getJSONObject(0).getInt("messageId");
        // Passing the newest message's id returns only messages older than it, which here is just
        // the text message.
        JSONArray older = new JSONArray(run("RCIMClient.getHistoryMessages(1, \"h2\", " + newest + ", 10)").substring("resolve ".length()));
        assertEquals("RC:TxtMsg", older.getJSONObject(0).getString("objectName"));
        assertEquals(1, older.length());

        JSONArray conversations = new JSONArray(run("RCIMClient.getConversationList([1])").substring("resolve ".length()));
        assertEquals(1, conversations.length());
        // The conversation's latest message is the custom one, so its content carries `msg` "m".
        assertEquals("h2 " + newest + " m", conversations.getJSONObject(0).getString("targetId") + " "
                + conversations.getJSONObject(0).getInt("latestMessageId") + " " + conversations.getJSONObject(0).getJSONObject("latestMessage").getString("msg"));
        // Filtering by type 3 finds nothing because both messages went to a type 1 conversation.
        assertEquals("resolve []\n", run("RCIMClient.getConversationList([3])"));
        assertEquals("resolve false\n", run("RCIMClient.getConversationNotificationStatus(1, \"h2\")"));
        // The second remove resolves false because the conversation is already gone.
        assertEquals("resolve true\nresolve []\nresolve false\n",
                run("RCIMClient.removeConversation(1, \"h2\")", "RCIMClient.getConversationList([1])", "RCIMClient.removeConversation(1, \"h2\")"));
        // Using the current time as the bound clears both messages; the clear resolves null and
        // history is then empty.
        assertEquals("resolve null\nresolve []\n", run("RCIMClient.clearHistoryMessages(1, \"h2\", " + System.currentTimeMillis() + ", false)",
                "RCIMClient.getHistoryMessages(1, \"h2\", -1, 10)"));
    }

    @Test
    public void connectDeliversWaitingMessagesAndTheFirstUnreadIsTheOldest() throws Exception {
        // r1 sends two messages to r2 before r2 has connected.
        run("RCIMClient.connect(\"r1\")", send("1", 1, "r2", TEXT), send("2", 1, "r2", COMMON));
        // r2's connect prints the resolve line and then one receive event per waiting message.
        String[] lines = run("RCIMClient.connect(\"r2\")").split("\n");
        assertEquals(3, lines.length);
        assertEquals("resolve \"r2\"", lines[0]);
        JSONObject first = received(lines[1]);
        // `left` counts the messages still to come, 1 then 0, and they arrive oldest first.
        assertEquals(1, first.getInt("left"));
        JSONObject message = first.getJSONObject("message");
        // Seen from the receiver, both `targetId` and sender are r1, and direction 2 marks the
        // message as received.
        assertEquals("r1 r1 2 hi", message.getString("targetId") + " " + message.getString("senderUserId") + " "
                + message.getInt("messageDirection") + " " + message.getJSONObject("content").getString("content"));
        assertEquals(0, received(lines[2]).getInt("left"));
        assertEquals("MT:CommonMsg", received(lines[2]).getJSONObject("message").getString("objectName"));

        // The first unread message with r1 is the oldest one, the text delivered first.
        JSONObject unread = new JSONObject(run("RCIMClient.getFirstUnreadMessage(1, \"r1\")").substring("resolve ".length()));
        assertEquals(message.getInt("messageId"), unread.getInt("messageId"));
        // An unknown conversation rejects with an empty code, hence the two spaces.
        assertEquals("reject  获取消息失败\n", run("RCIMClient.getFirstUnreadMessage(1, \"nobody\")"));
    }

    @Test
    public void directionalMessageToAGroupReachesOnlyTheNamedUsers() throws Exception {
        // Sends to group g1 (type 3) with only d2 and d3 named as recipients.
        String out = run("RCIMClient.connect(\"d1\")",
                "RCIMClient.sendDirectionalMessage({\"conversationType\":3,\"targetId\":\"g1\",\"content\":" + TEXT + "}, [\"d2\", \"d3\"], null, null, \"g\")");
        // An empty `messageId` turns the event text into a prefix, so any id matches.
        assertTrue(out, out.contains(sendEvent("g", "send", "")) && out.contains(sendEvent("g", "success", "")));
        for (String user : new String[]{"d2", "d3"}) {
            String[] lines = run("RCIMClient.connect(\"" + user + "\")").split("\n");
            // Each named user gets the resolve line plus exactly one receive event.
            assertEquals(2, lines.length);
            JSONObject message = received(lines[1]).getJSONObject("message");
            assertEquals("3 g1 d1", message.getInt("conversationType") + " " + message.getString("targetId") + " " + message.getString("senderUserId"));
        }
        // d4 was not named, so its connect prints only the resolve line.
        assertEquals("resolve \"d4\"\n", run("RCIMClient.connect(\"d4\")"));
    }

    @Test
    public void unknownObjectNameOrCustomContentLackingAKeyGivesAnErrorEvent() {
        run("RCIMClient.connect(\"b1\")");
        // An unknown `objectName` gives an error event with `messageId` 0 and `errorCode` -3, and
        // no send event.
        assertEquals(sendEvent("u", "error", 0) + ",\"errorCode\":-3}\n", run(send("u", 1, "b2", "{\"objectName\":\"RC:Unknown\"}")));
        // This custom content lacks the `type` key, which gives the same error.
        assertEquals(sendEvent("k", "error", 0) + ",\"errorCode\":-3}\n",
                run(send("k", 1, "b2", "{\"objectName\":\"MT:CommonMsg\",\"content\":\"{\\\"msg\\\":\\\"m\\\"}\"}")));
        assertEquals(sendEvent("d", "error", 0) + ",\"errorCode\":-3}\n",
                run("RCIMClient.sendDirectionalMessage({\"conversationType\":3,\"targetId\":\"g1\",\"content\":{\"objectName\":\"RC:Unknown\"}}, [\"b2\"], null, null, \"d\")"));
        // None of the failed sends reached b2, so its connect delivers nothing.
        assertEquals("resolve \"b2\"\n", run("RCIMClient.connect(\"b2\")"));
    }
}
