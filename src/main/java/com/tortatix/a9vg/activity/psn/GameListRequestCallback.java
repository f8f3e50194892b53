/*
 * A TypeToken subclass from which Gson reads GameListInfor as the type to parse the response into.
 */
package com.tortatix.a9vg.activity.psn;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.GameListInfor;

/**
 * The type of PSN_GAME_LIST's result.
 */
class GameListRequestCallback extends TypeToken<GameListInfor> {
	GameListRequestCallback(PsnGameListActivity activity) {
	}
}
