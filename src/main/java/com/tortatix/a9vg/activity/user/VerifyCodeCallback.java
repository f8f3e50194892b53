package com.tortatix.a9vg.activity.user;

import com.google.gson.reflect.TypeToken;

/**
 * The type of VERIFY_CODE's result, which the profile does not read.
 */
class VerifyCodeCallback extends TypeToken<Object> {
	VerifyCodeCallback(UserInfoFragment fragment) {
	}
}
