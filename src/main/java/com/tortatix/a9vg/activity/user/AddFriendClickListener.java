package com.tortatix.a9vg.activity.user;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Add friend on a user's home page: sends the friend request (ADD_FRIEND); the answer reloads the
 * user, whose relation then shows the request as sent.
 */
class AddFriendClickListener implements View.OnClickListener {
	private final PersonalActivity activity;

	AddFriendClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		send(activity, Parsing.ADD_FRIEND);
	}

	/** Sends the request about the user shown (user_id), with the refresh mark on while it runs. */
	static void send(PersonalActivity activity, Parsing parsing) {
		if (activity.user == null) {
			return;
		}
		activity.swipeRefreshLayout.setRefreshing(true);
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", activity.user.getUid());
		RequestManager.getInstance(activity).addCommonParams(params, 3, new String[]{activity.user.getUid()});
		activity.sendRequest(parsing, params, new TypeToken<Object>() { }, activity);
	}
}
