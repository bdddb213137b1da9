/*
 * Provider typed to ReadReceiptResponseMessage from app.im.message; both its createView and
 * bindView overrides have empty bodies.
 */
package app.message;

import io.rong.imlib.model.Message;

/**
 * 群已读回执响应消息
 */
public class ReadReceiptGroupResponse extends MessageProvider<app.im.message.ReadReceiptResponseMessage> {

  @Override public void bindView(Message message, app.im.message.ReadReceiptResponseMessage data) {

  }

  @Override public void createView(Message message) {

  }
}
