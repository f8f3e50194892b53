/*
 * Covers two refusals from the older server, using only the UI and the stored user. The first test
 * signs in and opens the new-thread editor of the forum 奖杯交流 through forum(). Only then does it
 * overwrite the saved token, so the send is made with a session the server refuses. It then checks
 * the sign-out, the LoginActivity launch and the stored draft. The second test drives the thread
 * page's JavaScript bridge directly to call doEdit on two floors.
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.post.PostActivity;
import com.tortatix.a9vg.activity.subject.SubjectActivity;
import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;
import com.tortatix.a9vg.activity.user.login.LoginActivity;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.model.Drafts;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * What posting does when the server says no: a new thread refused for a session the server no
 * longer knows (it ended while the editor was open) is kept as a draft, the user signed out and sent to sign in; editing another
 * user's post is refused, and the next edit (of one's own first post, with its title) goes on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldPostingRulesTest {

    /**
     * Runs after each test so no activity or app state carries into the next test.
     */
    @After
    public void close() {
        OldApp.close();
    }

    /**
     * Starts the app on its 论坛 tab and waits for "PS4综合讨论" before tapping, so the forum rows are
     * loaded. It then taps the named forum and returns its SubjectActivity once that name is on
     * screen.
     */
    private static SubjectActivity forum(String name) throws Exception {
        HomeActivity home = OldApp.start("论坛");
        Screens.await(decor(home), "PS4综合讨论");
        Screens.tap(decor(home), name);
        SubjectActivity list = OldApp.open(home, SubjectActivity.class);
        Screens.await(decor(list), name);
        return list;
    }

    @Test
    public void refusedThreadKeptAsDraft() throws Exception {
        User me = TestServer.signInOld("奖杯猎人", "trophy99");
        SubjectActivity list = forum("奖杯交流");
        Screens.touch(list.findViewById(R.id.post));
        PostActivity post = OldApp.open(list, PostActivity.class);
        // The token is replaced only after PostActivity is open, so the editor itself opened
        // normally and only the send meets the stale session.
        me.setToken("0000");
        // Saving through UserManager puts the changed token into the stored user, which the send
        // is expected to read.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(me);
        TestServer.type(decor(post), R.id.post_subject, "会话过期的帖子");
        TestServer.type(decor(post), R.id.post_content, "发不出去就存草稿");
        Screens.touch(post.findViewById(R.id.top_right_menu));
        // The editor finishing is the sign that the send has been handled; the list is resumed
        // only after that.
        TestServer.await(post::isFinishing);
        OldApp.back(list, post);

        // Sign-out can land after the editor closes, so the test awaits it instead of asserting at
        // once.
        TestServer.await(() -> !UserManager.getInstance(list).isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The draft database holds nothing else in this test, so the refused thread is the draft
        // at index 0; its fid must be "41".
        Drafts draft = DbManager.getInstance(list).getDrafts().get(0);
        assertEquals("会话过期的帖子", draft.getTitle());
        assertEquals("41", draft.getFid());
    }

    @Test
    public void editOnlyOwnPosts() throws Exception {
        TestServer.signInOld("老A9", "a9vg2015");
        SubjectActivity list = forum("PS4综合讨论");
        Screens.tap(decor(list), "PS4国行首发入手心得");
        SubjectDetailActivity thread = OldApp.open(list, SubjectDetailActivity.class);
        // The JavaScript interface is looked up only once the reply text is in the page, so the
        // thread is loaded before doEdit is called.
        TestServer.await(() -> Screens.html(decor(thread)).contains("恭喜楼主！"));
        // The WebView shadow returns the object registered under the name "js", cast to the
        // activity's own bridge type.
        SubjectDetailActivity.WebAppInterface js =
                (SubjectDetailActivity.WebAppInterface) shadowOf(Screens.find(decor(thread), WebView.class)).getJavascriptInterface("js");

        // doEdit(1) targets a floor the signed-in user did not write. It must show the refusal
        // toast and start no activity.
        js.doEdit(1);
        TestServer.await(() -> "只能编辑自己的帖子".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shadowOf(thread).peekNextStartedActivity() != null);

        // doEdit(0) is the user's own first post. The frames let the editor start before it is
        // opened and its fields are read.
        js.doEdit(0);
        Screens.frames(decor(thread), 300);
        PostActivity edit = OldApp.open(thread, PostActivity.class);
        // Editing the first post carries the thread title into the subject field, and the content
        // field starts with the post body.
        assertEquals("PS4国行首发入手心得", ((EditText) edit.findViewById(R.id.post_subject)).getText().toString());
        assertTrue(((EditText) edit.findViewById(R.id.post_content)).getText().toString().startsWith("今天拿到国行PS4"));
    }
}
