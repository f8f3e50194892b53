package com.tortatix.a9vg.activity.user.drafts;

import com.google.gson.reflect.TypeToken;

/**
 * The type of a quote's POST_REPLY result, which the drafts do not read.
 */
class PostQuoteCallback extends TypeToken<Object> {
	PostQuoteCallback(DraftList activity) {
	}
}
