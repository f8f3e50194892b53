package com.tortatix.a9vg.activity.psn.card;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.TrophyCard;

/**
 * The type of SEARCH_CARD's result on the card search screen.
 */
class GameCardSearchHandler extends TypeToken<TrophyCard> {
	GameCardSearchHandler(GameCardFragment fragment) {
	}
}
