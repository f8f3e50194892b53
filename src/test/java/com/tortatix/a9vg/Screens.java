package com.tortatix.a9vg;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

import com.android.volley.RequestQueue;
import com.tortatix.a9vg.server.net.RequestManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * Reads a screen by its texts and works it as a user does (real touches, presses and drags at
 * views' on-screen places); each read lays the window out first.
 */
public final class Screens {

    private Screens() {
    }

    /** The activity's window. */
    public static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Lays the window out on a 1080 x 1920 screen (a dialog's window at the size it wraps). */
    public static View layout(View decor) {
        boolean wrap = decor.getLayoutParams() != null
                && decor.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
        int mode = wrap ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, mode), View.MeasureSpec.makeMeasureSpec(1920, mode));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        return decor;
    }

    /** The texts of the visible TextViews, one a line. */
    public static String texts(View decor) {
        return texts(layout(decor), new StringBuilder()).toString();
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Waits (running the main looper) until the screen shows the text. */
    public static void await(View decor, String text) throws Exception {
        TestServer.await(() -> texts(decor).contains(text));
    }

    /** Touches the view that find gives for the text (see touch). */
    public static void tap(View decor, String text) {
        View view = find(decor, text);
        assertNotNull("no " + text + " in\n" + texts(decor), view);
        touch(view);
    }

    /**
     * A real tap as a user gives it: ACTION_DOWN and ACTION_UP at the centre of the view's part on
     * screen (scrolled to first when it is off screen), dispatched to its window's root view; then
     * the window's frames run for 300 ms (a list takes a tap once its pressed state has shown).
     * Whatever view the window hands the touch to takes it.
     */
    public static void touch(View view) {
        settle();
        View root = layout(view.getRootView());
        Rect shown = shown(view);
        if (shown.isEmpty()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            layout(root);
            shown = shown(view);
        }
        assertTrue("not on screen: " + view, view.isShown() && !shown.isEmpty());
        TestServer.debounceOn();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        frames(root, 300);
    }

    /** A finger held on the view's on-screen centre until the press is a long one, then lifted. */
    public static void longPress(View view) {
        View root = layout(view.getRootView());
        Rect shown = shown(view);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        frames(root, 300);
    }

    /**
     * Runs the main looper for the time, drawing the window every 100 ms as its frames would be:
     * what scrolls as it is drawn (a pager's turn) moves on, and a fling comes to rest.
     */
    public static void frames(View root, long millis) {
        Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        for (long at = 0; at < millis; at += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - at)));
            layout(root).draw(new Canvas(frame));
        }
    }

    /** The part of the view inside each of its parents, in the root's coordinates (the window is 1080x1920). */
    private static Rect shown(View view) {
        Rect shown = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            shown.offset(v.getLeft() - parent.getScrollX(), v.getTop() - parent.getScrollY());
            if (!shown.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                shown.setEmpty();
            }
        }
        return shown;
    }

    /**
     * A finger drawn from the view's on-screen centre by (dx, dy) in steps, as a pull to refresh, a
     * swipe or a scroll is given; then the window's frames run for a second, until what it moved
     * comes to rest.
     */
    public static void drag(View view, float dx, float dy) {
        View root = layout(view.getRootView());
        Rect shown = shown(view);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, x + dx * step / 10f, y + dy * step / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        frames(root, 1000);
    }

    /**
     * Scrolls the list to its end as a user does: drags up from its last row shown until a drag
     * ends with the list's last row on screen (or the list grew meanwhile: a next page came).
     */
    public static void scrollToEnd(AbsListView list) {
        int count = list.getCount();
        do {
            layout(list.getRootView());
            drag(list.getChildAt(list.getChildCount() - 1), 0, -list.getHeight() / 2f);
        } while (list.getCount() == count && list.getLastVisiblePosition() < count - 1);
    }

    /**
     * Waits, the main looper running, until the older version's requests (its one Volley queue)
     * have all been answered, as a user waits for a screen to load before touching it; five
     * seconds at most. The main version's screens go on at once.
     */
    private static void settle() {
        try {
            Field instance = RequestManager.class.getDeclaredField("instance");
            Field context = RequestManager.class.getDeclaredField("context");
            Field queue = RequestManager.class.getDeclaredField("queue");
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            for (Field field : new Field[] {instance, context, queue, current}) {
                field.setAccessible(true);
            }
            Object manager = instance.get(null);
            if (manager == null || context.get(manager) != RuntimeEnvironment.getApplication()) {
                return;
            }
            Set<?> pending = (Set<?>) current.get(queue.get(manager));
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                synchronized (pending) {
                    if (pending.isEmpty()) {
                        return;
                    }
                }
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Touches the view with the id (see touch). */
    public static void touch(View decor, int id) {
        settle();
        View view = layout(decor).findViewById(id);
        assertNotNull("no view " + id, view);
        touch(view);
    }

    /** The root view of the popup window shown last (a window of its own, beside the activity's). */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup showing", popup != null && popup.isShowing());
        return popup.getContentView().getRootView();
    }

    /** Draws the window into target/NAME.png (GraphicsMode NATIVE) and returns its texts. */
    public static String shot(View decor, String name) throws IOException {
        layout(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return texts(decor);
    }

    /** Types the text into every view with the id (screens whose tabs each hold one). */
    public static void typeAll(View view, int id, String text) {
        if (view.getId() == id && view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                typeAll(((ViewGroup) view).getChildAt(i), id, text);
            }
        }
    }

    /**
     * The first visible TextView on screen that shows the text, else one on screen that holds it,
     * else the same off screen (touch scrolls to it); null when none.
     */
    public static View find(View view, String text) {
        View[] best = new View[4];
        settle();
        layout(view.getRootView());
        find(view, text, best);
        for (View found : best) {
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void find(View view, String text, View[] best) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            int rank = (((TextView) view).getText().toString().equals(text) ? 0 : 1) + (shown(view).isEmpty() ? 2 : 0);
            if (best[rank] == null) {
                best[rank] = view;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), text, best);
        }
    }

    /** The first visible view of the type under the view. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible view with the id that is on screen (of a pager's pages, the one on show); null when none. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T onScreen(View decor, int id) {
        return (T) shownWithId(layout(decor), id);
    }

    private static View shownWithId(View view, int id) {
        if (view.getVisibility() != View.VISIBLE || shown(view).isEmpty()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownWithId(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The HTML that the window's web view shows last ("" before its first page). */
    public static String html(View decor) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(find(decor, WebView.class)).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    /** A link of the web view's page followed, as the web view hands a tapped link to its client. */
    public static void follow(View decor, String url) {
        assertTrue("no link " + url, html(decor).contains("href=\"" + url + "\""));
        WebView page = find(decor, WebView.class);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        frames(decor, 300);
    }
}
