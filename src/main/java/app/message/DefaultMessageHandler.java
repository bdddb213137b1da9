/*
 * Provider for AbstractMessage content whose createView and bindView both do nothing.
 */
package app.message;

import io.rong.imlib.model.Message;

public class DefaultMessageHandler extends MessageProvider<AbstractMessage> {

  @Override public void bindView(Message message, AbstractMessage data) {

  }


  @Override public void createView(Message message) {

  }
}
