/*
 * A TypeToken subclass from which Gson reads GameDetail as the type to parse the response into.
 */
package com.tortatix.a9vg.activity.psn;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.GameDetail;

/**
 * The type of GAME_INFOR's result.
 */
class GameDetailCallback extends TypeToken<GameDetail> {
	GameDetailCallback(GameDetailActivity activity) {
	}
}
