package com.tortatix.a9vg.game;

import static org.junit.Assert.assertEquals;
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
import com.tortatix.a9vg.game.activitys.GameDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameEvaluationActivity;
import com.tortatix.a9vg.home.activitys.MainActivity;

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
    }
}
