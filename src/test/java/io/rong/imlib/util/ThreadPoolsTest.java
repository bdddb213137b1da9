package io.rong.imlib.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

public class ThreadPoolsTest {

    @Test
    public void tasksRunOnTheCompressAndCacheThreads() throws Exception {
        ThreadPools pools = ThreadPools.getInstance();

        assertEquals("compress", pools.getCompressExecutor().submit(() -> Thread.currentThread().getName()).get(5, TimeUnit.SECONDS));
        assertEquals("cache", pools.getCacheExecutor().submit(() -> Thread.currentThread().getName()).get(5, TimeUnit.SECONDS));
    }
}
