package com.Obranex;

/**
 * WeChat's pay answer code, posted on the event bus by WXPayEntryActivity.
 */
public class WxEvent {
    private final int code;

    /**
     * The code is stored exactly as received, with no mapping here.
     */
    public WxEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
