/*
 * Names PsnUserRankingList as the result type to Gson through this TypeToken subclass, which keeps
 * the generic argument.
 */
package com.tortatix.a9vg.activity.psn;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.PsnUserRankingList;

/**
 * The type of PSN_USER_RANKING's result.
 */
class UserRankingCallback extends TypeToken<PsnUserRankingList> {
	UserRankingCallback(PsnUserListActivity activity) {
	}
}
