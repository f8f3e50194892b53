package com.tortatix.a9vg.activity.user.drafts;

import com.google.gson.reflect.TypeToken;

/**
 * The type of POST_REPLY's result, which the drafts do not read.
 */
class PostReplyCallback extends TypeToken<Object> {
	PostReplyCallback(DraftList activity) {
	}
}
