/*
 * Wraps one listener together with a declared kind, and routes a result code and message to the
 * matching callback. A call reaches the listener only when the declared type and the object's
 * actual interface agree. If they don't agree, or the listener is null, dispatch does nothing.
 */
package cn.jiguang.verifysdk.listener;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.VerifyResultListener;
import cn.jiguang.verifysdk.prelogin.listener.PreLoginListener;

public class ListenerHolder<T> {
    private T listener;
    private ListenerType type;

    public enum ListenerType {
        VERIFYLISTENER, PRELOGINLISTENERBASE, AUTHPAGEEVENTLISTENER,
    }

    public ListenerHolder(T value, ListenerType type) {
        this.listener = value;
        this.type = type;
    }

    public T getListener() {
        return listener;
    }

    /**
     * A verify listener gets only the first extra, as a String token. A pre-login listener gets
     * the whole extras array, and a page-event listener gets no extras.
     */
    public void dispatch(int code, String result, Object... extras) {
        if (this.listener != null) {
            if (ListenerType.VERIFYLISTENER == type && this.listener instanceof VerifyResultListener) {
                VerifyResultListener verify = (VerifyResultListener) listener;
                String opToken = null;
                // A first extra that is missing, null or not a String, such as an Integer, leaves
                // opToken null rather than failing.
                if (extras != null && extras.length != 0) {
                    if (extras[0] != null && extras[0] instanceof String) {
                        opToken = (String) extras[0];
                    }
                }
                verify.onResult(code, result, opToken);
            } else if (ListenerType.PRELOGINLISTENERBASE == type && this.listener instanceof PreLoginListener) {
                ((PreLoginListener) this.listener).onResult(code, result, extras);
            } else if (ListenerType.AUTHPAGEEVENTLISTENER == type && this.listener instanceof AuthPageEventListener) {
                ((AuthPageEventListener) this.listener).onEvent(code, result);
            }
        }
    }

}
