/*
 * An empty abstract subtype of MessageContent that adds no fields or methods.
 */
package app.message;

import io.rong.imlib.model.MessageContent;

public abstract class ExtraMessageContent extends MessageContent {
}
