/*
 * Holds a conversation's identity (type, target, channel), its list state (title, draft, top flag,
 * unread and mention counts) and the latest message's fields, which setLatestMessage copies in one
 * step. writeToParcel and the Parcel constructor form one format with no field names, so both must
 * keep the same order. Strings and the type code pass through ParcelUtils, while the flag, counts,
 * statuses and times are written raw.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import lib.core.util.ParcelUtils;

/**
 * A conversation with its latest message; across IHandler it travels as a parcel that carries
 * the latest content with the content's class.
 */
public class Conversation implements Parcelable {

    public enum ConversationType {
        NONE(0), PRIVATE(1), DISCUSSION(2), GROUP(3), CHATROOM(4), ENCRYPTED(5);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes with no constant fall back to NONE; for example, 9 gives NONE.
         */
        public static ConversationType fromValue(int value) {
            for (ConversationType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return NONE;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB(0), NOTIFY(1);

        private final int value;

        ConversationNotificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Only 0 maps to DO_NOT_DISTURB; any other value, for example 5, gives NOTIFY.
         */
        public static ConversationNotificationStatus fromValue(int value) {
            return value == DO_NOT_DISTURB.value ? DO_NOT_DISTURB : NOTIFY;
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private String channelId;
    private String conversationTitle;
    private String draft;
    private boolean top;
    private int unreadMessageCount;
    private int mentionedCount;
    private int latestMessageId;
    private String objectName;
    private MessageContent latestMessage;
    /**
     * Starts as ReceivedStatus(0) and SENT, so a conversation without a latest message still
     * parcels its status codes.
     */
    private Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(0);
    private long receivedTime;
    private Message.SentStatus sentStatus = Message.SentStatus.SENT;
    private long sentTime;
    private String senderUserId;

    public Conversation() {
    }

    public ConversationType getConversationType() { return conversationType; }
    public void setConversationType(ConversationType conversationType) { this.conversationType = conversationType; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public String getConversationTitle() { return conversationTitle; }
    public void setConversationTitle(String conversationTitle) { this.conversationTitle = conversationTitle; }
    public String getDraft() { return draft; }
    public void setDraft(String draft) { this.draft = draft; }
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
    public int getUnreadMessageCount() { return unreadMessageCount; }
    public void setUnreadMessageCount(int unreadMessageCount) { this.unreadMessageCount = unreadMessageCount; }
    public int getMentionedCount() { return mentionedCount; }
    public void setMentionedCount(int mentionedCount) { this.mentionedCount = mentionedCount; }
    public int getLatestMessageId() { return latestMessageId; }
    public String getObjectName() { return objectName; }
    public MessageContent getLatestMessage() { return latestMessage; }
    public Message.ReceivedStatus getReceivedStatus() { return receivedStatus; }
    public long getReceivedTime() { return receivedTime; }
    public Message.SentStatus getSentStatus() { return sentStatus; }
    public long getSentTime() { return sentTime; }
    public String getSenderUserId() { return senderUserId; }

    /** Takes the latest-message fields from the given message. */
    public void setLatestMessage(Message message) {
        // message must not be null; the eight fields are replaced together so that they describe
        // one message.
        latestMessageId = message.getMessageId();
        objectName = message.getObjectName();
        latestMessage = message.getContent();
        receivedStatus = message.getReceivedStatus();
        receivedTime = message.getReceivedTime();
        sentStatus = message.getSentStatus();
        sentTime = message.getSentTime();
        senderUserId = message.getSenderUserId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is handed to ParcelUtils as a null Integer, and a null read back stays null
        // rather than becoming NONE.
        ParcelUtils.writeInt(dest, conversationType == null ? null : conversationType.getValue());
        ParcelUtils.writeString(dest, targetId);
        ParcelUtils.writeString(dest, channelId);
        ParcelUtils.writeString(dest, conversationTitle);
        ParcelUtils.writeString(dest, draft);
        // Written as 1 or 0; the reader treats only 1 as true.
        dest.writeInt(top ? 1 : 0);
        dest.writeInt(unreadMessageCount);
        dest.writeInt(mentionedCount);
        dest.writeInt(latestMessageId);
        ParcelUtils.writeString(dest, objectName);
        // writeParcelable stores the content's class name before its data, so the reader must be
        // able to load that class.
        dest.writeParcelable(latestMessage, flags);
        // The received status travels as its flag and is rebuilt with new ReceivedStatus(flag).
        dest.writeInt(receivedStatus.getFlag());
        dest.writeLong(receivedTime);
        // The sent status travels as its numeric value and is mapped back with
        // SentStatus.fromValue.
        dest.writeInt(sentStatus.getValue());
        dest.writeLong(sentTime);
        ParcelUtils.writeString(dest, senderUserId);
    }

    /**
     * Reads must match writeToParcel one for one; adding a field to only one side shifts every
     * later read.
     */
    protected Conversation(Parcel in) {
        Integer type = ParcelUtils.readInt(in);
        conversationType = type == null ? null : ConversationType.fromValue(type);
        targetId = ParcelUtils.readString(in);
        channelId = ParcelUtils.readString(in);
        conversationTitle = ParcelUtils.readString(in);
        draft = ParcelUtils.readString(in);
        top = in.readInt() == 1;
        unreadMessageCount = in.readInt();
        mentionedCount = in.readInt();
        latestMessageId = in.readInt();
        objectName = ParcelUtils.readString(in);
        // Uses this class's loader to find the content class named in the parcel.
        latestMessage = in.readParcelable(Conversation.class.getClassLoader());
        receivedStatus = new Message.ReceivedStatus(in.readInt());
        receivedTime = in.readLong();
        sentStatus = Message.SentStatus.fromValue(in.readInt());
        sentTime = in.readLong();
        senderUserId = ParcelUtils.readString(in);
    }

    /**
     * Used by parcel readers and typed array reads to rebuild conversations.
     */
    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
