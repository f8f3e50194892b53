/*
 * Answers whether the caller runs on the main thread by forwarding to
 * AppInfoCollector.isMainThread.
 */
package com.obvadex.admediation.sdkutils;

/**
 * 线程判断。
 */
public class ThreadUtils {
    public static boolean isMainThread() {
        return AppInfoCollector.isMainThread();
    }
}
