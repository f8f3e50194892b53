/*
 * Drives the launcher's game tab through Robolectric against the local test server, following each
 * touch to the activity it starts and then building that activity from the captured intent.
 * gameTab() initialises the ad manager holder, builds MainActivity into the shared main field and
 * waits for a seeded review's text, so any test that reads main must call it first. opened() takes
 * the next started intent from a given activity and checks its class. Reviews posted through
 * TestServer, and the token set on the UserManager singleton before the tab is built, decide what
 * the screens then load. The last test drives the review adapter directly, with no launcher at
 * all.
 */
package com.tortatix.a9vg.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.game.activitys.GameCommentDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameCommentListActivity;
import com.tortatix.a9vg.game.activitys.GameDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameEvaluationActivity;
import com.tortatix.a9vg.game.activitys.GameLibraryActivity;
import com.tortatix.a9vg.game.activitys.GameListActivity;
import com.tortatix.a9vg.game.activitys.GameListDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameReviewListActivity;
import com.tortatix.a9vg.game.activitys.GameSaleFormActivity;
import com.tortatix.a9vg.game.adapters.GameCommentApdater;
import com.tortatix.a9vg.game.beans.GameDetailsBean;
import com.tortatix.a9vg.home.activitys.MainActivity;
import com.tortatix.a9vg.news.activitys.CommentAndReplyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import adserver.AdTestSupport;

/** Game tab, by touch: a game's page and a review of it, a review's page, and the four top entries with their rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp")
public class GameTest {
    /**
     * JUnit rule from the ad test support, applied around every test in this class.
     */
    @Rule
    public final AdTestSupport.ServerRule adServer = new AdTestSupport.ServerRule();

    /**
     * Launcher built by gameTab(); opened(main, ...) reads its started intents, so it stays null
     * until gameTab() has run.
     */
    private MainActivity main;

    /**
     * The ad manager holder is initialised before MainActivity is built. The method returns only
     * once the seeded review text is on screen, so callers can tap rows without waiting
     * themselves.
     */
    private View gameTab() throws Exception {
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = main.getWindow().getDecorView();
        Screens.touch(tab, R.id.tv_main_bottom_button_game);
        Screens.await(tab, "画面与配乐都很出色。");
        return tab;
    }

    /**
     * getNextStartedActivity consumes the intent, so each start is checked once. If nothing was
     * started the intent is null, and this fails with a NullPointerException rather than an
     * assertion.
     */
    private Intent opened(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void gameDetailsAndReview() throws Exception {
        // Eight reviews for game 101 are posted before the launcher opens, enough that the details
        // page must scroll to reach the last one.
        String token = TestServer.register("13900000103", "secret3", "评测人");
        for (int i = 1; i <= 8; i++) {
            TestServer.call("POST", "/api/game/review", "_token=" + token + "&game_id=101&score=8&content=点评" + i);
        }
        // The reviewer's token is set on the shared UserManager and marked logged in before the
        // launcher is built, so every screen below opens as that user.
        UserManager.getInstance().setToken(token);
        UserManager.getInstance().setLogin(true);
        View tab = gameTab();
        // A year of 1970 would come from formatting a zero timestamp, so no text on the tab may
        // contain it.
        assertFalse("release calendar months", Screens.texts(tab).contains("1970"));
        Screens.tap(tab, "星海远征");
        Intent opened = opened(main, GameDetailsActivity.class);

        // The details activity is built from the captured intent, so it gets the same extras the
        // tab set, including the Id read again when checking the review list.
        Activity game = Robolectric.buildActivity(GameDetailsActivity.class, opened).setup().get();
        View page = game.getWindow().getDecorView();
        Screens.await(page, "Nova Studio");
        // more reviews than the screen holds: all are on the page, which scrolls as one under the title bar
        Screens.await(page, "点评8");
        // Dragging the scroll view up by 900 must turn the title bar's background to plain white.
        // The cast to ColorDrawable means any other background type fails with a
        // ClassCastException.
        Screens.drag(page.findViewById(R.id.scrollview), 0, -900);
        assertEquals(Color.WHITE, ((ColorDrawable) page.findViewById(R.id.rl_title_layout).getBackground()).getColor());
        TestServer.click(page, R.id.tv_evaluation);
        // The evaluation screen is built from the intent the details page started on the click.
        Activity review = Robolectric.buildActivity(GameEvaluationActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        Screens.typeAll(review.getWindow().getDecorView(), R.id.et_comments, "期待正式版");
        TestServer.click(review.getWindow().getDecorView(), R.id.tv_actionbar_common_right);
        // The click does not wait for the post, so the test polls the server's review list for the
        // game's Id extra until the typed text comes back.
        TestServer.await(() -> TestServer.call("POST", "/api/game/reviews", "game_id=" + opened.getExtras().get("Id")).contains("期待正式版"));

        // written on the want-to-play tab, the review is listed as wanted, not played
        TestServer.click(page, R.id.tv_start_comment_list);
        View reviews = Robolectric.buildActivity(GameCommentListActivity.class, shadowOf(game).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        Screens.await(reviews, "期待正式版");
        assertTrue(Screens.texts(reviews).contains("想玩"));

        // past the last page, scrolling to the end asks for no more pages
        int asked = TestServer.log().size();
        for (int i = 0; i < 4; i++) {
            Screens.drag(reviews.findViewById(R.id.rcv_comment_list), 0, -1500);
        }
        // One reviews request is tolerated for the first scroll to the end; a second would mean
        // the list kept paging after the server had nothing more.
        assertTrue(TestServer.log().subList(asked, TestServer.log().size()).stream()
                .filter(l -> l.contains("/api/game/reviews")).count() <= 1);
    }

    /** A reply to a review is listed on the review's page. */
    @Test
    public void replyToReview() throws Exception {
        // A fresh account is registered and set as the logged-in user. The review with Id 201 is
        // opened from a hand-made intent rather than through the tab.
        UserManager.getInstance().setToken(TestServer.register("13900000113", "secret13", "回复人"));
        UserManager.getInstance().setLogin(true);
        Intent open = new Intent().putExtra("Id", "201");
        Activity details = Robolectric.buildActivity(GameCommentDetailsActivity.class, open).setup().get();
        Screens.await(details.getWindow().getDecorView(), "画面与配乐都很出色");
        // Clicking the comment field starts the reply activity instead of typing in place; the
        // reply screen is built from that started intent.
        TestServer.click(details.getWindow().getDecorView(), R.id.et_comments);
        Activity reply = Robolectric.buildActivity(CommentAndReplyActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        TestServer.type(reply.getWindow().getDecorView(), R.id.et_comment, "配乐确实好听");
        TestServer.click(reply.getWindow().getDecorView(), R.id.tv_actionbar_common_right);
        // The reply screen finishing is the signal that the post has returned. Only then is a
        // second details activity built from the same intent, so it loads the replies afresh.
        TestServer.await(reply::isFinishing);
        View replies = Robolectric.buildActivity(GameCommentDetailsActivity.class, open).setup().get().getWindow().getDecorView();
        Screens.await(replies, "配乐确实好听");
        // Ten digits standing alone would be a raw seconds timestamp. The (?s) flag lets .* run
        // across the newlines between view texts.
        assertFalse("a date, not seconds", Screens.texts(replies).matches("(?s).*\\b\\d{10}\\b.*"));
    }

    @Test
    public void reviewRowOpensTheReview() throws Exception {
        TestServer.start();
        View tab = gameTab();
        // The class uses native graphics and a fixed w1080dp-h1920dp qualifier, so the tab
        // captured under the name game-tab renders with real pixels at a repeatable size.
        Screens.shot(tab, "game-tab");
        Screens.tap(tab, "画面与配乐都很出色。");
        // The seeded review row must start the comment details screen with Id 201 as a string
        // extra, the same Id replyToReview opens directly.
        Intent opened = opened(main, GameCommentDetailsActivity.class);
        assertEquals("201", opened.getStringExtra("Id"));
        Activity details = Robolectric.buildActivity(GameCommentDetailsActivity.class, opened).setup().get();
        Screens.await(details.getWindow().getDecorView(), "画面与配乐都很出色。");

        // The tab view of main is still live after the details activity was built, so the more
        // link is touched there and its start is read from main.
        Screens.touch(tab, R.id.tv_game_fragment_comment_list_more);
        Activity reviews = Robolectric.buildActivity(GameReviewListActivity.class, opened(main, GameReviewListActivity.class)).setup().get();
        Screens.await(reviews.getWindow().getDecorView(), "地图很大，节奏偏慢。");
        Screens.shot(reviews.getWindow().getDecorView(), "game-reviews");
        Screens.tap(reviews.getWindow().getDecorView(), "地图很大，节奏偏慢。");
        // The second seeded review, tapped in the full list, opens with Id 202.
        assertEquals("202", opened(reviews, GameCommentDetailsActivity.class).getStringExtra("Id"));
    }

    @Test
    public void topEntriesAndTheirRows() throws Exception {
        TestServer.start();
        View tab = gameTab();
        Screens.tap(tab, "中文游戏");
        // The Chinese-games entry reuses the library activity and is told apart by an int Type
        // extra of 1; the 0 default would show if the extra were missing.
        assertEquals(1, opened(main, GameLibraryActivity.class).getIntExtra("Type", 0));
        Screens.tap(tab, "发售表");
        // Only the screen the release calendar entry starts is checked.
        opened(main, GameSaleFormActivity.class);

        Screens.tap(tab, "游戏库");
        // The plain library entry starts the same activity, which is built here and waits for a
        // seeded game.
        Activity library = Robolectric.buildActivity(GameLibraryActivity.class, opened(main, GameLibraryActivity.class)).setup().get();
        Screens.await(library.getWindow().getDecorView(), "荒原猎人");
        Screens.shot(library.getWindow().getDecorView(), "game-library");
        // Choosing the highest-score sort in the popup reorders the list. The poll holds until one
        // game's name comes before the other in the flattened text.
        Screens.touch(library.getWindow().getDecorView(), R.id.ll_game_library_activity_filter_sort);
        Screens.tap(Screens.popup(), "评分最高");
        TestServer.await(() -> Screens.texts(library.getWindow().getDecorView()).matches("(?s).*机甲纪元.*星海远征.*"));
        Screens.tap(library.getWindow().getDecorView(), "荒原猎人");
        // A game tapped in the library opens its details with Id 102.
        assertEquals("102", opened(library, GameDetailsActivity.class).getStringExtra("Id"));

        Screens.tap(tab, "游戏单");
        // The game-list entry opens the list screen, and its seeded list opens the list details
        // with Id 301.
        Activity lists = Robolectric.buildActivity(GameListActivity.class, opened(main, GameListActivity.class)).setup().get();
        Screens.await(lists.getWindow().getDecorView(), "年度必玩");
        Screens.shot(lists.getWindow().getDecorView(), "game-lists");
        Screens.tap(lists.getWindow().getDecorView(), "年度必玩");
        assertEquals("301", opened(lists, GameListDetailsActivity.class).getStringExtra("Id"));
    }

    /** A row reused for a review the user has not liked no longer shows the liked icon. */
    @Test
    public void reusedReviewRowShowsItsOwnLike() {
        // The adapter only needs a context, so a bare Activity serves. The first score is liked;
        // the second keeps its default value.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameDetailsBean.DataBean.ScoresBean liked = new GameDetailsBean.DataBean.ScoresBean();
        liked.is_liked = 1;
        RecyclerView.Adapter adapter = new GameCommentApdater(activity);
        ((GameCommentApdater) adapter).setScores(Arrays.asList(liked, new GameDetailsBean.DataBean.ScoresBean()));
        // One view holder is created and then bound twice, as a RecyclerView does when it recycles
        // a row for another position.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        TextView likes = row.itemView.findViewById(R.id.tv_like_num);
        adapter.onBindViewHolder(row, 0);
        // getCreatedFromResId reports which drawable resource the left compound drawable was made
        // from. Binding position 1 after position 0 must replace the liked icon, not keep it.
        assertEquals(R.drawable.icon_collect, shadowOf(likes.getCompoundDrawables()[0]).getCreatedFromResId());
        adapter.onBindViewHolder(row, 1);
        assertEquals(R.drawable.icon_game_score_list_unlike, shadowOf(likes.getCompoundDrawables()[0]).getCreatedFromResId());
    }
}
