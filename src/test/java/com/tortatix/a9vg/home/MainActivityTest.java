/*
 * Builds MainActivity against the test server and the ad rule, then checks which fragment each
 * bottom button makes visible. shown() joins the tags of every tagged, visible fragment, so a
 * result of one tag also proves that no other tab is visible at the same time.
 */
package com.tortatix.a9vg.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.home.activitys.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdTestSupport;

/** The launcher shows the four tabs and switches between them; a tab is added once. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final AdTestSupport.ServerRule adServer = new AdTestSupport.ServerRule();

    private static String shown(MainActivity activity) {
        StringBuilder out = new StringBuilder();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Untagged fragments are skipped, so only the tagged tab fragments count.
            if (f.getTag() != null && f.isVisible()) {
                out.append(f.getTag());
            }
        }
        return out.toString();
    }

    @Test
    public void switchesTabs() throws Exception {
        TestServer.start();
        // The ad manager holder is initialised before MainActivity is built, as in the other
        // launcher tests.
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The four button labels must appear in this order, one per line, in the flattened text.
        assertTrue(Screens.texts(root).contains("新闻\n游戏\n论坛\n我的"));
        assertEquals("NewsMain", shown(activity));
        Screens.touch(root, R.id.tv_main_bottom_button_game);
        assertEquals("Game", shown(activity));
        Screens.touch(root, R.id.tv_main_bottom_button_forum);
        assertEquals("Forum", shown(activity));
        Screens.touch(root, R.id.tv_main_bottom_button_mine);
        assertEquals("Mine", shown(activity));
        Screens.touch(root, R.id.tv_main_bottom_button_news);
        assertEquals("NewsMain", shown(activity));
        // After every tab has been visited and news shown again, exactly four tab fragments exist,
        // so returning to a tab reuses its fragment rather than adding another.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getTag() != null
                && f.getTag().matches("NewsMain|Game|Forum|Mine")).count());
    }
}
