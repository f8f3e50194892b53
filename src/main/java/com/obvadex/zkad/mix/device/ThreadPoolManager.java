/*
 * Shares one bounded thread pool for running background tasks. getInstance creates the single
 * instance on first use through the holder class, and the constructor builds the static executor
 * only if none exists yet. The pool keeps 10 core threads, queues up to 10 more tasks, and then
 * grows to 30 threads.
 */
package com.obvadex.zkad.mix.device;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    public static class InstanceHolder {
        public static ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }

    public static ThreadPoolManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ThreadPoolManager() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue, threadFactory);
        }
    }
    public static ThreadPoolExecutor executor;
    public static final int CORE_POOL_SIZE = 10;
    public static final int MAX_POOL_SIZE = 30;
    /**
     * The constructor reads this value in seconds, so threads above the core count stay idle for
     * 5000 seconds before they end.
     */
    public static final int KEEP_ALIVE_TIME = 5 * 1000;
    public static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(CORE_POOL_SIZE);
    public static ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger();
        @Override
        public Thread newThread(Runnable r) {
            // Numbers start at 0, and the counter is shared with the fallback threads that execute
            // starts.
            return new Thread(r, "myThreadPool thread:" + threadNumber.getAndIncrement());
        }
    };
    public void execute(Runnable command) {
        try {
            // A task the pool rejects (30 threads busy, 10 queued) runs on a thread of its own,
            // so callers waiting on its listener still get an answer.
            executor.execute(command);
        } catch (RejectedExecutionException e) {
            threadFactory.newThread(command).start();
        } catch (Throwable e) {e.printStackTrace();
        }
    }
}
