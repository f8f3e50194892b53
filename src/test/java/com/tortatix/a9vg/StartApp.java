package com.tortatix.a9vg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.base.config.ObvaDexBaseModuleHelper;
import com.obvadex.base.utils.FileUtils;
import com.tortatix.a9vg.common.services.InitializeService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import adserver.AdTestSupport;

/**
 * The program's start (README): with the server stand-ins running, boots A9vgApplication under
 * Robolectric, runs the start-up service it starts, and reports the set-up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public final AdTestSupport.ServerRule adServer = new AdTestSupport.ServerRule();

    @Test
    public void start() throws Exception {
        System.out.println("app server: " + TestServer.start() + "\nad server: http://127.0.0.1:" + adserver.AdServer.DEFAULT_PORT);
        A9vgApplication app = (A9vgApplication) RuntimeEnvironment.getApplication();
        ObvaDexBaseModuleHelper helper = ObvaDexBaseModuleHelper.instance();
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(InitializeService.class, started).create().handleIntent();
        AdTestSupport.await(() -> adServer.server.bodies("/sdk/v1/init").size() == 1);
        System.out.println("Application: " + app.getClass().getName()
                + "\napp name: " + FileUtils.instance().getAppName()
                + "\nDB name: " + helper.getDBName()
                + "\ndebug: " + helper.isDebug()
                + "\nversion code: " + helper.getAppVersionCode()
                + "\nstarted service: " + started.getComponent().getClassName()
                + "\nad SDK started, config from " + AdConfig.getInstance().defaultHostUrl);
        assertEquals("a9vg.db", helper.getDBName());
        assertEquals("a9vg", FileUtils.instance().getAppName());
        assertTrue(helper.getMainHandler() != null && A9vgApplication.getInstance() == app);
        assertEquals(InitializeService.class.getName(), started.getComponent().getClassName());
    }
}
