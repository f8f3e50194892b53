package com.tortatix.a9vg.activity.psn.card;

import android.os.Handler;
import android.os.Looper;

/**
 * The card result screen's handler (its posts) on the main thread.
 */
class CardHandler extends Handler {

	CardHandler(CardResultFragment fragment) {
		super(Looper.getMainLooper());
	}
}
