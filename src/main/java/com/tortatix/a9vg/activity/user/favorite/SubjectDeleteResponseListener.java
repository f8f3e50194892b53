package com.tortatix.a9vg.activity.user.favorite;

import com.google.gson.reflect.TypeToken;

/**
 * The type of FAVORITE_SUBJECT_DELETE's result, which the tab does not read.
 */
class SubjectDeleteResponseListener extends TypeToken<Object> {
	SubjectDeleteResponseListener(MyFavoriteSubjectFragment fragment) {
	}
}
