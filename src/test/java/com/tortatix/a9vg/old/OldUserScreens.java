package com.tortatix.a9vg.old;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;

/**
 * The older version's user area as a user meets it: the app opened at its start and turned to the
 * personal tab; real taps, presses and drags at views' on-screen places.
 */
public final class OldUserScreens {

    private OldUserScreens() {
    }

    /** Opens the app at its start (OldApp.start) and taps the personal tab. */
    public static HomeActivity personalTab() throws Exception {
        HomeActivity home = OldApp.start().get();
        touch(home, R.id.personal_bt);
        return home;
    }

    /** Waits for the activity to open a screen of the class (after a server's answer), and opens it. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) throws InterruptedException {
        TestServer.await(() -> shadowOf(from).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        return OldApp.open(from, type);
    }

    public static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the activity's view with the id. */
    public static void touch(Activity activity, int id) {
        View decor = decor(activity);
        Screens.touch(decor, Screens.layout(decor).findViewById(id));
        settle();
    }

    /**
     * Taps the first visible view that shows the text; a list row takes its tap once its pressed
     * state has shown.
     */
    public static void touch(View decor, String text) {
        Screens.touch(decor, text);
        settle();
    }

    /** Taps the tab at the index of the screen's tab row. */
    public static void tab(Activity activity, int index) {
        View decor = decor(activity);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) decor.findViewById(R.id.indicator)).getChildAt(0);
        Screens.touch(decor, tabs.getChildAt(index));
        settle();
    }

    /** The view with the id that is on the screen (of a pager's pages, the current one's). */
    public static <T extends View> T onScreen(View decor, int id) {
        return onScreen(Screens.layout(decor), id, new int[2]);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T onScreen(View view, int id, int[] at) {
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || at[0] >= view.getRootView().getWidth() || at[0] + view.getWidth() <= 0) {
            return null;
        }
        if (view.getId() == id) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = onScreen(((ViewGroup) view).getChildAt(i), id, at);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** A finger pressed on the view for a second. */
    public static void longPress(View decor, View view) {
        int[] at = centre(decor, view);
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drawn up from the list's last row, as to see what follows. */
    public static void dragUp(View decor, ListView list) {
        int[] at = centre(decor, list.getChildAt(list.getChildCount() - 1));
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        for (int i = 1; i <= 10; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, at[0], at[1] - i * 30, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, at[0], at[1] - 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int[] centre(View decor, View view) {
        Screens.layout(decor);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }
}
