/*
 * Translates between the messaging library's model objects and React Native bridge maps and
 * arrays, in both directions. Going out, toWritableArray and toConversationMap send each message
 * or latest message through toMessageMap and toContentMap, which branch on the object name to copy
 * each content kind's own fields. Coming in, toMessage reads the conversation type and target id
 * and passes the content map to toContent. toContent builds the matching content object, then
 * attaches optional userInfo and mentionedInfo. Content built from a local path depends on the
 * shared static reactContext, and the two switches share most object names but not all.
 */
package com.Obranex.im;

import android.net.Uri;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import app.common.message.FileMessage;

import app.message.CommandMessage;
import app.message.CommandNotificationMessage;
import app.message.ContactNotificationMessage;
import app.message.GIFMessage;
import app.message.RecallNotificationMessage;
import app.message.GroupNotificationMessage;
import app.message.HQVoiceMessage;
import app.message.ImageMessage;
import app.message.TextMessage;
import app.message.VoiceMessage;
import app.message.InformationNotificationMessage;
import app.message.ProfileNotificationMessage;
import app.im.message.ReadReceiptMessage;

import io.rong.imlib.model.UserInfo;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.typing.TypingStatusMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class MessageConverter {

  /**
   * Shared by every call. toContent passes it to PromiseCallbacks.resolveUri each time it turns a
   * "local" string into a Uri, which happens for voice, HQ voice, file, GIF and image content.
   */
  static ReactApplicationContext reactContext;

  /**
   * One entry per input int, in input order, each converted by ConversationType.fromValue.
   */
  static io.rong.imlib.model.Conversation.ConversationType[] toConversationTypes(ReadableArray types) {
    io.rong.imlib.model.Conversation.ConversationType[] cts = new io.rong.imlib.model.Conversation.ConversationType[types.size()];
    for(int i = 0; i < types.size(); i++) {
      cts[i] = io.rong.imlib.model.Conversation.ConversationType.fromValue(types.getInt(i));
    }
    return cts;
  }

  /**
   * A null list yields an empty array rather than null, and each message keeps its position from
   * the list.
   */
  static WritableArray toWritableArray(List<Message> messages) {
    WritableArray arr = Arguments.createArray();
    if(messages!=null){
      for(Message m : messages) {
        arr.pushMap(toMessageMap(m));
      }
    }
    return arr;
  }

  /**
   * Returns null for a null conversation. Times are stored as doubles because WritableMap has no
   * long setter, and a JavaScript number holds millisecond timestamps exactly.
   */
  static WritableMap toConversationMap(io.rong.imlib.model.Conversation c) {
    if(c==null) {
      return null;
    }
    WritableMap map = Arguments.createMap();
    map.putInt("conversationType", c.getConversationType().getValue());
    map.putString("conversationTitle", c.getConversationTitle());

    map.putBoolean("isTop", c.isTop());
    map.putInt("unreadMessageCount", c.getUnreadMessageCount());
    map.putString("draft", c.getDraft());

    // latest message
    map.putString("targetId", c.getTargetId());
    map.putString("objectName", c.getObjectName());
    map.putInt("latestMessageId", c.getLatestMessageId());
    // The latest message's object name picks the field layout. With no object name, the entry
    // holds only objectName.
    map.putMap("latestMessage", toContentMap(c.getObjectName(), c.getLatestMessage()));
    // Received status is exported by its flag, while sent status is exported by its enum value.
    map.putInt("receivedStatus", c.getReceivedStatus().getFlag());
    map.putDouble("receivedTime", c.getReceivedTime());
    map.putInt("sentStatus", c.getSentStatus().getValue());
    map.putDouble("sentTime", c.getSentTime());
    map.putString("senderUserId", c.getSenderUserId());

    map.putInt("mentionedCount", c.getMentionedCount());
    // Derived from the count: 2 gives true and 0 gives false.
    map.putBoolean("hasUnreadMentioned", c.getMentionedCount()>0);

    return map;
  }

  /**
   * Header fields are copied one to one. The content goes through toContentMap, keyed by the
   * message's own object name.
   */
  static WritableMap toMessageMap(Message m) {
    WritableMap map = Arguments.createMap();
    map.putInt("conversationType", m.getConversationType().getValue());
    map.putString("targetId", m.getTargetId());
    map.putString("messageUId", m.getUId());
    map.putInt("messageId", m.getMessageId());
    Log.w("check", "gg"+m.getContent().toString()+"   direction:"+m.getMessageDirection());
    map.putInt("messageDirection", m.getMessageDirection().getValue());
    map.putString("senderUserId", m.getSenderUserId());
    map.putDouble("sentTime", m.getSentTime());
    map.putDouble("receivedTime", m.getReceivedTime());
    map.putInt("sentStatus", m.getSentStatus().getValue());
    map.putInt("receivedStatus", m.getReceivedStatus().getFlag());
    map.putString("extra", m.getExtra());

    // message content
    map.putString("objectName", m.getObjectName());
    map.putMap("content", toContentMap(m.getObjectName(), m.getContent()));

    return map;
  }

  /**
   * A null or unknown name (e.g. a conversation without a latest message) yields a map with only
   * "objectName". Each case casts content to its own class, so a name that does not match the
   * content throws ClassCastException.
   */
  static WritableMap toContentMap(String objectName, MessageContent content) {
    WritableMap map = Arguments.createMap();
    map.putString("objectName", objectName);

    if(objectName!=null)switch(objectName) {
      case "RC:VcMsg": {
        VoiceMessage msg = (VoiceMessage) content;
        // The voice case exports its single URI as "local", together with the duration in the same
        // map.
        map.putString("local", msg.getUri().toString());
        map.putInt("duration", msg.getDuration());
        map.putString("extra", msg.getExtra());
        break;
      }
      case "MT:IncomeMsg": {
        IncomeMsg msg = (IncomeMsg) content;
        map.putString("title", msg.getTitle());
        map.putString("orderId", msg.getOrderId());
        map.putBoolean("showRedDot", msg.isShowRedDot());
        break;
      }

      // A missing local or remote URI is exported as an empty string, not null. The HQ voice, GIF
      // and image cases below do the same.
      case "RC:FileMsg": {
        FileMessage msg = (FileMessage) content;
        Uri remoteUri = msg.getRemoteUri();
        Uri localUri = msg.getFileUri();
        String local = localUri!=null ? localUri.toString() : "";
        String remote = remoteUri!=null ? remoteUri.toString() : "";
        map.putString("local", local);
        map.putString("remote", remote);
        map.putString("name", msg.getFileName());
        map.putDouble("size", msg.getSize());
        map.putString("fileType", msg.getType());
        map.putString("extra", msg.getExtra());
        break;
      }
      case "MT:PtMsg": {
        PtMessage msg = (PtMessage) content;
        map.putString("title", msg.getTitle());
        map.putString("content", msg.getContent());
        map.putString("url", msg.getUrl());
        map.putString("icon", msg.getIcon());
        break;
      }
      case "RC:HQVCMsg": {
        HQVoiceMessage msg = (HQVoiceMessage) content;
        Uri remoteUri = msg.getRemoteUri();
        Uri localUri = msg.getFileUri();
        String local = localUri!=null ? localUri.toString() : "";
        String remote = remoteUri!=null ? remoteUri.toString() : "";
        map.putString("local", local);
        map.putString("remote", remote);
        map.putInt("duration", msg.getDuration());
        map.putString("extra", msg.getExtra());
        break;
      }
      case "RC:CmdMsg": {
        CommandMessage msg = (CommandMessage) content;
        map.putString("data", msg.getData());
        map.putString("name", msg.getName());
        break;
      }
      case "RC:CmdNtf": {
        CommandNotificationMessage msg = (CommandNotificationMessage) content;
        map.putString("data", msg.getData());
        map.putString("name", msg.getName());
        break;
      }
      case "RC:GIFMsg": {
        GIFMessage msg = (GIFMessage) content;
        Uri remoteUri = msg.getRemoteUri();
        Uri localUri = msg.getFileUri();
        String local = localUri!=null ? localUri.toString() : "";
        String remote = remoteUri!=null ? remoteUri.toString() : "";
        map.putString("local", local);
        map.putString("remote", remote);
        map.putDouble("gifDataSize", msg.getGifDataSize());
        map.putInt("width", msg.getWidth());
        map.putInt("height", msg.getHeight());
        map.putString("extra", msg.getExtra());
        break;
      }
      case "RC:GrpNtf": {
        GroupNotificationMessage msg = (GroupNotificationMessage) content;
        map.putString("extra", msg.getExtra());
        map.putString("message", msg.getMessage());
        map.putString("data", msg.getData());
        map.putString("operation", msg.getOperation());
        map.putString("operatorUserId", msg.getOperatorUserId());
        break;
      }
      case "RC:ImgMsg": {
        // Images export three URIs (local file, remote and thumbnail), and each defaults to ""
        // when absent.
        ImageMessage msg = (ImageMessage) content;
        Uri remoteUri = msg.getRemoteUri();
        Uri thumbnailUri = msg.getThumbUri();
        Uri localUri = msg.getFileUri();
        String remote = remoteUri!=null ? remoteUri.toString() : "";
        String thumbnail = thumbnailUri!=null ? thumbnailUri.toString() : "";
        String local = localUri!=null ? localUri.toString() : "";
        map.putString("local", local);
        map.putString("remote", remote);
        map.putString("thumbnail", thumbnail);
        map.putBoolean("isFull", msg.isFull());
        map.putString("extra", msg.getExtra());
        break;
      }
      case "RC:ReadNtf": {
        ReadReceiptMessage msg = (ReadReceiptMessage) content;
        // The receipt type goes out as its enum value, and the send time goes out as a double.
        map.putInt("type", msg.getType().getValue());
        map.putString("messageUId", msg.getMessageUId());
        map.putDouble("lastMessageSendTime", msg.getLastMessageSendTime());
        break;
      }
      case "RC:TxtMsg": {
        TextMessage msg = (TextMessage) content;
        map.putString("content", msg.getContent());
        map.putString("extra", msg.getExtra());
        break;
      }
      case "RC:TypSts": {
        TypingStatusMessage msg = (TypingStatusMessage) content;
        map.putString("data", msg.getData());
        map.putString("typingContentType", msg.getTypingContentType());
        break;
      }
      case "RC:ProfileNtf": {
        ProfileNotificationMessage msg = (ProfileNotificationMessage) content;
        map.putString("extra", msg.getExtra());
        map.putString("data", msg.getData());
        map.putString("operation", msg.getOperation());
        break;
      }
        case "MT:TallyMsg": {
            // TallyMsg exposes the same three keys as IncomeMsg: title, orderId and showRedDot.
            TallyMessage msg = (TallyMessage) content;
            map.putString("title", msg.getTitle());
            map.putString("orderId", msg.getOrderId());
            map.putBoolean("showRedDot", msg.isShowRedDot());
            break;
        }
        case "MT:CommonMsg": {
            CommonMsg msg = (CommonMsg) content;
            map.putString("msg", msg.getMsg());
            map.putString("type", msg.getType());
            break;
        }
      case "RC:InfoNtf": {
        InformationNotificationMessage msg = (InformationNotificationMessage) content;
        map.putString("extra", msg.getExtra());
        map.putString("message", msg.getMessage());
        break;
      }
      case "RC:ContactNtf": {
        ContactNotificationMessage msg = (ContactNotificationMessage) content;
        map.putString("extra", msg.getExtra());
        map.putString("message", msg.getMessage());
        map.putString("operation", msg.getOperation());
        map.putString("sourceUserId", msg.getSourceUserId());
        map.putString("targetUserId", msg.getTargetUserId());
        break;
      }
      case "RC:RcNtf": {
        RecallNotificationMessage msg = (RecallNotificationMessage) content;
        map.putString("operatorId", msg.getOperatorId());
        // The recall time is stored as a double, like the other timestamps in this class.
        map.putDouble("recallTime", msg.getRecallTime());
        map.putString("originalObjectName", msg.getOriginalObjectName());
        map.putBoolean("isAdmin", msg.isAdmin());
        break;
      }
    }

    return map;
  }

  /**
   * Builds an outgoing message from a map with conversationType, targetId and content. If
   * toContent throws JSONException for a malformed custom-content string, the trace is printed and
   * content stays null, so the message is still built with null content instead of failing.
   */
  static Message toMessage(ReadableMap map) {
    io.rong.imlib.model.Conversation.ConversationType ct = io.rong.imlib.model.Conversation.ConversationType.fromValue(map.getInt("conversationType"));
    MessageContent content = null;
    try {
      content = toContent(map.getMap("content"));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    Message msg = Message.obtain(map.getString("targetId"), ct, null, content);
    return msg;
  }

  /**
   * Returns null when the map is null, when objectName is null, or when the name has no case here.
   * RC:TypSts, RC:ProfileNtf, RC:RcNtf and RC:ReadNtf's exported form all differ from what this
   * switch accepts; the first three, which toContentMap does export, have no case here at all.
   * File-based kinds read the path under "local", and text reads it under "content".
   */
  static MessageContent toContent(ReadableMap map) throws JSONException {
    if(map == null) { return null; }
    String objectName = map.getString("objectName");
    MessageContent content = null;

    if(objectName!=null)switch(objectName) {
      case "RC:VcMsg": {
        VoiceMessage msg = VoiceMessage.obtain(PromiseCallbacks.resolveUri(reactContext, map.getString("local")), map.getInt("duration"));
        content = msg;
        // The optional extra is set only when the key is present. The same check on extra is
        // repeated in each case that accepts it.
        if(map.hasKey("extra")) {
          msg.setExtra(map.getString("extra"));
        }
        break;
      }
      case "MT:IncomeMsg": {
        // The custom kinds expect a JSON string under "content"; malformed JSON (or, for
        // MT:CommonMsg, a missing key) throws JSONException to the caller.
        content = IncomeMsg.fromJson(map.getString("content"));
        break;
      }
      case "RC:FileMsg": {
        content = FileMessage.obtain(PromiseCallbacks.resolveUri(reactContext, map.getString("local")));
        if(map.hasKey("extra")) {
          content.setExtra(map.getString("extra"));
        }
        break;
      }
      case "MT:PtMsg": {
        content = PtMessage.fromJson(map.getString("content"));
        break;
      }
      case "RC:HQVCMsg": {
        content = HQVoiceMessage.obtain(PromiseCallbacks.resolveUri(reactContext, map.getString("local")), map.getInt("duration"));
        if(map.hasKey("extra")) {
          content.setExtra(map.getString("extra"));
        }
        break;
      }
      case "RC:CmdMsg": {
        content = CommandMessage.obtain(map.getString("name"), map.getString("data"));
        break;
      }
      case "RC:CmdNtf": {
        content = CommandNotificationMessage.obtain(map.getString("name"), map.getString("data"));
        break;
      }
      case "RC:GIFMsg": {
        content = GIFMessage.obtain(PromiseCallbacks.resolveUri(reactContext, map.getString("local")));
        if(map.hasKey("extra")) {
          content.setExtra(map.getString("extra"));
        }
        break;
      }
      case "RC:GrpNtf": {
        content = GroupNotificationMessage.obtain(map.getString("operatorUserId"), map.getString("operation"), map.getString("data"), map.getString("message"));
        break;
      }
      case "RC:ImgMsg": {
        Uri uri = PromiseCallbacks.resolveUri(reactContext, map.getString("local"));
        // The single local URI is passed as both arguments to obtain.
        ImageMessage msg = ImageMessage.obtain(uri, uri);
        content = msg;
        // isFull is applied only when given; otherwise the value set by obtain stays in place.
        if(map.hasKey("isFull")) {
          msg.setFull(map.getBoolean("isFull"));
        }
        if(map.hasKey("extra")) {
          msg.setExtra(map.getString("extra"));
        }
        break;
      }
      case "RC:ReadNtf": {
        // The number from JavaScript is a double, so the cast truncates any fraction: 1500.9
        // becomes 1500 milliseconds.
        content = new ReadReceiptMessage((long) map.getDouble("sentTime"));
        break;
      }
      case "RC:TxtMsg": {
        content = TextMessage.obtain(map.getString("content"));
        if(map.hasKey("extra")) {
          content.setExtra(map.getString("extra"));
        }
        break;
      }
        case "MT:TallyMsg": {
            content = TallyMessage.fromJson(map.getString("content"));
            break;
        }
        case "MT:CommonMsg": {
            content = CommonMsg.fromJson(map.getString("content"));
            break;
        }
      case "RC:InfoNtf": {
        content = InformationNotificationMessage.obtain(map.getString("message"));
        break;
      }
      case "RC:ContactNtf": {
        ContactNotificationMessage msg = ContactNotificationMessage.obtain(map.getString("operation"), map.getString("sourceUserId"),
                map.getString("targetUserId"), map.getString("message"));
        content = msg;
        if(map.hasKey("extra")) {
          msg.setExtra(map.getString("extra"));
        }
        break;
      }
    }

    // userInfo and mentionedInfo are attached only when content was built, so unknown kinds never
    // reach these blocks. userId and name are read directly, while portraitUrl is optional and
    // becomes a parsed Uri or null.
    if(content != null && map.hasKey("userInfo")) {
      ReadableMap user = map.getMap("userInfo");
      if(user != null) {
        String portraitUrl = user.hasKey("portraitUrl") ? user.getString("portraitUrl") : null;
        UserInfo userInfo = new UserInfo(user.getString("userId"), user.getString("name"),
                portraitUrl != null ? Uri.parse(portraitUrl) : null);
        content.setUserInfo(userInfo);
      }
    }

    if(content != null && map.hasKey("mentionedInfo")) {
      ReadableMap info = map.getMap("mentionedInfo");
      if(info != null) {
        // The mention type arrives as an int and is mapped with fromValue. A null userIdList
        // passes through toArrayList as null, and mentionedContent defaults to null when absent.
        MentionedInfo.MentionedType type = MentionedInfo.MentionedType.fromValue(info.getInt("type"));
        ArrayList<String> userIds = toArrayList(info.getArray("userIdList"));
        String mentionedContent = info.hasKey("mentionedContent") ? info.getString("mentionedContent") : null;
        MentionedInfo mentionedInfo = new MentionedInfo(type, userIds, mentionedContent);

        content.setMentionedInfo(mentionedInfo);
      }
    }

    return content;
  }

  /**
   * Gives one string per element, in order; an empty array gives an empty result.
   */
  static String[] toStringArray(ReadableArray array) {
    String[] result = new String[array.size()];
    for(int i=0; i<array.size(); i++) {
      result[i] = array.getString(i);
    }
    return result;
  }

  /**
   * Null input returns null, unlike toStringArray. Otherwise it returns a new list in input order.
   */
  static ArrayList<String> toArrayList(ReadableArray array) {
    if(array == null) {
      return null;
    }

    ArrayList<String> result = new ArrayList<String>();
    for(int i=0; i<array.size(); i++) {
      result.add(array.getString(i));
    }
    return result;
  }
}
