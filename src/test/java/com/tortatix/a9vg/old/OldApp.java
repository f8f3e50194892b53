package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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

/** The older version as its launcher starts it, against the app-server stand-in. */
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
        LoadingActivity loading = track(Robolectric.buildActivity(LoadingActivity.class).setup()).get();
        TestServer.await(loading::isFinishing);
        ActivityController<HomeActivity> home =
                track(Robolectric.buildActivity(HomeActivity.class, next(loading, HomeActivity.class)).setup());
        runServices();
        TestServer.await(() -> home.get().findViewById(R.id.new_update).getVisibility() == View.VISIBLE);
        return home;
    }

    /** The screen the activity opened last, which must be of the class. */
    public static Intent next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the activity opened last, which must be of the class. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        return track(Robolectric.buildActivity(type, next(from, type)).setup()).get();
    }

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller;
    }

    /** Closes the screens the test opened, the last first. */
    public static void close() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).destroy();
        }
        OPENED.clear();
        if (service != null) {
            service.destroy();
            service = null;
        }
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Touches the button of the dialog shown last that says the text. */
    public static void answer(String button) {
        View decor = dialog();
        Screens.touch(button(Screens.layout(decor), button));
    }

    private static View button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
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
