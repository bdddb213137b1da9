package app.message;

/**
 * 群已读回执响应消息
 */
public class ReadReceiptGroupResponse extends MessageProvider<ReadReceiptGroupResponseContent> {
}
