package com.tortatix.a9vg.activity.psn;

import com.google.gson.reflect.TypeToken;

/**
 * The type of SYNCHRON's result, which the screen does not read.
 */
class SynchronCallback extends TypeToken<Object> {
	SynchronCallback(PersonalPsnActivity activity) {
	}
}
