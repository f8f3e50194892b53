/*
 * Names GameUserList as the result type to Gson through this TypeToken subclass.
 */
package com.tortatix.a9vg.activity.psn;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.GameUserList;

/**
 * The type of GAME_USER_LIST's result.
 */
class UserListCallback extends TypeToken<GameUserList> {
	UserListCallback(GameUserRankingActivity activity) {
	}
}
