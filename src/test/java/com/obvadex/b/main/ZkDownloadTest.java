/*
 * Drives a download ad from banner to installer under Robolectric. confirmDownload shows a banner
 * from the local ad server, taps it, confirms the dialog and runs ZkDownLoadService by hand. The
 * tests then follow the notification posted under fileId. notificationView rebuilds that
 * notification inside the shade activity so that taps send its real PendingIntents, and
 * notificationText and tapInNotification both go through it, so each call sees the latest posted
 * notification. Each test calls confirmDownload first, because the service and its notification
 * exist only after that.
 */
package com.obvadex.b.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.mix.device.AdClickHandler;
import com.obvadex.zkad.service.ZkDownLoadService;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import adserver.AdTestSupport;

/**
 * A ZK download ad (a banner of the ad-server stand-in) through the facade: confirm, the APK download
 * with its notification, pause, continue and cancel from the notification, the install intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZkDownloadTest {
    @Rule
    public final AdTestSupport.ServerRule rule = new AdTestSupport.ServerRule();
    /**
     * The tests look up the notification by this id, so it has to equal the id the service posts
     * under. Here it is derived from the package name's String.hashCode.
     */
    private final int fileId = "com.example.zkgame".hashCode();
    private Application app;
    private NotificationManager notifications;
    /** A window standing for the status bar's, where the notification is shown and tapped. */
    private Activity shade;

    @Before
    public void setUp() {
        app = org.robolectric.RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // lastClickTime is static and outlives a test, so it is zeroed before each test and every
        // test's first banner tap starts from the same state.
        AdClickHandler.lastClickTime = 0;
        shade = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Shows the banner, taps it, confirms the dialog, and runs the service it starts. */
    private void confirmDownload() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = BannerTest.page(activity);
        ObvaDexAdManagerHolder.init(activity);
        List<String> events = new ArrayList<>();
        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreateBanner(activity,
                new ObvaDexAD.Builder().setPositionid("banner-zk-download").setExpressViewHeight(60)
                        .setView(container).build(), BannerTest.listener(events));
        // Waits until the listener has recorded the exposure event, so the banner is on screen
        // before it is touched.
        AdTestSupport.await(() -> events.contains("exposure"));
        BannerTest.screenshot(activity.getWindow().getDecorView(), "zk-download-banner.png");
        // The tap goes to the first child of the container's first child, which is where the
        // banner view sits.
        BannerTest.touch(((FrameLayout) container.getChildAt(0)).getChildAt(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("确定下载吗"));
        BannerTest.screenshot(dialog.getWindow().getDecorView(), "zk-download-confirm.png");
        BannerTest.touch(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        // Robolectric only records a started service and does not run it, so the intent is taken
        // from the shadow's queue here and used to build and start the service below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ZkDownLoadService.class.getName(), started.getComponent().getClassName());
        // resolveService returns null unless the service is declared in the manifest, so this
        // checks the declaration as well as the class name.
        assertTrue(app.getPackageManager().resolveService(started, 0) != null);
        // Runs onCreate and then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(ZkDownLoadService.class, started).create().startCommand(0, 1);
    }

    /** The notification's content, laid out as the status bar shows it; a tap sends the view's PendingIntent. */
    private FrameLayout notificationView() {
        // Returns null when nothing is posted under fileId, as after a cancel or a finished
        // download. notificationText turns that into an empty string, and tapInNotification would
        // then throw.
        Notification notification = shadowOf(notifications).getNotification(fileId);
        if (notification == null) {
            return null;
        }
        // Each call sets a fresh FrameLayout as the shade's content, so views from an earlier call
        // are detached and only the latest notification can be tapped.
        FrameLayout bar = new FrameLayout(app);
        shade.setContentView(bar);
        // The handler passed to apply takes each click: it sends the view's PendingIntent itself
        // and reports true, or reports false if that intent was cancelled.
        bar.addView(notification.contentView.apply(app, bar, (view, pendingIntent, response) -> {
            try {
                pendingIntent.send();
                return true;
            } catch (PendingIntent.CanceledException e) {
                return false;
            }
        }));
        Screens.layout(bar);
        return bar;
    }

    private String notificationText() {
        View view = notificationView();
        return view == null ? "" : Screens.texts(view);
    }

    private void tapInNotification(int id) {
        BannerTest.touch(notificationView().findViewById(id));
    }

    @Test
    public void confirmedDownloadShowsProgressPausesContinuesAndInstalls() throws Exception {
        confirmDownload();
        AdTestSupport.await(() -> shadowOf(notifications).getNotification(fileId) != null);
        FrameLayout bar = notificationView();
        // The screenshot is 1080 pixels wide and as tall as the laid-out notification content, so
        // the PNG written under target holds the whole notification.
        Bitmap bitmap = Bitmap.createBitmap(1080, bar.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File("target", "zk-download-notification.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(notificationText().contains("ZK Game\n"));

        // The first tap on the pause button pauses the download; the same id is tapped again below
        // to continue it.
        tapInNotification(R.id.dn_download_pause_btn);
        AdTestSupport.await(() -> notificationText().contains("已暂停"));
        File apk = new File(ZkGlobal.getInstance().downLoadPath, "5f2b9c0e7a14d3b8.apk");
        // The partial file size at the pause must be above 0 and below 1 << 20 (1,048,576) bytes,
        // so some data was written before the pause.
        long paused = apk.length();
        assertTrue(paused > 0 && paused < 1 << 20);
        assertTrue(notificationText().contains("继续"));

        tapInNotification(R.id.dn_download_pause_btn);
        // Waits for the started activity, which is the installer once the download has finished.
        AdTestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.tortatix.a9vg.fileprovider/cache/ZKDOWNLOAD/5f2b9c0e7a14d3b8.apk",
                install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // By the time the install intent is sent, the notification has been removed.
        assertNull(shadowOf(notifications).getNotification(fileId));
        // Opening the file as a zip and finding AndroidManifest.xml shows that the finished file
        // is a complete APK and not a truncated one.
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(apk)) {
            assertTrue(zip.getEntry("AndroidManifest.xml") != null);
        }
        AdTestSupport.await(() -> rule.server.bodies("/zk/track/download_end").contains("aid=zk-download-0"));
        // There is one download_start event for the whole download but two requests for the APK:
        // one before the pause and one when it continues.
        assertEquals(1, rule.server.bodies("/zk/track/download_start").size());
        assertEquals(2, rule.server.bodies("/apk/zk-game.apk").size());
    }

    @Test
    public void cancelFromTheNotificationStopsTheDownloadAndDeletesTheFile() throws Exception {
        confirmDownload();
        AdTestSupport.await(() -> shadowOf(notifications).getNotification(fileId) != null);
        tapInNotification(R.id.dn_download_cancel_btn);

        assertNull(shadowOf(notifications).getNotification(fileId));
        assertFalse(new File(ZkGlobal.getInstance().downLoadPath, "5f2b9c0e7a14d3b8.apk").exists());
        // Waits 3.5 seconds of real time and runs pending work, so a download that kept going
        // would have time to finish and start the installer. The checks below prove that nothing
        // of the sort happened.
        Thread.sleep(3500);
        AdTestSupport.advance(0);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(rule.server.bodies("/zk/track/download_end").isEmpty());
    }
}
