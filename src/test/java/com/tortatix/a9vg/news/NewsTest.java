/*
 * Exercises the news tab, the article screen and the comment screens against the test server and
 * an ad test server, saving screenshots with Screens.shot along the way. Several tests reach an
 * article through openArticle, which builds MainActivity, taps a news title and builds
 * NewsDetailsActivity from the intent it started. Others post comments, replies or mentions
 * through the screens and read them back elsewhere, follow ad show and click reports while
 * scrolling, or bind NewsCommentAdapter rows directly. The class runs with native graphics on a
 * w1080dp-h1920dp screen; the scrolling test overrides this with a phone-size one.
 */
package com.tortatix.a9vg.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.home.activitys.MainActivity;
import com.tortatix.a9vg.mine.activitys.MyMessageActivity;
import com.tortatix.a9vg.news.activitys.CommentAndReplyActivity;
import com.tortatix.a9vg.news.activitys.CommentListActivity;
import com.tortatix.a9vg.news.activitys.NewsDetailsActivity;
import com.tortatix.a9vg.news.adapters.NewsCommentAdapter;
import com.tortatix.a9vg.news.beans.CommentHotBean;
import com.tortatix.a9vg.news.views.ShowBigImgs;
import com.tortatix.a9vg.search.beans.SearchUserBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import adserver.AdTestSupport;

/** The news tab lists the stand-in's news; a touch opens the article, its comments and its share popup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp")
public class NewsTest {
    /**
     * JUnit runs the ad server around each test; its recorded stat events are read in the
     * scrolling test.
     */
    @Rule
    public final AdTestSupport.ServerRule adServer = new AdTestSupport.ServerRule();

    /**
     * Opens article 4 from the news list and returns its screen once the title shows; the ad
     * manager holder is initialised before MainActivity is built.
     */
    private static NewsDetailsActivity openArticle() throws Exception {
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = main.getWindow().getDecorView();
        Screens.await(list, "主机销量周报");
        Screens.shot(list, "news-list");
        Screens.tap(list, "主机销量周报");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The article id travels as the string extra "4".
        assertEquals("4", opened.getExtras().get("Id"));
        NewsDetailsActivity article = Robolectric.buildActivity(NewsDetailsActivity.class, opened).setup().get();
        Screens.await(article.getWindow().getDecorView(), "主机销量周报");
        return article;
    }

    @Test
    public void listOpensArticleAndCommentMenu() throws Exception {
        String token = TestServer.register("13900000101", "secret1", "读者甲");
        // The comment is posted before the article opens, so it is there in the first comment
        // load.
        TestServer.call("POST", "/api/comment/send", "_token=" + token + "&module=article&target_id=4&content=周报很有用");
        UserManager.getInstance().setToken(token);
        UserManager.getInstance().setLogin(true);
        NewsDetailsActivity article = openArticle();
        View page = article.getWindow().getDecorView();
        Screens.await(page, "周报很有用");
        Screens.shot(page, "news-article");
        Screens.tap(page, "周报很有用");
        Screens.shot(Screens.popup(), "news-comment-menu");
        // Tapping the comment opens a popup menu; its reply item starts CommentAndReplyActivity.
        Screens.tap(Screens.popup(), "回复");
        Intent reply = shadowOf(article).getNextStartedActivity();
        assertEquals(CommentAndReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("reply", reply.getStringExtra("type"));
        // The reply screen gets the type reply and, in the ethint extra, the nickname of the
        // comment's author.
        assertEquals("读者甲", reply.getStringExtra("ethint"));

        Activity answer = Robolectric.buildActivity(CommentAndReplyActivity.class, reply).setup().get();
        TestServer.type(Screens.decor(answer), R.id.et_comment, "同意这个看法");
        // The action bar's right button sends the reply; the screen finishes once that is done.
        TestServer.click(Screens.decor(answer), R.id.tv_actionbar_common_right);
        TestServer.await(answer::isFinishing);
        // Touching the comment count starts the full comment list, which is built here from that
        // intent.
        Screens.touch(page, R.id.ll_comment_count_layout);
        View all = Screens.decor(Robolectric.buildActivity(CommentListActivity.class, shadowOf(article).getNextStartedActivity()).setup().get());
        Screens.await(all, "同意这个看法");
        Screens.shot(all, "news-comment-reply");
        // the reply's row quotes the comment it answers
        assertEquals(3, Screens.texts(all).split("周报很有用").length);
    }

    @Test
    public void sharePopupCopiesTheLink() throws Exception {
        TestServer.start();
        NewsDetailsActivity article = openArticle();
        Screens.touch(article.getWindow().getDecorView(), R.id.iv_actionbar_common_right);
        View share = Screens.popup();
        Screens.shot(share, "news-share");
        Screens.tap(share, "复制链接");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the server's base URL followed by /news/ and the article id 4.
        assertEquals(TestServer.start() + "/news/4", clipboard.getText().toString());
    }

    /**
     * The list is flung past its ad row to the next page, and drawn back in short drags until the ad
     * row is wholly on screen: then it is reported shown, and a tap on it is reported.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void listScrollsPastItsAdToTheNextPage() throws Exception {
        TestServer.start();
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rcv_news_list);
        Screens.await(list, "公布发售日");
        // Up to 12 upward drags of the list's full height, stopping once a title from the next
        // page shows; the bound stops a missing page from looping forever.
        for (int i = 0; i < 12 && !Screens.texts(list).contains("经典赛车游戏重制确认"); i++) {
            Screens.drag(list, 0, -list.getHeight());
        }
        Screens.shot(main.getWindow().getDecorView(), "news-list-next-page");
        View row = null;
        // Then up to 24 downward drags of an eighth of the height each, until the ad row exists
        // and lies wholly inside the list, with top at least 0 and bottom at most the list height;
        // a 1600 px list moves 200 px per drag.
        for (int i = 0; i < 24 && (row == null || row.getTop() < 0 || row.getBottom() > list.getHeight()); i++) {
            Screens.drag(list, 0, list.getHeight() / 8f);
            // Each pass looks the row up afresh, as drags rebind views; it stays null while the ad
            // text is off screen.
            row = Screens.texts(list).contains("ad 5002001") ? list.findContainingItemView(Screens.find(list, "ad 5002001")) : null;
        }
        // Event type 2, the show report, is awaited only after the row is fully on screen; type 3
        // below is the click report.
        AdTestSupport.await(() -> AdTestSupport.statEventTypes(adServer.server).contains(2));
        Screens.touch(Screens.find(row, "ad 5002001"));
        AdTestSupport.await(() -> AdTestSupport.statEventTypes(adServer.server).contains(3));
    }

    /** An article shows its date, its related game's release date, its ad, its note on the app server; its picture saves. */
    @Test
    public void articleDatesAdAndSavedPicture() throws Exception {
        TestServer.start();
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());
        // The article is built straight from an intent with id 1, without going through the news
        // list.
        NewsDetailsActivity article = Robolectric.buildActivity(NewsDetailsActivity.class, new Intent().putExtra("Id", "1")).setup().get();
        View page = article.getWindow().getDecorView();
        // The expected date is formatted in the JVM's default time zone, as the screen's text is
        // expected to be.
        Screens.await(page, new SimpleDateFormat("MM/dd HH:mm").format(new Date(1765000000_000L)));
        Screens.await(page, "2026-01-01");
        Screens.await(page, "baidu ad 7000004");
        TestServer.click(page, R.id.tv_specification);
        // The tap starts a web screen for the app server's static index page.
        assertEquals(TestServer.start() + "/static/app/index.html", shadowOf(article).getNextStartedActivity().getStringExtra("Url"));
        // the page's script hands its picture to the bridge, as a tap on it does
        WebView web = (WebView) ((ViewGroup) article.findViewById(R.id.fl_webview_group)).getChildAt(0);
        // (?s) lets .* cross line breaks, and the greedy lead keeps the src of the last img tag in
        // the loaded HTML.
        String src = shadowOf(web).getLastLoadDataWithBaseURL().data.replaceAll("(?s).*<img src=\"([^\"]+)\".*", "$1");
        assertTrue(src, src.startsWith(TestServer.start() + "/img_auto_large/"));
        Object bridge = shadowOf(web).getJavascriptInterface("imagelistner");
        // The bridge is reached by reflection; putImgIndex registers the picture at index 0 before
        // openImage shows it in a dialog.
        bridge.getClass().getMethod("putImgIndex", int.class, String.class).invoke(bridge, 0, src);
        bridge.getClass().getMethod("openImage", int.class, int.class, int.class, String.class).invoke(bridge, 0, 0, 0, src);
        View viewer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Saving is tapped only once the picture has loaded as a bitmap.
        TestServer.await(() -> ((ImageView) viewer.findViewById(R.id.savaimg)).getDrawable() instanceof BitmapDrawable);
        TestServer.click(viewer, R.id.tv_dlg_newsdetail_save);
        // Exactly one file in the save directory means one save and nothing left over from before.
        assertEquals(1, new File(ShowBigImgs.SAVE_IMAGE_PATH).list().length);
    }

    /** A comment that mentions a user shows the mention and reaches that user's @-me list. */
    @Test
    public void mentionReachesTheMentionedUser() throws Exception {
        String named = TestServer.register("13900000111", "secret11", "被提及者");
        // The regex leaves only the digits of user_id from the info reply.
        String uid = TestServer.call("POST", "/api/user/info", "_token=" + named).replaceAll(".*\"user_id\":\"(\\d+)\".*", "$1");
        UserManager.getInstance().setToken(TestServer.register("13900000112", "secret12", "点名者"));
        UserManager.getInstance().setLogin(true);
        Activity reply = Robolectric.buildActivity(CommentAndReplyActivity.class, new Intent()
                .putExtra("type", "comment").putExtra("Id", "3").putExtra("pagetype", "article")).setup().get();
        TextView box = reply.findViewById(R.id.et_comment);
        box.setText("推荐得好 ");
        // Appending @ starts the user picker for a result, which is answered below with the
        // mentioned user's id and nickname.
        box.append("@");
        shadowOf(reply).receiveResult(shadowOf(reply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("userbean", new SearchUserBean.DataBean.ResultBean(uid, "被提及者")));
        TestServer.click(reply.getWindow().getDecorView(), R.id.tv_actionbar_common_right);
        TestServer.await(reply::isFinishing);

        // Only the token changes; the login flag set above still holds for the mentioned user.
        UserManager.getInstance().setToken(named);
        View messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get().getWindow().getDecorView();
        Screens.tap(messages, "@我的");
        Screens.await(messages, "推荐得好 @被提及者");
        assertTrue(Screens.texts(messages).contains("本周新游推荐"));
    }

    /** A row reused for a comment the user has not liked no longer shows the liked icon. */
    @Test
    public void reusedCommentRowShowsItsOwnLike() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentHotBean.DataBean liked = new CommentHotBean.DataBean();
        // The first comment is liked; the second keeps is_up at its default.
        liked.is_up = 1;
        RecyclerView.Adapter adapter = new NewsCommentAdapter(activity, "gamecomment");
        ((NewsCommentAdapter) adapter).setComments(Arrays.asList(liked, new CommentHotBean.DataBean()));
        // One holder bound to both positions acts as a recycled row.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        TextView likes = row.itemView.findViewById(R.id.tv_like_num);
        adapter.onBindViewHolder(row, 0);
        assertEquals(R.drawable.icon_collect, shadowOf(likes.getCompoundDrawables()[0]).getCreatedFromResId());
        adapter.onBindViewHolder(row, 1);
        // The second bind must replace the liked icon, not keep the one left over from position 0.
        assertEquals(R.drawable.icon_game_score_list_unlike, shadowOf(likes.getCompoundDrawables()[0]).getCreatedFromResId());
    }
}
