/*
 * Shows a list of Forum objects as one text row each, with the title's colour following the
 * theme's night mode. getView reuses a recycled row or inflates a new one, then fills it through
 * getTitle, which a subclass can override to format the title.
 */
package com.tortatix.a9vg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.model.Forum;

import java.util.List;

/**
 * Rows of forums by name.
 */
public class ForumListAdapter extends BaseAdapter {
	final Context context;
	/**
	 * Not final and visible in the package, so a subclass can clear and refill the same list in
	 * place.
	 */
	List<Forum> forums;

	public ForumListAdapter(Context context, List<Forum> forums) {
		this.context = context;
		this.forums = forums;
	}

	@Override
	public int getCount() {
		// A null list counts as no rows, so the list shows nothing until data comes in.
		return forums == null ? 0 : forums.size();
	}

	@Override
	public Forum getItem(int position) {
		return forums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.old_forum_item, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.old_forum_name);
		name.setText(getTitle(getItem(position)));
		// The colour is set on every bind, because a recycled row still has the colour it was last
		// given.
		name.setTextColor(context.getResources().getColor(ThemeManager.getInstance(context).isNightMode()
				? R.color.night_size_color : R.color.size_color));
		return convertView;
	}

	CharSequence getTitle(Forum forum) {
		// A missing title becomes an empty string.
		return forum.getTitle() == null ? "" : forum.getTitle();
	}
}
