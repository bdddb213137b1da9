package app.message;

import io.rong.imlib.model.Message2;

public class DefaultMessageHandler extends MessageProvider<AbstractMessage> {

  /**
   * Empty implementation; messages of this content type produce no view binding.
   */
  @Override public void bindView(Message2 message, AbstractMessage data) {

  }


  @Override public void createView(Message2 message) {

  }
}
