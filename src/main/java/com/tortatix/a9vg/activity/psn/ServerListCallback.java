package com.tortatix.a9vg.activity.psn;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.ServerListBean;

/**
 * The type of SERVER_COUNTRY's result (for a game's player ranking).
 */
class ServerListCallback extends TypeToken<ServerListBean> {
	ServerListCallback(GameUserRankingActivity activity) {
	}
}
