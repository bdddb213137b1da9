package app.message;

/**
 * Adds no members; binds the holder to AbstractMessage as its type argument.
 */
public class ExtraMessage extends MessageHolder<AbstractMessage>
{

}
