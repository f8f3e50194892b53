package com.tortatix.a9vg.activity.common;

import android.app.Activity;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.server.upgrade.UpgradeChecker;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        // Universal Image Loader (the gallery and the trophy cards) is set up once, at the start.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        final Timer timer = new Timer();
        final TimerTask loadingTask = new LoadingTimerTask(this);
        // LoadingTimerTask runs after 800 ms on the Timer's own thread, not the main thread, so
        // any UI work in it must be posted back to the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    loadingTask.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 800);
    }

    private UpgradeChecker.UpgradeListener upgradeListener = new UpgradeCallback(this);
}
