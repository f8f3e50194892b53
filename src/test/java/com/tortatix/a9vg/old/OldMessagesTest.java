/*
 * Signs in as 阿光 and opens four paths from the personal tab in one test. They are the system
 * notices and one notice's detail, the 私信 tab and its next page, a reply in a conversation, and
 * the replies list leading to a thread. Home and the message list stay open while detail screens
 * open from them, so later steps reach back to decor(list) and decor(home). Checks use on-screen
 * text, WebView html, the server log and intent extras.
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;
import com.tortatix.a9vg.activity.user.message.MessageDetailActivity;
import com.tortatix.a9vg.activity.user.message.MessageListActivity;
import com.tortatix.a9vg.activity.user.message.SystemDetailActivity;
import com.tortatix.a9vg.activity.user.notify.NotifyListActivity;
import com.tortatix.a9vg.model.Subject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The older version's messages, from the personal tab: the system messages and one of them, the
 * private conversations and their next page, an answer in a conversation, and the replies to the
 * user's threads, one of which opens its thread.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldMessagesTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void messages() throws Exception {
        TestServer.signInOld("阿光", "guang2015");
        HomeActivity home = OldApp.start("我的");
        Screens.touch(decor(home), R.id.message_layout);
        MessageListActivity list = OldApp.open(home, MessageListActivity.class);
        View screen = decor(list);
        Screens.await(screen, "论坛规则更新");
        Screens.shot(screen, "old-messages-public");

        Screens.tap(screen, "论坛规则更新");
        SystemDetailActivity notice = OldApp.open(list, SystemDetailActivity.class);
        // The notice detail's html is awaited non-empty before it is searched, so the check does
        // not run against an unloaded page.
        TestServer.await(() -> !Screens.html(decor(notice)).isEmpty());
        assertTrue(Screens.html(decor(notice)).contains("请大家遵守新的论坛规则"));

        Screens.tap(decor(list), "私信");
        Screens.await(screen, "奖杯猎人");
        Screens.shot(screen, "old-messages-private");
        PullToRefreshListView rows = Screens.onScreen(screen, R.id.mlistview);
        // Scrolling to the end of the private list brings in 最近在玩什么, and after that 奖杯进度如何 must
        // not be among the screen's texts.
        Screens.scrollToEnd(rows.getRefreshableView());
        Screens.await(screen, "最近在玩什么");
        assertFalse(Screens.texts(screen).contains("奖杯进度如何"));
        Screens.shot(screen, "old-messages-page2");

        Screens.tap(screen, "最近在玩什么");
        MessageDetailActivity talk = OldApp.open(list, MessageDetailActivity.class);
        View talkScreen = decor(talk);
        Screens.await(talkScreen, "最近在玩什么");
        TestServer.type(talkScreen, R.id.reply_content, "在玩神秘海域");
        Screens.touch(decor(talk), R.id.send_btn);
        // The cleared reply_content, length 0, marks the send as done; the log line from=7105 then
        // confirms that the server got the text.
        TestServer.await(() -> ((TextView) talk.findViewById(R.id.reply_content)).length() == 0);
        assertTrue(TestServer.logged("from=7105 text=在玩神秘海域"));
        assertTrue(Screens.shot(talkScreen, "old-messages-talk").contains("在玩神秘海域"));

        Screens.touch(decor(home), R.id.replies_layout);
        NotifyListActivity replies = OldApp.open(home, NotifyListActivity.class);
        View repliesScreen = decor(replies);
        Screens.await(repliesScreen, "老A9：恭喜通关！");
        Screens.shot(repliesScreen, "old-messages-replies");
        Screens.tap(repliesScreen, "老A9：恭喜通关！");
        SubjectDetailActivity thread = OldApp.open(replies, SubjectDetailActivity.class);
        // The tapped reply opens thread 631 with a non-empty pid extra.
        assertEquals("631", ((Subject) thread.getIntent().getSerializableExtra("subject")).getTid());
        assertFalse(thread.getIntent().getStringExtra("pid").isEmpty());
    }
}
