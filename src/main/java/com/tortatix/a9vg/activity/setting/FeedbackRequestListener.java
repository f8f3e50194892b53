package com.tortatix.a9vg.activity.setting;

import com.google.gson.reflect.TypeToken;

/**
 * The type of FEEDBACK's result, which the screen does not read.
 */
class FeedbackRequestListener extends TypeToken<Object> {
	FeedbackRequestListener(FeedBackActivity activity) {
	}
}
