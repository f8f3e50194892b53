package com.tortatix.a9vg.activity.home;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.User;

/**
 * The type of USER_INFO's result.
 */
class UserInfoTypeToken extends TypeToken<User> {
	UserInfoTypeToken(PersonalFragment fragment) {
	}
}
