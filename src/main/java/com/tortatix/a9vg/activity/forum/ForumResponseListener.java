package com.tortatix.a9vg.activity.forum;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.Category;

import java.util.List;

/**
 * The type of CATEGORY's result: the forum groups with their forums.
 */
class ForumResponseListener extends TypeToken<List<Category>> {
	ForumResponseListener(AllForumFragment fragment) {
	}
}
