/*
 * Checks what ObvaDexAdManagerHolder.init does against the local ad server. The config it fetches
 * replaces AdConfig values, and a stored app list whose time is too old is collected again. Init's
 * work finishes asynchronously, so both tests poll for the result.
 */
package com.obvadex.b.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.sdk.api.ADSDK;
import com.obvadex.b.utils.DnSpUtils;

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
        // Starting at 3000 means a value of 1500 can only come from the server's config.
        AdConfig.getInstance().parallelTimeout = 3000;
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());

        AdTestSupport.await(() -> AdConfig.getInstance().parallelTimeout == 1500
                && ADSDK.getGlobalData().contains("suuid"));
        assertEquals("http://127.0.0.1:18474", AdConfig.getInstance().defaultHostUrl);
        assertEquals(1, rule.server.bodies("/sdk/v1/init").size());
    }

    /** A start after the app list's interval collects it again and renews its time, so the next starts keep it. */
    @Test
    public void anOldAppListIsCollectedAgainOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DnSpUtils.put(app, "appList", "stored");
        // A stored time of 0 makes the app list older than any interval, which forces it to be
        // collected again.
        DnSpUtils.put(app, "appListTime", "0");
        ObvaDexAdManagerHolder.init(app);

        AdTestSupport.await(() -> !"0".equals(DnSpUtils.get(app, "appListTime", "0")));
        // The renewed time must lie within 60000 ms of now, so this init wrote it and it was not
        // left over from before.
        assertTrue(System.currentTimeMillis() - Long.parseLong((String) DnSpUtils.get(app, "appListTime", "0")) < 60000);
    }
}
