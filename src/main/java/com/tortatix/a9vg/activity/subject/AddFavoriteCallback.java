package com.tortatix.a9vg.activity.subject;

import com.google.gson.reflect.TypeToken;

/**
 * The type of FAVORITE_FORUM_ADD's result, which the screen does not read.
 */
class AddFavoriteCallback extends TypeToken<Object> {
	AddFavoriteCallback(SubjectActivity activity) {
	}
}
