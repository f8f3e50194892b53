package com.tortatix.a9vg.activity.home;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.Subject;

import java.util.List;
import java.util.Map;

/**
 * The type of RECOMMEND_LIST's result: each date with its recommended threads, in order.
 */
class RecommendRequestCallback extends TypeToken<Map<String, List<Subject>>> {
	RecommendRequestCallback(RecommendFragment fragment) {
	}
}
