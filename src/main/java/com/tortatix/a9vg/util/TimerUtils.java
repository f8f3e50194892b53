package com.tortatix.a9vg.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task once after a delay, on a Timer thread of its own that ends with the task.
 */
public class TimerUtils {

	public static void runOnce(final TimerTask task, long delay) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The task still runs to its end; only the thread stops after it.
				timer.cancel();
				task.run();
			}
		}, delay);
	}
}
