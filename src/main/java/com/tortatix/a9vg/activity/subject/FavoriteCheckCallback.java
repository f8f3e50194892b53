package com.tortatix.a9vg.activity.subject;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.isFavoriteBean;

/**
 * The type of FAVORITE_SUBJECT_CHECK's result: whether the thread is a favourite.
 */
class FavoriteCheckCallback extends TypeToken<isFavoriteBean> {
	FavoriteCheckCallback(SubjectDetailActivity activity) {
	}
}
