/*
 * Backs an expandable list with a list of Category groups, where each child is a Forum from that
 * group's getCategory list. Group and child rows are inflated or recycled and filled with the name
 * or title. They are coloured from ThemeManager's night mode at every bind, so a mode change shows
 * on the next redraw. setShowFavorite hides the open/closed marker on group rows and redraws.
 */
package com.tortatix.a9vg.activity.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.model.Category;
import com.tortatix.a9vg.model.Forum;

import java.util.List;

/**
 * Forum groups and their forums, by name. Groups show whether they are open, except in the
 * favourites tab (setShowFavorite), whose groups always stay open.
 */
public class ForumAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final List<Category> categories;
	/**
	 * False by default, so the marker shows until setShowFavorite(true) is called.
	 */
	private boolean showFavorite;

	public ForumAdapter(Context context, List<Category> categories) {
		this.context = context;
		this.categories = categories;
	}

	public void setShowFavorite(boolean showFavorite) {
		this.showFavorite = showFavorite;
		// Forces the group rows already on screen to rebind and pick up the new marker visibility.
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return categories.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<Forum> forums = categories.get(groupPosition).getCategory();
		// A group with a null forum list counts as empty.
		return forums == null ? 0 : forums.size();
	}

	@Override
	public Category getGroup(int groupPosition) {
		return categories.get(groupPosition);
	}

	@Override
	public Forum getChild(int groupPosition, int childPosition) {
		return categories.get(groupPosition).getCategory().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions and hasStableIds is false, so the list does not track rows across data
		// changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, so it must come from forum_group_item, because its
		// ids are looked up below.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.forum_group_item, parent, false);
		TextView name = (TextView) view.findViewById(R.id.group_name);
		TextView state = (TextView) view.findViewById(R.id.group_state);
		name.setText(getGroup(groupPosition).getName());
		state.setVisibility(showFavorite ? View.GONE : View.VISIBLE);
		// The arrow follows the expanded state even while hidden, so it is correct again as soon
		// as it is shown.
		state.setText(isExpanded ? "▼" : "▶");
		boolean night = ThemeManager.getInstance(context).isNightMode();
		view.setBackgroundColor(context.getResources().getColor(
				night ? R.color.night_footer_bar_color : R.color.bg_press_color));
		name.setTextColor(context.getResources().getColor(
				night ? R.color.night_title_size_color : R.color.size_color));
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
							 ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.forum_child_item, parent, false);
		TextView name = (TextView) view.findViewById(R.id.forum_name);
		name.setText(getChild(groupPosition, childPosition).getTitle());
		boolean night = ThemeManager.getInstance(context).isNightMode();
		view.setBackgroundColor(context.getResources().getColor(
				night ? R.color.night_item_bg_color : R.color.white));
		name.setTextColor(context.getResources().getColor(night ? R.color.night_size_color : R.color.size_color));
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
