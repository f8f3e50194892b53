package com.tortatix.a9vg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvadex.base.config.ObvaDexBaseModuleHelper;
import com.obvadex.base.utils.FileUtils;
import com.tortatix.a9vg.common.services.InitializeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The program's start (README): boots A9vgApplication under Robolectric and reports its set-up. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        A9vgApplication app = (A9vgApplication) RuntimeEnvironment.getApplication();
        ObvaDexBaseModuleHelper helper = ObvaDexBaseModuleHelper.instance();
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        System.out.println("Application: " + app.getClass().getName()
                + "\napp name: " + FileUtils.instance().getAppName()
                + "\nDB name: " + helper.getDBName()
                + "\ndebug: " + helper.isDebug()
                + "\nversion code: " + helper.getAppVersionCode()
                + "\nstarted service: " + started.getComponent().getClassName());
        assertEquals("a9vg.db", helper.getDBName());
        assertEquals("a9vg", FileUtils.instance().getAppName());
        assertTrue(helper.getMainHandler() != null && A9vgApplication.getInstance() == app);
        assertEquals(InitializeService.class.getName(), started.getComponent().getClassName());
    }
}
