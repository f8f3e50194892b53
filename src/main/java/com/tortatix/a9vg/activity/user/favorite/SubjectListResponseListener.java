/*
 * Only carries the FavoriteSubjectlistBean type for parsing; the fragment passed in is not kept.
 */
package com.tortatix.a9vg.activity.user.favorite;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.FavoriteSubjectlistBean;

/**
 * The type of FAVORITE_SUBJECT_GET's result.
 */
class SubjectListResponseListener extends TypeToken<FavoriteSubjectlistBean> {
	SubjectListResponseListener(MyFavoriteSubjectFragment fragment) {
	}
}
