package io.rong.imlib;

/**
 * Listens to draft changes of conversations.
 */
public interface DraftChangeListener {
}
