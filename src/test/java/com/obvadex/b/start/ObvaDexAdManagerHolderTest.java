package com.obvadex.b.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.sdk.api.ADSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import adserver.AdServer;
import adserver.AdTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObvaDexAdManagerHolderTest {
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        server = new AdServer(AdServer.DEFAULT_PORT, AdServer.DEFAULT_DATA);
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initReadsServerConfigAndStartsTheOptSdk() throws Exception {
        AdConfig.getInstance().parallelTimeout = 3000;
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());

        AdTestSupport.await(() -> AdConfig.getInstance().parallelTimeout == 1500
                && ADSDK.getGlobalData().contains("suuid"));
        assertEquals("http://127.0.0.1:18474", AdConfig.getInstance().defaultHostUrl);
        assertTrue(AdConfig.getInstance().debugFlag);
        assertEquals(1, server.bodies("/sdk/v1/init").size());
    }
}
