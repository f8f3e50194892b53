package com.tortatix.a9vg.activity.subject;

import com.google.gson.reflect.TypeToken;

/**
 * The type of FAVORITE_SUBJECT_ADD's result, which the screen does not read.
 */
class FavoriteAddCallback extends TypeToken<Object> {
	FavoriteAddCallback(SubjectDetailActivity activity) {
	}
}
