/*
 * Abstract base for message content types that adds nothing beyond the framework's MessageContent.
 */
package app.message;

import io.rong.imlib.model.MessageContent;

public abstract class AbstractMessage extends MessageContent {
  public AbstractMessage() {
  }

}
