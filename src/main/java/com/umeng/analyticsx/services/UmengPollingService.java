/*
 * Service that calls UMengDataUtils.getAppInfo on a background thread every 15 seconds while it is
 * running. Each start command calls startTimer, which reuses a live thread. onDestroy interrupts
 * the thread to end the loop and drops any foreground notification.
 */
package com.umeng.analyticsx.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.umeng.analyticsx.common.UMengDataUtils;

public class UmengPollingService extends Service {

    private Thread thread;

    /**
     * Pause between polls in milliseconds: 15 * 1000 = 15000, so 15 seconds.
     */
    public long minTime = 15 * 1000;

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands do not start extra threads, because startTimer returns while one
        // is still alive.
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

        if (thread != null) {
            thread.interrupt();
            thread = null;
        }

        stopForeground(true);
    }

    public void startTimer() {

        // Only one polling thread runs at a time; it stops when interrupted in onDestroy. Any
        // other exception is logged and polling continues.
        if (thread != null && thread.isAlive()) {
            return;
        }
        thread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    UMengDataUtils.getInstance().getAppInfo();

                    // Sleeping inside the try means an interrupt during the pause raises
                    // InterruptedException; that exception clears the interrupt flag, so the break
                    // is what stops the loop.
                    Thread.sleep(minTime);
                } catch (InterruptedException e) {
                    break;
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
