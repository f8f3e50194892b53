package com.tortatix.a9vg.activity.user;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Delete friend on a user's home page: sends DELETE_FRIEND; the answer drops the friend from the
 * local tables and reloads the user.
 */
class DeleteFriendClickListener implements View.OnClickListener {
	private final PersonalActivity activity;

	DeleteFriendClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.user == null) {
			return;
		}
		activity.swipeRefreshLayout.setRefreshing(true);
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", activity.user.getUid());
		RequestManager.getInstance(activity).addCommonParams(params, 3, new String[]{activity.user.getUid()});
		activity.sendRequest(Parsing.DELETE_FRIEND, params, new TypeToken<Object>() { }, activity);
	}
}
