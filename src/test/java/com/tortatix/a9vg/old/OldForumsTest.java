package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.subject.SubjectActivity;
import com.tortatix.a9vg.db.DbManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The forum tab's forums, signed out: all of them kept in the local tables; a forum opened is
 * recently used and, made a favourite in its more menu, is kept on the device; both show on the
 * favourites tab; a long press deletes the favourite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldForumsTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void forumsUsedAndFavourite() throws Exception {
        HomeActivity home = OldApp.start("论坛");
        Screens.await(decor(home), "PS4综合讨论");
        View decor = decor(home);
        String texts = Screens.shot(decor, "old-forums");
        assertTrue(texts, texts.contains("主机讨论") && texts.contains("奖杯交流"));
        DbManager db = DbManager.getInstance(home);
        TestServer.await(() -> db.getAllForums().size() == 3);
        assertEquals("PSV综合讨论", db.getForum(32).getTitle());

        Screens.tap(decor(home), "PSV综合讨论");
        SubjectActivity list = OldApp.open(home, SubjectActivity.class);
        Screens.await(decor(list), "PSV实机截图");
        Screens.touch(list.findViewById(R.id.more));
        Screens.tap(Screens.popup(), "收藏");
        assertTrue(db.isFavoriteForum("32"));
        list.finish();

        Screens.tap(decor(home), "收藏版块");
        Screens.await(decor, "收藏的版块");
        Screens.shot(decor, "old-forums-favourite");
        View groups = Screens.onScreen(decor, R.id.expandable_list);
        texts = Screens.texts(groups);
        assertEquals(texts, "收藏的版块\nPSV综合讨论\n最近浏览的版块\nPSV综合讨论\n", texts.replace("▼\n", ""));

        Screens.longPress(Screens.find(groups, "PSV综合讨论"));
        OldApp.answer("确定");
        TestServer.await(() -> !db.isFavoriteForum("32"));
        assertEquals("最近浏览的版块\nPSV综合讨论\n", Screens.texts(groups).replace("▼\n", ""));
    }
}
