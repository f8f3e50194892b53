package com.umeng.analyticsx.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.umeng.analyticsx.common.UMengDataUtils;

public class UmengPollingService extends Service {

    private Thread thread;

    /**
     * Polling interval in milliseconds: 15 * 1000 = 15 seconds between getAppInfo calls.
     */
    public long minTime = 15 * 1000;

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startTimer();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopForeground(true);
    }

    public void startTimer() {

        // Every start command creates a new thread, and the field keeps only the latest one. The
        // loop has no exit: any exception, including an interrupt during sleep, is logged and
        // polling continues.
        thread = new Thread(() -> {
            while (true) {
                try {
                    UMengDataUtils.getInstance().getAppInfo();

                    Thread.sleep(minTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
