/*
 * Gives a list view one row per User. Each row shows the user name, parsed as HTML so that tags in
 * the name are rendered instead of printed. setData can swap the list, and a null list counts as
 * empty.
 */
package com.tortatix.a9vg.activity.user;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.model.User;

import java.util.List;

/**
 * Rows of users by name; a name may carry the search's highlight (font tags).
 */
class UserListAdapter extends BaseAdapter {
	private final Context context;
	private List<User> users;

	UserListAdapter(Context context, List<User> users) {
		this.context = context;
		this.users = users;
	}

	/**
	 * Only the reference changes; the list redraws once notifyDataSetChanged is called, and this
	 * method does not call it.
	 */
	void setData(List<User> users) {
		this.users = users;
	}

	@Override
	public int getCount() {
		return users == null ? 0 : users.size();
	}

	@Override
	public User getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so a user's id changes when rows shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.old_user_item, parent, false);
		}
		// A null name becomes empty text, so a user without a name gives a blank row.
		String name = getItem(position).getUserName();
		((TextView) convertView.findViewById(R.id.old_user_name)).setText(Html.fromHtml(name == null ? "" : name));
		return convertView;
	}
}
