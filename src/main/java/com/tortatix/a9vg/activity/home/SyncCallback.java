package com.tortatix.a9vg.activity.home;

import com.google.gson.reflect.TypeToken;

/**
 * The type of SYNCHRON's result, which the home screen does not read.
 */
class SyncCallback extends TypeToken<Object> {
	SyncCallback(HomeActivity activity) {
	}
}
