/*
 * Checks the older app's favourites screen against the server while signed in and against the
 * device database once signed out. Two threads are put in the database before the start, so the
 * signed-out half has rows of its own that the server's list does not hold. The signed-in half
 * checks its deletes by asking the server directly with the user's token; the signed-out half
 * counts the database's rows. Screens opened through OldApp are closed after the test.
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.user.favorite.MyFavoriteActivity;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.model.FavoriteForum;
import com.tortatix.a9vg.model.Subject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * My favourites signed in (the server's threads, their next page, one deleted; the forums
 * cleared), then signed out (the ones kept on the device: a thread deleted, the forums cleared).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldFavoritesTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void favorites() throws Exception {
        // Written before the start so the signed-out screen later finds exactly these two threads.
        DbManager db = DbManager.getInstance(RuntimeEnvironment.getApplication());
        for (String[] kept : new String[][]{{"602", "PSV游戏推荐第二弹"}, {"603", "PSV存储卡怎么选"}}) {
            Subject subject = new Subject();
            subject.setTid(kept[0]);
            subject.setSubject(kept[1]);
            db.saveFavoriteSubject(subject);
        }
        // The token lets the test ask the server itself after the screen's deletes.
        String token = TestServer.signInOld("小雨", "yu2015").getToken();
        HomeActivity home = OldApp.start("我的");
        Screens.touch(decor(home), R.id.favorite_layout);
        MyFavoriteActivity favorites = OldApp.open(home, MyFavoriteActivity.class);
        View screen = decor(favorites);
        Screens.await(screen, "PSV二手行情");
        Screens.shot(screen, "old-favorites-threads");
        PullToRefreshListView threads = Screens.onScreen(screen, R.id.mlistview);
        ListView rows = threads.getRefreshableView();
        // The next page loads only when the list reaches its end; its thread is awaited below.
        Screens.scrollToEnd(rows);
        Screens.await(screen, "PSV游戏推荐第一弹");
        // A long press on a thread row asks to delete it; 确定 answers the dialog.
        Screens.longPress(rows.getChildAt(1));
        OldApp.answer("确定");
        Screens.await(screen, "PSV二手行情");
        // The server's check for thread 601 answers favid 0, so the delete reached it.
        assertTrue(TestServer.call("POST", "/old/favorite_subject_check", "tid=601&token=" + token).contains("\"favid\":\"0\""));

        Screens.tap(decor(favorites), "版块");
        Screens.await(screen, "奖杯交流");
        // The top-right menu clears all favourite forums after confirmation; the server's forum
        // list is then empty.
        Screens.touch(decor(favorites), R.id.top_right_menu);
        OldApp.answer("确定");
        Screens.await(screen, "还没有收藏的版块");
        assertTrue(TestServer.call("POST", "/old/favorite_forum_get", "token=" + token).contains("\"category_list\":[]"));
        favorites.finish();

        // Signs out through the confirm dialog, so the favourites screen opened next reads the
        // device's rows.
        Screens.touch(decor(home), R.id.quit_layout);
        OldApp.answer("确定");
        Screens.touch(decor(home), R.id.favorite_layout);
        MyFavoriteActivity kept = OldApp.open(home, MyFavoriteActivity.class);
        View keptScreen = decor(kept);
        Screens.await(keptScreen, "PSV存储卡怎么选");
        assertFalse(Screens.texts(keptScreen).contains("PSV二手行情"));
        Screens.shot(keptScreen, "old-favorites-device");
        ListView keptRows = ((PullToRefreshListView) Screens.onScreen(keptScreen, R.id.mlistview)).getRefreshableView();
        // Deleting one of the two kept threads leaves 1 in the database; clearing all leaves none.
        Screens.longPress(keptRows.getChildAt(2));
        OldApp.answer("确定");
        assertEquals(1, db.getFavoriteSubjects().size());
        Screens.touch(decor(kept), R.id.top_right_menu);
        OldApp.answer("确定");
        Screens.await(keptScreen, "还没有收藏的帖子");
        assertTrue(db.getFavoriteSubjects().isEmpty());
    }
}
