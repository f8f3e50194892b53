package com.tortatix.a9vg.activity.home;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.ThreadDetailDataBean;

import java.util.List;

/**
 * The type of OFF_RECOMMEND's result: the day's threads with their posts.
 */
class OfflineRequestCallback extends TypeToken<List<ThreadDetailDataBean>> {
	OfflineRequestCallback(RecommendFragment fragment) {
	}
}
