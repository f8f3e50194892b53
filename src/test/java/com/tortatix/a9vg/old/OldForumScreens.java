package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.subject.SubjectActivity;
import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * The older version's forum and thread screens as a user goes through them (OldApp opens them):
 * taps that lists and long presses take as such, popups, results handed back to the screen that
 * asked for them, and the page a thread screen shows in its web view.
 */
final class OldForumScreens {

    private OldForumScreens() {
    }

    /** The home screen on its forum tab, with the forum groups shown. */
    static HomeActivity forums() throws Exception {
        HomeActivity home = OldApp.start().get();
        tap(home, "论坛");
        Screens.await(decor(home), "PS4综合讨论");
        return home;
    }

    /** Hands the result that the screen finished with to the screen that started it for one. */
    static void back(Activity from, Activity to) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(to.getClass().getName(), started.getComponent().getClassName());
        shadowOf(from).receiveResult(started, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        idle();
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The window of the popup shown last. */
    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        return popup.getContentView().getRootView();
    }

    /** A real tap on the text; then the time a list takes to see it as a click passes. */
    static void tap(Activity activity, String text) {
        tap(decor(activity), text);
    }

    static void tap(View root, String text) {
        Screens.touch(root, text);
        idle();
    }

    static void tap(View root, View view) {
        Screens.touch(root, view);
        idle();
    }

    /** The page on show of a forum's tabs. */
    static View onShow(SubjectActivity list) {
        ViewPager pager = list.findViewById(R.id.list_page);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** A tap on a thread of the forum's tab on show; the thread screen it opens. */
    static SubjectDetailActivity thread(SubjectActivity list, String title) throws Exception {
        settle(decor(list));
        tap(decor(list), find(onShow(list), title));
        return OldApp.open(list, SubjectDetailActivity.class);
    }

    /** A finger held on the view at its centre until the press is a long one. */
    static void longPress(View root, View view) {
        Screens.layout(root);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The first visible view under root that shows the text. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The nearest parent of the view (or the view) of the type. */
    static <T extends View> T parent(View view, Class<T> type) {
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return type.cast(view);
    }

    /** A finger drawn across the view from right to left (a pager turns to its next page). */
    static void swipe(View root, View view) {
        Screens.layout(root);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE,
                    at[0] + view.getWidth() * (0.9f - 0.1f * i), y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, at[0] + view.getWidth() * 0.1f, y, 0));
        settle(root);
    }

    /** Lets a pager's turn run to its end: its scroll moves as the window is drawn, frame by frame. */
    static void settle(View root) {
        Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Screens.layout(root).draw(new Canvas(frame));
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The web view of a thread screen (in its data area). */
    static WebView page(Activity thread) {
        ViewGroup area = thread.findViewById(R.id.data_area);
        for (int i = 0; i < area.getChildCount(); i++) {
            if (area.getChildAt(i) instanceof WebView) {
                return (WebView) area.getChildAt(i);
            }
        }
        throw new AssertionError("no page");
    }

    /** The HTML the thread screen shows last ("" before its first page). */
    static String html(Activity thread) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(page(thread)).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    /** A link on the thread's page followed, as the web view hands it to its client. */
    static void follow(Activity thread, String url) {
        assertTrue("no link " + url, html(thread).contains("href=\"" + url + "\""));
        WebView page = page(thread);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        idle();
    }
}
