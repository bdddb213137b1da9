/*
 * Final intercept forwards to doIntercept with silent and offline both false, so subclasses
 * implement only the four-argument form.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public abstract class AbstractMessageInterceptor implements MessageInterceptor {
    @Override
    public final boolean intercept(Message msg, int left) {
        return doIntercept(msg, left, false, false);
    }

    /**
     * 抽象的消息拦截器
     */
    public abstract boolean doIntercept(Message msg, int left, boolean silent, boolean offline);
}
