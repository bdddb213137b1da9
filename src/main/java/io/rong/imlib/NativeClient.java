package io.rong.imlib;

import android.content.Context;

import java.util.concurrent.ThreadFactory;

/**
 * The native side of the IM client: holds the application context it runs in.
 */
public class NativeClient {

    private static Context appContext;

    static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** Makes threads named after the pool, numbered from 1. */
    public static ThreadFactory createThreadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            private int count;

            @Override
            public synchronized Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name + "-" + ++count);
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }
}
