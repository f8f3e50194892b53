package com.obvadex.b.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvadex.b.main.info.NativeAdListener;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.R;

import org.json.JSONObject;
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

import adserver.AdTestSupport;

/** Positions whose first network is the maker's direct ads (ZK, ad_from 0), served by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZkDirectAdTest {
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
        AdTestSupport.await(() -> !events.isEmpty());
        adNative.showSplash(activity, container);
        return adNative;
    }

    @Test
    public void splashShowsTheZkViewAndReportsItsImpression() throws Exception {
        splash("splash-zk");
        AdTestSupport.await(() -> {
            AdTestSupport.advance(100);
            return events.contains("present");
        });
        assertEquals(Arrays.asList("load", "show", "present"), events);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.findViewById(R.id.dn_splash_ad_iv).getVisibility());
        assertEquals("点击查看详情", ((TextView) container.findViewById(R.id.dn_splash_ad_click_tv)).getText().toString());
        AdTestSupport.await(() -> rule.server.bodies("/zk/track/imp").contains("aid=zk-splash-0"));
        assertEquals("zk-splash", new JSONObject(rule.server.bodies("/zk/v1/ad").get(0)).getJSONObject("imp").getString("position"));

        AdTestSupport.advance(6000);
        assertEquals(Arrays.asList("load", "show", "present", "dismissed"), events);
    }

    @Test
    public void zkNoFillFallsThroughToTheNextNetwork() throws Exception {
        splash("splash-zk-empty");
        AdTestSupport.advance(6000);

        assertEquals(Arrays.asList("load", "show", "present", "dismissed"), events);
        assertEquals("gdt ad", ((TextView) container.getChildAt(0)).getText().toString());
        assertEquals(1, rule.server.bodies("/zk/v1/ad").size());
    }

    @Test
    public void feedAnswersTheZkMaterialAndReportsExposure() throws Exception {
        final List<ObvaDexAdNativeData> items = new ArrayList<>();
        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreateAdInformation(activity,
                new ObvaDexAD.Builder().setPositionid("feed-zk").setAdCount(1).build(),
                new ObvaDexAdNative.ObvaDexNativesListener() {
                    public void Success(List<ObvaDexAdNativeData> list) { items.addAll(list); }
                    public void OnFailed(String error) { events.add("failed:" + error); }
                });
        AdTestSupport.await(() -> !items.isEmpty() || !events.isEmpty());
        ObvaDexAdNativeData ad = items.get(0);
        assertEquals("ZK feed ad", ad.getTitle());
        assertEquals("ZK feed description", ad.getDese());
        assertEquals(Collections.singletonList("http://127.0.0.1:" + 18474 + "/material/zk-feed.png"), ad.getImgList());
        assertEquals(0, ad.getAdFrom());

        FrameLayout item = new FrameLayout(activity);
        container.addView(item, new ViewGroup.LayoutParams(100, 100));
        ad.bindView(activity, 1, item, null, Collections.<View>singletonList(item), new NativeAdListener() {
            public void onADClicked() { events.add("clicked"); }
            public void onADExposed() { events.add("exposed"); }
            public void onADError(String error) { events.add("error"); }
        });
        AdTestSupport.await(() -> events.contains("exposed"));
        AdTestSupport.await(() -> rule.server.bodies("/zk/track/imp").contains("aid=zk-feed-0")
                && rule.server.biEvents().contains("exads"));
    }
}
