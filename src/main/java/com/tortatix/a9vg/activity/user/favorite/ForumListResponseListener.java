/*
 * Only carries the FavoriteForumListBean type for parsing; the fragment passed in is not kept.
 */
package com.tortatix.a9vg.activity.user.favorite;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.FavoriteForumListBean;

/**
 * The type of FAVORITE_FORUM_GET's result.
 */
class ForumListResponseListener extends TypeToken<FavoriteForumListBean> {
	ForumListResponseListener(MyFavoriteForumFragment fragment) {
	}
}
