package com.tortatix.a9vg.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.game.activitys.GameCommentDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameCommentListActivity;
import com.tortatix.a9vg.game.activitys.GameDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameEvaluationActivity;
import com.tortatix.a9vg.home.activitys.MainActivity;
import com.tortatix.a9vg.news.activitys.CommentAndReplyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdTestSupport;

/** Game tab: a game's page and a review of it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    @Rule
    public final AdTestSupport.ServerRule adServer = new AdTestSupport.ServerRule();

    @Test
    public void gameDetailsAndReview() throws Exception {
        UserManager.getInstance().setToken(TestServer.register("13900000103", "secret3", "评测人"));
        UserManager.getInstance().setLogin(true);
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.click(main.getWindow().getDecorView(), R.id.tv_main_bottom_button_game);
        Screens.await(main.getWindow().getDecorView(), "星海远征");
        assertFalse("release calendar months", Screens.texts(main.getWindow().getDecorView()).contains("1970"));
        Screens.tap(main.getWindow().getDecorView(), "星海远征");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), opened.getComponent().getClassName());

        Activity game = Robolectric.buildActivity(GameDetailsActivity.class, opened).setup().get();
        View page = game.getWindow().getDecorView();
        Screens.await(page, "Nova Studio");
        TestServer.click(page, R.id.tv_evaluation);
        Activity review = Robolectric.buildActivity(GameEvaluationActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        Screens.typeAll(review.getWindow().getDecorView(), R.id.et_comments, "期待正式版");
        TestServer.click(review.getWindow().getDecorView(), R.id.tv_actionbar_common_right);
        TestServer.await(() -> TestServer.logged("review id="));
        assertTrue(TestServer.call("POST", "/api/game/reviews", "game_id=" + opened.getExtras().get("Id")).contains("期待正式版"));

        // written on the want-to-play tab, the review is listed as wanted, not played
        TestServer.click(page, R.id.tv_start_comment_list);
        View reviews = Robolectric.buildActivity(GameCommentListActivity.class, shadowOf(game).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        Screens.await(reviews, "期待正式版");
        assertTrue(Screens.texts(reviews).contains("想玩"));
    }

    /** A reply to a review is listed on the review's page. */
    @Test
    public void replyToReview() throws Exception {
        UserManager.getInstance().setToken(TestServer.register("13900000113", "secret13", "回复人"));
        UserManager.getInstance().setLogin(true);
        Intent open = new Intent().putExtra("Id", "201");
        Activity details = Robolectric.buildActivity(GameCommentDetailsActivity.class, open).setup().get();
        Screens.await(details.getWindow().getDecorView(), "画面与配乐都很出色");
        TestServer.click(details.getWindow().getDecorView(), R.id.et_comments);
        Activity reply = Robolectric.buildActivity(CommentAndReplyActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        TestServer.type(reply.getWindow().getDecorView(), R.id.et_comment, "配乐确实好听");
        TestServer.click(reply.getWindow().getDecorView(), R.id.tv_actionbar_common_right);
        TestServer.await(reply::isFinishing);
        View replies = Robolectric.buildActivity(GameCommentDetailsActivity.class, open).setup().get().getWindow().getDecorView();
        Screens.await(replies, "配乐确实好听");
        assertFalse("a date, not seconds", Screens.texts(replies).matches("(?s).*\\b\\d{10}\\b.*"));
    }
}
