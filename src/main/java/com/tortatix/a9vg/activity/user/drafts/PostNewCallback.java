package com.tortatix.a9vg.activity.user.drafts;

import com.google.gson.reflect.TypeToken;

/**
 * The type of POST_NEW's result, which the drafts do not read.
 */
class PostNewCallback extends TypeToken<Object> {
	PostNewCallback(DraftList activity) {
	}
}
