/*
 * Drives the ad plugin end to end through its Flutter method and event channels, against a local
 * ad server started for each test. setUp launches MainActivity, starts the SDK over the channel
 * and waits for its single init request. Each test then listens on the event channel and calls the
 * plugin's init, load and show methods. It runs the main looper until the expected events arrive,
 * then checks the order of the event keys and the views placed on screen.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.a9vg_app.DartSide;
import com.example.a9vg_app.MainActivity;
import com.example.a9vg_app.MyApplication;
import com.obvadex.ad.config.AdConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adserver.AdTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DnAdsFlutterPluginTest {
    /**
     * Method channel the plugin is called on; its events come back on dnadsdk_plugin_event.
     */
    private static final String CHANNEL = "dnadsdk_plugin";
    @Rule
    public final AdTestSupport.ServerRule adServer = new AdTestSupport.ServerRule();
    private MainActivity activity;
    private DartSide dart;

    /**
     * Builds a map from alternating keys and values, e.g. map("context", 1, "placeId",
     * "splash-main"). An odd count throws at pairs[i + 1], and a non-string key fails the cast.
     */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new DartSide(activity.getFlutterEngine());
        // Plugin calls answer with a string naming the call, which confirms the call was handled.
        // Setup waits for exactly one init request, so every test starts with the SDK initialised.
        assertEquals("startService", dart.call(CHANNEL, "DNAdKitManager.startService", map("apiType", 1)));
        AdTestSupport.await(() -> adServer.server.bodies("/sdk/v1/init").size() == 1);
    }

    /**
     * Reduces each event map to its "key" entry, so the order of callbacks can be compared as a
     * list.
     */
    private List<Object> keys(List<Object> events) {
        return Arrays.asList(events.stream().map(e -> ((Map<?, ?>) e).get("key")).toArray());
    }

    @Test
    public void splashShowsOverTheShellAndReportsToDart() throws Exception {
        List<Object> events = dart.listen("dnadsdk_plugin_event", map("data", 1, "name", "splash"));
        assertEquals("sdkVersion" + AdConfig.sdkVersion, dart.call(CHANNEL, "DNAdKitManager.sdkVersion", null));
        assertEquals("isHiddenStatusBar", dart.call(CHANNEL, "DNSplashAd.isHiddenStatusBar", true));
        assertEquals("DNSplashAd:init", dart.call(CHANNEL, "DNSplashAd.init",
                map("context", 1, "placeId", "splash-main", "bottomImageHeight", 100.0)));
        assertEquals("DNSplashAd:loadAdAndShow", dart.call(CHANNEL, "DNSplashAd.loadAdAndShow", 1));
        // The load and exposure events arrive before the splash closes; waiting for them ensures
        // the overlay exists.
        AdTestSupport.await(() -> events.size() == 2);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The splash overlay is the last child added to the activity's content view, and the ad
        // area is its first child.
        RelativeLayout overlay = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        ViewGroup adArea = (ViewGroup) overlay.getChildAt(0);
        assertEquals("gdt ad", ((TextView) adArea.getChildAt(0)).getText().toString());
        // The ad area fills the screen height less bottomImageHeight in dp. At 800 px and density
        // 1.5 that is 800 − 150 = 650 px, checked to within 1 px.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels - 100
                * activity.getResources().getDisplayMetrics().density, adArea.getLayoutParams().height, 1);
        // Six seconds of main-looper time let the splash countdown run out, which sends the close
        // event and hides the overlay.
        AdTestSupport.advance(6000);
        assertEquals(Arrays.asList("splashAdDidLoadSuccess", "splashAdExposured", "splashAdDidClose"), keys(events));
        // The close event carries the context id 1 given at init.
        assertEquals(1, ((Map<?, ?>) events.get(2)).get("context"));
        assertEquals(android.view.View.GONE, overlay.getVisibility());
    }

    @Test
    public void nativeFeedSendsMaterialsAndBindsThePlatformView() throws Exception {
        List<Object> events = dart.listen("dnadsdk_plugin_event", map("data", 2, "name", "feed"));
        assertEquals("DNNativeFeedAd.init", dart.call(CHANNEL, "DNNativeFeedAd.init", map("context", 2, "placeId", "feed-main")));
        assertEquals("DNNativeFeedAd.loadAdWithCount", dart.call(CHANNEL, "DNNativeFeedAd.loadAdWithCount", map("context", 2, "count", 2)));
        AdTestSupport.await(() -> events.size() == 1);
        Map<?, ?> loaded = (Map<?, ?>) events.get(0);
        assertEquals("feedAdDidLoadSuccess", loaded.get("key"));
        List<?> materials = (List<?>) loaded.get("materialArray");
        assertEquals(2, materials.size());
        Map<?, ?> first = (Map<?, ?>) materials.get(0);
        assertEquals("gdt ad 5002001", first.get("title"));
        assertEquals(3, first.get("information"));
        assertEquals(0, first.get("index"));

        // Creating the platform view returns its id; the params name the loaded ad by context and
        // material index.
        assertEquals(7, dart.call("flutter/platform_views", "create",
                map("id", 7, "viewType", "dnadsdk_plugin_native_feed", "params", map("context", 2, "index", 0))));
        FrameLayout flutterView = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        RelativeLayout card = (RelativeLayout) flutterView.getChildAt(0);
        // The feed card is the first child of the Flutter view in content, and it carries the
        // platform view id 7.
        assertEquals(7, card.getId());
        // The exposure event follows binding, so the test waits for it before clicking.
        AdTestSupport.await(() -> events.size() == 2);
        // the network wraps the card's layout in its own container
        ((ViewGroup) card.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("feedAdDidLoadSuccess", "feedAdWillExpose", "feedAdDidClick"), keys(events));
        assertEquals(0, ((Map<?, ?>) events.get(2)).get("index"));
    }

    @Test
    public void interstitialShowsAndReportsToDart() throws Exception {
        List<Object> events = dart.listen("dnadsdk_plugin_event", map("data", 3, "name", "interstitial"));
        dart.call(CHANNEL, "DNInterstitialAd.init", map("context", 3, "placeId", "interstitial-main", "height", 300.0));
        assertEquals("DNInterstitialAd.loadAD", dart.call(CHANNEL, "DNInterstitialAd.loadAD", 3));
        assertEquals("DNInterstitialAd.showAD", dart.call(CHANNEL, "DNInterstitialAd.showAD", 3));
        // Load, will-visible and exposure arrive before the timer; the advance below then closes
        // the ad.
        AdTestSupport.await(() -> events.size() == 3);
        AdTestSupport.advance(6000);
        assertEquals(Arrays.asList("interstitialAdDidLoadSuccess", "interstitialAdWillVisible",
                "interstitialAdDidExposure", "interstitialAdDidClosed"), keys(events));
    }

    @Test
    public void rewardVideoPreloadsThenShows() throws Exception {
        List<Object> events = dart.listen("dnadsdk_plugin_event", map("data", 4, "name", "reward"));
        dart.call(CHANNEL, "DNRewardedVideoAd.init", map("context", 4, "placeId", "reward-main"));
        dart.call(CHANNEL, "DNRewardedVideoAd.loadAD", 4);
        // Show is called only after the load event, so the video is already loaded when it is
        // shown.
        AdTestSupport.await(() -> events.size() == 1);
        assertEquals("DNRewardedVideoAd.showAD", dart.call(CHANNEL, "DNRewardedVideoAd.showAD", 4));
        AdTestSupport.advance(6000);
        AdTestSupport.await(() -> events.size() == 5);
        assertEquals(Arrays.asList("rewardVideoAdVideoDidLoad", "rewardVideoAdDidExposed", "rewardVideoAdDidPlayFinish",
                "rewardVideoAdDidRewardEffective", "rewardVideoAdDidClose"), keys(events));
    }

    @Test
    public void expressFeedShowsInItsPlatformView() throws Exception {
        List<Object> events = dart.listen("dnadsdk_plugin_event", map("data", 5, "name", "express"));
        dart.call(CHANNEL, "DNExpressFeedAd.init", map("context", 5, "placeId", "template-main", "width", 300.0));
        dart.call(CHANNEL, "DNExpressFeedAd.loadAdWithCount", map("context", 5));
        AdTestSupport.await(() -> events.size() == 2);
        dart.call("flutter/platform_views", "create",
                map("id", 9, "viewType", "dnadsdk_plugin_express_feed", "params", map("context", 5)));
        // AdPluginState keeps, per context id, the loaded express view and the holder whose layout
        // hosts it in the platform view.
        RelativeLayout holder = AdPluginState.getInstance().expressHolders.get(5).getRelativeLayout();
        assertEquals(AdPluginState.getInstance().expressViews.get(5), holder.getChildAt(0));
        // After an update the holder still has exactly one child, so the view is not added a
        // second time.
        assertEquals("DNExpressFeedAd.view/update", dart.call(CHANNEL, "DNExpressFeedAd.view/update", map("context", 5)));
        assertEquals(1, holder.getChildCount());
        holder.getChildAt(0).performClick();
        assertEquals(Arrays.asList("expressFeedAdDidLoadSuccess", "expressFeedAdDidExposure", "expressFeedAdDidClicked"), keys(events));
        // Flutter creates the view again for the same ad, after a scroll or a rebuild
        dart.call("flutter/platform_views", "create",
                map("id", 10, "viewType", "dnadsdk_plugin_express_feed", "params", map("context", 5)));
        // After a second create for the same context, the same ad view must be the first child of
        // the holder now stored for that context.
        assertEquals(AdPluginState.getInstance().expressViews.get(5),
                AdPluginState.getInstance().expressHolders.get(5).getRelativeLayout().getChildAt(0));
    }

    @Test
    public void expressFeedLoadsBeforeDartListens() throws Exception {
        // No event listener is registered in this test, so the load events are sent while nothing
        // listens on the Dart side.
        dart.call(CHANNEL, "DNExpressFeedAd.init", map("context", 6, "placeId", "template-main", "width", 300.0));
        dart.call(CHANNEL, "DNExpressFeedAd.loadAdWithCount", map("context", 6));
        AdTestSupport.await(() -> AdPluginState.getInstance().expressViews.get(6) != null);
        // There is no assertion: the test passes if loading and the later timers run without
        // throwing.
        AdTestSupport.advance(2000);
    }
}
