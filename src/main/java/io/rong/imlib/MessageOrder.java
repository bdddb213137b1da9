/*
 * Two message positions, each with an integer code: BEHIND 0, FRONT 1.
 */
package io.rong.imlib;

/**
 * 消息 顺序
 */
public enum  MessageOrder {
    BEHIND(0), FRONT(1);
    int value;
    MessageOrder(int value) {
        this.value = value;
    }
}
