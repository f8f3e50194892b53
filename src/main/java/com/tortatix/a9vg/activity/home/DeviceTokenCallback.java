package com.tortatix.a9vg.activity.home;

import com.google.gson.reflect.TypeToken;

/**
 * The type of DEVICE_TOKEN's result, which the home screen does not read.
 */
class DeviceTokenCallback extends TypeToken<Object> {
	DeviceTokenCallback(HomeActivity activity) {
	}
}
