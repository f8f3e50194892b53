/*
 * Walks the old client's settings screen, opened from the personal tab, and checks each control
 * against ThemeManager, the server log, the home screen and the cache directory on disk. The home
 * activity is paused and stopped but not destroyed while settings is on top, so its title bar
 * colour can be read as night mode changes. A file written into the cache directory before the
 * clear gives the clear something to remove.
 */
package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.setting.AboutActivity;
import com.tortatix.a9vg.activity.setting.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/**
 * From the start, the personal tab's settings: picture mode, night mode (the home screen
 * behind turns too), large font, avatars, the push switches (the home screen tells the server),
 * clearing the cache; then about: the version and the update row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldSettingsTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void settingsAndAbout() throws Exception {
        ActivityController<HomeActivity> controller = OldApp.start();
        HomeActivity home = controller.get();
        Screens.tap(home.getWindow().getDecorView(), "我的");
        Screens.tap(home.getWindow().getDecorView(), "设置");
        // Pausing and stopping the home activity matches it going behind settings; it stays
        // created, so its views can still be read later.
        controller.pause().stop();
        SettingsActivity settings = OldApp.open(home, SettingsActivity.class);
        View decor = settings.getWindow().getDecorView();
        ThemeManager theme = ThemeManager.getInstance(settings);
        // Four kilobytes in the cache directory give the clear a file to delete and a size that
        // must drop to zero.
        File cached = new File(settings.getCacheDir(), "page.html");
        Files.write(cached.toPath(), new byte[4096]);
        Screens.shot(decor, "old-settings");

        Screens.tap(decor, "小图");
        // The small-picture choice is stored as image mode 1.
        assertEquals(1, theme.getImageMode());
        Screens.touch(settings.findViewById(R.id.scale_size_switch));
        assertTrue(theme.isLargeFont());
        Screens.touch(settings.findViewById(R.id.avatar_set_switch));
        assertFalse(theme.isShowAvatar());

        // The device token is read first because the server logs each push switch under it: the
        // first switch as type 1 and the second as type 2, each with receiving=0.
        String token = theme.getDeviceToken();
        Screens.touch(settings.findViewById(R.id.recommend_push_switch));
        TestServer.await(() -> TestServer.logged("old push device=" + token + " type=1 receiving=0"));
        Screens.touch(settings.findViewById(R.id.replace_msg_push_switch));
        TestServer.await(() -> TestServer.logged("old push device=" + token + " type=2 receiving=0"));

        Screens.touch(settings.findViewById(R.id.night_mode_switch));
        assertTrue(theme.isNightMode());
        int night = settings.getResources().getColor(R.color.night_footer_bar_color);
        // The home title bar takes the night colour at once, even though the home activity is
        // stopped.
        assertEquals(night, ((ColorDrawable) home.findViewById(R.id.personal_title_bar).getBackground()).getColor());
        Screens.shot(decor, "old-settings-night");
        Screens.touch(settings.findViewById(R.id.night_mode_switch));
        assertFalse(theme.isNightMode());
        // Turning night mode off again gives the same bar the main colour.
        assertEquals(settings.getResources().getColor(R.color.main_color),
                ((ColorDrawable) home.findViewById(R.id.personal_title_bar).getBackground()).getColor());

        Screens.tap(decor, "清除缓存");
        // The clear asks for confirmation, and the file's removal is awaited after the answer.
        OldApp.answer("确定");
        TestServer.await(() -> !cached.exists());
        // The row's label shows the remaining size in brackets; only the prefix up to 0 is
        // matched, so any unit after it passes.
        Screens.await(decor, "清除缓存(0");

        Screens.tap(decor, "关于");
        AboutActivity about = OldApp.open(settings, AboutActivity.class);
        View aboutDecor = about.getWindow().getDecorView();
        String texts = Screens.shot(aboutDecor, "old-about");
        // The about screen must show a version containing 1.0 and the mark of something new.
        assertTrue(texts, texts.contains("1.0") && texts.contains("新"));
        Screens.tap(aboutDecor, "版本更新");
        texts = Screens.shot(OldApp.dialog(), "old-about-update");
        // The update row opens a dialog that states the package size, and the dialog is closed
        // with the platform's cancel label.
        assertTrue(texts, texts.contains("更新包约 64 KB"));
        OldApp.answer(about.getString(android.R.string.cancel));
    }
}
