/*
 * Shows the forum screen's forumList in a drop-down under its title bar and acts as that list's
 * click listener. show builds a new ListView and PopupWindow on each call and colours it by night
 * mode. A tap closes the popup, starts a new forum screen for the chosen sub-forum and saves that
 * sub-forum as used.
 */
package com.tortatix.a9vg.activity.subject;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.adapter.ForumListAdapter;
import com.tortatix.a9vg.model.Forum;

/**
 * The sub-forums of the forum on show, in a list dropped below its title bar; a tap opens the
 * sub-forum's threads and records it as used.
 */
class ForumSelector implements AdapterView.OnItemClickListener {
	private final SubjectActivity activity;
	private PopupWindow popup;

	ForumSelector(SubjectActivity activity) {
		this.activity = activity;
	}

	void show() {
		// A null or empty list shows nothing, so a tap on the title then has no effect.
		if (activity.forumList == null || activity.forumList.isEmpty()) {
			return;
		}
		ListView list = new ListView(activity);
		list.setAdapter(new ForumListAdapter(activity, activity.forumList));
		list.setOnItemClickListener(this);
		// The last argument makes the popup focusable, so it takes touches and the back key while
		// it is open.
		popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(
				ThemeManager.getInstance(activity).isNightMode() ? R.color.night_item_bg_color : R.color.white)));
		popup.setOutsideTouchable(true);
		popup.showAsDropDown(activity.forumListTitleLayout);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popup.dismiss();
		Forum forum = activity.forumList.get(position);
		activity.startActivity(SubjectActivity.createIntent(activity, String.valueOf(forum.getFid()), forum.getTitle(),
				"1", "1", "0"));
		ThemeManager.getInstance(activity).saveUsedForum(forum.getFid());
	}
}
