package com.tortatix.a9vg.activity.user.favorite;

import com.google.gson.reflect.TypeToken;

/**
 * The type of FAVORITE_SUBJECT_CLEAR's result, which the tab does not read.
 */
class SubjectClearResponseListener extends TypeToken<Object> {
	SubjectClearResponseListener(MyFavoriteSubjectFragment fragment) {
	}
}
