package com.tortatix.a9vg.activity.user.favorite;

import com.google.gson.reflect.TypeToken;

/**
 * The type of FAVORITE_FORUM_DELETE's result, which the tab does not read.
 */
class ForumDeleteResponseListener extends TypeToken<Object> {
	ForumDeleteResponseListener(MyFavoriteForumFragment fragment) {
	}
}
