package com.tortatix.a9vg.activity.user.drafts;

import com.google.gson.reflect.TypeToken;

/**
 * The type of POST_EDIT's result, which the drafts do not read.
 */
class PostEditCallback extends TypeToken<Object> {
	PostEditCallback(DraftList activity) {
	}
}
