/*
 * Starts the old client and follows its update check from the config request to the installer
 * intent, then forces a failing download. Services the app starts are run by OldApp.runServices
 * after each step that starts a download. The downloaded file is opened as a zip, and its
 * version.txt proves the newer package arrived.
 */
package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.server.upgrade.Upgrade;
import com.tortatix.a9vg.server.upgrade.UpgradeChecker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.zip.ZipFile;

/**
 * The start's update check (UpgradeChecker, UpgradeManager, UpgradeService, Downloader)
 * reads the stand-in's update config (no bad versions) and offers the newer version; "update now"
 * downloads its APK through the service and hands it to the installer, and a refused download is
 * reported.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldUpgradeTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void newerVersionOfferedAndDownloaded() throws Exception {
        HomeActivity home = OldApp.start().get();
        // The config request is already in the server log once start returns.
        assertTrue(TestServer.logged("GET /old/tmp/app_update/app/update_config_android.json"));
        String texts = Screens.shot(OldApp.dialog(), "old-upgrade-offer");
        assertTrue(texts, texts.contains("发现新版本 2.0") && texts.contains("新增奖杯卡片"));

        OldApp.answer("立即更新");
        OldApp.runServices();
        // The install activity starts only after the download has finished, so the test waits for
        // it before taking it.
        TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The intent views the file with the package archive type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (ZipFile apk = new ZipFile(new File(install.getData().getPath()))) {
            // version.txt inside the archive begins with 2 2.0, which matches the offered 2.0.
            assertTrue(new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes(), "UTF-8").startsWith("2 2.0"));
        }

        // A download that the server refuses is reported.
        Application app = RuntimeEnvironment.getApplication();
        // The stored package address points at a path the server does not serve; commit writes it
        // before the download reads it.
        app.getSharedPreferences(Upgrade.KEY_UPGRADE, Context.MODE_PRIVATE).edit()
                .putString(Upgrade.KEY_APK_URL, TestServer.start() + "/old/apk/missing.apk").commit();
        // The download is started from a new UpgradeChecker, with no offer dialog.
        new UpgradeChecker(app, null).download();
        OldApp.runServices();
        TestServer.await(() -> "新版本下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
