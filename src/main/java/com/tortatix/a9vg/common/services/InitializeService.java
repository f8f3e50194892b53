package com.tortatix.a9vg.common.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.obvadex.base.db.DbManager;

/**
 * Does the app's start-up work off the main thread, so that the Application's onCreate stays
 * short: it opens the log database and starts the ad SDK, whose native ads the news pages show.
 */
public class InitializeService extends IntentService {
    private static final String ACTION_INIT = "com.tortatix.a9vg.action.INIT";

    public InitializeService() {
        super("InitializeService");
    }

    public static void init(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_INIT.equals(intent.getAction())) {
            DbManager.getInstance().getWritableDatabase();
            ObvaDexAdManagerHolder.init(getApplicationContext());
        }
    }
}
