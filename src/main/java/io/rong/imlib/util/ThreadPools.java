/*
 * Supplies two shared executors from one singleton that a holder class creates on first access.
 * The compress pool runs tasks one at a time in submission order. The cache pool hands each task
 * to an idle or new thread.
 */
package io.rong.imlib.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    private final ThreadPoolExecutor cacheExecutor;
    private final ThreadPoolExecutor compressExecutor;

    private static class InstanceHolder {
        static ThreadPools instance = new ThreadPools();
    }

    public static ThreadPools getInstance() {
        return InstanceHolder.instance;
    }

    private ThreadFactory createThreadFactory(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                // Non-daemon, so running tasks keep the process alive; all threads of one pool
                // share the same name.
                thread.setDaemon(false);
                return thread;
            }
        };
    }

    public ExecutorService getCompressExecutor() {
        return this.compressExecutor;
    }

    public ExecutorService getCacheExecutor() {
        return this.cacheExecutor;
    }

    private ThreadPools() {
        // One core thread with an unbounded queue; allowing core timeout lets that thread exit
        // after 60 idle seconds.
        this.compressExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), createThreadFactory("compress"));
        this.compressExecutor.allowCoreThreadTimeOut(true);
        // With no core threads and a SynchronousQueue, each submit reuses an idle thread or starts
        // a new one, and idle threads end after 60 seconds.
        this.cacheExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), createThreadFactory("cache"));
    }
}
