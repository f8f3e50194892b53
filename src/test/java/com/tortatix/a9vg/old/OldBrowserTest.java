/*
 * Drives the older app from its start through the forum tab into threads and follows their links
 * into CustomWebViewActivity, checking what that browser screen does with a page, its history
 * buttons, its menu and video links. Each screen is opened by OldApp from the intent the screen
 * before it started, so the steps must run in the order a user would take them. The WebView engine
 * is played by hand: history entries and page callbacks are pushed before each button check,
 * because the buttons read their state from them. OldApp.close destroys every opened screen after
 * the test.
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.subject.CustomWebViewActivity;
import com.tortatix.a9vg.activity.subject.SubjectActivity;
import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A thread's links in the in-app browser: a page, another one from it, back, forward, refresh,
 * its address copied and handed to the device's browser; a video of this server played in it
 * (VIDEO_TRANSFER gives its address), another site's video handed to the browser.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldBrowserTest {

    @After
    public void close() {
        // Destroys the screens in OldApp's static list (last first), the update service and the
        // image loader, so the next test starts from nothing.
        OldApp.close();
    }

    /**
     * Turns the board's list to the tab, waits for the thread title, taps it and opens the detail
     * screen from the intent the list started; it returns once the thread's HTML holds the title,
     * meaning the server's answer has been shown.
     */
    private static SubjectDetailActivity thread(SubjectActivity list, String tab, String title) throws Exception {
        Screens.tap(decor(list), tab);
        Screens.frames(decor(list), 1000);
        Screens.await(decor(list), title);
        Screens.tap(decor(list), title);
        SubjectDetailActivity thread = OldApp.open(list, SubjectDetailActivity.class);
        TestServer.await(() -> Screens.html(decor(thread)).contains(title));
        return thread;
    }

    @Test
    public void linksAndVideos() throws Exception {
        String host = TestServer.start();
        // Runs the whole start (loading screen, home, update check) and then turns home to the
        // forum tab.
        HomeActivity home = OldApp.start("论坛");
        Screens.await(decor(home), "PS4综合讨论");
        Screens.tap(decor(home), "PS4综合讨论");
        SubjectActivity list = OldApp.open(home, SubjectActivity.class);
        SubjectDetailActivity rules = thread(list, "置顶", "【置顶】版规与发帖须知");
        Screens.follow(decor(rules), "url://[url]" + host + "/old/thread/501");
        CustomWebViewActivity browser = OldApp.open(rules, CustomWebViewActivity.class);
        View decor = decor(browser);
        WebView web = browser.findViewById(R.id.webView);
        assertEquals(host + "/old/thread/501", shadowOf(web).getLastLoadedUrl());
        // On the first page there is no history yet, so back starts disabled.
        assertFalse(browser.findViewById(R.id.webview_back).isEnabled());
        Screens.shot(decor, "old-browser");

        // The web view stand-in keeps no history and reports no page: the test plays its engine.
        shadowOf(web).pushEntryToHistory(host + "/old/thread/501");
        // The first entry is pushed before the load callbacks so the screen finds one page in
        // history when it updates its buttons.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        // Calls the screen's own client as a tapped link inside the page would; the load it starts
        // is what getLastLoadedUrl reports below.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, host + "/old/thread/502");
        shadowOf(web).pushEntryToHistory(host + "/old/thread/502");
        Screens.frames(decor, 300);
        assertEquals(host + "/old/thread/502", shadowOf(web).getLastLoadedUrl());
        assertTrue(browser.findViewById(R.id.webview_back).isEnabled());
        assertFalse(browser.findViewById(R.id.webview_front).isEnabled());
        Screens.touch(browser.findViewById(R.id.webview_back));
        assertEquals(host + "/old/thread/501", web.getUrl());
        // Back changes the URL but fires no callback, so onPageFinished is raised by hand; only
        // then does the screen enable forward.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        assertTrue(browser.findViewById(R.id.webview_front).isEnabled());
        Screens.touch(browser.findViewById(R.id.webview_front));
        assertEquals(host + "/old/thread/502", web.getUrl());
        Screens.touch(browser.findViewById(R.id.webview_refresh));
        // Refresh counts as exactly one reload of the current page.
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // common_iv opens the screen's popup menu, used here for copy and again for opening in the
        // device's browser.
        Screens.touch(browser.findViewById(R.id.common_iv));
        Screens.shot(Screens.popup(), "old-browser-menu");
        Screens.tap(Screens.popup(), "复制网址");
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(host + "/old/thread/502", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.touch(browser.findViewById(R.id.common_iv));
        Screens.tap(Screens.popup(), "在浏览器中打开");
        // The menu entry hands the current address to the system as an ACTION_VIEW intent, caught
        // here instead of a real browser.
        Intent outside = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(host + "/old/thread/502", outside.getDataString());
        browser.finish();
        rules.finish();

        SubjectDetailActivity review = thread(list, "精华", "PS4手柄续航实测");
        Screens.follow(decor(review), "video://[video]" + host + "/old/video/1");
        CustomWebViewActivity video = OldApp.open(review, CustomWebViewActivity.class);
        WebView player = video.findViewById(R.id.webView);
        // The player's address comes from the server's answer, so the test waits until something
        // is loaded: "/old/video/1" becomes "/old/video/1.mp4".
        TestServer.await(() -> shadowOf(player).getLastLoadedUrl() != null);
        assertEquals(host + "/old/video/1.mp4", shadowOf(player).getLastLoadedUrl());
        video.finish();

        // A video on another host is not played in the app: the screen finishes and passes the
        // link on as a started activity.
        Screens.follow(decor(review), "video://[video]https://video.example/v/2");
        CustomWebViewActivity elsewhere = OldApp.open(review, CustomWebViewActivity.class);
        TestServer.await(elsewhere::isFinishing);
        outside = shadowOf(elsewhere).getNextStartedActivity();
        assertEquals("https://video.example/v/2", outside.getDataString());
        assertTrue(TestServer.logged("POST /old/video_transfer"));
    }
}
