package com.tortatix.a9vg.activity.home;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.NewsCollectionBean;

/**
 * The type of NEWS_COLLECTION's result, read by the home screen for its new-message badge.
 */
class NewsCollectionCallback extends TypeToken<NewsCollectionBean> {
	NewsCollectionCallback(HomeActivity activity) {
	}
}
