/*
 * Provider for ReadMessage content whose constructor, createView and bindView all do nothing.
 */
package app.message;

import io.rong.imlib.model.Message;

public class PingMessageHandler extends MessageProvider<ReadMessage> {
  public PingMessageHandler() {
  }

  @Override public void bindView(Message message, ReadMessage data) {

  }

  @Override public void createView(Message message) {

  }

}
