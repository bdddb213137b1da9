/*
 * Binds the message holder to MessageContent as its type argument.
 */
package app.message;

public class ExtraTypedMessage extends MessageHolder<io.rong.imlib.model.MessageContent>
{

}
