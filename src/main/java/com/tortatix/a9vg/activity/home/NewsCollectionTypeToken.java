package com.tortatix.a9vg.activity.home;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.NewsCollectionBean;

/**
 * The type of NEWS_COLLECTION's result (the new reply, message and friend request flags).
 */
class NewsCollectionTypeToken extends TypeToken<NewsCollectionBean> {
	NewsCollectionTypeToken(PersonalFragment fragment) {
	}
}
