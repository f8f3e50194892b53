/*
 * Drives the search screens the way a user would and checks what the app starts in response. Every
 * test except the mention test reaches SearchActivity through openSearch. openSearch touches a
 * bottom tab of MainActivity, taps the search entry, and builds a new SearchActivity from the
 * intent that was captured, because Robolectric only records started activities. Queries go
 * through search, which fires the editor's search action. Users are registered with TestServer
 * beforehand so that results, follows and mentions have data to return. The ad-server rule wraps
 * every test, and the layout is fixed at 1080 by 1920 dp with native graphics for the screenshots.
 */
package com.tortatix.a9vg.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.forum.activitys.ForumPlateDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameDetailsActivity;
import com.tortatix.a9vg.home.activitys.MainActivity;
import com.tortatix.a9vg.news.activitys.CommentAndReplyActivity;
import com.tortatix.a9vg.search.activitys.SearchActivity;
import com.tortatix.a9vg.search.activitys.SearchUserActivity;
import com.tortatix.a9vg.search.fragments.SearchResultFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import adserver.AdTestSupport;

/** Search, by touch: the search entries of the news and forum tabs, the result tabs, and the @-mention user picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp")
public class SearchTest {
    @Rule
    public final AdTestSupport.ServerRule adServer = new AdTestSupport.ServerRule();

    /** Types the words into the box and presses the keyboard's search key. */
    private static void search(View screen, int box, String words) {
        EditText edit = screen.findViewById(box);
        edit.setText(words);
        // This fires the box's editor action as if the keyboard's search key were pressed, without
        // needing an input method.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static SearchActivity openSearch(int tab) throws Exception {
        // The ad manager is set up before MainActivity is built.
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.touch(main.getWindow().getDecorView(), tab);
        // The search entry is waited for before it is tapped.
        Screens.await(main.getWindow().getDecorView(), "搜索");
        Screens.tap(main.getWindow().getDecorView(), "搜索");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        // A fresh SearchActivity is built from the recorded intent. The returned screen therefore
        // carries whatever extras MainActivity put in.
        return Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
    }

    @Test
    public void resultTabsOfTheNewsSearch() throws Exception {
        // The searcher is registered and marked as logged in so that the follow button later
        // reaches the server under a real token.
        UserManager.getInstance().setToken(TestServer.register("13900000108", "secret8", "搜索者"));
        UserManager.getInstance().setLogin(true);
        TestServer.register("13900000104", "secret4", "搜索达人");
        SearchActivity screen = openSearch(R.id.tv_main_bottom_button_news);
        View page = screen.getWindow().getDecorView();
        Screens.await(page, "热门搜索");
        Screens.shot(page, "search-home");
        // The news results are awaited first. The game tab is then expected to list the same
        // query's game, tagged RPG.
        search(page, R.id.et_search, "星海");
        Screens.await(page, "《星海远征》试玩报告");
        Screens.touch(page, R.id.rb_game);
        Screens.await(page, "RPG");
        Screens.tap(page, "星海远征");
        // Tapping the game result must start a details screen whose Id extra is 101.
        assertEquals("101", shadowOf(screen).getNextStartedActivity().getStringExtra("Id"));

        search(page, R.id.et_search, "达人");
        Screens.tap(page, "用户");
        Screens.await(page, "搜索达人");
        Screens.shot(page, "search-users");
        Screens.tap(page, "关注");
        // The follow request is recognised by the type=4 marker in the server log. The label
        // change is only checked after that request has been seen.
        TestServer.await(() -> TestServer.logged("type=4"));
        Screens.await(page, "已关注");
        Screens.tap(page, "已关注");
        // Tapping "已关注" again unfollows, so the label must vanish.
        TestServer.await(() -> !Screens.texts(page).contains("已关注"));
    }

    /** A page of results that fails to load while the network is down is asked for again when it is back. */
    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        // The loop runs over 'A' to 'K', which is eleven users. The (int) cast puts the character
        // code into the phone number: 'A' gives 13900000265 and 'K' gives 13900000275. This is
        // enough for more than one page if a page holds ten.
        for (char c = 'A'; c <= 'K'; c++) {
            TestServer.register("139000002" + (int) c, "secret" + c, "翻页者" + c);
        }
        SearchActivity screen = openSearch(R.id.tv_main_bottom_button_news);
        View page = screen.getWindow().getDecorView();
        search(page, R.id.et_search, "翻页者");
        Screens.tap(page, "用户");
        Screens.await(page, "翻页者");
        // The user result list is found by its fragment tag, "user".
        SearchResultFragment users = (SearchResultFragment) screen.getSupportFragmentManager().findFragmentByTag("user");
        RecyclerView.Adapter rows = ((RecyclerView) users.getView().findViewById(R.id.rcv_search_list)).getAdapter();
        TestServer.await(() -> rows.getItemCount() >= 10);
        int firstPage = rows.getItemCount();
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, this load-more call is expected to fail without adding rows.
        shadowOf(network).setActiveNetworkInfo(null);
        users.onLoadMore();
        shadowOf(network).setActiveNetworkInfo(online);
        // With the network restored, the same page is asked for again. The count must rise above
        // the first page's size.
        users.onLoadMore();
        TestServer.await(() -> rows.getItemCount() > firstPage);
    }

    /** After the screen is recreated, a search goes to the restored result list instead of adding a second one over it. */
    @Test
    public void aSearchAfterRecreationReusesTheRestoredList() throws Exception {
        TestServer.start();
        // A second SearchActivity is built from openSearch's intent through an ActivityController,
        // because only a controller can call recreate.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, openSearch(R.id.tv_main_bottom_button_news).getIntent()).setup();
        search(screen.get().getWindow().getDecorView(), R.id.et_search, "星海");
        Screens.await(screen.get().getWindow().getDecorView(), "《星海远征》试玩报告");
        // recreate destroys the activity and builds a new one with its saved state, so the result
        // fragments come back restored.
        screen.recreate();
        View page = screen.get().getWindow().getDecorView();
        search(page, R.id.et_search, "机甲");
        Screens.await(page, "《机甲纪元》更新2.0版本");
        // Exactly one fragment tagged "news" may exist after the second search.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> "news".equals(f.getTag())).count());
        // The earlier query's results must be gone, showing the second search replaced the
        // restored list.
        assertFalse(Screens.texts(page).contains("试玩报告"));
    }

    @Test
    public void forumSearchTabs() throws Exception {
        TestServer.start();
        // The forum tab's search entry opens a screen with a plate tab, "版块", alongside the post
        // results.
        SearchActivity screen = openSearch(R.id.tv_main_bottom_button_forum);
        View page = screen.getWindow().getDecorView();
        search(page, R.id.et_search, "PS5");
        Screens.await(page, "PS5新手求推荐游戏");
        Screens.tap(page, "版块");
        Screens.await(page, "PS5综合讨论区");
        Screens.shot(page, "search-plates");
        Screens.tap(page, "PS5综合讨论区");
        assertEquals(ForumPlateDetailsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mentionPicksAUser() throws Exception {
        UserManager.getInstance().setToken(TestServer.register("13900000109", "secret9", "提及者"));
        UserManager.getInstance().setLogin(true);
        TestServer.register("13900000110", "secret10", "被提及的人");
        // The comment editor is opened directly on article 4, without going through MainActivity.
        Intent comment = new Intent(RuntimeEnvironment.getApplication(), CommentAndReplyActivity.class)
                .putExtra("type", "comment").putExtra("Id", "4").putExtra("pagetype", "article");
        Activity editor = Robolectric.buildActivity(CommentAndReplyActivity.class, comment).setup().get();
        EditText content = editor.findViewById(R.id.et_comment);
        content.setText("看看");
        // Typing "@" at the end of the text must start the user picker.
        content.append("@");
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(SearchUserActivity.class.getName(), pick.getComponent().getClassName());

        Activity picker = Robolectric.buildActivity(SearchUserActivity.class, pick).setup().get();
        View page = picker.getWindow().getDecorView();
        search(page, R.id.ed_search, "被提及");
        Screens.await(page, "被提及的人");
        Screens.shot(page, "search-mention");
        Screens.tap(page, "被提及的人");
        assertTrue(picker.isFinishing());
        // Robolectric does not route results back by itself, so the picker's result code and
        // intent are handed to the editor by hand.
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked user's name is inserted after the "@" in the comment text.
        assertTrue(content.getText().toString().contains("@被提及的人"));
    }
}
