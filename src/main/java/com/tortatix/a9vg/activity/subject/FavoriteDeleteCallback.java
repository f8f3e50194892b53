package com.tortatix.a9vg.activity.subject;

import com.google.gson.reflect.TypeToken;

/**
 * The type of FAVORITE_SUBJECT_DELETE's result, which the screen does not read.
 */
class FavoriteDeleteCallback extends TypeToken<Object> {
	FavoriteDeleteCallback(SubjectDetailActivity activity) {
	}
}
