/*
 * Wraps the default event bus so that an object is registered at most once and a failed
 * registration is logged, not thrown. It also colours the status bar and picks dark or light
 * status icons from the colour's brightness.
 */
package com.tortatix.a9vg.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Registers screens on the event bus once, and tints the status bar (dark icons on a light bar).
 */
public class EventBusManager {

    private static final EventBusManager INSTANCE = new EventBusManager();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    /** A screen with nothing to receive (no @Subscribe method) is left off the bus. */
    public void register(Object subscriber) {
        // Checking first makes a repeated call do nothing, so the bus never sees the same object
        // registered twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            try {
                EventBus.getDefault().register(subscriber);
            } catch (EventBusException e) {
                android.util.Log.w("EventBusManager", e.getMessage());
            }
        }
    }

    public void setStatusBar(Activity activity, @ColorInt int color) {
        // Setting the status bar colour needs API 21, so older versions keep their default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // The window only paints the colour set below while it draws the system bar backgrounds.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // A channel sum above 384 counts as light: white (765) gets dark icons, while a grey
            // of 128 in each channel (384) keeps light ones.
            boolean light = Color.red(color) + Color.green(color) + Color.blue(color) > 3 * 128;
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
