package com.tortatix.a9vg.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.home.activitys.MainActivity;
import com.tortatix.a9vg.news.activitys.CommentAndReplyActivity;
import com.tortatix.a9vg.news.activitys.NewsDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import adserver.AdTestSupport;

/** The news tab lists the stand-in's news; a touch opens the article, its comments and its share popup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp")
public class NewsTest {
    @Rule
    public final AdTestSupport.ServerRule adServer = new AdTestSupport.ServerRule();

    private static NewsDetailsActivity openArticle() throws Exception {
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = main.getWindow().getDecorView();
        Screens.await(list, "主机销量周报");
        Screens.shot(list, "news-list");
        Screens.tap(list, "主机销量周报");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getExtras().get("Id"));
        NewsDetailsActivity article = Robolectric.buildActivity(NewsDetailsActivity.class, opened).setup().get();
        Screens.await(article.getWindow().getDecorView(), "主机销量周报");
        return article;
    }

    @Test
    public void listOpensArticleAndCommentMenu() throws Exception {
        String token = TestServer.register("13900000101", "secret1", "读者甲");
        TestServer.call("POST", "/api/comment/send", "_token=" + token + "&module=article&target_id=4&content=周报很有用");
        UserManager.getInstance().setToken(token);
        UserManager.getInstance().setLogin(true);
        NewsDetailsActivity article = openArticle();
        View page = article.getWindow().getDecorView();
        Screens.await(page, "周报很有用");
        Screens.shot(page, "news-article");
        Screens.tap(page, "周报很有用");
        Screens.shot(Screens.popup(), "news-comment-menu");
        Screens.tap(Screens.popup(), "回复");
        Intent reply = shadowOf(article).getNextStartedActivity();
        assertEquals(CommentAndReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("reply", reply.getStringExtra("type"));
        assertEquals("读者甲", reply.getStringExtra("ethint"));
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
        assertEquals(TestServer.start() + "/news/4", clipboard.getText().toString());
    }
}
