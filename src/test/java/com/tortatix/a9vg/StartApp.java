/*
 * Boots the application under Robolectric, with the app server running and the ad server supplied
 * by the JUnit rule, then checks the start-up state and the first screen. The application queues a
 * service intent, and the test runs it by hand on the test thread. It then waits until the ad
 * server has received the init call before reading the configuration. MainActivity is driven
 * through its lifecycle, and its window is awaited, drawn to a PNG and read back as text.
 */
package com.tortatix.a9vg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.base.config.ObvaDexBaseModuleHelper;
import com.obvadex.base.utils.FileUtils;
import com.tortatix.a9vg.common.services.InitializeService;
import com.tortatix.a9vg.home.activitys.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import adserver.AdTestSupport;

/**
 * The program's start (README): with the server stand-ins running, boots A9vgApplication under
 * Robolectric, runs the start-up service it starts, and reports the set-up; then opens the
 * launcher (MainActivity), writes a screenshot to target/start-main.png and prints the screen's
 * visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public final AdTestSupport.ServerRule adServer = new AdTestSupport.ServerRule();

    @Test
    public void start() throws Exception {
        // TestServer.start launches the app server only once per JVM and returns its base URL; the
        // ad server address is printed from the default port rather than read from the rule.
        System.out.println("app server: " + TestServer.start() + "\nad server: http://127.0.0.1:" + adserver.AdServer.DEFAULT_PORT);
        A9vgApplication app = (A9vgApplication) RuntimeEnvironment.getApplication();
        ObvaDexBaseModuleHelper helper = ObvaDexBaseModuleHelper.instance();
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        // Robolectric records a started service without running it, so the intent is built into
        // the service here and handleIntent does its work synchronously.
        Robolectric.buildIntentService(InitializeService.class, started).create().handleIntent();
        // The condition needs exactly one init body, so a second init call would keep it false.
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

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        // Polls, with the main looper running, until some visible TextView holds this character;
        // the screenshot below is taken only after that.
        Screens.await(decor, "《");
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-main.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String texts = Screens.texts(decor);
        System.out.println("launcher: " + main.getClass().getName() + "\nscreenshot: " + png.getPath()
                + "\nvisible texts:\n" + texts);
        assertTrue(png.length() > 0 && texts.contains("新闻") && texts.contains("论坛"));
    }
}
