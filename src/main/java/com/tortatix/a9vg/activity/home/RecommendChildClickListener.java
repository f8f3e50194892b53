/*
 * Opens SubjectDetailActivity for the tapped child, passing the thread, the source tag and whether
 * its day group is marked offline.
 */
package com.tortatix.a9vg.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;
import com.tortatix.a9vg.model.RecommendBean;

/**
 * A recommended thread: opens it (from the offline copy when its day is cached).
 */
class RecommendChildClickListener implements ExpandableListView.OnChildClickListener {
	private final RecommendFragment fragment;

	RecommendChildClickListener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
								long id) {
		// The offline flag belongs to the day, so the group is read rather than the child.
		RecommendBean day = fragment.adapter.getGroup(groupPosition);
		Intent intent = new Intent(fragment.getActivity(), SubjectDetailActivity.class);
		intent.putExtra("subject", fragment.adapter.getChild(groupPosition, childPosition));
		intent.putExtra("request_form", "recommend");
		// Boolean.TRUE.equals treats a null flag as false, so a missing flag sends false.
		intent.putExtra("is_offline", Boolean.TRUE.equals(day.getIs_offline()));
		fragment.startActivity(intent);
		return true;
	}
}
