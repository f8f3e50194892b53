/*
 * Exercises SettingActivity's push switch and its update flow against the test server. The push
 * check builds a second SettingActivity after the tap, so the switch must be read from stored
 * state rather than from the same view. The update check waits for the version dialog and taps its
 * update button. It then waits for the installer intent, started from the application context, and
 * checks the downloaded APK in the external files directory.
 */
package com.tortatix.a9vg.mine.activitys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.CompoundButton;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Push turned off stays off; the newer version is offered, downloaded and handed to the installer. */
    @Test
    public void pushSwitchAndUpdate() throws Exception {
        // FileProvider keeps the folders of the test that used it first; this test's folders are others
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // No account is registered here, so the server is started directly.
        TestServer.start();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestServer.click(settings.getWindow().getDecorView(), R.id.sc_activity_setting_push);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((CompoundButton) settings.findViewById(R.id.sc_activity_setting_push)).isChecked());

        TestServer.click(settings.getWindow().getDecorView(), R.id.cl_activity_setting_version);
        // The version check answers asynchronously, so the test polls for the dialog.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(dialog).contains("发现新版本 1.1"));
        Screens.tap(dialog, "立即更新");
        // peekNextStartedActivity leaves the intent in place for the getNextStartedActivity call
        // that follows.
        TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(install.getType(), install.getType().equals("application/vnd.android.package-archive"));
        // A non-empty file shows the APK was written, not only that the installer was called.
        assertTrue(new File(settings.getExternalFilesDir(null), "a9vg.apk").length() > 0);
    }
}
