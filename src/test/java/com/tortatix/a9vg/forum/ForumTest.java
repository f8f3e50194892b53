/*
 * Drives the forum screens by touch: MainActivity's forum tab, a board, a thread, its page popup
 * and the reply and new-thread editors. Robolectric only records the activities the app starts, so
 * each step takes the recorded intent through opened() and builds the next activity from it.
 * Results are checked on screen and on the server side, through the server's log lines and raw API
 * calls. The app server is started once per JVM, so posts made by one test remain in its data for
 * later tests. Each test therefore registers its own phone number.
 */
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
import android.widget.TextView;

import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.forum.activitys.ForumDetailsActivity;
import com.tortatix.a9vg.forum.activitys.ForumPlateDetailsActivity;
import com.tortatix.a9vg.forum.activitys.NewForumActivity;
import com.tortatix.a9vg.home.activitys.MainActivity;
import com.tortatix.a9vg.news.activitys.PhotoAlbumListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import adserver.AdTestSupport;

/** Forum tab, by touch: a board, its thread and page picker, a reply, and a new thread with a face and a photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp")
public class ForumTest {
    @Rule
    public final AdTestSupport.ServerRule adServer = new AdTestSupport.ServerRule();

    /**
     * getNextStartedActivity hands back the oldest intent not yet taken; when nothing was started
     * it is null and the call on it throws.
     */
    private static Intent opened(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The token and login flag are set before MainActivity is built, so its screens start signed
     * in; register logs in instead when the phone already has an account.
     */
    private static Activity board(String phone, String name) throws Exception {
        UserManager.getInstance().setToken(TestServer.register(phone, "secret2", name));
        UserManager.getInstance().setLogin(true);
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.touch(main.getWindow().getDecorView(), R.id.tv_main_bottom_button_forum);
        Screens.await(main.getWindow().getDecorView(), "PS5综合讨论区");
        Screens.shot(main.getWindow().getDecorView(), "forum-boards");
        Screens.tap(main.getWindow().getDecorView(), "PS5综合讨论区");
        Activity board = Robolectric.buildActivity(ForumPlateDetailsActivity.class,
                opened(main, ForumPlateDetailsActivity.class)).setup().get();
        Screens.await(board.getWindow().getDecorView(), "PS5新手求推荐游戏");
        return board;
    }

    @Test
    public void boardThreadPagesAndReply() throws Exception {
        Activity board = board("13900000102", "回帖人");
        Screens.shot(board.getWindow().getDecorView(), "forum-board");
        Screens.tap(board.getWindow().getDecorView(), "PS5新手求推荐游戏");

        Activity thread = Robolectric.buildActivity(ForumDetailsActivity.class,
                opened(board, ForumDetailsActivity.class)).setup().get();
        View threadView = thread.getWindow().getDecorView();
        Screens.await(threadView, "新手玩家");
        Screens.touch(threadView, R.id.tv_page_sum);
        View pages = Screens.popup();
        Screens.shot(pages, "forum-pages");
        // Marks the log length before the tap. If the log held 40 lines, only lines from index 40
        // on are searched, so the details request from the thread's first load cannot satisfy the
        // wait.
        int asked = TestServer.log().size();
        // find ranks a TextView whose text equals "1" above one that merely contains it, so the
        // page entry is chosen over other numbers.
        Screens.tap(pages, "1");
        assertFalse(pages.isShown());
        TestServer.await(() -> TestServer.log().subList(asked, TestServer.log().size()).stream().anyMatch(l -> l.contains("/api/forum/details")));

        Screens.touch(threadView, R.id.iv_forum_details_reply);
        Activity reply = Robolectric.buildActivity(NewForumActivity.class, opened(thread, NewForumActivity.class)).setup().get();
        TestServer.type(reply.getWindow().getDecorView(), R.id.et_activity_new_forum_content, "推荐星海远征");
        Screens.touch(reply.getWindow().getDecorView(), R.id.tv_actionbar_common_right);
        // The editor finishes only after the server has answered the post, so the log and API
        // checks below run after the reply is stored.
        TestServer.await(reply::isFinishing);
        assertTrue(TestServer.logged("reply pid="));
        assertTrue(TestServer.call("POST", "/api/forum/details", "tid=401").contains("推荐星海远征"));

        // a reply to that floor quotes it
        Activity again = Robolectric.buildActivity(ForumDetailsActivity.class, thread.getIntent()).setup().get();
        // The same thread is reopened from its original intent so that it reloads and shows the
        // new reply.
        Screens.await(Screens.decor(again), "推荐星海远征");
        Screens.tap(Screens.decor(again), "推荐星海远征");
        Screens.tap(Screens.popup(), "回复");
        Activity answer = Robolectric.buildActivity(NewForumActivity.class, opened(again, NewForumActivity.class)).setup().get();
        TestServer.type(Screens.decor(answer), R.id.et_activity_new_forum_content, "同意楼上");
        Screens.touch(Screens.decor(answer), R.id.tv_actionbar_common_right);
        TestServer.await(answer::isFinishing);
        // A third instance is needed to see the quoted reply, because the earlier instances loaded
        // before it was posted.
        View quoted = Screens.decor(Robolectric.buildActivity(ForumDetailsActivity.class, thread.getIntent()).setup().get());
        Screens.await(quoted, "同意楼上");
        Screens.shot(quoted, "forum-reply-quote");
        assertTrue(Screens.texts(quoted).contains("回帖人：推荐星海远征"));
    }

    /** The texts of the board screen's tab page at the position. */
    private static String tab(FragmentActivity board, int position) {
        // Fragments are matched by their "position" argument; the default of -1 never equals a tab
        // position, and "" comes back while the page is not yet created, so a waiting condition
        // simply polls again.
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
        // The raw reply to thread 401 changes its last-reply time; the tab checks below expect the
        // two threads in opposite orders on the last-reply and post-time tabs.
        String token = TestServer.register("13900000114", "secret14", "排序人");
        TestServer.call("POST", "/api/forum/reply", "_token=" + token + "&tid=401&content=up");
        // The board screen is opened directly with board id 11, the same id the thread list is
        // later queried with.
        FragmentActivity board = Robolectric.buildActivity(ForumPlateDetailsActivity.class, new Intent().putExtra("Id", "11")).setup().get();
        View screen = board.getWindow().getDecorView();
        TestServer.await(() -> tab(board, 0).contains("手柄漂移"));
        assertTrue(tab(board, 0).indexOf("PS5新手") < tab(board, 0).indexOf("手柄漂移"));
        // The expected time is formatted in the JVM's default zone, so the check does not depend
        // on which zone the test runs in.
        assertTrue(tab(board, 0).contains(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1765600000_000L))));
        Screens.tap(screen, "最新发布");
        TestServer.await(() -> tab(board, 1).contains("PS5新手"));
        assertTrue(tab(board, 1).indexOf("手柄漂移") < tab(board, 1).indexOf("PS5新手"));
        Screens.tap(screen, "精华帖");
        TestServer.await(() -> tab(board, 2).contains("版规"));
        assertFalse(tab(board, 2).contains("PS5新手"));
    }

    @Test
    public void newThreadWithFaceAndPhoto() throws Exception {
        Activity board = board("13900000107", "发帖人");
        Screens.touch(board.getWindow().getDecorView(), R.id.iv_forum_plate_details_new_forum);
        NewForumActivity write = Robolectric.buildActivity(NewForumActivity.class, opened(board, NewForumActivity.class)).setup().get();
        View page = write.getWindow().getDecorView();
        TestServer.type(page, R.id.et_activity_new_forum_title, "新人报到");
        Screens.tap(page, "表情");
        // Touches the first face in the panel's list; the content field must then hold text.
        Screens.touch(((ViewGroup) page.findViewById(R.id.rcv_item_new_forum_face_list)).getChildAt(0));
        assertTrue(((TextView) page.findViewById(R.id.et_activity_new_forum_content)).getText().length() > 0);
        Screens.shot(page, "forum-new-faces");

        Screens.tap(page, "图片"); // closes the open face panel, as the code flips the bottom area
        Screens.tap(page, "图片");
        // The picture panel's add button may not exist until the tap's work has run on the looper,
        // so the test waits for it.
        TestServer.await(() -> page.findViewById(R.id.iv_new_forum_upload_img_add) != null);
        Screens.touch(page, R.id.iv_new_forum_upload_img_add);
        // The album picker is never run: its result is delivered straight to the editor with a
        // one-file IMG_LIST.
        Intent album = opened(write, PhotoAlbumListActivity.class);
        ArrayList<String> picked = new ArrayList<>();
        File picture = File.createTempFile("photo", ".jpg");
        // Only a tiny temporary file with a .jpg suffix is written; the test needs just a path to
        // pick.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        picked.add(picture.getPath());
        shadowOf(write).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("IMG_LIST", picked));
        // A fresh layout is needed so that isShown reflects the view the result added.
        Screens.layout(page);
        assertTrue(page.findViewById(R.id.iv_new_forum_upload_img).isShown());
        Screens.shot(page, "forum-new-photos");

        Screens.touch(page, R.id.tv_actionbar_common_right);
        TestServer.await(write::isFinishing);
        assertTrue(TestServer.call("POST", "/api/forum/threads", "fid=11").contains("新人报到"));

        // Takes the last log line starting with "thread tid=" and splits it on '=' or space; for
        // "thread tid=123 fid=11" the parts are thread, tid, 123, fid, 11, so index 2 is the id.
        String tid = TestServer.log().stream().filter(l -> l.startsWith("thread tid=")).reduce((a, b) -> b).get().split("[= ]")[2];
        Activity thread = Robolectric.buildActivity(ForumDetailsActivity.class, new Intent().putExtra("Id", tid)).setup().get();
        Screens.await(thread.getWindow().getDecorView(), "新人报到");
        WebView web = (WebView) ((ViewGroup) thread.findViewById(R.id.fl_webview_group)).getChildAt(0);
        String shown = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The thread page's HTML must embed the photo as an img whose src lies under the server's
        // /upload/ path.
        assertTrue(shown, shown.contains("<img src=\"" + TestServer.start() + "/upload/"));
    }
}
