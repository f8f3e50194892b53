/*
 * Subclassing TypeToken with a fixed argument lets Gson read FavoriteForumListBean at run time;
 * the constructor stores nothing.
 */
package com.tortatix.a9vg.activity.forum;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.FavoriteForumListBean;

/**
 * The type of FAVORITE_FORUM_GET's result.
 */
class FavoriteGetCallback extends TypeToken<FavoriteForumListBean> {
	FavoriteGetCallback(FavoriteForumFragment fragment) {
	}
}
