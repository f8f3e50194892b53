package com.tortatix.a9vg.activity.search;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.Forum;

import java.util.List;

/**
 * The type of SEARCH_CATEGORY's result: the forums whose names hold the keyword.
 */
class SearchRequestListener extends TypeToken<List<Forum>> {
	SearchRequestListener(SearchActivity activity) {
	}
}
