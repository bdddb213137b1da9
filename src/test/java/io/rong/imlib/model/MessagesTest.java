/*
 * Checks under Robolectric that each message content type encodes to the exact JSON expected and
 * comes back unchanged after crossing a Parcel, alone or inside a Message, HistoryMessages result
 * or Conversation. The helpers work as a chain: parcelOf and read build a content straight from a
 * parcel, json turns encode() bytes into a string, bytes marshals a Parcelable for byte-for-byte
 * comparison, and roundTrip combines them on a Message. The only shared state is the ANN user and
 * the per-test temporary folder, so the tests can run in any order.
 */
package io.rong.imlib.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.message.FileMessage;
import app.common.message.VideoMessage;
import app.im.message.ClearMessage;
import app.im.message.ReceiptStatusMessage;
import app.im.message.ReadReceiptResponseMessage;
import app.message.BurnNoticeMessage;
import app.message.CommandMessage;
import app.message.CommandNotificationMessage;
import app.message.ContactNotificationMessage;
import app.message.ExpansionMessage;
import app.message.ExtraInfo;
import app.message.GIFMessage;
import app.message.GroupNotificationMessage;
import app.message.HQVoiceMessage;
import app.message.HandShakeMessage;
import app.message.ImageMessage;
import app.message.InformationNotificationMessage;
import app.message.LogCommandMessage;
import app.message.ProfileNotificationMessage;
import app.message.ReadReceiptMessage;
import app.message.RecallNotificationMessage;
import app.message.SpecialMessage;
import app.message.TextMessage;
import app.message.VoiceMessage;

import com.Obranex.im.CommonMsg;
import com.Obranex.im.IncomeMsg;
import com.Obranex.im.PtMessage;
import com.Obranex.im.TallyMessage;

import io.rong.imlib.discussion.message.DiscussionNotificationMessage;
import io.rong.imlib.publicservice.message.PublicServiceImgTextMsg;
import io.rong.imlib.publicservice.message.PublicServiceMultiImgTextMsg;
import io.rong.imlib.publicservice.PublicServiceInfo;
import io.rong.imlib.publicservice.PublicServiceMenu;
import io.rong.imlib.typing.TypingStatusMessage;

import lib.core.util.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Each test gets a fresh directory that is deleted afterwards, so two tests can both create
     * "doc.pdf" even though newFile refuses a name that already exists.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared sender whose JSON form {"id":"u1","name":"Ann","portrait":"ann.png"} appears in
     * several expected strings below.
     */
    private static final UserInfo ANN = new UserInfo("u1", "Ann", Uri.parse("ann.png"));

    /**
     * The expected strings are compared whole, so the key order and escaping that encode()
     * produces matter. Callers must not pass content whose encode() returns null, because new
     * String(null, charset) throws.
     */
    private static String json(MessageContent content) {
        return new String(content.encode(), StandardCharsets.UTF_8);
    }

    /**
     * Writes the strings in argument order, nulls included. The order must match the order the
     * target CREATOR reads its fields.
     */
    private static Parcel parcelOf(String... strings) {
        Parcel parcel = Parcel.obtain();
        for (String s : strings) {
            ParcelUtils.writeString(parcel, s);
        }
        return parcel;
    }

    /**
     * Rewinds to the start first, because after writing, the data position sits at the end and the
     * creator would read nothing.
     */
    private static <T extends Parcelable> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /**
     * Marshalled bytes cover every parcelled field, including ones the JSON leaves out, so equal
     * bytes mean nothing was lost.
     */
    private static byte[] bytes(Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        return parcel.marshall();
    }

    /** Sends the content inside a message through a parcel, as IHandler does, and checks it came back whole. */
    @SuppressWarnings("unchecked")
    private static <T extends MessageContent> T roundTrip(T content) {
        // The content is sent inside a Message, so Message.writeToParcel and Message.CREATOR must
        // carry the content's type and pick the right class on the way back.
        Parcel parcel = Parcel.obtain();
        Message.obtain("t1", Conversation.ConversationType.PRIVATE, null, content).writeToParcel(parcel, 0);
        T back = (T) read(parcel, Message.CREATOR).getContent();
        // Fails if the reader rebuilt a different class, for example a base type, even when the
        // fields happen to match.
        assertSame(content.getClass(), back.getClass());
        assertArrayEquals(bytes(content), bytes(back));
        // The JSON check is skipped for content whose encode() returns null, such as
        // PublicServiceImgTextMsg, since json() would throw on it.
        if (content.encode() != null) {
            assertEquals(json(content), json(back));
        }
        return back;
    }

    /**
     * Built from a parcel in the creator's field order: uri, logId, an unset third string, package
     * name, then start time 10 and end time 20. The null third string is why that field is missing
     * from the JSON.
     */
    private static LogCommandMessage logCommand() {
        Parcel parcel = parcelOf("http://log", "L1", null, "com.Obranex");
        ParcelUtils.writeLong(parcel, 10L);
        ParcelUtils.writeLong(parcel, 20L);
        return read(parcel, LogCommandMessage.CREATOR);
    }

    /**
     * A read count of 2 and a total of 5 show up as "rrn":2 and "tmn":5. An empty msgId is dropped
     * from the JSON.
     */
    private static ReadReceiptMessage groupReceipt(String msgId) {
        ReadReceiptMessage receipt = new ReadReceiptMessage();
        receipt.setMsgId(msgId);
        receipt.setReadCount(2);
        receipt.setTotalCount(5);
        return receipt;
    }

    @Test
    public void appMessagesEncodeToJsonLeavingOutEmptyFields() throws Exception {
        // Empty data is left out entirely rather than written as "".
        assertEquals("{\"name\":\"refresh\"}", json(CommandMessage.obtain("refresh", "")));
        CommandMessage command = CommandMessage.obtain("refresh", "all");
        command.setUserInfo(ANN);
        // The user key appears only once userInfo is set, nested as its own object.
        assertEquals("{\"name\":\"refresh\",\"data\":\"all\",\"user\":{\"id\":\"u1\",\"name\":\"Ann\",\"portrait\":\"ann.png\"}}", json(command));
        // Slashes come out escaped as "\/", as org.json writes them.
        assertEquals("{\"uri\":\"http:\\/\\/log\",\"logId\":\"L1\",\"packageName\":\"com.Obranex\",\"startTime\":10,\"endTime\":20}", json(logCommand()));
        // Expansion messages keep "del" and "clear" even when empty or false, so the
        // leave-out-empty rule does not apply to them; a put-only message still writes "del":[]
        // and "clear":0.
        assertEquals("{\"mid\":\"m1\",\"put\":{\"k\":\"v\"},\"del\":[],\"clear\":0}",
                json(ExpansionMessage.createWithPutEntries("m1", Collections.singletonMap("k", "v"))));
        ExpansionMessage delete = ExpansionMessage.createWithDeleteKeys("m1", Collections.singletonList("k"));
        delete.setClear(true);
        // A delete-keys message has no "put" key, and setClear(true) writes the number 1, not a
        // boolean.
        assertEquals("{\"mid\":\"m1\",\"del\":[\"k\"],\"clear\":1}", json(delete));
        BurnNoticeMessage burn = new BurnNoticeMessage();
        burn.setBurnMessageIds(Arrays.asList("a", "b"));
        assertEquals("{\"burnMessageUIds\":[\"a\",\"b\"]}", json(burn));
        assertEquals("{\"rrn\":2,\"tmn\":5}", json(groupReceipt("")));
        assertEquals("{\"msgId\":\"m9\",\"rrn\":2,\"tmn\":5}", json(groupReceipt("m9")));
        // These two types differ only in the type value they write: 1 here, 0 for the handshake.
        assertEquals("{\"type\":1}", json(new SpecialMessage()));
        assertEquals("{\"type\":0}", json(new HandShakeMessage()));
        // An expansion with an empty message UId is refused at creation with
        // IllegalArgumentException.
        try {
            ExpansionMessage.createWithClear("", true);
            fail("an expansion needs the message's UId");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void customMessagesParseTheirJsonAndEncodeWithoutEmptyFields() throws Exception {
        // fromJson reads the keys in any order, but encode writes its own order and drops empty
        // strings, here the empty "type".
        assertEquals("{\"msg\":\"hi\"}", json(CommonMsg.fromJson("{\"msg\":\"hi\",\"type\":\"\"}")));
        assertEquals("{\"title\":\"T\",\"showRedDot\":true}",
                json(IncomeMsg.fromJson("{\"orderId\":\"\",\"showRedDot\":true,\"title\":\"T\"}")));
        assertEquals("{\"content\":\"c\",\"title\":\"t\",\"url\":\"u\"}",
                json(PtMessage.fromJson("{\"url\":\"u\",\"icon\":\"\",\"content\":\"c\",\"title\":\"t\"}")));
        // A false showRedDot is still written; only empty strings are dropped.
        assertEquals("{\"orderId\":\"o1\",\"title\":\"t\",\"showRedDot\":false}",
                json(TallyMessage.fromJson("{\"orderId\":\"o1\",\"showRedDot\":false,\"title\":\"t\"}")));
        // A missing required key makes fromJson throw JSONException: "type" for CommonMsg and
        // "showRedDot" for IncomeMsg.
        try {
            CommonMsg.fromJson("{\"msg\":\"hi\"}");
            fail("CommonMsg needs a type");
        } catch (JSONException expected) {
        }
        try {
            IncomeMsg.fromJson("{\"title\":\"t\",\"orderId\":\"o\"}");
            fail("IncomeMsg needs showRedDot");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void notificationAndConverterTypesEncodeTheirFields() throws Exception {
        DiscussionNotificationMessage discussion = new DiscussionNotificationMessage();
        discussion.setUserInfo(ANN);
        assertEquals("{\"type\":0,\"user\":{\"id\":\"u1\",\"name\":\"Ann\",\"portrait\":\"ann.png\"}}", json(discussion));
        // This content has no JSON form and encode() returns null; roundTrip relies on that to
        // skip the JSON check.
        assertNull(new PublicServiceImgTextMsg().encode());

        TextMessage text = TextMessage.obtain("hello");
        text.setExtra("x");
        assertEquals("{\"content\":\"hello\",\"extra\":\"x\"}", json(text));
        assertEquals("{\"message\":\"info\"}", json(InformationNotificationMessage.obtain("info")));
        assertEquals("{\"operatorUserId\":\"op\",\"operation\":\"Add\",\"data\":\"d\",\"message\":\"m\"}",
                json(GroupNotificationMessage.obtain("op", "Add", "d", "m")));
        // A null data argument is omitted, the same way empty strings are.
        assertEquals("{\"name\":\"n\"}", json(CommandNotificationMessage.obtain("n", null)));
        assertEquals("{\"operation\":\"Request\",\"sourceUserId\":\"s\",\"targetUserId\":\"t\",\"message\":\"hi\"}",
                json(ContactNotificationMessage.obtain("Request", "s", "t", "hi")));
        assertEquals("{\"operation\":\"Update\",\"data\":\"d\"}", json(new ProfileNotificationMessage("Update", "d")));
        assertEquals("{\"operatorId\":\"u1\",\"originalObjectName\":\"RC:TxtMsg\",\"recallTime\":5,\"isAdmin\":true}",
                json(new RecallNotificationMessage("u1", "RC:TxtMsg", 5, true)));
        assertEquals("{\"typingContentType\":\"RC:TxtMsg\"}", json(new TypingStatusMessage("RC:TxtMsg", null)));
        assertEquals("{\"clearTime\":100}", json(new ClearMessage(100)));
        assertEquals("{\"receiptStatus\":7}", json(new ReceiptStatusMessage(7)));
        // Written out in full because the ReadReceiptMessage imported above is a different class.
        // This one writes its send time and a fixed type of 1.
        assertEquals("{\"lastMessageSendTime\":1000,\"type\":1}", json(new app.im.message.ReadReceiptMessage(1000)));

        // FileMessage reads the real file: name from the path, size 4 from the four bytes written,
        // and "pdf" from the extension as type.
        File pdf = folder.newFile("doc.pdf");
        Files.write(pdf.toPath(), new byte[]{1, 2, 3, 4});
        JSONObject file = new JSONObject(json(FileMessage.obtain(Uri.fromFile(pdf))));
        assertEquals("doc.pdf 4 pdf " + Uri.fromFile(pdf), file.getString("name") + " " + file.getLong("size") + " " + file.getString("type") + " " + file.getString("local"));
        File gifFile = folder.newFile("a.gif");
        // A real 3x2 GIF is written so GIFMessage can measure its width, height and byte size. No
        // remote URI is set, so "remote" must be absent.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "gif", gifFile);
        JSONObject gif = new JSONObject(json(GIFMessage.obtain(Uri.fromFile(gifFile))));
        assertEquals(gifFile.length() + " 3x2", gif.getLong("gifDataSize") + " " + gif.getInt("width") + "x" + gif.getInt("height"));
        assertTrue(gif.getString("local").endsWith("a.gif") && !gif.has("remote"));
        ImageMessage image = ImageMessage.obtain(Uri.parse("file:///t.jpg"), Uri.parse("file:///i.jpg"));
        image.setFull(true);
        JSONObject img = new JSONObject(json(image));
        assertEquals("file:///i.jpg file:///t.jpg true", img.getString("local") + " " + img.getString("thumbnail") + " " + img.getBoolean("isFull"));
        JSONObject voice = new JSONObject(json(VoiceMessage.obtain(Uri.parse("file:///v.amr"), 3)));
        JSONObject hq = new JSONObject(json(HQVoiceMessage.obtain(Uri.parse("file:///v.aac"), 7)));
        assertEquals("file:///v.amr 3 file:///v.aac 7", voice.getString("local") + " " + voice.getInt("duration") + " " + hq.getString("local") + " " + hq.getInt("duration"));

        // Two messages from the same sender u2 with UIds A and B are grouped under one sender:
        // getTargetIds has one entry, and the JSON maps u2 to ["A","B"].
        Message first = Message.obtain("g1", Conversation.ConversationType.GROUP, null, text);
        first.setSenderUserId("u2");
        first.setUId("A");
        Message second = Message.obtain("g1", Conversation.ConversationType.GROUP, null, text);
        second.setSenderUserId("u2");
        second.setUId("B");
        ReadReceiptResponseMessage response = new ReadReceiptResponseMessage(Arrays.asList(first, second));
        assertEquals(Collections.singletonList("u2"), response.getTargetIds());
        assertEquals("{\"receipts\":{\"u2\":[\"A\",\"B\"]}}", json(response));
    }

    @Test
    public void everyContentTypeSurvivesTheParcelInsideAMessage() throws Exception {
        CommandMessage command = roundTrip(CommandMessage.obtain("refresh", "all"));
        // A null userInfo stays null across the parcel, and the same content set afterwards
        // carries the user through.
        assertNull(command.getUserInfo());
        command.setUserInfo(ANN);
        assertEquals("Ann", roundTrip(command).getUserInfo().getName());
        roundTrip(logCommand());
        // A clear-only expansion comes back with null put entries, not an empty map.
        ExpansionMessage cleared = roundTrip(ExpansionMessage.createWithClear("m1", true));
        assertNull(cleared.getPutEntries());
        roundTrip(ExpansionMessage.createWithPutEntries("m1", Collections.singletonMap("k", "v")));
        BurnNoticeMessage burn = new BurnNoticeMessage();
        burn.setBurnMessageIds(Arrays.asList("a", "b"));
        roundTrip(burn);
        roundTrip(groupReceipt("m9"));
        roundTrip(new SpecialMessage());
        HandShakeMessage handShake = new HandShakeMessage();
        handShake.setUserInfo(ANN);
        handShake.setExtra("x");
        // PART mention with two user ids and display text, checked field by field after the trip
        // together with user and extra.
        handShake.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.PART, Arrays.asList("u2", "u3"), "@u2 @u3"));
        HandShakeMessage shook = roundTrip(handShake);
        assertEquals("u1 x PART [u2, u3] @u2 @u3", shook.getUserInfo().getUserId() + " " + shook.getExtra() + " " + shook.getMentionedInfo().getType()
                + " " + shook.getMentionedInfo().getMentionedUserIdList() + " " + shook.getMentionedInfo().getMentionedContent());
        roundTrip(CommonMsg.fromJson("{\"msg\":\"hi\",\"type\":\"t\"}"));
        assertTrue(roundTrip(IncomeMsg.fromJson("{\"orderId\":\"o\",\"showRedDot\":true,\"title\":\"T\"}")).isShowRedDot());
        roundTrip(PtMessage.fromJson("{\"url\":\"u\",\"icon\":\"i\",\"content\":\"c\",\"title\":\"t\"}"));
        assertTrue(roundTrip(TallyMessage.fromJson("{\"orderId\":\"o1\",\"showRedDot\":true,\"title\":\"t\"}")).isShowRedDot());
        DiscussionNotificationMessage discussion = new DiscussionNotificationMessage();
        discussion.setUserInfo(ANN);
        assertEquals("ann.png", roundTrip(discussion).getUserInfo().getPortraitUri().toString());
        roundTrip(new PublicServiceImgTextMsg());
        Parcel articles = Parcel.obtain();
        // ExtraInfo is read from four strings with the last one null. The multi-article message is
        // then read from a parcel holding just that one list written by ParcelUtils.writeList.
        ParcelUtils.writeList(articles, Collections.singletonList(read(parcelOf("v", "t", "k", null), ExtraInfo.CREATOR)));
        roundTrip(read(articles, PublicServiceMultiImgTextMsg.CREATOR));

        TextMessage text = TextMessage.obtain("hello");
        text.setExtra("x");
        // roundTrip is called twice on the same text, and each call reads an independent copy from
        // its own parcel.
        assertEquals("hello x", roundTrip(text).getContent() + " " + roundTrip(text).getExtra());
        roundTrip(InformationNotificationMessage.obtain("info"));
        roundTrip(GroupNotificationMessage.obtain("op", "Add", "d", "m"));
        roundTrip(CommandNotificationMessage.obtain("n", "d"));
        roundTrip(ContactNotificationMessage.obtain("Request", "s", "t", "hi"));
        roundTrip(new ProfileNotificationMessage("Update", "d"));
        roundTrip(new RecallNotificationMessage("u1", "RC:TxtMsg", 5, true));
        roundTrip(new TypingStatusMessage("RC:TxtMsg", "d"));
        roundTrip(VoiceMessage.obtain(Uri.parse("file:///v.amr"), 3));
        roundTrip(HQVoiceMessage.obtain(Uri.parse("file:///v.aac"), 7));
        ImageMessage image = ImageMessage.obtain(Uri.parse("file:///t.jpg"), Uri.parse("file:///i.jpg"));
        image.setRemoteUri(Uri.parse("http://cdn/i.jpg"));
        assertEquals("http://cdn/i.jpg", roundTrip(image).getRemoteUri().toString());
        // A GIF pointing at a file that does not exist still round-trips, since only the URI and
        // stored fields are parcelled.
        roundTrip(GIFMessage.obtain(Uri.parse("file:///none.gif")));
        // Same file name as in the encoding test; this works because the temporary folder is new
        // for each test.
        File pdf = folder.newFile("doc.pdf");
        assertEquals("pdf", roundTrip(FileMessage.obtain(Uri.fromFile(pdf))).getType());
        // The video reuses the pdf's URI; only the compressed flag and file size matter here.
        VideoMessage video = VideoMessage.obtain(Uri.fromFile(pdf), true);
        video.setFileSize(99);
        assertTrue(roundTrip(video).isCompressed());
        roundTrip(new ClearMessage(100));
        assertEquals(7, roundTrip(new ReceiptStatusMessage(7)).getReceiptStatus());
        roundTrip(new app.im.message.ReadReceiptMessage(1000));
        Message read = Message.obtain("g1", Conversation.ConversationType.GROUP, null, text);
        read.setSenderUserId("u2");
        read.setUId("A");
        // The sender list of a receipt response survives the parcel, so getTargetIds still returns
        // ["u2"].
        assertEquals(Collections.singletonList("u2"), roundTrip(new ReadReceiptResponseMessage(Collections.singletonList(read))).getTargetIds());
    }

    @Test
    public void messagesAndConversationsCrossIHandlerWithTheirContent() {
        TextMessage text = TextMessage.obtain("hello");
        Message message = Message.obtain("u2", Conversation.ConversationType.PRIVATE, "ch", text);
        // The object name comes from the content's type; a TextMessage gives "RC:TxtMsg" without
        // being set by hand.
        assertEquals("RC:TxtMsg", message.getObjectName());
        message.setMessageId(12);
        message.setUId("UID-1");
        message.setSenderUserId("u1");
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.READ);
        // A received-status flag of 1 reads back as isRead() true in the check below.
        message.setReceivedStatus(new Message.ReceivedStatus(1));
        message.setSentTime(1_700_000_000_123L);
        message.setReceivedTime(1_700_000_000_456L);
        message.setExtra("e");
        // Persistent tag with expire time 30; both values are checked after the trip.
        message.setMessageTag(new Message.MessageTag(true, 30));
        Parcel parcel = Parcel.obtain();
        // Messages reach callers wrapped in ParcelableResult around HistoryMessages, so this path
        // must keep every Message field and the content.
        new ParcelableResult(new HistoryMessages(Collections.singletonList(message))).writeToParcel(parcel, 0);
        List<Message> messages = ((HistoryMessages) read(parcel, ParcelableResult.CREATOR).getResult()).getMessages();
        Message back = messages.get(0);
        assertEquals("PRIVATE u2 ch 12 UID-1 u1 RECEIVE READ true 1700000000123 1700000000456 e RC:TxtMsg true 30 hello",
                back.getConversationType() + " " + back.getTargetId() + " " + back.getChannelId() + " " + back.getMessageId() + " " + back.getUId()
                        + " " + back.getSenderUserId() + " " + back.getMessageDirection() + " " + back.getSentStatus() + " " + back.getReceivedStatus().isRead()
                        + " " + back.getSentTime() + " " + back.getReceivedTime() + " " + back.getExtra() + " " + back.getObjectName()
                        + " " + back.getMessageTag().isPersistent() + " " + back.getMessageTag().getExpireTime() + " " + ((TextMessage) back.getContent()).getContent());

        // The conversation takes latest message id 12, object name, sender, sent status and sent
        // time from the latest message. Its channel id was never set, so it reads "null".
        Conversation conversation = new Conversation();
        conversation.setConversationType(Conversation.ConversationType.PRIVATE);
        conversation.setTargetId("u2");
        conversation.setDraft("draft");
        conversation.setTop(true);
        conversation.setUnreadMessageCount(3);
        conversation.setLatestMessage(message);
        Parcel list = Parcel.obtain();
        // Written as a typed array, then rewound before createTypedArray reads it back with
        // Conversation.CREATOR.
        list.writeTypedArray(new Conversation[]{conversation}, 0);
        list.setDataPosition(0);
        Conversation got = list.createTypedArray(Conversation.CREATOR)[0];
        assertEquals("PRIVATE u2 null draft true 3 12 RC:TxtMsg hello u1 READ 1700000000123",
                got.getConversationType() + " " + got.getTargetId() + " " + got.getChannelId() + " " + got.getDraft() + " " + got.isTop()
                        + " " + got.getUnreadMessageCount() + " " + got.getLatestMessageId() + " " + got.getObjectName()
                        + " " + ((TextMessage) got.getLatestMessage()).getContent() + " " + got.getSenderUserId() + " " + got.getSentStatus() + " " + got.getSentTime());

        // A message with no content must come back with both content and object name null, not
        // fail while parcelling.
        Message empty = Message.obtain("u2", Conversation.ConversationType.PRIVATE, null, null);
        Parcel none = Parcel.obtain();
        empty.writeToParcel(none, 0);
        Message emptyBack = read(none, Message.CREATOR);
        assertNull(emptyBack.getContent());
        assertNull(emptyBack.getObjectName());
    }

    @Test
    public void publicServiceInfoParsesItsJsonWithMenuAndCrossesAParcel() throws Exception {
        PublicServiceInfo info = new PublicServiceInfo();
        info.setName("News");
        info.setConversationType(Conversation.ConversationType.PRIVATE);
        // Name and conversation type are set directly, and the rest comes from parseJson,
        // including a menu whose items are kept as raw JSON strings.
        info.parseJson("{\"introduction\":\"daily\",\"follow\":true,\"isGlobal\":true,\"menu\":[{\"name\":\"Today\",\"type\":\"VIEW\"}]}");
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Reads raw slots in the order writeToParcel wrote them: a string, a Uri, a string, an
        // int, a string, two ints, then the menu parcelable. A true flag reads as 1.
        assertEquals("News null null 1 daily 1 1", ParcelUtils.readString(parcel) + " " + ParcelUtils.readParcelable(parcel, Uri.class) + " "
                + ParcelUtils.readString(parcel) + " " + ParcelUtils.readInt(parcel) + " " + ParcelUtils.readString(parcel) + " "
                + ParcelUtils.readInt(parcel) + " " + ParcelUtils.readInt(parcel));
        assertEquals(Collections.singletonList("{\"name\":\"Today\",\"type\":\"VIEW\"}"),
                ParcelUtils.readParcelable(parcel, PublicServiceMenu.class).getItems());
        // read() rewinds, so the whole info is rebuilt from the start and compared byte for byte
        // with the original.
        assertArrayEquals(bytes(info), bytes(read(parcel, PublicServiceInfo.CREATOR)));

        PublicServiceInfo badMenu = new PublicServiceInfo();
        // A menu entry that is not an object, followed by parsing empty text, throws nothing. The
        // values read below show a single 1 among zeros and nulls, with no menu.
        badMenu.parseJson("{\"follow\":true,\"menu\":[1]}");
        badMenu.parseJson("");
        Parcel bad = Parcel.obtain();
        badMenu.writeToParcel(bad, 0);
        bad.setDataPosition(0);
        for (int i = 0; i < 3; i++) {
            // Skips the three leading slots that the good case read as name, Uri and string.
            ParcelUtils.readString(bad);
        }
        assertEquals("0 null 1 0 null", ParcelUtils.readInt(bad) + " " + ParcelUtils.readString(bad) + " " + ParcelUtils.readInt(bad) + " "
                + ParcelUtils.readInt(bad) + " " + ParcelUtils.readParcelable(bad, PublicServiceMenu.class));
    }
}
