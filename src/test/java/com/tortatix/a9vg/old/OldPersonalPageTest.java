/*
 * Signed in as 阿杰, waits for new_friend_icon on the personal tab, opens FriendsList and agrees to
 * 小美's request, then opens 老王's PersonalActivity. That page is used for paging, a letter through
 * MessageDetailActivity, deleting and asking again. Each step is checked against TestServer's log
 * lines or view visibility. The letter screen stays open while the test goes on touching
 * decor(page).
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.user.FriendsList;
import com.tortatix.a9vg.activity.user.PersonalActivity;
import com.tortatix.a9vg.activity.user.message.MessageDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The friend list from the personal tab (a friend request agreed), then a friend's page: his
 * header, his threads and their next page, a letter to him, deleting him and asking him again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldPersonalPageTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void friendsAndTheirPage() throws Exception {
        TestServer.signInOld("阿杰", "jie2015");
        HomeActivity home = OldApp.start("我的");
        TestServer.await(() -> home.findViewById(R.id.new_friend_icon).getVisibility() == View.VISIBLE);
        Screens.touch(decor(home), R.id.friends_layout);
        FriendsList friends = OldApp.open(home, FriendsList.class);
        View screen = decor(friends);
        Screens.await(screen, "请求加你为好友");
        Screens.shot(screen, "old-friends");
        Screens.tap(screen, "小美");
        // Confirming with 确定 logs the agreement for uid 7102 and friend 7104; the request text
        // must then go while 小美 stays listed.
        OldApp.answer("确定");
        TestServer.await(() -> TestServer.logged("old friend agreed uid=7102 friend=7104"));
        TestServer.await(() -> !Screens.texts(screen).contains("请求加你为好友") && Screens.texts(screen).contains("小美"));

        Screens.tap(screen, "老王");
        PersonalActivity page = OldApp.open(friends, PersonalActivity.class);
        View pageScreen = decor(page);
        Screens.await(pageScreen, "PSV二手行情");
        String texts = Screens.shot(pageScreen, "old-personal-page");
        assertTrue(texts, texts.contains("他的主页") && texts.contains("中级玩家") && texts.contains("发私信"));
        // The first page shows PSV二手行情 but not PSV游戏推荐第一弹; after scrolling to the end the screen's
        // texts hold the reverse.
        assertFalse(texts.contains("PSV游戏推荐第一弹"));
        PullToRefreshListView threads = (PullToRefreshListView) page.findViewById(R.id.mlistview);
        Screens.scrollToEnd(threads.getRefreshableView());
        Screens.await(pageScreen, "PSV游戏推荐第一弹");
        assertFalse(Screens.texts(pageScreen).contains("PSV二手行情"));

        Screens.touch(decor(page), R.id.send_message);
        MessageDetailActivity talk = OldApp.open(page, MessageDetailActivity.class);
        // The letter screen is titled 老王, and the sent text is logged from 7102.
        assertEquals("老王", ((TextView) talk.findViewById(R.id.top_title)).getText().toString());
        TestServer.type(decor(talk), R.id.reply_content, "周末去你那玩");
        Screens.touch(decor(talk), R.id.send_btn);
        TestServer.await(() -> TestServer.logged("from=7102 text=周末去你那玩"));

        Screens.touch(decor(page), R.id.delete_friend);
        // Deleting makes add_friend visible and logs friend 7103, 老王 in these logs; asking again
        // shows request_sending and logs a request from 7102 to 7103.
        TestServer.await(() -> page.findViewById(R.id.add_friend).getVisibility() == View.VISIBLE);
        assertTrue(TestServer.logged("old friend deleted uid=7102 friend=7103"));
        Screens.touch(decor(page), R.id.add_friend);
        TestServer.await(() -> page.findViewById(R.id.request_sending).getVisibility() == View.VISIBLE);
        assertTrue(TestServer.logged("old friend request from=7102 to=7103"));
        Screens.shot(pageScreen, "old-personal-page-asked");
    }
}
