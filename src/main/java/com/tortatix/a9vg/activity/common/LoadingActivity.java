/*
 * Splash screen: shows the loading layout, initializes the image loader with default settings and
 * schedules a one-shot LoadingTimerTask.
 */
package com.tortatix.a9vg.activity.common;

import android.app.Activity;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.server.upgrade.UpgradeChecker;
import com.tortatix.a9vg.util.TimerUtils;

public class LoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        // Universal Image Loader (the gallery and the trophy cards) is set up once, at the start.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        // runOnce gets a LoadingTimerTask bound to this activity and a delay of 800; the task's
        // own code decides what follows.
        TimerUtils.runOnce(new LoadingTimerTask(this), 800);
    }

    private UpgradeChecker.UpgradeListener upgradeListener = new UpgradeCallback(this);
}
