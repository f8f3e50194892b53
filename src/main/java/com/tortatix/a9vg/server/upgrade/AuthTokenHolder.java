package com.tortatix.a9vg.server.upgrade;

import android.content.Context;

import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;

/**
 * The account whose token signs the downloader's authorised requests: the signed-in user.
 */
class AuthTokenHolder {
	private final Context context;

	private AuthTokenHolder(Context context) {
		this.context = context;
	}

	static AuthTokenHolder getInstance(Context context) {
		return new AuthTokenHolder(context);
	}

	/** The signed-in user (an empty one when signed out). */
	User getAccount() {
		return UserManager.getInstance(context).getUser();
	}
}
