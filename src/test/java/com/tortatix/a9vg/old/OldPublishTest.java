package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.old.OldApp.open;
import static com.tortatix.a9vg.old.OldUserScreens.decor;
import static com.tortatix.a9vg.old.OldUserScreens.touch;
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
 * O16: my threads and their next page, my replies, and a reply opening its thread at that post.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldPublishTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void myThreadsAndReplies() throws Exception {
        TestServer.signInOld("大刘", "liu2015");
        HomeActivity home = OldUserScreens.personalTab();
        touch(home, R.id.thread_layout);
        MyPublishActivity publish = open(home, MyPublishActivity.class);
        View screen = decor(publish);
        Screens.await(screen, "PSV收纳包推荐");
        Screens.shot(screen, "old-publish-threads");
        PullToRefreshListView threads = OldUserScreens.onScreen(screen, R.id.mlistview);
        OldUserScreens.dragUp(screen, threads.getRefreshableView());
        Screens.await(screen, "我的PSV游戏清单");
        assertFalse(Screens.texts(screen).contains("PSV收纳包推荐"));

        OldUserScreens.tab(publish, 1);
        Screens.await(screen, "第一弹就很精彩。");
        Screens.shot(screen, "old-publish-replies");
        touch(screen, "第一弹就很精彩。");
        SubjectDetailActivity thread = open(publish, SubjectDetailActivity.class);
        assertEquals("601", ((Subject) thread.getIntent().getSerializableExtra("subject")).getTid());
        String pid = thread.getIntent().getStringExtra("pid");
        assertTrue(TestServer.call("GET", "/old/thread_detail?tid=601", null).contains("\"pid\":\"" + pid + "\""));
        WebView page = find(decor(thread), WebView.class);
        TestServer.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("第一弹就很精彩。"));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
