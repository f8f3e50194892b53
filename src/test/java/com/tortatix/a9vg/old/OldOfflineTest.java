/*
 * Turns on auto offline in ThemeManager before home starts, then waits until DbManager keeps days
 * 2015-06-02 and 2015-06-03. It then shows that a kept thread opens from the local copy.
 * pagesAsked counts the server log lines for /old/thread_detail, and that count must not change
 * when the thread opens.
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;
import com.tortatix.a9vg.db.DbManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * With offline reading on, the recommendations' first two days are kept by themselves (their
 * threads in the local tables); a thread of a kept day opens from that copy, without asking the
 * server, so a reply made since does not show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldOfflineTest {

    @After
    public void close() {
        OldApp.close();
    }

    private static long pagesAsked() {
        return TestServer.log().stream().filter(line -> line.contains("/old/thread_detail")).count();
    }

    @Test
    public void readKeptDays() throws Exception {
        ThemeManager.getInstance(RuntimeEnvironment.getApplication()).setAutoOfflineEnabled(true);
        HomeActivity home = OldApp.start().get();
        View decor = decor(home);
        DbManager db = DbManager.getInstance(home);
        TestServer.await(() -> db.isRecommendOffline("2015-06-02"));
        assertTrue(db.isRecommendOffline("2015-06-03"));
        // split with -1 keeps trailing empty pieces, so 3 pieces means 已离线 shows exactly twice:
        // "a已离线b已离线" gives ["a","b",""].
        TestServer.await(() -> Screens.texts(decor).split("已离线", -1).length == 3);
        assertTrue(Screens.shot(decor, "old-offline").contains("2015-06-02"));

        String other = TestServer.signInOld("白金达人", "platinum1").getToken();
        // The reply is posted after both days are kept; the opened page must hold the thread's own
        // text but not this reply.
        TestServer.call("POST", "/old/post_reply", "tid=502&content=今天又看了一遍&token=" + other);
        // The count is taken just before the tap, so any page request made while opening the
        // thread would raise it.
        long asked = pagesAsked();
        Screens.tap(decor(home), "白金奖杯一览表");
        SubjectDetailActivity thread = OldApp.open(home, SubjectDetailActivity.class);
        TestServer.await(() -> Screens.html(decor(thread)).contains("整理了本年度各游戏白金的难度"));
        assertFalse(Screens.html(decor(thread)).contains("今天又看了一遍"));
        assertEquals(asked, pagesAsked());
    }
}
