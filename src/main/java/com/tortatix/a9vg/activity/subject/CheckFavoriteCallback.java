package com.tortatix.a9vg.activity.subject;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.isFavoriteBean;

/**
 * The type of FAVORITE_FORUM_CHECK's result: whether the forum is a favourite.
 */
class CheckFavoriteCallback extends TypeToken<isFavoriteBean> {
	CheckFavoriteCallback(SubjectActivity activity) {
	}
}
