/*
 * Wraps a Flutter MethodChannel.Result so it is answered at most once, always on the main looper,
 * and shares one fixed pool of eight threads for background work through getExecutor or the
 * companion.
 */
package app.channel;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 标识只调用一次的MethodChannel.Result实例的抽象类
 */
public abstract class ReplyOnce {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService executor = Executors.newFixedThreadPool(8);

    private MethodChannel.Result result = null;
    private boolean replied = false;

    public ReplyOnce(MethodChannel.Result result) {
        this.result = result;
    }

    /**
     * Only the first call has any effect; later calls return early.
     */
    public final void reply(final Object value) {
        if (replied)
            return;
        replied = true;
        final MethodChannel.Result result = this.result;
        // Clearing the field lets this wrapper drop its Result after the first reply.
        this.result = null;
        // Posting through the main-looper handler lets reply be called from executor threads while
        // success still runs on the main thread.
        mainHandler.post(new ReplyRunnable(result, value));
    }

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final ExecutorService getExecutor() {
            return ReplyOnce.getExecutor();
        }
    }

    public static final ExecutorService getExecutor() {
        return executor;
    }
}
