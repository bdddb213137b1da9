/*
 * Provider typed to ReadReceiptGroupMessageContent; both its createView and bindView overrides
 * have empty bodies.
 */
package app.message;

import io.rong.imlib.model.Message;

/**
 * 群已读回执请求消息
 */
public class ReadReceiptGroupMessage extends MessageProvider<ReadReceiptGroupMessageContent> {

  @Override public void bindView(Message message, ReadReceiptGroupMessageContent data) {

  }

  @Override public void createView(Message message) {

  }
}
