package io.rong.imlib;

import io.rong.imlib.model.Message2;

public abstract class AbstractMessageInterceptor implements MessageInterceptor {
    @Override
    public final boolean intercept(Message2 msg, int left) {
        return doIntercept(msg, left, false, false);
    }

    /**
     * 抽象的消息拦截器
     */
    public abstract boolean doIntercept(Message2 msg, int left, boolean silent, boolean offline);
}
