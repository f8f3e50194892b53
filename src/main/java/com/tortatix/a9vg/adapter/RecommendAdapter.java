/*
 * Shows recommended threads grouped by day in an expandable list. Each group row shows the day's
 * date and an offline button that reads "已离线" and is disabled once that day is cached. Tapping the
 * button hands the date and group index to the OfflineCallback. Child rows are the day's Subject
 * items, each drawn by one shared SubjectAdapter, so they look the same as that adapter's own
 * rows.
 */
package com.tortatix.a9vg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.home.OfflineCallback;
import com.tortatix.a9vg.activity.subject.SubjectAdapter;
import com.tortatix.a9vg.model.RecommendBean;
import com.tortatix.a9vg.model.Subject;

import java.util.List;

/**
 * The recommendations by day: a group per date with its offline-cache button (marked once that
 * day is cached), its threads as children.
 */
public class RecommendAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final List<RecommendBean> days;
	private final OfflineCallback callback;
	/**
	 * Used only to draw child views. It is built with a null list, because each child is passed
	 * straight to its getView.
	 */
	private final SubjectAdapter rows;

	public RecommendAdapter(Context context, List<RecommendBean> days, OfflineCallback callback) {
		this.context = context;
		this.days = days;
		this.callback = callback;
		this.rows = new SubjectAdapter(context, null);
	}

	@Override
	public int getGroupCount() {
		return days.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<Subject> list = days.get(groupPosition).getChildeList();
		// A day with a null child list has no children, so getChild is never asked for its rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public RecommendBean getGroup(int groupPosition) {
		return days.get(groupPosition);
	}

	@Override
	public Subject getChild(int groupPosition, int childPosition) {
		return days.get(groupPosition).getChildeList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are just positions, so they change whenever the list of days changes.
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.old_recommend_group, parent, false);
		}
		final RecommendBean day = getGroup(groupPosition);
		TextView date = (TextView) convertView.findViewById(R.id.old_recommend_date);
		date.setText(day.getDate());
		date.setTextColor(context.getResources().getColor(ThemeManager.getInstance(context).isNightMode()
				? R.color.night_size_color : R.color.white));
		TextView offline = (TextView) convertView.findViewById(R.id.old_recommend_offline);
		// A null is_offline counts as not cached.
		boolean cached = Boolean.TRUE.equals(day.getIs_offline());
		offline.setText(cached ? "已离线" : "离线");
		// Disabling the button once the day is cached stops another offline run for it.
		offline.setEnabled(!cached);
		// The listener is set again on every bind, because a recycled row would otherwise still
		// hold another day's listener.
		offline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.startOffline(day.getDate(), groupPosition);
			}
		});
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Recycling is left to SubjectAdapter, which gets the convertView.
		return rows.getView(getChild(groupPosition, childPosition), convertView, parent);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
