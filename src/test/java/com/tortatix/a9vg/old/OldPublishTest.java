/*
 * Opens the signed-in user's threads from the 我的 tab and checks that the next page replaces the
 * first. It then switches to replies and opens one. The reply must carry both the thread's tid and
 * a pid that the server's thread data contains.
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;
import com.tortatix.a9vg.activity.user.publish.MyPublishActivity;
import com.tortatix.a9vg.model.Subject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * My threads and their next page, my replies, and a reply opening its thread at that post.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldPublishTest {

    /**
     * Shuts the app down after the test.
     */
    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void myThreadsAndReplies() throws Exception {
        TestServer.signInOld("大刘", "liu2015");
        HomeActivity home = OldApp.start("我的");
        Screens.touch(decor(home), R.id.thread_layout);
        MyPublishActivity publish = OldApp.open(home, MyPublishActivity.class);
        View screen = decor(publish);
        Screens.await(screen, "PSV收纳包推荐");
        Screens.shot(screen, "old-publish-threads");
        // onScreen picks the list of the tab now shown.
        PullToRefreshListView threads = Screens.onScreen(screen, R.id.mlistview);
        Screens.scrollToEnd(threads.getRefreshableView());
        Screens.await(screen, "我的PSV游戏清单");
        // After scrolling, the first page's thread is gone, so the next page replaces the rows
        // instead of adding to them.
        assertFalse(Screens.texts(screen).contains("PSV收纳包推荐"));

        Screens.tap(decor(publish), "回复");
        Screens.await(screen, "第一弹就很精彩。");
        Screens.shot(screen, "old-publish-replies");
        Screens.tap(screen, "第一弹就很精彩。");
        SubjectDetailActivity thread = OldApp.open(publish, SubjectDetailActivity.class);
        assertEquals("601", ((Subject) thread.getIntent().getSerializableExtra("subject")).getTid());
        // The pid passed to the thread must be one the server returns for thread 601.
        String pid = thread.getIntent().getStringExtra("pid");
        assertTrue(TestServer.call("GET", "/old/thread_detail?tid=601", null).contains("\"pid\":\"" + pid + "\""));
        // The page is read only once the WebView holds some HTML.
        TestServer.await(() -> !Screens.html(decor(thread)).isEmpty());
        assertTrue(Screens.html(decor(thread)).contains("第一弹就很精彩。"));
    }
}
