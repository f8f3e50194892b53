package com.tortatix.a9vg.activity.forum;

import com.google.gson.reflect.TypeToken;

/**
 * The type of FAVORITE_FORUM_DELETE's result, which the favourites tab does not read.
 */
class FavoriteDeleteCallback extends TypeToken<Object> {
	FavoriteDeleteCallback(FavoriteForumFragment fragment) {
	}
}
