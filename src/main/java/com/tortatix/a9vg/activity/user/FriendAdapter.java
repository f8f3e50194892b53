/*
 * Feeds a list view with the pending friend requests followed by the friends, indexing both lists
 * as one run of rows. Each row is a two-line item: the user name above either the friend-request
 * label or the friend's group.
 */
package com.tortatix.a9vg.activity.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.model.User;

import java.util.List;

/**
 * Rows of the friend list: first the users asking to be friends (marked so), then the friends with
 * their group.
 */
class FriendAdapter extends BaseAdapter {
	private final Context context;
	private final List<User> requests;
	private final List<User> friends;

	FriendAdapter(Context context, List<User> requests, List<User> friends) {
		this.context = context;
		this.requests = requests;
		this.friends = friends;
	}

	@Override
	public int getCount() {
		return requests.size() + friends.size();
	}

	@Override
	public User getItem(int position) {
		// Positions past the requests shift into friends: with 2 requests and 3 friends, position
		// 3 gives friends.get(1).
		return position < requests.size() ? requests.get(position) : friends.get(position - requests.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; only a missing one is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.old_two_line_item, parent, false);
		}
		User user = getItem(position);
		((TextView) convertView.findViewById(R.id.old_item_title)).setText(user.getUserName());
		((TextView) convertView.findViewById(R.id.old_item_summary)).setText(position < requests.size()
				? context.getString(R.string.old_friend_request) : user.getGroup());
		return convertView;
	}
}
