package com.tortatix.a9vg.activity.home;

import com.google.gson.reflect.TypeToken;

/**
 * The type of IS_RECEIVING_PUSH's result, which the home screen does not read.
 */
class PushSettingCallback extends TypeToken<Object> {
	PushSettingCallback(HomeActivity activity) {
	}
}
