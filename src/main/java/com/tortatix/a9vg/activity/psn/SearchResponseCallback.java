/*
 * Names GameListInfor as the result type to Gson, since this TypeToken subclass keeps its generic
 * argument readable at runtime.
 */
package com.tortatix.a9vg.activity.psn;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.GameListInfor;

/**
 * The type of SEARCH_GAME's result.
 */
class SearchResponseCallback extends TypeToken<GameListInfor> {
	SearchResponseCallback(PsnGameSearchActivity activity) {
	}
}
