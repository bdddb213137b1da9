package com.Obranex.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MessageConverterTest {

    /**
     * Arguments alternate key and value, so the count must be even.
     */
    private static JavaOnlyMap map(Object... keysAndValues) {
        JavaOnlyMap map = new JavaOnlyMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.toHashMap().put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static JavaOnlyArray array(Object... values) {
        JavaOnlyArray array = new JavaOnlyArray();
        for (Object value : values) {
            array.pushValue(value);
        }
        return array;
    }

    /** A provider that answers a query with the file's path only, without a display name. */
    public static class PathOnlyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // One row with only the DATA column, so a query yields the path "/data/media/a.jpg"
            // and nothing else.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"/data/media/a.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** JS map to content and back, as a message's content travels to the IM and back to JS. */
    private static String throughContent(ReadableMap js) throws Exception {
        // objectName picks the content type for toContent, and the same name is passed back to
        // toContentMap.
        return MessageConverter.toContentMap(js.getString("objectName"), MessageConverter.toContent(js)).toString();
    }

    @Test
    public void eachObjectNameConvertsFromAndToAJsMap() throws Exception {
        MessageConverter.reactContext = new com.facebook.react.bridge.ReactApplicationContext(RuntimeEnvironment.getApplication());
        // A three-byte temporary pdf lets the file message take its name, size 3.0 and fileType
        // pdf from the file itself.
        File pdf = File.createTempFile("doc", ".pdf");
        Files.write(pdf.toPath(), new byte[]{1, 2, 3});
        String local = "file://" + pdf.getPath();
        assertEquals("{objectName=RC:TxtMsg, content=hi, extra=x}", throughContent(map("objectName", "RC:TxtMsg", "content", "hi", "extra", "x")));
        // A voice message keeps local and duration; extra comes back null when not given.
        assertEquals("{objectName=RC:VcMsg, local=file:///v.amr, duration=3, extra=null}", throughContent(map("objectName", "RC:VcMsg", "local", "file:///v.amr", "duration", 3)));
        // The HQ voice message also gains an empty remote.
        assertEquals("{objectName=RC:HQVCMsg, local=file:///v.aac, remote=, duration=7, extra=null}", throughContent(map("objectName", "RC:HQVCMsg", "local", "file:///v.aac", "duration", 7)));
        assertEquals("{objectName=RC:FileMsg, local=" + local + ", remote=, name=" + pdf.getName() + ", size=3.0, fileType=pdf, extra=e}",
                throughContent(map("objectName", "RC:FileMsg", "local", local, "extra", "e")));
        // The thumbnail comes back equal to local.
        assertEquals("{objectName=RC:ImgMsg, local=file:///i.jpg, remote=, thumbnail=file:///i.jpg, isFull=true, extra=null}",
                throughContent(map("objectName", "RC:ImgMsg", "local", "file:///i.jpg", "isFull", true)));
        Robolectric.setupContentProvider(PathOnlyProvider.class, "paths");
        assertEquals("{objectName=RC:ImgMsg, local=file:///data/media/a.jpg, remote=, thumbnail=file:///data/media/a.jpg, isFull=false, extra=null}",
                throughContent(map("objectName", "RC:ImgMsg", "local", "content://paths/1")));
        // A missing gif gives gifDataSize 0.0; only the prefix is checked, so width and what
        // follows are left open.
        assertTrue(throughContent(map("objectName", "RC:GIFMsg", "local", "file:///none.gif")).startsWith("{objectName=RC:GIFMsg, local=file:///none.gif, remote=, gifDataSize=0.0, width="));
        // data comes back before name whatever order the input used.
        assertEquals("{objectName=RC:CmdMsg, data=d, name=n}", throughContent(map("objectName", "RC:CmdMsg", "name", "n", "data", "d")));
        assertEquals("{objectName=RC:CmdNtf, data=d, name=n}", throughContent(map("objectName", "RC:CmdNtf", "name", "n", "data", "d")));
        assertEquals("{objectName=RC:GrpNtf, extra=null, message=m, data=d, operation=Add, operatorUserId=op}",
                throughContent(map("objectName", "RC:GrpNtf", "operatorUserId", "op", "operation", "Add", "data", "d", "message", "m")));
        assertEquals("{objectName=RC:InfoNtf, extra=null, message=m}", throughContent(map("objectName", "RC:InfoNtf", "message", "m")));
        assertEquals("{objectName=RC:ContactNtf, extra=null, message=m, operation=Request, sourceUserId=s, targetUserId=t}",
                throughContent(map("objectName", "RC:ContactNtf", "operation", "Request", "sourceUserId", "s", "targetUserId", "t", "message", "m")));
        // sentTime comes back as lastMessageSendTime, a double, with type 1 and messageUId null.
        assertEquals("{objectName=RC:ReadNtf, type=1, messageUId=null, lastMessageSendTime=1.5E12}", throughContent(map("objectName", "RC:ReadNtf", "sentTime", 1.5e12)));
        // MT contents parse the JSON string in "content" into separate fields.
        assertEquals("{objectName=MT:CommonMsg, msg=hi, type=t}", throughContent(map("objectName", "MT:CommonMsg", "content", "{\"msg\":\"hi\",\"type\":\"t\"}")));
        assertEquals("{objectName=MT:IncomeMsg, title=T, orderId=o, showRedDot=true}",
                throughContent(map("objectName", "MT:IncomeMsg", "content", "{\"orderId\":\"o\",\"showRedDot\":true,\"title\":\"T\"}")));
        assertEquals("{objectName=MT:TallyMsg, title=T, orderId=o, showRedDot=false}",
                throughContent(map("objectName", "MT:TallyMsg", "content", "{\"orderId\":\"o\",\"showRedDot\":false,\"title\":\"T\"}")));
        assertEquals("{objectName=MT:PtMsg, title=t, content=c, url=u, icon=i}",
                throughContent(map("objectName", "MT:PtMsg", "content", "{\"url\":\"u\",\"icon\":\"i\",\"content\":\"c\",\"title\":\"t\"}")));
        // Custom contents as they are encoded for the wire, with the fields the encoder leaves out.
        PtMessage pt = new PtMessage();
        // Encoded without url and icon, which come back null.
        pt.setTitle("t");
        pt.setContent("c");
        assertEquals("{objectName=MT:PtMsg, title=t, content=c, url=null, icon=null}",
                throughContent(map("objectName", "MT:PtMsg", "content", new String(pt.encode(), StandardCharsets.UTF_8))));
        TallyMessage tally = new TallyMessage();
        tally.setTitle("T");
        // The tally message encoded with only a title gives orderId null and showRedDot false.
        assertEquals("{objectName=MT:TallyMsg, title=T, orderId=null, showRedDot=false}",
                throughContent(map("objectName", "MT:TallyMsg", "content", new String(tally.encode(), StandardCharsets.UTF_8))));
        // An unknown objectName with null content maps to objectName alone.
        assertEquals("{objectName=RC:Unknown}", MessageConverter.toContentMap("RC:Unknown", null).toString());
        // The constructor's time 5 comes back as recallTime 5.0.
        assertEquals("{objectName=RC:RcNtf, operatorId=u1, recallTime=5.0, originalObjectName=RC:TxtMsg, isAdmin=true}",
                MessageConverter.toContentMap("RC:RcNtf", new app.message.RecallNotificationMessage("u1", "RC:TxtMsg", 5, true)).toString());
    }

    @Test
    public void messagesCarryUserAndMentionAndBadContentIsLeftOut() {
        MessageConverter.reactContext = new com.facebook.react.bridge.ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Nested maps give the content its user and mention data; mention type 2 becomes PART.
        JavaOnlyMap content = map("objectName", "RC:TxtMsg", "content", "hi",
                "userInfo", map("userId", "u1", "name", "Ann", "portraitUrl", "ann.png"),
                "mentionedInfo", map("type", 2, "userIdList", array("u2", "u3")));
        // Conversation type 3 becomes GROUP; mentionedContent is null since none was given.
        Message message = MessageConverter.toMessage(map("conversationType", 3, "targetId", "g1", "content", content));
        MessageContent text = message.getContent();
        assertEquals("GROUP g1 RC:TxtMsg Ann PART [u2, u3] null", message.getConversationType() + " " + message.getTargetId() + " " + message.getObjectName()
                + " " + text.getUserInfo().getName() + " " + text.getMentionedInfo().getType() + " " + text.getMentionedInfo().getMentionedUserIdList()
                + " " + text.getMentionedInfo().getMentionedContent());
        // A long sentTime comes back as the double 1.700000000123E12; direction and sentStatus
        // default to 1.
        message.setSentTime(1_700_000_000_123L);
        assertEquals("{conversationType=3, targetId=g1, messageUId=null, messageId=0, messageDirection=1, senderUserId=null, sentTime=1.700000000123E12,"
                + " receivedTime=0.0, sentStatus=1, receivedStatus=0, extra=null, objectName=RC:TxtMsg, content={objectName=RC:TxtMsg, content=hi, extra=null}}",
                MessageConverter.toWritableArray(java.util.Collections.singletonList(message)).toArrayList().get(0).toString());
        // A null list becomes an empty array.
        assertEquals("[]", MessageConverter.toWritableArray(null).toString());

        Conversation conversation = new Conversation();
        conversation.setConversationType(Conversation.ConversationType.GROUP);
        conversation.setTargetId("g1");
        conversation.setUnreadMessageCount(2);
        conversation.setMentionedCount(1);
        conversation.setLatestMessage(message);
        // mentionedCount 1 yields hasUnreadMentioned true.
        assertEquals("{conversationType=3, conversationTitle=null, isTop=false, unreadMessageCount=2, draft=null, targetId=g1, objectName=RC:TxtMsg,"
                + " latestMessageId=0, latestMessage={objectName=RC:TxtMsg, content=hi, extra=null}, receivedStatus=0, receivedTime=0.0, sentStatus=1,"
                + " sentTime=1.700000000123E12, senderUserId=null, mentionedCount=1, hasUnreadMentioned=true}", MessageConverter.toConversationMap(conversation).toString());
        assertNull(MessageConverter.toConversationMap(null));
        Conversation drafted = new Conversation();
        drafted.setConversationType(Conversation.ConversationType.PRIVATE);
        drafted.setTargetId("u2");
        drafted.setDraft("d");
        // Without a latest message, objectName is null and latestMessage holds only a null
        // objectName.
        assertTrue(MessageConverter.toConversationMap(drafted).toString().contains("draft=d, targetId=u2, objectName=null, latestMessageId=0, latestMessage={objectName=null},"));
        // Numbers 1 and 3 map to PRIVATE and GROUP in input order.
        assertArrayEquals(new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP},
                MessageConverter.toConversationTypes(array(1, 3)));

        // This MT:CommonMsg JSON has only "msg", and the test expects no content on the message.
        Message lacking = MessageConverter.toMessage(map("conversationType", 1, "targetId", "u2",
                "content", map("objectName", "MT:CommonMsg", "content", "{\"msg\":\"hi\"}", "userInfo", map("userId", "u1"))));
        assertNull(lacking.getContent());
        Message faceless = MessageConverter.toMessage(map("conversationType", 1, "targetId", "u2",
                "content", map("objectName", "RC:TxtMsg", "content", "hi", "userInfo", map("userId", "u1", "name", "Ann"))));
        // A user without portraitUrl keeps the name and gets a null portrait URI.
        assertEquals("Ann null", faceless.getContent().getUserInfo().getName() + " " + faceless.getContent().getUserInfo().getPortraitUri());
        // An unknown objectName also leaves the message without content.
        assertNull(MessageConverter.toMessage(map("conversationType", 1, "targetId", "u2", "content", map("objectName", "RC:Unknown"))).getContent());
    }
}
