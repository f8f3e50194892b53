/*
 * Runs its setup once per process in onCreate, storing the instance and a main-looper Handler in
 * static fields that the static getters return; both are null until onCreate has run.
 */
package com.obvadex.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.obvadex.base.config.ObvaDexBaseModuleHelper;
import com.obvadex.base.crash.CrashHandler;
import com.obvadex.base.db.beans.TrackLogBean;
import com.obvadex.base.db.utils.TrackLogUtils;

/**
 * Application of the base module: sets up ObvaDexBaseModuleHelper (context, main handler, version
 * code), installs the crash handler and writes the module's events to the track log.
 */
public class ObvaDexApplication extends Application {
    private static ObvaDexApplication sInstance;
    private static Handler sMainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Bound to the main looper, so posted work runs on the UI thread whichever thread posts
        // it.
        sMainHandler = new Handler(Looper.getMainLooper());
        ObvaDexBaseModuleHelper.instance().init(this, sMainHandler);
        // Every module event becomes one track-log row stamped with the current time and the level
        // "info".
        ObvaDexBaseModuleHelper.instance().onEvent(eventId -> {
            TrackLogBean trackLogBean = new TrackLogBean();
            trackLogBean.setAddTime(System.currentTimeMillis());
            trackLogBean.setEvent(eventId);
            trackLogBean.setEventLevel("info");
            TrackLogUtils.instance().saveTrackLog(trackLogBean);
        });
        // Installed last, so an exception thrown by the earlier setup still goes to the previous
        // default handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }

    public static ObvaDexApplication getInstance() {
        return sInstance;
    }

    public static Handler getMainHandler() {
        return sMainHandler;
    }
}
