/*
 * Checks that ReplyOnce passes only the first of two replies to the Flutter result, and that it
 * delivers that reply on the main thread even when both calls come from a worker thread.
 */
package app.channel;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adserver.AdTestSupport;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class ReplyOnceTest {
    @Test
    public void answersOnceOnTheMainThreadFromAWorker() throws Exception {
        final List<Object> replies = new ArrayList<>();
        final ReplyOnce once = new ReplyOnce(new MethodChannel.Result() {
            public void success(Object result) {
                // A reply that arrives on any other thread is recorded as a marker string, so the
                // final assertion fails on it.
                replies.add(Looper.myLooper() == Looper.getMainLooper() ? result : "off the main thread");
            }

            public void error(String code, String message, Object details) {
            }

            public void notImplemented() {
            }
        }) {
        };
        ReplyOnce.getExecutor().submit(() -> {
            once.reply("first");
            once.reply("second");
        }).get(5, TimeUnit.SECONDS);
        AdTestSupport.await(() -> !replies.isEmpty());
        // Running the looper 100 ms longer gives a posted second reply the chance to arrive before
        // the list is checked.
        AdTestSupport.advance(100);
        assertEquals(Collections.singletonList("first"), replies);
    }
}
