package com.tortatix.a9vg.activity.user;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.User;

/**
 * The type of USER_INFO's result on a user's home page.
 */
class UserInfoResponseListener extends TypeToken<User> {
	UserInfoResponseListener(PersonalActivity activity) {
	}
}
