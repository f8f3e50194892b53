/*
 * Signs in, opens a thread from its forum's list and exercises the thread screen: pages, the
 * author-only, all and reversed views, a reply, a quote, an edit, the favourite and sharing. The
 * thread body is a web page, so most checks read its HTML and wait for text to appear or vanish
 * after each reload. Quote and edit are called on the object registered on the WebView as js, with
 * the post number that index reads from the page. send is the shared way back from the editor:
 * type, send, wait for the editor to finish, hand its result back and wait for the text on the
 * reloaded page.
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.post.PostActivity;
import com.tortatix.a9vg.activity.subject.SubjectActivity;
import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * A thread from its forum, signed in: its pages by the arrow and the page list, the author's
 * posts only and newest first (the page's mode links), a reply, a quote and an edit (the page's
 * buttons call the screen's bridge) through the editor, the thread made a favourite, and its link
 * shared (copied; the share SDK stand-in refuses every platform).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldThreadTest {

    @After
    public void close() {
        OldApp.close();
    }

    /** The editor the thread screen opened: the text sent, and the thread's page reloaded after. */
    private static void send(SubjectDetailActivity thread, PostActivity post, String text) throws Exception {
        TestServer.type(decor(post), R.id.post_content, text);
        Screens.touch(post.findViewById(R.id.top_right_menu));
        TestServer.await(post::isFinishing);
        // Returning through OldApp.back delivers the editor's result to the thread, which then
        // reloads its page.
        OldApp.back(thread, post);
        // The wait ends only when the sent text is in the page's HTML, not after a fixed time.
        TestServer.await(() -> Screens.html(decor(thread)).contains(text));
    }

    /** The place on the page of the post that shows the text, as the page's buttons give it. */
    private static int index(SubjectDetailActivity thread, String text) {
        String html = Screens.html(decor(thread));
        // The text must be on the page; otherwise indexOf gives -1 and substring throws.
        String before = html.substring(0, html.indexOf(text));
        // The number follows the last id="post_ before the text: its nine characters are skipped
        // and everything from the next quote on is dropped, e.g. id="post_3" class=... gives 3.
        return Integer.parseInt(before.substring(before.lastIndexOf("id=\"post_") + 9).replaceAll("\".*", ""));
    }

    @Test
    public void readAndWrite() throws Exception {
        String token = TestServer.signInOld("老A9", "a9vg2015").getToken();
        HomeActivity home = OldApp.start("论坛");
        Screens.await(decor(home), "PS4综合讨论");
        Screens.tap(decor(home), "PS4综合讨论");
        SubjectActivity list = OldApp.open(home, SubjectActivity.class);
        Screens.await(decor(list), "PS4国行首发入手心得");
        Screens.tap(decor(list), "PS4国行首发入手心得");
        SubjectDetailActivity thread = OldApp.open(list, SubjectDetailActivity.class);
        View decor = decor(thread);
        // The first page's text is awaited because the WebView fills in after the activity opens.
        TestServer.await(() -> Screens.html(decor).contains("不锁区，港服账号也能用。"));
        TextView pages = thread.findViewById(R.id.page_info);
        assertEquals("1/2", pages.getText().toString());
        Screens.shot(decor, "old-thread");

        Screens.touch(thread.findViewById(R.id.next));
        TestServer.await(() -> Screens.html(decor).contains("已经下单了，坐等到货。"));
        assertEquals("2/2", pages.getText().toString());
        Screens.touch(pages);
        Screens.tap(Screens.popup(), "第1页");
        TestServer.await(() -> Screens.html(decor).contains("恭喜楼主！"));

        // follow opens the page's mode link for the given parameter; the author-only view drops
        // other users' replies and offers a link to see them all.
        Screens.follow(decor, SubjectDetailActivity.ONLY_AUTHOR_PARAM);
        TestServer.await(() -> !Screens.html(decor).contains("恭喜楼主！"));
        assertTrue(Screens.html(decor).contains("首发价2899。") && Screens.html(decor).contains("查看全部"));
        Screens.follow(decor, SubjectDetailActivity.ALL_DATA_PARAM);
        TestServer.await(() -> Screens.html(decor).contains("恭喜楼主！"));
        Screens.follow(decor, SubjectDetailActivity.INVERTED_ORDER_PARAM);
        TestServer.await(() -> Screens.html(decor).contains("已经下单了，坐等到货。"));
        // In reversed order the later reply comes before the earlier one in the HTML.
        assertTrue(Screens.html(decor).indexOf("已经下单了") < Screens.html(decor).indexOf("感谢分享"));

        Screens.touch(thread.findViewById(R.id.reply_post));
        send(thread, OldApp.open(thread, PostActivity.class), "楼主买的是哪个版本？");
        SubjectDetailActivity.WebAppInterface js =
                (SubjectDetailActivity.WebAppInterface) shadowOf(Screens.find(decor, WebView.class)).getJavascriptInterface("js");
        js.doQuoteReply(index(thread, "同问价格。"));
        // Frames are advanced before the editor opened by the quote is looked for.
        Screens.frames(decor, 300);
        send(thread, OldApp.open(thread, PostActivity.class), "我也想知道");
        // The quote is sent as a blockquote holding the quoted author and text, and the server
        // logs it.
        assertTrue(Screens.html(decor).contains("<blockquote>白金达人：同问价格。</blockquote>"));
        assertTrue(TestServer.logged("uid=7001 quote="));

        js.doEdit(index(thread, "楼主买的是哪个版本？"));
        PostActivity edit = OldApp.open(thread, PostActivity.class);
        // Editing opens the editor already filled with the post's current text.
        assertEquals("楼主买的是哪个版本？", ((EditText) edit.findViewById(R.id.post_content)).getText().toString());
        send(thread, edit, "楼主买的是哪个版本？500G的吗？");
        assertTrue(TestServer.logged("old edit pid="));

        Screens.touch(thread.findViewById(R.id.top_right_menu));
        Screens.tap(Screens.popup(), "收藏");
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A quoted favourite id starting with 1 to 9 shows thread 501 was stored for this token.
        assertTrue(TestServer.call("GET", "/old/favorite_subject_check?tid=501&token=" + token, null)
                .matches(".*\"favid\":\"[1-9]\\d*\".*"));

        Screens.touch(thread.findViewById(R.id.share_to));
        Screens.shot(Screens.popup(), "old-thread-share");
        Screens.tap(Screens.popup(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) thread.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the link puts the thread's address on the server into the clipboard.
        assertEquals(TestServer.start() + "/old/thread/501", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.touch(thread.findViewById(R.id.share_to));
        Screens.tap(Screens.popup(), "分享给微信好友");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // The failed share leaves a toast, and the thread's address still answers with a page.
        assertFalse(TestServer.call("GET", "/old/thread/501", null).isEmpty());
    }
}
