/*
 * Holds one cached thread pool shared by the whole SDK. execute hands each task to it, and the
 * pool reuses idle threads and starts new ones with no upper limit on their number.
 */
package com.obvadex.admediation.sdkutils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK 的后台线程池。
 */
public class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
