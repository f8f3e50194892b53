package com.umeng.analyticsx.common;

import android.content.Context;
import android.os.Handler;

/**
 * Holds the context and the main-thread handler that the analytics poller works with; the launcher
 * sets them before it starts UmengPollingService.
 */
public class UmengUpdateDataManager {

    private static final UmengUpdateDataManager INSTANCE = new UmengUpdateDataManager();

    private Context context;
    private Handler mainHandler;

    public static UmengUpdateDataManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void setMainHandler(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }
}
