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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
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

    private static PersonalPsnActivity myPsn(HomeActivity home) throws Exception {
        View root = home.getWindow().getDecorView();
        OldPsnApp.touch(root, R.id.personal_bt);
        OldPsnApp.touch(root, "我的PSN");
        PersonalPsnActivity psn = OldPsnApp.open(home, PersonalPsnActivity.class);
        Screens.await(psn.getWindow().getDecorView(), "LaoA9");
        return psn;
    }

    private static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.mlistview)).getRefreshableView();
    }

    /** Waits, laying the screen out as its frames would (a list that shows its end asks for more), for rows besides the header. */
    private static void awaitRows(View root, ListView list, int rows) throws InterruptedException {
        TestServer.await(() -> Screens.layout(root) != null && list.getAdapter() != null
                && list.getAdapter().getCount() == rows + 1);
    }

    @Test
    public void profileSyncGameAndItsRanking() throws Exception {
        PersonalPsnActivity psn = myPsn(OldPsnApp.start("老A9", "a9vg2015"));
        View p = psn.getWindow().getDecorView();
        String profile = OldPsnApp.shot(p, "old-psn-profile");
        assertTrue(profile, profile.contains("我的PSN\n奖杯卡\nLaoA9\n十年老玩家，只玩索尼\n11\n游戏\n341\n奖杯\n67\n完成率\n4\n完美\nLV 10"));
        assertTrue(profile, profile.contains("总排名\n(1)\n服务器排名\n(1)"));

        OldPsnApp.touch(p, "同步官方数据");
        TestServer.await(() -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestServer.logged("old psn sync psn_id=LaoA9"));

        GridView recent = p.findViewById(R.id.used_game_gv);
        assertEquals(6, recent.getChildCount());
        OldPsnApp.touch(p, recent.getChildAt(0));
        GameDetailActivity game = OldPsnApp.open(psn, GameDetailActivity.class);
        View g = game.getWindow().getDecorView();
        Screens.await(g, "LaoA9");
        String page = OldPsnApp.shot(g, "old-psn-game");
        assertTrue(page, page.contains("血源诅咒\nPS4\n白金\n1\n金\n6\n银\n10\n铜\n24\n完美难度\n25\n玩家数\n4\n奖杯\n41\n点数\n1380\n有DLC"));
        assertTrue(page, page.contains("LaoA9\n41/41"));

        OldPsnApp.touch(g, "奖杯排行 TOP50");
        GameUserRankingActivity ranking = OldPsnApp.open(game, GameUserRankingActivity.class);
        View r = ranking.getWindow().getDecorView();
        Screens.await(r, "KoalaGamer");
        OldPsnApp.touch(r, R.id.filter_game);
        View filter = OldPsnApp.popup();
        OldPsnApp.touch(filter, "日本");
        OldPsnApp.touch(filter, "确定");
        TestServer.await(() -> !Screens.texts(r).contains("KoalaGamer"));
        OldPsnApp.touch(r, "完成度");
        String top = OldPsnApp.shot(r, "old-psn-game-ranking");
        assertTrue(top, top.contains("完成度\n1\nPlatinumKing\n奖杯 41/41  白金 1\n2\nNightOwl\n"));
        assertFalse(top, top.contains("LaoA9"));
    }

    @Test
    public void libraryTabsFiltersPagesAndSearch() throws Exception {
        HomeActivity home = OldPsnApp.start("老A9", "a9vg2015");
        View root = home.getWindow().getDecorView();
        OldPsnApp.touch(root, R.id.discovery_bt);
        OldPsnApp.touch(root, "游戏库");
        PsnGameListActivity library = OldPsnApp.open(home, PsnGameListActivity.class);
        View l = library.getWindow().getDecorView();
        ListView games = list(l);
        awaitRows(l, games, 12);
        assertTrue(Screens.texts(l).contains("时间\n点数\n玩家数\n完美难度\n神秘海域合集\nPS4  玩家数 1  完美难度 0\n血源诅咒"));

        OldPsnApp.touch(l, "点数");
        awaitRows(l, games, 12);
        assertTrue(Screens.texts(l).contains("完美难度\n神秘海域合集\nPS4  玩家数 1  完美难度 0\n小小大星球3\n"));
        OldPsnApp.touch(l, R.id.filter_game);
        View filter = OldPsnApp.popup();
        OldPsnApp.touch(filter, "玩过");
        OldPsnApp.touch(filter, "没玩过");
        OldPsnApp.touch(filter, "平台");
        OldPsnApp.touch(filter, "PS4");
        OldPsnApp.shot(filter, "old-psn-library-filter");
        OldPsnApp.touch(filter, "确定");
        awaitRows(l, games, 1);
        String shown = OldPsnApp.shot(l, "old-psn-library");
        assertTrue(shown, shown.endsWith("完美难度\n神秘海域合集\nPS4  玩家数 1  完美难度 0\n"));

        OldPsnApp.touch(l, R.id.search_game);
        PsnGameSearchActivity search = OldPsnApp.open(library, PsnGameSearchActivity.class);
        View s = search.getWindow().getDecorView();
        EditText key = s.findViewById(R.id.key_text);
        key.setText("如龙");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await(s, "如龙0");
        OldPsnApp.touch(s, "如龙0");
        GameDetailActivity game = OldPsnApp.open(search, GameDetailActivity.class);
        Screens.await(game.getWindow().getDecorView(), "LaoA9\n32/45");
    }

    @Test
    public void rankingServersOrdersAndJumpToRank() throws Exception {
        HomeActivity home = OldPsnApp.start("老A9", "a9vg2015");
        View root = home.getWindow().getDecorView();
        OldPsnApp.touch(root, R.id.discovery_bt);
        OldPsnApp.touch(root, "PSN玩家排行");
        PsnUserListActivity ranking = OldPsnApp.open(home, PsnUserListActivity.class);
        View r = ranking.getWindow().getDecorView();
        ListView players = list(r);
        awaitRows(r, players, 50);
        assertTrue(Screens.texts(r).contains("白金\n1\nLaoA9\nLV 10  奖杯 341  游戏 11  白金 4\n2\nPlatinumKing\n"));

        OldPsnApp.touch(r, R.id.filter_game);
        View filter = OldPsnApp.popup();
        OldPsnApp.touch(filter, "美国");
        OldPsnApp.touch(filter, "确定");
        awaitRows(r, players, 15);
        OldPsnApp.touch(r, "奖杯");
        awaitRows(r, players, 15);
        String us = OldPsnApp.shot(r, "old-psn-ranking");
        assertTrue(us, us.contains("白金\n1\nTrophyCat\nLV 4  奖杯 149  游戏 3  白金 2\n2\nBronzeBoy\n"));

        OldPsnApp.touch(r, "Rookie50");
        PersonalPsnActivity rookie = OldPsnApp.open(ranking, PersonalPsnActivity.class);
        View p = rookie.getWindow().getDecorView();
        Screens.await(p, "(58)");
        OldPsnApp.touch(p, "总排名");
        PsnUserListActivity jump = OldPsnApp.open(rookie, PsnUserListActivity.class);
        View j = jump.getWindow().getDecorView();
        ListView page2 = list(j);
        awaitRows(j, page2, 8);
        assertTrue(Screens.texts(j).contains("白金\n51\nRookie43\n"));
        assertEquals(8, page2.getLastVisiblePosition());
    }

    @Test
    public void playedGamesPagesAndSync() throws Exception {
        PersonalPsnActivity psn = myPsn(OldPsnApp.start("老A9", "a9vg2015"));
        OldPsnApp.touch(psn.getWindow().getDecorView(), "全部已玩游戏");
        UsedGameListActivity played = OldPsnApp.open(psn, UsedGameListActivity.class);
        View u = played.getWindow().getDecorView();
        ListView games = list(u);
        awaitRows(u, games, 11);
        String shown = OldPsnApp.shot(u, "old-psn-played");
        assertTrue(shown, shown.contains("已玩游戏\n同步\n血源诅咒\n奖杯 41/41\n如龙0\n奖杯 32/45\n"));

        OldPsnApp.touch(u, "同步");
        assertTrue(Screens.texts(OldPsnApp.dialogRoot()).contains("正在同步，请稍后"));
        TestServer.await(() -> "同步成功，请下拉刷新页面".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
