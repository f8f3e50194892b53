package com.tortatix.a9vg.activity.post;

import java.util.TimerTask;

/**
 * Closes the editor (on its own thread) once its result is set.
 */
class FinishTask extends TimerTask {
	private final PostActivity activity;

	FinishTask(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.postHandler.sendEmptyMessage(PostHandler.MSG_FINISH);
	}
}
