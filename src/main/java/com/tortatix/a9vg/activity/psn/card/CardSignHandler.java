package com.tortatix.a9vg.activity.psn.card;

import com.google.gson.reflect.TypeToken;

/**
 * The type of TROPHY_CARD_SIGN's result, which the screen does not read.
 */
class CardSignHandler extends TypeToken<Object> {
	CardSignHandler(MyCardActivity activity) {
	}
}
