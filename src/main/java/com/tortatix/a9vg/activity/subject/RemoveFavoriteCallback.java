package com.tortatix.a9vg.activity.subject;

import com.google.gson.reflect.TypeToken;

/**
 * The type of FAVORITE_FORUM_DELETE's result, which the screen does not read.
 */
class RemoveFavoriteCallback extends TypeToken<Object> {
	RemoveFavoriteCallback(SubjectActivity activity) {
	}
}
