package io.rong.imlib;

/**
 * One item of a string-keyed result.
 */
public class ResultItem {
}
