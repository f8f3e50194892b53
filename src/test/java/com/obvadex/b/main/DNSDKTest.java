/*
 * Checks DNSDK's version string, then checks that the personal ad type set with setPersonalAdStype
 * shows up in the ad-behavior reports of a later feed request. Finally it checks that
 * feedCloseBIReport posts the position to the strategy close endpoint. tearDown sets the type back
 * to 1, because it is set through a static call and could carry into later tests.
 */
package com.obvadex.b.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.b.start.ObvaDexAdManagerHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import adserver.AdTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DNSDKTest {
    @Rule
    public final AdTestSupport.ServerRule rule = new AdTestSupport.ServerRule();

    @After
    public void tearDown() {
        DNSDK.setPersonalAdStype(1);
    }

    @Test
    public void versionPersonalTypeAndFeedClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The holder is initialised before any DNSDK call, so the version and reports come from an
        // initialised SDK.
        ObvaDexAdManagerHolder.init(activity);
        assertEquals("7.4", DNSDK.getSDKVersion());

        // The type is set before the feed request, so that request's reports should carry
        // personal_ads_type 2.
        DNSDK.setPersonalAdStype(2);
        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreateAdInformation(activity,
                new ObvaDexAD.Builder().setPositionid("feed-main").build(),
                new ObvaDexAdNative.ObvaDexNativesListener() {
                    public void Success(List<ObvaDexAdNativeData> list) { }
                    public void OnFailed(String error) { }
                });
        // Any one ad-behavior body containing the JSON fragment is enough; the other bodies are
        // not checked.
        AdTestSupport.await(() -> rule.server.bodies("/ad-behavior/").stream()
                .anyMatch(body -> body.contains("\"personal_ads_type\":2")));

        DNSDK.feedCloseBIReport(activity, "feed-main");
        AdTestSupport.await(() -> !rule.server.bodies("/v2/strategy/close").isEmpty());
        // The first close body is parsed as JSON, and its position field must be the position that
        // was passed.
        assertEquals("feed-main", new JSONObject(rule.server.bodies("/v2/strategy/close").get(0)).getString("position"));
    }
}
