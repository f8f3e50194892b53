package com.tortatix.a9vg;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.robolectric.RuntimeEnvironment;

/** Reads and taps a screen by its texts; each read lays the window out first. */
public final class Screens {

    private Screens() {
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

    /** Touches the first visible TextView that holds the text (see touch). */
    public static void tap(View decor, String text) {
        View view = find(layout(decor), text);
        assertNotNull("no " + text, view);
        touch(view);
    }

    /**
     * A real tap as a user gives it: ACTION_DOWN and ACTION_UP at the centre of the view's part on
     * screen (scrolled to first when it is off screen), dispatched to its window's root view; then
     * the main looper runs a frame. Whatever view the window hands the touch to takes it.
     */
    public static void touch(View view) {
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
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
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

    /** Drags a finger down the view from its centre by the distance, in steps, as a pull to refresh is given. */
    public static void pull(View view, int distance) {
        View root = layout(view.getRootView());
        Rect shown = shown(view);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, x, y + distance * step / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y + distance, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Touches the view with the id (see touch). */
    public static void touch(View decor, int id) {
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

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
