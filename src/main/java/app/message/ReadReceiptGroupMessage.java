package app.message;

import io.rong.imlib.model.Message2;

/**
 * 群已读回执请求消息
 */
public class ReadReceiptGroupMessage extends MessageProvider<ReadReceiptGroupMessageContent> {

  @Override public void bindView(Message2 message, ReadReceiptGroupMessageContent data) {

  }

  @Override public void createView(Message2 message) {

  }
}
