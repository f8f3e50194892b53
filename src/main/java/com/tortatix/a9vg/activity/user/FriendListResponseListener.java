/*
 * A Gson TypeToken naming UserListBean as the type that FRIEND_LIST's result is read into.
 */
package com.tortatix.a9vg.activity.user;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.UserListBean;

/**
 * The type of FRIEND_LIST's result.
 */
class FriendListResponseListener extends TypeToken<UserListBean> {
	FriendListResponseListener(UserSelectFragment fragment) {
	}
}
