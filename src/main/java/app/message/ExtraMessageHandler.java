package app.message;

import io.rong.imlib.model.Message;

public class ExtraMessageHandler extends MessageProvider<ExtraMessage2> {

  @Override public void bindView(Message message, ExtraMessage2 data) {

  }

  /**
   * No-op view creation; ExtraMessage2 content is handled nowhere in this provider.
   */
  @Override public void createView(Message message) {

  }
}
