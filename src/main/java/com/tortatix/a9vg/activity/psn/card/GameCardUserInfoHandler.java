package com.tortatix.a9vg.activity.psn.card;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.PsnUserRankingList;

/**
 * The type of PSN_USER_INFO's result on the card search screen.
 */
class GameCardUserInfoHandler extends TypeToken<PsnUserRankingList> {
	GameCardUserInfoHandler(GameCardFragment fragment) {
	}
}
