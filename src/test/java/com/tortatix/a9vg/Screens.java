package com.tortatix.a9vg;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
    public static void await(View decor, String text) throws InterruptedException {
        TestServer.await(() -> texts(decor).contains(text));
    }

    /**
     * Taps the first visible TextView that holds the text, or the nearest of its parents that takes
     * taps; in a list row, the row's view that takes taps.
     */
    public static void tap(View decor, String text) {
        View view = find(layout(decor), text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View
                && !(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        if (!view.hasOnClickListeners()) {
            view = clickable(view);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A real tap: a finger down and up at the on-screen centre of the first visible view showing the text. */
    public static void touch(View decor, String text) {
        View view = find(layout(decor), text);
        assertNotNull("no " + text, view);
        touch(decor, view);
    }

    /** A real tap at the view's on-screen centre, dispatched through the window's decor view. */
    public static void touch(View decor, View view) {
        layout(decor);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the window into target/NAME.png (GraphicsMode NATIVE) and returns its texts. */
    public static String shot(View decor, String name) throws java.io.IOException {
        layout(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (java.io.OutputStream out = new java.io.FileOutputStream("target/" + name + ".png")) {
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

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
