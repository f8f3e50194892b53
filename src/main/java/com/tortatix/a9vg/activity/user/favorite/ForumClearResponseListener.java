package com.tortatix.a9vg.activity.user.favorite;

import com.google.gson.reflect.TypeToken;

/**
 * The type of FAVORITE_FORUM_CLEAR's result, which the tab does not read.
 */
class ForumClearResponseListener extends TypeToken<Object> {
	ForumClearResponseListener(MyFavoriteForumFragment fragment) {
	}
}
