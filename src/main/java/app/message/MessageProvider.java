/*
 * Generic contract pairing a content type T with createView and bindView callbacks for a Message.
 */
package app.message;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public abstract class MessageProvider<T extends MessageContent> {

  public abstract void bindView(Message message, T data);

  public abstract void createView(Message message);
}
