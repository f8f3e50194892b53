package com.tortatix.a9vg.activity.subject;

import com.google.gson.reflect.TypeToken;

/**
 * The type of POST_REPLY's result for a quote, which the screen does not read.
 */
class QuoteReplyCallback extends TypeToken<Object> {
	QuoteReplyCallback(SubjectDetailActivity activity) {
	}
}
