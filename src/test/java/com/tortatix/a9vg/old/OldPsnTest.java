/*
 * Runs four flows through the older version's PSN screens, each starting from HomeActivity.
 * myPsn() opens the own profile from the 我的 tab. The other tests start from 发现. list() and
 * awaitRows() are shared by every paged list. They unwrap the pull-to-refresh view and await a row
 * count that adds one for the header. The expected screen texts are the visible texts joined by
 * newlines, so each assertion also checks the order of what is shown.
 */
package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.psn.GameDetailActivity;
import com.tortatix.a9vg.activity.psn.GameUserRankingActivity;
import com.tortatix.a9vg.activity.psn.PersonalPsnActivity;
import com.tortatix.a9vg.activity.psn.PsnGameListActivity;
import com.tortatix.a9vg.activity.psn.PsnGameSearchActivity;
import com.tortatix.a9vg.activity.psn.PsnUserListActivity;
import com.tortatix.a9vg.activity.psn.UsedGameListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older version's PSN pages from its start, signed in as 老A9 (PSN id LaoA9): the own PSN
 * profile and its sync, a game's page and its player ranking, the game library with its tabs,
 * filters and pages, the game search, the player ranking with its servers, orders and the jump
 * to a rank, and the games a PSN id played with their sync.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldPsnTest {

    /**
     * Shuts the app down after each test.
     */
    @After
    public void close() {
        OldApp.close();
    }

    /** Signed in as 老A9, the app from its start turned to the tab. */
    private static HomeActivity start(String tab) throws Exception {
        TestServer.signInOld("老A9", "a9vg2015");
        return OldApp.start(tab);
    }

    /**
     * Returns the profile only once "LaoA9" shows, so its data has loaded.
     */
    private static PersonalPsnActivity myPsn() throws Exception {
        HomeActivity home = start("我的");
        Screens.tap(Screens.decor(home), "我的PSN");
        PersonalPsnActivity psn = OldApp.open(home, PersonalPsnActivity.class);
        Screens.await(Screens.decor(psn), "LaoA9");
        return psn;
    }

    /**
     * Every paged PSN screen keeps its rows in the ListView inside mlistview.
     */
    private static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.mlistview)).getRefreshableView();
    }

    /** Waits for rows besides the header. */
    private static void awaitRows(ListView list, int rows) throws Exception {
        // For example, awaitRows(games, 10) awaits an adapter count of 11.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 1);
    }

    @Test
    public void profileSyncGameAndItsRanking() throws Exception {
        PersonalPsnActivity psn = myPsn();
        View psnView = Screens.decor(psn);
        String profile = Screens.shot(psnView, "old-psn-profile");
        assertTrue(profile, profile.contains("我的PSN\n奖杯卡\nLaoA9\n十年老玩家，只玩索尼\n11\n游戏\n341\n奖杯\n67\n完成率\n4\n完美\nLV 10"));
        assertTrue(profile, profile.contains("总排名\n(1)\n服务器排名\n(1)"));

        Screens.tap(psnView, "同步官方数据");
        TestServer.await(() -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestServer.logged("old psn sync psn_id=LaoA9"));

        GridView recent = psnView.findViewById(R.id.used_game_gv);
        // The recent games strip on the profile must hold six cells; the first opens its game
        // page.
        assertEquals(6, recent.getChildCount());
        Screens.touch(recent.getChildAt(0));
        GameDetailActivity game = OldApp.open(psn, GameDetailActivity.class);
        View gameView = Screens.decor(game);
        Screens.await(gameView, "LaoA9");
        String page = Screens.shot(gameView, "old-psn-game");
        assertTrue(page, page.contains("血源诅咒\nPS4\n白金\n1\n金\n6\n银\n10\n铜\n24\n完美难度\n25\n玩家数\n4\n奖杯\n41\n点数\n1380\n有DLC"));
        assertTrue(page, page.contains("LaoA9\n41/41"));

        Screens.tap(gameView, "奖杯排行 TOP50");
        GameUserRankingActivity ranking = OldApp.open(game, GameUserRankingActivity.class);
        View rankingView = Screens.decor(ranking);
        Screens.await(rankingView, "KoalaGamer");
        Screens.touch(rankingView, R.id.filter_game);
        View filter = Screens.popup();
        Screens.tap(filter, "日本");
        Screens.tap(filter, "确定");
        // Picking the 日本 server drops KoalaGamer from the list, which shows that the filter took
        // effect.
        TestServer.await(() -> !Screens.texts(rankingView).contains("KoalaGamer"));
        Screens.tap(rankingView, "完成度");
        String top = Screens.shot(rankingView, "old-psn-game-ranking");
        assertTrue(top, top.contains("完成度\n1\nPlatinumKing\n奖杯 41/41  白金 1\n2\nNightOwl\n"));
        // Sorted by 完成度 on that server, the signed-in user's id does not appear.
        assertFalse(top, top.contains("LaoA9"));
    }

    @Test
    public void libraryTabsFiltersPagesAndSearch() throws Exception {
        HomeActivity home = start("发现");
        View root = Screens.decor(home);
        Screens.tap(root, "游戏库");
        PsnGameListActivity library = OldApp.open(home, PsnGameListActivity.class);
        View libraryView = Screens.decor(library);
        ListView games = list(libraryView);
        awaitRows(games, 10);
        assertTrue(Screens.texts(libraryView).contains("时间\n点数\n玩家数\n完美难度\n神秘海域合集\nPS4  玩家数 1  完美难度 0\n血源诅咒"));
        // Scrolling to the end loads the next page: 10 rows become 12.
        Screens.scrollToEnd(games);
        awaitRows(games, 12);

        Screens.tap(libraryView, "点数");
        // A new sort tab starts over at the first page of 10 rows.
        awaitRows(games, 10);
        assertTrue(Screens.texts(libraryView).contains("完美难度\n神秘海域合集\nPS4  玩家数 1  完美难度 0\n小小大星球3\n"));
        Screens.scrollToEnd(games);
        awaitRows(games, 12);
        Screens.touch(libraryView, R.id.filter_game);
        View filter = Screens.popup();
        // Tapping 玩过 and then 没玩过, then PS4, leaves a filter that matches one game.
        Screens.tap(filter, "玩过");
        Screens.tap(filter, "没玩过");
        Screens.tap(filter, "平台");
        Screens.tap(filter, "PS4");
        Screens.shot(filter, "old-psn-library-filter");
        Screens.tap(filter, "确定");
        awaitRows(games, 1);
        String shown = Screens.shot(libraryView, "old-psn-library");
        assertTrue(shown, shown.endsWith("完美难度\n神秘海域合集\nPS4  玩家数 1  完美难度 0\n"));

        Screens.touch(libraryView, R.id.search_game);
        PsnGameSearchActivity search = OldApp.open(library, PsnGameSearchActivity.class);
        View searchView = Screens.decor(search);
        EditText key = searchView.findViewById(R.id.key_text);
        key.setText("如龙");
        // The search is started by the keyboard's search action.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await(searchView, "如龙0");
        Screens.tap(searchView, "如龙0");
        GameDetailActivity game = OldApp.open(search, GameDetailActivity.class);
        Screens.await(Screens.decor(game), "LaoA9\n32/45");
    }

    @Test
    public void rankingServersOrdersAndJumpToRank() throws Exception {
        HomeActivity home = start("发现");
        View root = Screens.decor(home);
        Screens.tap(root, "PSN玩家排行");
        PsnUserListActivity ranking = OldApp.open(home, PsnUserListActivity.class);
        View rankingView = Screens.decor(ranking);
        ListView players = list(rankingView);
        // The first ranking page holds 50 players.
        awaitRows(players, 50);
        assertTrue(Screens.texts(rankingView).contains("白金\n1\nLaoA9\nLV 10  奖杯 341  游戏 11  白金 4\n2\nPlatinumKing\n"));

        Screens.touch(rankingView, R.id.filter_game);
        View filter = Screens.popup();
        Screens.tap(filter, "美国");
        Screens.tap(filter, "确定");
        awaitRows(players, 15);
        Screens.tap(rankingView, "奖杯");
        // Changing the order keeps the 美国 filter: still 15 rows.
        awaitRows(players, 15);
        String us = Screens.shot(rankingView, "old-psn-ranking");
        assertTrue(us, us.contains("白金\n1\nTrophyCat\nLV 4  奖杯 149  游戏 3  白金 2\n2\nBronzeBoy\n"));

        Screens.tap(rankingView, "Rookie50");
        PersonalPsnActivity rookie = OldApp.open(ranking, PersonalPsnActivity.class);
        View rookieView = Screens.decor(rookie);
        // "(58)" is Rookie50's overall rank; tapping 总排名 jumps to the ranking page that holds it.
        Screens.await(rookieView, "(58)");
        Screens.tap(rookieView, "总排名");
        PsnUserListActivity jump = OldApp.open(rookie, PsnUserListActivity.class);
        View jumpView = Screens.decor(jump);
        ListView page2 = list(jumpView);
        awaitRows(page2, 8);
        assertTrue(Screens.texts(jumpView).contains("白金\n51\nRookie43\n"));
        assertEquals(8, page2.getLastVisiblePosition());
    }

    @Test
    public void playedGamesPagesAndSync() throws Exception {
        PersonalPsnActivity psn = myPsn();
        Screens.tap(Screens.decor(psn), "全部已玩游戏");
        UsedGameListActivity played = OldApp.open(psn, UsedGameListActivity.class);
        View playedView = Screens.decor(played);
        ListView games = list(playedView);
        awaitRows(games, 10);
        String shown = Screens.shot(playedView, "old-psn-played");
        assertTrue(shown, shown.contains("已玩游戏\n同步\n血源诅咒\n奖杯 41/41\n如龙0\n奖杯 32/45\n"));
        Screens.scrollToEnd(games);
        // The played list's next page adds one row, 10 to 11.
        awaitRows(games, 11);

        Screens.tap(playedView, "同步");
        // While syncing, a progress dialog shows "正在同步，请稍后".
        assertTrue(Screens.texts(OldApp.dialog()).contains("正在同步，请稍后"));
        TestServer.await(() -> "同步成功，请下拉刷新页面".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog is dismissed by the time the success toast shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
