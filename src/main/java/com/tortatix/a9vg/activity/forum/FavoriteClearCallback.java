package com.tortatix.a9vg.activity.forum;

import com.google.gson.reflect.TypeToken;

/**
 * The type of FAVORITE_FORUM_CLEAR's result, which the favourites tab does not read.
 */
class FavoriteClearCallback extends TypeToken<Object> {
	FavoriteClearCallback(FavoriteForumFragment fragment) {
	}
}
