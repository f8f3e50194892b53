package com.tortatix.a9vg.activity.subject;

import com.google.gson.reflect.TypeToken;

/**
 * The type of POST_REPLY's result, which the screen does not read.
 */
class ReplyCallback extends TypeToken<Object> {
	ReplyCallback(SubjectDetailActivity activity) {
	}
}
