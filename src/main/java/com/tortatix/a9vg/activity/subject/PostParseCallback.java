package com.tortatix.a9vg.activity.subject;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.Post;

import java.util.List;

/**
 * The type of a saved thread page's posts (kept as JSON for offline reading).
 */
class PostParseCallback extends TypeToken<List<Post>> {
	PostParseCallback(SubjectDetailActivity activity) {
	}
}
