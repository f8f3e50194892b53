/*
 * Sets up server state before the app starts: 奖杯猎人 signs in and replies to thread 501, then 老A9
 * signs in, so home opens as 老A9. One HomeActivity is then walked tab by tab: recommendations,
 * forum, personal, discovery. Each tab is checked through the server log, the stored sync time,
 * badge and title-bar visibility, and screenshot text. It ends with the double back press.
 */
package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.util.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The older version's home screen from its start, signed in with a PSN id: the device token
 * and the daily PSN sync reach the server, the recommendations come from it (a day of them is
 * kept for offline reading), the update and new-message badges show (a reply to the user's
 * thread), the four tabs answer a tap, and back twice leaves.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldHomeTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void homeFromTheStart() throws Exception {
        // The other account's token is used only to post the reply; signing in 老A9 afterwards
        // makes 老A9 the account the app starts with.
        String other = TestServer.signInOld("奖杯猎人", "trophy99").getToken();
        TestServer.call("POST", "/old/post_reply", "tid=501&content=恭喜入手&token=" + other);
        TestServer.signInOld("老A9", "a9vg2015");

        HomeActivity home = OldApp.start().get();
        View decor = home.getWindow().getDecorView();
        Screens.await(decor, "白金奖杯一览表");
        String token = ThemeManager.getInstance(home).getDeviceToken();
        // The device token read back from ThemeManager must appear in the server log together with
        // uid 7001.
        assertTrue(TestServer.logged("old device token=" + token + " uid=7001"));
        assertTrue(TestServer.logged("old psn sync psn_id=LaoA9"));
        // The stored sync time is parsed with Long.valueOf and compared with the current time in
        // seconds, both passed through DateUtils.formatDate, so only the two formatted values must
        // agree.
        assertEquals(DateUtils.formatDate(System.currentTimeMillis() / 1000),
                DateUtils.formatDate(Long.valueOf(UserManager.getInstance(home).getSyncTime())));
        assertEquals(View.VISIBLE, home.findViewById(R.id.new_update).getVisibility());
        String texts = Screens.shot(decor, "old-home-recommend");
        assertTrue(texts, texts.contains("2015-06-03") && texts.contains("PS4国行首发入手心得"));
        // Tapping 离线 must show 已离线 and mark day 2015-06-03 for offline reading in DbManager.
        Screens.tap(decor, "离线");
        Screens.await(decor, "已离线");
        assertTrue(DbManager.getInstance(home).isRecommendOffline("2015-06-03"));

        Screens.tap(decor, "论坛");
        Screens.await(decor, "PS4综合讨论");
        assertEquals(View.VISIBLE, home.findViewById(R.id.search).getVisibility());
        Screens.shot(decor, "old-home-forum");

        Screens.tap(decor, "我的");
        Screens.await(decor, "老A9");
        // On the personal tab new_replies_icon is awaited visible, new_msg_icon stays GONE and
        // main_title_bar is hidden; discovery shows the title bar again.
        TestServer.await(() -> home.findViewById(R.id.new_replies_icon).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.new_msg_icon).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.main_title_bar).getVisibility());
        Screens.shot(decor, "old-home-personal");

        Screens.tap(decor, "发现");
        assertTrue(Screens.shot(decor, "old-home-discovery").contains("PSN玩家排行"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_title_bar).getVisibility());

        // Each back press is sent as a down and up pair; the first only shows 再按一次退出 and leaves
        // the activity running, and the second finishes it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
