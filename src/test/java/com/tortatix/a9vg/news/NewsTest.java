package com.tortatix.a9vg.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.home.activitys.MainActivity;
import com.tortatix.a9vg.news.activitys.NewsDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdTestSupport;

/** The news tab lists the stand-in's news; a tap opens the article with its comments. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Rule
    public final AdTestSupport.ServerRule adServer = new AdTestSupport.ServerRule();

    @Test
    public void listOpensArticleWithComments() throws Exception {
        String token = TestServer.register("13900000101", "secret1", "读者甲");
        TestServer.call("POST", "/api/comment/send", "_token=" + token + "&module=article&target_id=4&content=周报很有用");
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = main.getWindow().getDecorView();
        Screens.await(list, "主机销量周报");
        Screens.tap(list, "主机销量周报");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getExtras().get("Id"));
        NewsDetailsActivity article = Robolectric.buildActivity(NewsDetailsActivity.class, opened).setup().get();
        Screens.await(article.getWindow().getDecorView(), "周报很有用");
        Screens.await(article.getWindow().getDecorView(), "主机销量周报");
    }
}
