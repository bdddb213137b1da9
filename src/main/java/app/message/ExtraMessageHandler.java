package app.message;

import io.rong.imlib.model.Message;

public class ExtraMessageHandler extends MessageProvider<ExtraMessageContent> {

  @Override public void bindView(Message message, ExtraMessageContent data) {

  }

  /**
   * No-op view creation; ExtraMessageContent content is handled nowhere in this provider.
   */
  @Override public void createView(Message message) {

  }
}
