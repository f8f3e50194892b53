package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.common.LoadingActivity;
import com.tortatix.a9vg.activity.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The older version from its start (LoadingActivity, then the HomeActivity it opens), the screens
 * it opens next, real taps at a view's on-screen centre and screenshots under target/.
 */
final class OldPsnApp {

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    private OldPsnApp() {
    }

    /** Signed in as the user (when a name is given), opens the app and returns its home screen. */
    static HomeActivity start(String name, String password) throws Exception {
        setUp();
        if (name != null) {
            TestServer.signInOld(name, password);
        }
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        TestServer.await(loading::isFinishing);
        return open(loading, HomeActivity.class);
    }

    /** The app-server stand-in, the image loader and the device's storage, for a test of the PSN screens. */
    static void setUp() throws Exception {
        TestServer.start();
        CONTROLLERS.clear();
        // The app's start sets up no Universal Image Loader in this branch; the card screens need one.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        // A device with its external storage mounted (the card screens keep their files there).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /** Opens the screen the activity started last, which must be of the class. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Plays a screen the activity started for a result: it pauses, gets the answer and comes back. */
    static void answer(Activity activity, Intent started, int resultCode, Intent data) {
        CONTROLLERS.get(activity).pause();
        shadowOf(activity).receiveResult(started, resultCode, data);
        CONTROLLERS.get(activity).resume();
    }

    /** The window of the dialog shown last. */
    static View dialogRoot() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The window of the popup shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
    }

    /** A tap at the centre of the first visible view that shows the text (or, without one, that holds it). */
    static void touch(View root, String text) {
        View view = find(Screens.layout(root), text, true);
        if (view == null) {
            view = find(root, text, false);
        }
        assertNotNull("no " + text + " in\n" + Screens.texts(root), view);
        touch(root, view);
    }

    static void touch(View root, int id) {
        View view = Screens.layout(root).findViewById(id);
        assertNotNull("no view " + id, view);
        touch(root, view);
    }

    /** A finger down and up at the view's centre, dispatched through its window's root view. */
    static void touch(View root, View view) {
        // A frame drawn after a while, as the screen's own frames would be: scrolls started
        // earlier end (a scroll still under way takes the finger as a drag).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Screens.layout(root).draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A list's tap is taken after its pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** Draws the window into target/NAME.png and returns its visible texts. */
    static String shot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Screens.layout(root).draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Screens.texts(root);
    }

    private static View find(View view, String text, boolean whole) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (shown != null && (whole ? shown.equals(text) : shown.contains(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, whole);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
