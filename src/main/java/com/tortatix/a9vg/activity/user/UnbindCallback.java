package com.tortatix.a9vg.activity.user;

import com.google.gson.reflect.TypeToken;

/**
 * The type of DEAUTHENTICATION's result, which the profile does not read.
 */
class UnbindCallback extends TypeToken<Object> {
	UnbindCallback(UserInfoFragment fragment) {
	}
}
