/*
 * Drives MainActivity's method channel the way Dart would, through DartSide over the activity's
 * own engine, and checks each platform method's reply and the focus calls the activity sends back
 * to Dart.
 */
package com.example.a9vg_app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MainActivityTest {
    private static final String CHANNEL = "a9vg/channel/method";
    /**
     * Each test instance builds and sets up its own activity, so every test gets a fresh engine
     * and channel handlers. The field below reads this one, which works because Java initialises
     * fields in declaration order.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final DartSide dart = new DartSide(controller.get().getFlutterEngine());

    /**
     * Wraps the single key/value pair in a one-entry map, the shape Dart's invokeMethod passes for
     * named arguments.
     */
    private Object call(String method, String key, String value) {
        return dart.call(CHANNEL, method, Collections.singletonMap(key, value));
    }

    @Test
    public void channelAnswersEachMethod() {
        assertEquals(true, call("backDesktop", "nonRoot", "true"));
        assertEquals(true, call("isApkInstalled", "packageName", "com.tortatix.a9vg"));
        assertEquals(false, call("isApkInstalled", "packageName", "com.example.absent"));
        // An empty package name answers false, the same as an absent package, rather than an error
        // reply.
        assertEquals(false, call("isApkInstalled", "packageName", ""));
        assertEquals("qijian", call("getChannelName", "metaDataKey", "UMENG_CHANNEL"));
        // A meta-data key that is not declared answers null as a success value, not an error.
        assertEquals(null, call("getChannelName", "metaDataKey", "NO_SUCH_KEY"));
        // askUmengInit takes no arguments, so it bypasses the map helper and sends null.
        assertEquals(true, dart.call(CHANNEL, "askUmengInit", null));
    }

    @Test
    public void windowFocusChangesReachDart() {
        // The recorder has to be registered before the focus changes, because receive only
        // collects messages sent after its handler is set.
        List<Object> calls = dart.receive(CHANNEL);
        controller.windowFocusChanged(false).windowFocusChanged(true);
        assertEquals(java.util.Arrays.asList("onWindowFocusChanged=false", "onWindowFocusChanged=true"), calls);
    }
}
