package com.tortatix.a9vg.activity.psn.card;

import com.google.gson.reflect.TypeToken;

/**
 * The type of DEL_CARD's result, which the screen does not read.
 */
class DeleteCardHandler extends TypeToken<Object> {
	DeleteCardHandler(MyCardActivity activity) {
	}
}
