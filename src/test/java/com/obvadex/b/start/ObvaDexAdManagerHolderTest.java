package com.obvadex.b.start;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.sdk.api.ADSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import adserver.AdTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObvaDexAdManagerHolderTest {
    @Rule
    public final AdTestSupport.ServerRule rule = new AdTestSupport.ServerRule();

    @Test
    public void initReadsServerConfigAndStartsTheOptSdk() throws Exception {
        AdConfig.getInstance().parallelTimeout = 3000;
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());

        AdTestSupport.await(() -> AdConfig.getInstance().parallelTimeout == 1500
                && ADSDK.getGlobalData().contains("suuid"));
        assertEquals("http://127.0.0.1:18474", AdConfig.getInstance().defaultHostUrl);
        assertEquals(1, rule.server.bodies("/sdk/v1/init").size());
    }
}
