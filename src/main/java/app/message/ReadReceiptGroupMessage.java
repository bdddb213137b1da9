package app.message;

/**
 * 群已读回执请求消息
 */
public class ReadReceiptGroupMessage extends MessageProvider<ReadReceiptGroupMessageContent> {
}
