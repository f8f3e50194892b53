package com.tortatix.a9vg.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.forum.activitys.ForumDetailsActivity;
import com.tortatix.a9vg.forum.activitys.ForumPlateDetailsActivity;
import com.tortatix.a9vg.forum.activitys.NewForumActivity;
import com.tortatix.a9vg.forum.fragments.NewForumUploadImgFragment;
import com.tortatix.a9vg.home.activitys.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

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

    /** The texts of the board screen's tab page at the position. */
    private static String tab(FragmentActivity board, int position) {
        for (Fragment f : board.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == position) {
                return Screens.texts(f.getView());
            }
        }
        return "";
    }

    /** A board's tabs: by the last reply, by the post time, the essence and the sticky threads. */
    @Test
    public void boardTabs() throws Exception {
        String token = TestServer.register("13900000114", "secret14", "排序人");
        TestServer.call("POST", "/api/forum/reply", "_token=" + token + "&tid=401&content=up");
        FragmentActivity board = Robolectric.buildActivity(ForumPlateDetailsActivity.class, new Intent().putExtra("Id", "11")).setup().get();
        View screen = board.getWindow().getDecorView();
        TestServer.await(() -> tab(board, 0).contains("手柄漂移"));
        assertTrue(tab(board, 0).indexOf("PS5新手") < tab(board, 0).indexOf("手柄漂移"));
        assertTrue(tab(board, 0).contains(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1765600000_000L))));
        Screens.tap(screen, "最新发布");
        TestServer.await(() -> tab(board, 1).contains("PS5新手"));
        assertTrue(tab(board, 1).indexOf("手柄漂移") < tab(board, 1).indexOf("PS5新手"));
        Screens.tap(screen, "精华帖");
        TestServer.await(() -> tab(board, 2).contains("版规"));
        assertFalse(tab(board, 2).contains("PS5新手"));
    }

    /** A new thread's picture is uploaded and shown in the thread. */
    @Test
    public void newThreadWithPicture() throws Exception {
        UserManager.getInstance().setToken(TestServer.register("13900000115", "secret15", "晒图人"));
        UserManager.getInstance().setLogin(true);
        NewForumActivity post = Robolectric.buildActivity(NewForumActivity.class, new Intent().putExtra("Id", "11")).setup().get();
        View screen = post.getWindow().getDecorView();
        TestServer.type(screen, R.id.et_activity_new_forum_title, "晒新机");
        TestServer.type(screen, R.id.et_activity_new_forum_content, "刚到手");
        TestServer.click(screen, R.id.iv_activity_new_forum_photo);
        NewForumUploadImgFragment photos = (NewForumUploadImgFragment) post.getSupportFragmentManager().findFragmentByTag("newForumUploadImgFragment");
        photos.onItemClick(null, 0, 1);
        File picture = File.createTempFile("photo", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("IMG_LIST", picked));
        TestServer.click(screen, R.id.tv_actionbar_common_right);
        TestServer.await(post::isFinishing);

        String tid = TestServer.log().stream().filter(l -> l.startsWith("thread tid=")).reduce((a, b) -> b).get().split("[= ]")[2];
        Activity thread = Robolectric.buildActivity(ForumDetailsActivity.class, new Intent().putExtra("Id", tid)).setup().get();
        Screens.await(thread.getWindow().getDecorView(), "晒新机");
        WebView web = (WebView) ((ViewGroup) thread.findViewById(R.id.fl_webview_group)).getChildAt(0);
        String shown = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("<img src=\"" + TestServer.start() + "/upload/"));
    }
}
