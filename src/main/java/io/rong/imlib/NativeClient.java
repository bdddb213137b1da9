package io.rong.imlib;

import android.content.Context;

import java.util.concurrent.ThreadFactory;

/**
 * The native side of the IM client: holds the application context it runs in.
 */
public class NativeClient {

    private static Context appContext;

    private static final NativeClient INSTANCE = new NativeClient();

    /** Sees each media message before its upload; none unless one is set. */
    MessageInterceptor messageInterceptor;

    public static NativeClient getInstance() {
        return INSTANCE;
    }

    public boolean hasMessageInterceptor() {
        return messageInterceptor != null;
    }

    public MessageInterceptor getMessageInterceptor() {
        return messageInterceptor;
    }

    static void init(Context context) {
        // Keeps the application context rather than the given one, so this static field never
        // holds a shorter-lived context.
        appContext = context.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /** Makes threads named after the pool, numbered from 1. */
    public static ThreadFactory createThreadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            private int count;

            @Override
            public synchronized Thread newThread(Runnable runnable) {
                // Pre-increment makes the first thread "name-1". Because newThread is
                // synchronized, concurrent calls never share a number.
                Thread thread = new Thread(runnable, name + "-" + ++count);
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }

    /** Progress and end of a media upload: the remote URL, a cancel, or the error code. */
    public interface UploadMediaCallback<T> {
        void onProgress(int progress);

        void onSuccess(T url);

        void onCanceled(int messageId);

        void onError(int code);
    }
}
