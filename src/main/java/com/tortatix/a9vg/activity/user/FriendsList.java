/*
 * Screen holding the friend list: it fills its title bar, puts a FriendsListFragment in the
 * content area and colors the bar, body and divider for day or night. Setup runs in onCreate in a
 * fixed order, and afterwards only a MODE_CHANGE event repaints it.
 */
package com.tortatix.a9vg.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;

/**
 * The user's friends and the friend requests waiting for an answer (FriendsListFragment).
 */
@ViewInject(value = R.layout.common_fragment_activity)
public class FriendsList extends BaseActivity {
	@ViewInject(value = R.id.go_back_btn)
	private TextView backButton;
	@ViewInject(value = R.id.top_title)
	private TextView titleView;
	@ViewInject(value = R.id.title_bar_layout)
	private RelativeLayout titleBarLayout;
	@ViewInject(value = R.id.main_layout)
	private LinearLayout mainLayout;
	@ViewInject(value = R.id.divider_line)
	private ImageView dividerLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @ViewInject fields, so it must run before onDataChanged and onModeChanged,
		// which use them.
		ViewInjector.inject(this, this);
		onDataChanged();
		// replace drops any fragment already in R.id.content, so a recreated screen does not stack
		// a second list.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, Fragment.instantiate(this, FriendsListFragment.class.getName()))
				.commit();
		onModeChanged();
	}

	@Override
	public void onDataChanged() {
		titleView.setText(getString(R.string.old_friends));
		// The back button finishes this activity through CancelClickListener's activity
		// constructor.
		backButton.setOnClickListener(new CancelClickListener(this));
	}

	@Override
	public void onModeChanged() {
		// Night mode gives the bar and the body separate dark colors; day mode uses main_color for
		// both.
		if (ThemeManager.getInstance(this).isNightMode()) {
			titleBarLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
			mainLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
			dividerLine.setBackgroundResource(R.drawable.divider_h_night);
		} else {
			titleBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
			mainLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
			dividerLine.setBackgroundResource(R.drawable.divider_h);
		}
	}

	@Override
	public void onEventMainThread(ActionEvent event) {
		switch (event.getType()) {
			case MODE_CHANGE:
				onModeChanged();
				break;
			default:
				break;
		}
	}
}
