package adserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Runs the main looper until a condition holds (the SDK answers on the main thread). */
public final class AdTestSupport {
    private AdTestSupport() {
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** Starts the ad-server stand-in on its default port for each test. */
    public static class ServerRule extends ExternalResource {
        public AdServer server;

        @Override
        protected void before() throws Exception {
            server = new AdServer(AdServer.DEFAULT_PORT, AdServer.DEFAULT_DATA);
            server.start();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Lets main-thread timers (splash countdown, bidding timeout) run. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
