package io.rong.imlib;

/**
 * The outcome of opening the local database.
 */
public enum DatabaseOpenResult {
}
