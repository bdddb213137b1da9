package io.rong.imlib.helper;

/**
 * Marks message contents that the library sends on its own account.
 */
public interface InternalMessageContent {
}
