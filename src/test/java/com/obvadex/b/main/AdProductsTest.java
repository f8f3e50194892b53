/*
 * Exercises the interstitial, template, express template, reward video and full-screen video
 * products of ObvaDexAdNative against the rule's ad server. Each test's listeners append short
 * tokens to one events list, and the test compares their order. setUp initialises
 * ObvaDexAdManagerHolder with a fresh activity before creating the facade, so every product call
 * goes through an initialised manager. Tests wait with AdTestSupport.await, move time with
 * AdTestSupport.advance, and then check the report names the server collected. tearDown clears the
 * fill property that one test sets, so the setting does not carry into later tests.
 */
package com.obvadex.b.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeExpressAd;
import com.obvadex.b.start.ObvaDexAdManagerHolder;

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
import java.util.List;

import adserver.AdTestSupport;

/** The interstitial, template feed, reward and full-screen products, called as app/splash calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdProductsTest {
    @Rule
    public final AdTestSupport.ServerRule rule = new AdTestSupport.ServerRule();
    private Activity activity;
    private ObvaDexAdNative adNative;
    /**
     * Shared record of callback order. JUnit creates a new instance for every test, so the list
     * always starts empty.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // init has to run before get(), and the facade used by every test is created from get().
        ObvaDexAdManagerHolder.init(activity);
        adNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
    }

    @After
    public void tearDown() {
        System.clearProperty("standin.gdt.fill");
    }

    private ObvaDexAD ad(String position) {
        return new ObvaDexAD.Builder().setPositionid(position).setExpressViewWidth(360).setExpressViewHeight(0).build();
    }

    /**
     * Each callback maps to one fixed token, and errors keep their message after "error:" so that
     * tests can match on the prefix alone.
     */
    private ObvaDexAdNative.ObvadexInterstitialADListener interstitialListener() {
        return new ObvaDexAdNative.ObvadexInterstitialADListener() {
            public void onAdShow() { events.add("show"); }
            public void onADExposure() { events.add("exposure"); }
            public void onADClicked() { events.add("click"); }
            public void onADClosed() { events.add("closed"); }
            public void onAdError(String error) { events.add("error:" + error); }
        };
    }

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        adNative.onCreateInterstitial(activity, ad("interstitial-main"), interstitialListener());
        // Once exposure arrives, the clock is moved 6000 ms so the interstitial's timed close
        // fires. That gives the three events show, exposure, closed.
        AdTestSupport.await(() -> events.contains("exposure"));
        AdTestSupport.advance(6000);

        assertEquals(Arrays.asList("show", "exposure", "closed"), events);
        // Reports are sent asynchronously, so the check waits until the server has seen all five
        // names; containsAll ignores their order and any extra names.
        AdTestSupport.await(() -> rule.server.biEvents().containsAll(Arrays.asList("radac", "rads", "radd", "exads", "adclose")));
    }

    @Test
    public void zkInterstitialShowsItsDialogAndTracksTheImpression() throws Exception {
        adNative.onCreateInterstitial(activity, ad("interstitial-zk"), interstitialListener());
        // The clock is not advanced here, so the zk dialog stays open and only show and exposure
        // are expected.
        AdTestSupport.await(() -> events.contains("exposure"));

        assertEquals(Arrays.asList("show", "exposure"), events);
        // The impression for the first zk interstitial has to reach the track endpoint with
        // aid=zk-interstitial-0 in its body.
        AdTestSupport.await(() -> rule.server.bodies("/zk/track/imp").contains("aid=zk-interstitial-0"));
    }

    @Test
    public void interstitialWithoutFillEndsInOnAdError() throws Exception {
        // With gdt fill turned off, the interstitial request fails; tearDown clears the property
        // again.
        System.setProperty("standin.gdt.fill", "false");
        adNative.onCreateInterstitial(activity, ad("interstitial-main"), interstitialListener());
        AdTestSupport.await(() -> !events.isEmpty());

        // Exactly one event is expected, and it must be an error, so no show or exposure comes
        // before the failure.
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("error:"));
        // The failure is reported to the server as well, under the name rade.
        AdTestSupport.await(() -> rule.server.biEvents().contains("rade"));
    }

    @Test
    public void templateFeedAnswersViews() throws Exception {
        final List<View> views = new ArrayList<>();
        adNative.onCreatTemplateAd(activity, ad("template-main"), new ObvaDexAdNative.ObvaDexTemplateListener() {
            public void onADLoaded(List<View> list) { views.addAll(list); events.add("loaded"); }
            public void onADClicked() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
            public void onADExposure() { events.add("exposure"); }
            public void onAdError(String error) { events.add("error:" + error); }
        });
        AdTestSupport.await(() -> events.contains("exposure"));
        // performClick calls the view's click listener synchronously, so the click token is
        // already present for the assert below without another wait.
        views.get(0).performClick();

        assertEquals(1, views.size());
        // Only one view is answered, and events show that loading, exposure and the click arrived
        // in that order.
        assertEquals(Arrays.asList("loaded", "exposure", "click"), events);
    }

    @Test
    public void expressTemplateAdsRenderTheirViews() throws Exception {
        final List<ObvaDexNativeExpressAd> ads = new ArrayList<>();
        adNative.onCreateExpressTemplateAd(activity, ad("template2-main"), new ObvaDexAdNative.ObvaDexExpressTemplateListener() {
            public void onADLoaded(List<ObvaDexNativeExpressAd> list) { ads.addAll(list); }
            public void onAdError(String error) { events.add("error:" + error); }
        });
        // The wait ends on either outcome, so a failed load shows up as an error token instead of
        // waiting for ads; if only an error came, ads.get(0) throws.
        AdTestSupport.await(() -> !ads.isEmpty() || !events.isEmpty());
        ObvaDexNativeExpressAd ad = ads.get(0);
        // The interaction listener is set before render, so both the render result and the show
        // are recorded.
        ad.setExpressInteractionListener(new ObvaDexNativeExpressAd.ExpressAdInteractionListener() {
            public void onAdClicked() { events.add("click"); }
            public void onAdShow() { events.add("show"); }
            public void onRenderFail(String msg, int code) { events.add("fail"); }
            public void onRenderSuccess() { events.add("rendered"); }
            public void onAdClose() { events.add("close"); }
        });
        ad.render(0);
        AdTestSupport.await(() -> events.contains("show"));

        // A successful render reports rendered before show, and the ad then holds a view for the
        // caller to place.
        assertEquals(Arrays.asList("rendered", "show"), events);
        assertTrue(ad.getExpressAdView() != null);
    }

    private ObvaDexAdNative.RewardVideoAdCacheListener cacheListener() {
        return new ObvaDexAdNative.RewardVideoAdCacheListener() {
            public void onADLoad() { events.add("load"); }
            public void onVideoCached() { events.add("cached"); }
            public void onAdShow() { events.add("show"); }
            public void onError(int code, String msg) { events.add("error:" + code); }
            public void onVideoComplete() { events.add("complete"); }
            public void onAdVideoBarClick() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
            public void onRewardVerify(boolean verify) { events.add("reward:" + verify); }
        };
    }

    @Test
    public void rewardVideoPreloadsThenShowsAndReportsTheReward() throws Exception {
        adNative.preLoadRewardAd(activity, new ObvaDexAD.Builder().setPositionid("reward-main").build(), cacheListener());
        // Preloading only loads and caches; nothing is shown until showRewardAd is called.
        AdTestSupport.await(() -> events.contains("cached"));
        assertEquals(Arrays.asList("load", "cached"), events);

        adNative.showRewardAd();
        // After show, the 6000 ms advance lets the video finish, so complete, reward:true and
        // close follow in that order.
        AdTestSupport.advance(6000);
        AdTestSupport.await(() -> events.contains("close"));

        assertEquals(Arrays.asList("load", "cached", "show", "complete", "reward:true", "close"), events);
        // Exactly one reward report is expected. rewardReport decodes its body, and the
        // position_id must equal the requested position.
        AdTestSupport.await(() -> rule.server.bodies("/incentive/").size() == 1);
        assertEquals("reward-main", rule.server.rewardReport(rule.server.bodies("/incentive/").get(0)).getString("position_id"));
    }

    @Test
    public void rewardShownBeforeItLoadedIsRefused() throws Exception {
        adNative.preLoadRewardAd(activity, new ObvaDexAD.Builder().setPositionid("reward-main").build(), cacheListener());
        // showRewardAd is called straight after the preload, before cached has arrived, so the
        // first event must be error code 10019.
        adNative.showRewardAd();
        AdTestSupport.await(() -> !events.isEmpty());

        assertEquals("error:10019", events.get(0));
    }

    @Test
    public void rewardVideoPlaysOnceLoaded() throws Exception {
        adNative.loadRewardVideoAd(activity, new ObvaDexAD.Builder().setPositionid("reward-main").build(),
                new ObvaDexAdNative.RewardVideoAdListener() {
                    public void onError(int code, String msg) { events.add("error:" + code); }
                    public void onAdVideoBarClick() { events.add("click"); }
                    public void onRewardVerify(boolean verify) { events.add("reward:" + verify); }
                    public void onAdClose() { events.add("close"); }
                    public void onAdShow() { events.add("show"); }
                    public void onVideoComplete() { events.add("complete"); }
                });
        // Waiting for show or any error stops a failed load from stalling the test. This listener
        // has no load callbacks, so the expected list starts at show.
        AdTestSupport.await(() -> events.contains("show") || events.toString().contains("error"));
        AdTestSupport.advance(6000);
        // The second wait also ends on an error, so a failure shows up in the list assert rather
        // than as a timeout.
        AdTestSupport.await(() -> events.contains("close") || events.toString().contains("error"));

        assertEquals(Arrays.asList("show", "complete", "reward:true", "close"), events);
        AdTestSupport.await(() -> rule.server.bodies("/incentive/").size() == 1);
        assertEquals("reward-main", rule.server.rewardReport(rule.server.bodies("/incentive/").get(0)).getString("position_id"));
    }

    @Test
    public void fullScreenVideoLoadsThenPlays() throws Exception {
        adNative.loadFullScreenVideoAd(activity, new ObvaDexAD.Builder().setPositionid("fullscreen-main").build(),
                new ObvaDexAdNative.FullSreenVideoListener() {
                    public void onAdClick() { events.add("click"); }
                    public void onAdShow() { events.add("show"); }
                    public void onAdClose() { events.add("close"); }
                    public void onVideoComplete() { events.add("complete"); }
                    public void onVideoLoad() { events.add("load"); }
                    public void onVideoCached() { events.add("cached"); }
                    public void onError(int code, String msg) { events.add("error:" + code); }
                    public void onSkippedVideo() { events.add("skip"); }
                });
        // The video is shown only after it is cached. The full-screen listener has no reward
        // callback, so the sequence goes straight from complete to close.
        AdTestSupport.await(() -> events.contains("cached"));
        adNative.showFullScreenVideoAd();
        AdTestSupport.advance(6000);
        AdTestSupport.await(() -> events.contains("close"));

        assertEquals(Arrays.asList("load", "cached", "show", "complete", "close"), events);
    }
}
