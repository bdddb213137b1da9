/*
 * Holds the routing, status, timing and content fields of one message and parcels them field by
 * field; the Parcel constructor reads them back in exactly the write order, so the two must change
 * together. Enums and the nested status types travel as ints and are rebuilt with fromValue or
 * their constructors. setContent and obtain keep objectName in step with the content's annotation.
 * readReceiptInfo and messageExtra are not parcelled, so they come back null after a round trip.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import lib.core.util.ParcelUtils;

/**
 * A message of a conversation; across IHandler it travels as a parcel that carries its content
 * with the content's class.
 */
public class Message implements Parcelable {

    public enum MessageDirection {
        SEND(1), RECEIVE(2);

        private final int value;

        MessageDirection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static MessageDirection fromValue(int value) {
            // Only 2 maps to RECEIVE; any other value, including 0, falls back to SEND.
            return value == RECEIVE.value ? RECEIVE : SEND;
        }
    }

    public enum SentStatus {
        /**
         * The ints 1 to 4 are the parcel codes; fromValue matches on them, not on ordinal().
         */
        SENDING(1), FAILED(2), SENT(3), READ(4);

        private final int value;

        SentStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static SentStatus fromValue(int value) {
            // A linear scan over the four constants; for example 3 returns SENT on the third pass.
            for (SentStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            // Unknown codes such as 0 or 9 become SENT, not SENDING.
            return SENT;
        }
    }

    /** Flags of a received message; bit 1 is set once it has been read. */
    public static class ReceivedStatus {
        private final int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }

        public boolean isRead() {
            // Tests only the lowest bit: a flag of 3 reads as read and 2 as unread; the other bits
            // are kept in flag but not interpreted here.
            return (flag & 1) == 1;
        }
    }

    /** Burn-after-reading tag: a persistent message expires expireTime seconds after it is sent. */
    public static class MessageTag {
        private final boolean persistent;
        private final long expireTime;

        public MessageTag(boolean persistent, long expireTime) {
            this.persistent = persistent;
            this.expireTime = expireTime;
        }

        public boolean isPersistent() {
            return persistent;
        }

        public long getExpireTime() {
            return expireTime;
        }
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String channelId;
    private int messageId;
    /**
     * These defaults must stay non-null: writeToParcel calls methods on messageDirection,
     * receivedStatus, sentStatus and messageTag directly.
     */
    private MessageDirection messageDirection = MessageDirection.SEND;
    private String senderUserId;
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private SentStatus sentStatus = SentStatus.SENDING;
    private long receivedTime;
    private long sentTime;
    /**
     * Derived rather than set: setContent recomputes it from the content's class annotation, and
     * there is no setter.
     */
    private String objectName;
    private MessageContent content;
    private String extra;
    private String uId;
    private int retryCount;
    private MessageTag messageTag = new MessageTag(false, 0);
    private ReadReceiptInfo readReceiptInfo;
    private MessageExtra messageExtra;

    public Message() {
    }

    /** The object name comes from the content's io.rong.imlib.MessageTag. */
    public static Message obtain(String targetId, Conversation.ConversationType type, String channelId, MessageContent content) {
        Message message = new Message();
        // The routing fields are assigned directly; content goes through setContent so objectName
        // is derived as well.
        message.targetId = targetId;
        message.conversationType = type;
        message.channelId = channelId;
        message.setContent(content);
        return message;
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }
    public void setConversationType(Conversation.ConversationType conversationType) { this.conversationType = conversationType; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public int getMessageId() { return messageId; }
    public void setMessageId(int messageId) { this.messageId = messageId; }
    public MessageDirection getMessageDirection() { return messageDirection; }
    public void setMessageDirection(MessageDirection messageDirection) { this.messageDirection = messageDirection; }
    public String getSenderUserId() { return senderUserId; }
    public void setSenderUserId(String senderUserId) { this.senderUserId = senderUserId; }
    public ReceivedStatus getReceivedStatus() { return receivedStatus; }
    public void setReceivedStatus(ReceivedStatus receivedStatus) { this.receivedStatus = receivedStatus; }
    public SentStatus getSentStatus() { return sentStatus; }
    public void setSentStatus(SentStatus sentStatus) { this.sentStatus = sentStatus; }
    public long getReceivedTime() { return receivedTime; }
    public void setReceivedTime(long receivedTime) { this.receivedTime = receivedTime; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long sentTime) { this.sentTime = sentTime; }
    public String getObjectName() { return objectName; }
    public MessageContent getContent() { return content; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getUId() { return uId; }
    public void setUId(String uId) { this.uId = uId; }
    public int getRetryCount() { return retryCount; }
    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }
    public MessageTag getMessageTag() { return messageTag; }
    public void setMessageTag(MessageTag messageTag) { this.messageTag = messageTag; }
    public ReadReceiptInfo getReadReceiptInfo() { return readReceiptInfo; }
    public void setReadReceiptInfo(ReadReceiptInfo readReceiptInfo) { this.readReceiptInfo = readReceiptInfo; }
    public MessageExtra getMessageExtra() { return messageExtra; }
    public void setMessageExtra(MessageExtra messageExtra) { this.messageExtra = messageExtra; }

    public void setContent(MessageContent content) {
        this.content = content;
        // The annotation is looked up on the content's runtime class; a null content or a class
        // without it leaves objectName null. Example: a ChatRoomMessage gives RC:ChrmMsg.
        io.rong.imlib.MessageTag tag = content == null ? null : content.getClass().getAnnotation(io.rong.imlib.MessageTag.class);
        objectName = tag == null ? null : tag.value();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null conversationType goes out as a null Integer; the Parcel constructor expects
        // ParcelUtils.readInt to give null back for it and then leaves conversationType null.
        ParcelUtils.writeInt(dest, conversationType == null ? null : conversationType.getValue());
        ParcelUtils.writeString(dest, targetId);
        ParcelUtils.writeString(dest, channelId);
        // Primitives go through Parcel directly; nullable strings and the boxed type code go
        // through ParcelUtils.
        dest.writeInt(messageId);
        dest.writeInt(messageDirection.getValue());
        ParcelUtils.writeString(dest, senderUserId);
        dest.writeInt(receivedStatus.getFlag());
        dest.writeInt(sentStatus.getValue());
        dest.writeLong(receivedTime);
        dest.writeLong(sentTime);
        ParcelUtils.writeString(dest, objectName);
        // writeParcelable records the content's class name ahead of its data, which is how the
        // reader finds the concrete MessageContent subclass; a null content is written as a null
        // marker.
        dest.writeParcelable(content, flags);
        ParcelUtils.writeString(dest, extra);
        ParcelUtils.writeString(dest, uId);
        dest.writeInt(retryCount);
        // The tag is flattened to an int flag and a long, and rebuilt as a new MessageTag on read.
        dest.writeInt(messageTag.isPersistent() ? 1 : 0);
        dest.writeLong(messageTag.getExpireTime());
    }

    protected Message(Parcel in) {
        // Reads must mirror writeToParcel one for one; reading a field out of order shifts every
        // later value.
        Integer type = ParcelUtils.readInt(in);
        conversationType = type == null ? null : Conversation.ConversationType.fromValue(type);
        targetId = ParcelUtils.readString(in);
        channelId = ParcelUtils.readString(in);
        messageId = in.readInt();
        messageDirection = MessageDirection.fromValue(in.readInt());
        senderUserId = ParcelUtils.readString(in);
        receivedStatus = new ReceivedStatus(in.readInt());
        sentStatus = SentStatus.fromValue(in.readInt());
        receivedTime = in.readLong();
        sentTime = in.readLong();
        objectName = ParcelUtils.readString(in);
        // Uses this class's loader to resolve the content class named in the parcel; that class
        // needs a CREATOR of its own.
        content = in.readParcelable(Message.class.getClassLoader());
        extra = ParcelUtils.readString(in);
        uId = ParcelUtils.readString(in);
        retryCount = in.readInt();
        // Java evaluates arguments left to right, so the int flag is read before the long expiry,
        // matching the write order.
        messageTag = new MessageTag(in.readInt() == 1, in.readLong());
    }

    /**
     * createFromParcel delegates to the protected constructor; HistoryMessages uses this creator
     * for each list element.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
