package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a content type on the wire (value) and how it is kept (flag: bit 1 stored, bit 2 counted
 * as unread).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /**
     * The default 0 sets neither bit, so the content is neither stored nor counted.
     */
    int flag() default 0;

    String value();
}
