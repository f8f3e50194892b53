// Replacement for the com.androidplus toolkit's concurrent intent service (not served): each start intent that onPreHandleIntent accepts is handled on a worker thread of its own; cancel stops the work under way.
package com.androidplus.os;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ConcurrentIntentService extends Service {
    private final String name;
    private final boolean redelivery;
    private ExecutorService executor = Executors.newCachedThreadPool();

    public ConcurrentIntentService(String name, boolean redelivery) {
        this.name = name;
        this.redelivery = redelivery;
    }

    /** On the main thread: whether the intent goes on to onHandleIntent. */
    protected abstract boolean onPreHandleIntent(Intent intent);

    /** On a worker thread. */
    protected abstract void onHandleIntent(Intent intent);

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null && onPreHandleIntent(intent)) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName(name);
                    onHandleIntent(intent);
                }
            });
        }
        return redelivery ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    /** Interrupts the work under way; later intents get fresh workers. */
    public void cancel() {
        executor.shutdownNow();
        executor = Executors.newCachedThreadPool();
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
