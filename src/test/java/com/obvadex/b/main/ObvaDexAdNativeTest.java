/*
 * Tests splash, native feed and information ads of ObvaDexAdNative against the rule's ad server,
 * switching each network's behaviour with the standin.<network>.fill and .ecpm system properties.
 * Each test gets a new activity whose content is a single container, so shownNetwork reads the
 * first child the ad placed there. Listener callbacks become tokens in events and are checked in
 * order. Tests wait with AdTestSupport.await and move time with advance, which fires timed
 * dismissals. tearDown clears both properties for gdt, csj and baidu whatever a test set.
 */
package com.obvadex.b.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvadex.b.InforMationInfos;
import com.obvadex.b.main.info.NativeAdListener;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import adserver.AdServer;
import adserver.AdTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObvaDexAdNativeTest {
    @Rule
    public final AdTestSupport.ServerRule rule = new AdTestSupport.ServerRule();
    private Activity activity;
    private FrameLayout container;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        ObvaDexAdManagerHolder.init(activity);
    }

    @After
    public void tearDown() {
        for (String network : Arrays.asList("gdt", "csj", "baidu")) {
            System.clearProperty("standin." + network + ".fill");
            System.clearProperty("standin." + network + ".ecpm");
        }
    }

    /**
     * The facade that loaded is returned, because showSplash has to be called on that same object.
     */
    private ObvaDexAdNative splash(String position) throws Exception {
        ObvaDexAdNative adNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        adNative.loadSplashAd(activity, new ObvaDexAD.Builder().setPositionid(position).build(),
                new ObvaDexAdNative.SplashListener() {
                    public void onAdShow() { events.add("show"); }
                    public void onAdClicked() { events.add("click"); }
                    public void onAdDismissed() { events.add("dismissed"); }
                    public void onAdLoad() { events.add("load"); }
                    public void onAdPresent() { events.add("present"); }
                    public void onNoAD(String error) { events.add("noad:" + error); }
                    public void extendExtra(String extra) { }
                });
        return adNative;
    }

    /**
     * Every poll advances the clock by 100 ms, so a load that depends on time passing can complete
     * while await is checking.
     */
    private void awaitBiddingLoad() throws Exception {
        AdTestSupport.await(() -> {
            AdTestSupport.advance(100);
            return events.contains("load");
        });
    }

    /** Loads a native feed of the position; answers its items (none when it failed: see events). */
    private List<ObvaDexAdNativeData> feed(String position, int count) throws Exception {
        final List<ObvaDexAdNativeData> items = new ArrayList<>();
        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreateAdInformation(activity,
                new ObvaDexAD.Builder().setPositionid(position).setAdCount(count).build(),
                new ObvaDexAdNative.ObvaDexNativesListener() {
                    public void Success(List<ObvaDexAdNativeData> list) { items.addAll(list); }
                    public void OnFailed(String error) { events.add("failed:" + error); }
                });
        // The wait ends on items or a failure token, so callers tell the two apart by whether the
        // returned list is empty.
        AdTestSupport.await(() -> !items.isEmpty() || !events.isEmpty());
        return items;
    }

    /** Binds the ad to a 100 x 100 item in the container; exposure and click go to events. */
    private FrameLayout bind(ObvaDexAdNativeData ad) {
        FrameLayout item = new FrameLayout(activity);
        // The item gets a fixed 100 by 100 size inside the container before it is bound.
        container.addView(item, new ViewGroup.LayoutParams(100, 100));
        // The item is both the bound view and the only clickable view, so calling performClick on
        // it reports a click.
        ad.bindView(activity, 1, item, null, Collections.<View>singletonList(item), new NativeAdListener() {
            public void onADClicked() { events.add("clicked"); }
            public void onADExposed() { events.add("exposed"); }
            public void onADError(String error) { events.add("error"); }
        });
        return item;
    }

    private String shownNetwork() {
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void splashLoadsThenShowsInTheContainer() throws Exception {
        ObvaDexAdNative adNative = splash("splash-main");
        AdTestSupport.await(() -> events.contains("load"));
        adNative.showSplash(activity, container);
        // After the splash is shown, the 6000 ms advance lets it time out, which adds dismissed
        // after present.
        AdTestSupport.advance(6000);

        assertEquals(Arrays.asList("load", "show", "present", "dismissed"), events);
        assertEquals("gdt ad", shownNetwork());
        AdTestSupport.await(() -> rule.server.biEvents().containsAll(Arrays.asList("radfac", "radfs", "radac", "rads", "radd", "exads")));
    }

    @Test
    public void splashWaterfallTriesTheNextNetwork() throws Exception {
        // With gdt not filling, the same splash position is served by csj, so the container shows
        // the csj view.
        System.setProperty("standin.gdt.fill", "false");
        ObvaDexAdNative adNative = splash("splash-main");
        AdTestSupport.await(() -> events.contains("load"));
        adNative.showSplash(activity, container);
        AdTestSupport.advance(6000);

        assertEquals(Arrays.asList("load", "show", "present", "dismissed"), events);
        assertEquals("csj ad", shownNetwork());
    }

    @Test
    public void splashWithoutFillEndsInOnNoAd() throws Exception {
        // With all three networks set to no fill, the only event is noad:no fill, and radac is
        // reported three times, once for each network set to no fill.
        for (String network : Arrays.asList("gdt", "csj", "baidu")) {
            System.setProperty("standin." + network + ".fill", "false");
        }
        splash("splash-main");
        AdTestSupport.await(() -> !events.isEmpty());

        assertEquals(Collections.singletonList("noad:no fill"), events);
        AdTestSupport.await(() -> Collections.frequency(rule.server.biEvents(), "radac") == 3);
    }

    @Test
    public void splashBiddingShowsTheHigherPrice() throws Exception {
        // At an ecpm of 300 the gdt view is shown; at 150 the second run shows csj, so the choice
        // follows the price and not a fixed network order.
        System.setProperty("standin.gdt.ecpm", "300");
        ObvaDexAdNative adNative = splash("splash-bidding");
        awaitBiddingLoad();
        adNative.showSplash(activity, container);
        assertEquals("gdt ad", shownNetwork());

        // Events and the container are reset, so the second bidding run is judged only by its own
        // load and view.
        events.clear();
        container.removeAllViews();
        System.setProperty("standin.gdt.ecpm", "150");
        adNative = splash("splash-bidding");
        awaitBiddingLoad();
        adNative.showSplash(activity, container);
        assertEquals("csj ad", shownNetwork());
    }

    @Test
    public void feedAnswersItemsAndReportsExposureAndClick() throws Exception {
        List<ObvaDexAdNativeData> items = feed("feed-main", 2);
        // An ad count of 2 answers two items, and the first item's title and description name the
        // network and its id.
        assertEquals(2, items.size());
        ObvaDexAdNativeData ad = items.get(0);
        assertEquals("gdt ad 5002001", ad.getTitle());
        assertEquals("gdt placeholder for 5002001", ad.getDese());
        // The image list holds exactly the single image URL.
        assertEquals(Collections.singletonList(ad.getImgUrl()), ad.getImgList());

        FrameLayout item = bind(ad);
        AdTestSupport.await(() -> events.contains("exposed"));
        item.performClick();
        // Exposure has to come before the click. The server then gets both report names and two
        // stat bodies, with types 2 and 3 in that order.
        assertEquals(Arrays.asList("exposed", "clicked"), events);
        AdTestSupport.await(() -> rule.server.biEvents().containsAll(Arrays.asList("exads", "ckads"))
                && rule.server.bodies("/v3/stat/union/collection").size() == 2);
        assertEquals(Arrays.asList(2, 3), AdTestSupport.statEventTypes(rule.server));
        JSONObject device = new JSONObject(rule.server.bodies("/v3/stat/union/collection").get(0)).getJSONObject("device");
        // The device width in the first stat body must equal the display width in pixels.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, device.getInt("w"));
    }

    @Test
    public void adNativeGivesTheAdViewAndUploadsItsExposure() throws Exception {
        final List<InforMationInfos> infos = new ArrayList<>();
        // The request carries the channel a9vg, which must show up in an ad-behavior report.
        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreateAdNative(activity,
                new ObvaDexAD.Builder().setChannel("a9vg").setPositionid("news-detail").setInforMationType(2).build(),
                new ObvaDexAdNative.ObvaDexInformationListener() {
                    public void OnFailed(String error) { events.add("failed:" + error); }
                    public void Success(InforMationInfos info) { infos.add(info); }
                    public void extendExtra(String extra) { }
                    public void onAdClose(Object object) { }
                    public void onResultBack(String eventType) { events.add(eventType); }
                });
        AdTestSupport.await(() -> !infos.isEmpty() || !events.isEmpty());
        // showView answers a ViewGroup whose first child is a TextView naming the network and its
        // id.
        ViewGroup view = (ViewGroup) infos.get(0).showView();
        container.addView(view);
        assertEquals("baidu ad 7000003", ((TextView) view.getChildAt(0)).getText().toString());

        // showUplaod makes the exposure arrive through onResultBack as onADExposed, and the server
        // records exads.
        infos.get(0).showUplaod();
        AdTestSupport.await(() -> events.contains("onADExposed"));
        AdTestSupport.await(() -> rule.server.biEvents().contains("exads"));
        assertTrue(rule.server.bodies("/ad-behavior/").stream().anyMatch(body -> body.contains("\"channel\":\"a9vg\"")));
    }

    @Test
    public void unknownPositionFailsWithTheServerMessage() throws Exception {
        // An unknown position answers no items, and the failure message passes on the server's
        // text naming that position.
        assertTrue(feed("nowhere", 1).isEmpty());
        assertTrue(events.get(0), events.get(0).contains("unknown position nowhere"));
    }

    // Positions whose first network is the maker's direct ads (ZK, ad_from 0), served by the stand-in.

    @Test
    public void splashShowsTheZkViewAndReportsItsImpression() throws Exception {
        ObvaDexAdNative adNative = splash("splash-zk");
        // The wait is for any event, not specifically load, before the zk splash is shown.
        AdTestSupport.await(() -> !events.isEmpty());
        adNative.showSplash(activity, container);
        // The clock is advanced in 100 ms steps until present arrives, so the zk view has time to
        // appear.
        AdTestSupport.await(() -> {
            AdTestSupport.advance(100);
            return events.contains("present");
        });
        assertEquals(Arrays.asList("load", "show", "present"), events);
        // The container holds exactly one child: the zk splash layout with its image visible and
        // its click caption set.
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.findViewById(R.id.dn_splash_ad_iv).getVisibility());
        assertEquals("点击查看详情", ((TextView) container.findViewById(R.id.dn_splash_ad_click_tv)).getText().toString());
        // The impression track body must carry aid=zk-splash-0, and the first zk request must ask
        // for the zk-splash position.
        AdTestSupport.await(() -> rule.server.bodies("/zk/track/imp").contains("aid=zk-splash-0"));
        assertEquals("zk-splash", new JSONObject(rule.server.bodies("/zk/v1/ad").get(0)).getJSONObject("imp").getString("position"));

        // Only after the 6000 ms advance does dismissed follow present.
        AdTestSupport.advance(6000);
        assertEquals(Arrays.asList("load", "show", "present", "dismissed"), events);
    }

    @Test
    public void zkNoFillFallsThroughToTheNextNetwork() throws Exception {
        // The empty zk response falls through to gdt, and the server sees exactly one zk request,
        // so it is not retried.
        ObvaDexAdNative adNative = splash("splash-zk-empty");
        AdTestSupport.await(() -> !events.isEmpty());
        adNative.showSplash(activity, container);
        AdTestSupport.advance(6000);

        assertEquals(Arrays.asList("load", "show", "present", "dismissed"), events);
        assertEquals("gdt ad", shownNetwork());
        assertEquals(1, rule.server.bodies("/zk/v1/ad").size());
    }

    @Test
    public void feedAnswersTheZkMaterialAndReportsExposure() throws Exception {
        ObvaDexAdNativeData ad = feed("feed-zk", 1).get(0);
        assertEquals("ZK feed ad", ad.getTitle());
        assertEquals("ZK feed description", ad.getDese());
        // The image is served by the rule's server on loopback at AdServer.DEFAULT_PORT.
        assertEquals(Collections.singletonList("http://127.0.0.1:" + AdServer.DEFAULT_PORT + "/material/zk-feed.png"), ad.getImgList());
        // An ad-from value of 0 marks the zk material, as opposed to items filled by other
        // networks.
        assertEquals(0, ad.getAdFrom());

        bind(ad);
        AdTestSupport.await(() -> events.contains("exposed"));
        // Binding the zk item reports the impression for zk-feed-0 and also the exads report.
        AdTestSupport.await(() -> rule.server.bodies("/zk/track/imp").contains("aid=zk-feed-0")
                && rule.server.biEvents().contains("exads"));
    }
}
