package app.message;

/**
 * Adds no members; binds the holder to CustomMessage as its type argument.
 */
public class ExtraMessage extends MessageHolder<CustomMessage>
{

}
