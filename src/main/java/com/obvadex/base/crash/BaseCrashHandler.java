package com.obvadex.base.crash;

/**
 * Default uncaught-exception handler of the app: each uncaught throwable goes to
 * onUncaughtExceptionHappened. ObvaDexApplication installs it.
 */
public abstract class BaseCrashHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        onUncaughtExceptionHappened(thread, throwable);
    }

    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    protected abstract void onBandageExceptionHappened(Throwable throwable);

    protected void onMayBeBlackScreen(Throwable throwable) {
    }
}
