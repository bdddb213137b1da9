package app.message;

import io.rong.imlib.model.MessageContent;

public abstract class ExtraMessage2 extends MessageContent {
}
