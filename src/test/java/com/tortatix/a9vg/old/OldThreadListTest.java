/*
 * Signs in, opens a forum from the forum tab and drives its thread list: paging, tabs, the
 * sub-forum popup, the more menu, the favourite and a new post. Results are checked on screen, in
 * ThemeManager, in toasts and on the server. onShow reads only the visible page inside the view
 * flipper, and pages reads the counter shown as current/total. The home activity stays open under
 * the list, so the favourites can be checked from home partway through while the list remains the
 * screen for the later steps.
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.post.PostActivity;
import com.tortatix.a9vg.activity.subject.SubjectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * A forum's threads from the forum tab, signed in: the last-reply tab's pages by the arrows
 * and the page list, the digest tab, a sub-forum from the title's list, the more menu's night and
 * no-picture switches and the forum made a favourite on the server (the forum tab's favourites
 * show it), and a new thread from the post button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldThreadListTest {

    @After
    public void close() {
        OldApp.close();
    }

    /** The texts of the tab on show. */
    private static String onShow(SubjectActivity list) {
        // onScreen may give null when no flipper page is visible; an empty string is then
        // returned, so contains checks inside waits fail and keep polling rather than throw.
        View page = Screens.onScreen(decor(list), R.id.viewFlipper);
        return page == null ? "" : Screens.texts(page);
    }

    private static String pages(SubjectActivity list) {
        // The counter reads current/total, e.g. 1/2 on the first of two pages.
        return ((TextView) list.findViewById(R.id.page_info)).getText().toString();
    }

    @Test
    public void threadsOfAForum() throws Exception {
        // The token is kept for the direct server call that later checks the favourite.
        String token = TestServer.signInOld("老A9", "a9vg2015").getToken();
        HomeActivity home = OldApp.start("论坛");
        Screens.await(decor(home), "PS4综合讨论");
        Screens.tap(decor(home), "PS4综合讨论");
        SubjectActivity list = OldApp.open(home, SubjectActivity.class);
        View decor = decor(list);
        Screens.await(decor, "PS4国行首发入手心得");
        String texts = Screens.shot(decor, "old-thread-list");
        // A list row joins the forum, the author and the reply label with two spaces; the reply
        // count after it is left unmatched.
        assertTrue(texts, texts.contains("PS4综合讨论  老A9  回复 "));
        assertEquals("1/2", pages(list));

        // The next arrow moves to 2/2; touching the counter opens a page list, and its first entry
        // brings the list back to 1/2.
        Screens.touch(list.findViewById(R.id.next));
        TestServer.await(() -> "2/2".equals(pages(list)));
        Screens.touch(list.findViewById(R.id.page_info));
        Screens.tap(Screens.popup(), "第1页");
        TestServer.await(() -> "1/2".equals(pages(list)));

        // The digest tab shows one thread and not another, and the pager stands on item 2.
        Screens.tap(decor(list), "精华");
        TestServer.await(() -> onShow(list).contains("PS4手柄续航实测"));
        assertFalse(onShow(list).contains("PS4系统更新2.50"));
        assertEquals(2, ((ViewPager) list.findViewById(R.id.list_page)).getCurrentItem());

        // The title's list opens as a popup; picking a sub-forum opens a second list screen, which
        // is finished so the original list is in front again.
        Screens.touch(list.findViewById(R.id.show_sub_block_area));
        assertTrue(Screens.texts(Screens.popup()).contains("PS4硬件问题"));
        Screens.tap(Screens.popup(), "PS4游戏交流");
        SubjectActivity sub = OldApp.open(list, SubjectActivity.class);
        Screens.await(decor(sub), "PS4游戏交流区开张");
        sub.finish();

        // Each switch is reached through a freshly opened more menu.
        Screens.touch(list.findViewById(R.id.more));
        Screens.shot(Screens.popup(), "old-thread-list-more");
        Screens.touch(Screens.popup().findViewById(R.id.night_mode_switchbt));
        assertTrue(ThemeManager.getInstance(list).isNightMode());
        Screens.touch(list.findViewById(R.id.more));
        Screens.touch(Screens.popup().findViewById(R.id.night_mode_switchbt));
        assertFalse(ThemeManager.getInstance(list).isNightMode());
        Screens.touch(list.findViewById(R.id.more));
        // The no-picture switch sets image mode 0, and touching it again sets mode 2.
        Screens.touch(Screens.popup().findViewById(R.id.no_iamge_switchbt));
        assertEquals(0, ThemeManager.getInstance(list).getImageMode());
        Screens.touch(list.findViewById(R.id.more));
        Screens.touch(Screens.popup().findViewById(R.id.no_iamge_switchbt));
        assertEquals(2, ThemeManager.getInstance(list).getImageMode());
        Screens.touch(list.findViewById(R.id.more));
        Screens.tap(Screens.popup(), "收藏");
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The check response must hold a quoted favourite id that starts with a digit from 1 to 9,
        // which shows forum 31 was stored for this token.
        assertTrue(TestServer.call("GET", "/old/favorite_forum_check?fid=31&token=" + token, null)
                .matches(".*\"favid\":\"[1-9]\\d*\".*"));
        Screens.tap(decor(home), "收藏版块");
        Screens.await(decor(home), "收藏的版块");
        String favourites = Screens.texts(Screens.onScreen(decor(home), R.id.expandable_list));
        // The favourites list must start with its heading and then the forum just added.
        assertTrue(favourites, favourites.startsWith("收藏的版块\nPS4综合讨论\n"));

        // The newest-posted tab is chosen before posting, and the new thread is then expected on
        // the visible page.
        Screens.tap(decor(list), "最新发表");
        Screens.touch(list.findViewById(R.id.post));
        PostActivity post = OldApp.open(list, PostActivity.class);
        assertTrue(Screens.texts(decor(post)).contains("发表新帖"));
        TestServer.type(decor(post), R.id.post_subject, "国行主机开箱");
        TestServer.type(decor(post), R.id.post_content, "开箱图稍后补上。");
        Screens.touch(post.findViewById(R.id.top_right_menu));
        TestServer.await(post::isFinishing);
        // OldApp.back returns the editor's result to the list; after that come the success toast
        // and the new thread, and the server logs the post under forum 31.
        OldApp.back(list, post);
        TestServer.await(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.await(() -> onShow(list).contains("国行主机开箱"));
        assertTrue(TestServer.logged("fid=31 uid=7001"));
    }
}
