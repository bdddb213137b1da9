package cn.jiguang.verifysdk.auth;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the one-flow flag that SdkManager.loginAuth claims with compareAndSet.
 */
public final class SdkState {
    /**
     * One auth flow at a time: set when a login starts, reset by the login page.
     */
    public static final AtomicBoolean inProgress = new AtomicBoolean(false);
}
