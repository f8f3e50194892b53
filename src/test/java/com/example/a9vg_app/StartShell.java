/*
 * Boots MyApplication and MainActivity under Robolectric with the rule's ad server running, then
 * plays Dart: it records what the platform sends on the shell's method channel and on the
 * dnadsdk_plugin_event channel, calls each shell method and several dnadsdk_plugin methods, and
 * prints every reply. The ad steps have a fixed order: startService must reach the server's init
 * endpoint before the splash is initialised and loaded, and the splash only closes after the clock
 * is advanced. The test ends by checking that the third event is the close and that the focus
 * change reached Dart.
 */
package com.example.a9vg_app;

import static org.junit.Assert.assertEquals;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adserver.AdTestSupport;
import io.flutter.embedding.android.FlutterActivity;

/**
 * The Flutter shell's start (README): boots MyApplication, opens the shell's MainActivity with the
 * ad-server stand-in running, and plays a short Dart side over its channels, printing the replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StartShell {
    @Rule
    public final AdTestSupport.ServerRule adServer = new AdTestSupport.ServerRule();

    /**
     * Returns a mutable HashMap rather than a singleton map, so callers can put further keys into
     * it.
     */
    private static Map<String, Object> args(String key, Object value) {
        Map<String, Object> m = new HashMap<>();
        m.put(key, value);
        return m;
    }

    @Test
    public void start() throws Exception {
        FlutterActivity shell = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartSide dart = new DartSide(shell.getFlutterEngine());
        // Registered before any call, so the focus change made at the end is recorded.
        List<Object> toDart = dart.receive("a9vg/channel/method");
        Map<String, Object> listen = args("data", 1);
        listen.put("name", "splash");
        // listen registers the event recorder first and then sends "listen" with the data and name
        // arguments, as receiveBroadcastStream would.
        List<Object> events = dart.listen("dnadsdk_plugin_event", listen);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName()
                + "\nActivity: " + shell.getClass().getName());
        // Each row holds the method, the argument key and the argument value; a null key means the
        // call is sent with null arguments.
        String[][] calls = {{"getChannelName", "metaDataKey", "UMENG_CHANNEL"},
                {"isApkInstalled", "packageName", shell.getPackageName()}, {"askUmengInit", null, null},
                {"backDesktop", "nonRoot", "true"}};
        for (String[] c : calls) {
            Object reply = dart.call("a9vg/channel/method", c[0], c[1] == null ? null : args(c[1], c[2]));
            // The printed line leaves out the argument part for rows whose key is null.
            System.out.println("a9vg/channel/method " + c[0] + (c[1] == null ? "" : " " + c[1] + "=" + c[2]) + " -> " + reply);
        }
        String plugin = "dnadsdk_plugin";
        System.out.println(plugin + " DNAdKitManager.startService -> " + dart.call(plugin, "DNAdKitManager.startService", args("apiType", 1)));
        // The wait for exactly one init body makes sure the service has started on the server
        // before the splash is requested.
        AdTestSupport.await(() -> adServer.server.bodies("/sdk/v1/init").size() == 1);
        System.out.println(plugin + " DNAdKitManager.sdkVersion -> " + dart.call(plugin, "DNAdKitManager.sdkVersion", null));
        Map<String, Object> splash = args("context", 1);
        splash.put("placeId", "splash-main");
        System.out.println(plugin + " DNSplashAd.init -> " + dart.call(plugin, "DNSplashAd.init", splash));
        System.out.println(plugin + " DNSplashAd.loadAdAndShow -> " + dart.call(plugin, "DNSplashAd.loadAdAndShow", 1));
        // Two events must arrive before time moves on; advancing 6000 ms then lets the splash run
        // out, so a third event follows, which the check below expects to carry the key
        // splashAdDidClose.
        AdTestSupport.await(() -> events.size() == 2);
        AdTestSupport.advance(6000);
        // The focus change is made directly on the activity, so the first thing Dart receives on
        // the method channel is onWindowFocusChanged=true.
        shell.onWindowFocusChanged(true);
        System.out.println("dnadsdk_plugin_event: " + events + "\nto Dart on a9vg/channel/method: " + toDart);
        assertEquals("splashAdDidClose", ((Map<?, ?>) events.get(2)).get("key"));
        assertEquals("onWindowFocusChanged=true", toDart.get(0));
    }
}
