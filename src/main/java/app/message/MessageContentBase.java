/*
 * Empty abstract subtype of MessageContent that adds no fields or methods.
 */
package app.message;

import io.rong.imlib.model.MessageContent;

public abstract class MessageContentBase extends MessageContent {
}
