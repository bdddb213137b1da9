package app.message;

import io.rong.imlib.model.MessageContent;

/**
 * Binds a holder to a content type as its type argument.
 */
public class MessageHolder<T extends MessageContent> {
}
