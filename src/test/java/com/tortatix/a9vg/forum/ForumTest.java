package com.tortatix.a9vg.forum;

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
import com.tortatix.a9vg.forum.activitys.ForumDetailsActivity;
import com.tortatix.a9vg.forum.activitys.ForumPlateDetailsActivity;
import com.tortatix.a9vg.forum.activitys.NewForumActivity;
import com.tortatix.a9vg.home.activitys.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdTestSupport;

/** Forum tab: a board, its thread, and a reply to it by a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    @Rule
    public final AdTestSupport.ServerRule adServer = new AdTestSupport.ServerRule();

    private static Intent opened(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void boardThreadReply() throws Exception {
        UserManager.getInstance().setToken(TestServer.register("13900000102", "secret2", "回帖人"));
        UserManager.getInstance().setLogin(true);
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.click(main.getWindow().getDecorView(), R.id.tv_main_bottom_button_forum);
        Screens.await(main.getWindow().getDecorView(), "PS5综合讨论区");
        Screens.tap(main.getWindow().getDecorView(), "PS5综合讨论区");

        Activity board = Robolectric.buildActivity(ForumPlateDetailsActivity.class,
                opened(main, ForumPlateDetailsActivity.class)).setup().get();
        Screens.await(board.getWindow().getDecorView(), "PS5新手求推荐游戏");
        Screens.tap(board.getWindow().getDecorView(), "PS5新手求推荐游戏");

        Activity thread = Robolectric.buildActivity(ForumDetailsActivity.class,
                opened(board, ForumDetailsActivity.class)).setup().get();
        View threadView = thread.getWindow().getDecorView();
        Screens.await(threadView, "新手玩家");
        TestServer.click(threadView, R.id.iv_forum_details_reply);

        Activity reply = Robolectric.buildActivity(NewForumActivity.class, opened(thread, NewForumActivity.class)).setup().get();
        TestServer.type(reply.getWindow().getDecorView(), R.id.et_activity_new_forum_content, "推荐星海远征");
        TestServer.click(reply.getWindow().getDecorView(), R.id.tv_actionbar_common_right);
        TestServer.await(reply::isFinishing);
        assertTrue(TestServer.logged("reply pid="));
        assertTrue(TestServer.call("POST", "/api/forum/details", "tid=401").contains("推荐星海远征"));
    }
}
