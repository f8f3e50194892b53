package com.tortatix.a9vg.activity.psn.card;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.TrophyCard;

/**
 * The type of SEARCH_CARD's result on the my-card screen.
 */
class MyCardSearchHandler extends TypeToken<TrophyCard> {
	MyCardSearchHandler(MyCardActivity activity) {
	}
}
