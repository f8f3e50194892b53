package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.common.LoadingActivity;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.server.upgrade.UpgradeService;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older version as its launcher starts it, against the app-server stand-in: its start, the
 * screens it opens and the results they hand back; all closed after each test.
 */
public final class OldApp {
    /** The screens a test opened, closed after it (they stay on the older version's static EventBus). */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    /** The update service while it runs. */
    private static ServiceController<UpgradeService> service;

    private OldApp() {
    }

    /**
     * Opens LoadingActivity and follows it (its LoadingTimerTask) to the HomeActivity it opens,
     * then starts the update service that the home screen asks for, as the system would, and
     * waits for its check (the stand-in offers a newer version: the update badge shows).
     */
    public static ActivityController<HomeActivity> start() throws Exception {
        TestServer.start();
        LoadingActivity loading = build(LoadingActivity.class, null);
        TestServer.await(loading::isFinishing);
        ActivityController<HomeActivity> home =
                track(Robolectric.buildActivity(HomeActivity.class, next(loading, HomeActivity.class)).setup());
        runServices();
        TestServer.await(() -> home.get().findViewById(R.id.new_update).getVisibility() == View.VISIBLE);
        return home;
    }

    /** The app from its start, turned to the home screen's tab of the name. */
    public static HomeActivity start(String tab) throws Exception {
        HomeActivity home = start().get();
        Screens.tap(Screens.decor(home), tab);
        return home;
    }

    private static Intent next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the activity to open a screen of the class (after a server's answer, it may be later), and opens it. */
    public static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        TestServer.await(() -> shadowOf(from).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        T opened = track(Robolectric.buildActivity(type, next(from, type)).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** Opens a screen by itself, with the intent (or none), as a test of its rules does. */
    public static <T extends Activity> T build(Class<T> type, Intent intent) {
        return track(Robolectric.buildActivity(type, intent).setup()).get();
    }

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller;
    }

    /**
     * Hands a result to the screen that asked for it with the intent, as the screen it started
     * ends: it pauses, gets the result and comes back.
     */
    public static void result(Activity asker, Intent started, int resultCode, Intent data) {
        ActivityController<?> controller = OPENED.stream().filter(c -> c.get() == asker).findFirst().orElse(null);
        if (controller != null) {
            controller.pause();
        }
        shadowOf(asker).receiveResult(started, resultCode, data);
        if (controller != null) {
            controller.resume();
        }
        Screens.frames(Screens.decor(asker), 300);
    }

    /** Hands the result that the screen finished with to the screen that started it for one. */
    public static void back(Activity asker, Activity done) {
        Intent started = shadowOf(asker).getNextStartedActivityForResult().intent;
        assertEquals(done.getClass().getName(), started.getComponent().getClassName());
        result(asker, started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Closes the screens the test opened, the last first, the update service and the image loader the start set up. */
    public static void close() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).destroy();
        }
        OPENED.clear();
        if (service != null) {
            service.destroy();
            service = null;
        }
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Touches the button of the dialog shown last that says the text (a title may say it too). */
    public static void answer(String button) {
        View found = button(Screens.layout(dialog()), button);
        assertNotNull("no button " + button + " in\n" + Screens.texts(dialog()), found);
        Screens.touch(found);
    }

    private static View button(View view, String text) {
        if (view.isShown() && view.isClickable() && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Plays the system: hands the intents the app started its update service with to that service. */
    public static void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (!UpgradeService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            if (service == null) {
                service = Robolectric.buildService(UpgradeService.class, intent).create();
            }
            service.get().onStartCommand(intent, 0, 1);
        }
    }
}
