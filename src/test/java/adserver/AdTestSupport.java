package adserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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

    /** The event types of the exposure and click reports (/v3/stat/union/collection) received, sorted. */
    public static List<Integer> statEventTypes(AdServer server) throws Exception {
        List<Integer> types = new ArrayList<>();
        for (String body : server.bodies("/v3/stat/union/collection")) {
            types.add(new JSONObject(body).getJSONObject("imp").getInt("event_type"));
        }
        Collections.sort(types);
        return types;
    }

    /** Lets main-thread timers (splash countdown, bidding timeout) run. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
