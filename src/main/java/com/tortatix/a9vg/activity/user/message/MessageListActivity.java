/*
 * Hosts MessageListFragment in the content frame under a themed title bar and starts new
 * conversations from the write button. The write button launches UserSelectActivity for a result.
 * A RESULT_OK answer that carries data is forwarded to MessageDetailActivity with its "dialog"
 * extra and private_msg set to 1. Theme colours are applied in onCreate and again on each
 * MODE_CHANGE event; other event types are ignored.
 */
package com.tortatix.a9vg.activity.user.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.user.UserSelectActivity;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.Dialog;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;

/**
 * The messages: system and private tabs (MessageListFragment). The write button picks a friend
 * (UserSelectActivity) and opens a new conversation with that friend.
 */
@ViewInject(value = R.layout.common_fragment_activity)
public class MessageListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Marks the friend picker's answer in onActivityResult; any other request code is ignored
	 * there.
	 */
	private static final int REQUEST_CODE_SELECT_FRIEND = 1;

	@ViewInject(value = R.id.go_back_btn)
	private TextView backButton;
	@ViewInject(value = R.id.top_title)
	private TextView titleView;
	@ViewInject(value = R.id.top_right_menu)
	private TextView writeButton;
	@ViewInject(value = R.id.title_bar_layout)
	private RelativeLayout titleBarLayout;
	@ViewInject(value = R.id.main_layout)
	private LinearLayout mainLayout;
	@ViewInject(value = R.id.divider_line)
	private ImageView dividerLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this, this);
		// Must run after inject, because it reads the injected title and button views.
		onDataChanged();
		// Uses replace rather than add, so the content frame holds only this one fragment.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, Fragment.instantiate(this, MessageListFragment.class.getName()))
				.commit();
		onModeChanged();
	}

	@Override
	public void onDataChanged() {
		titleView.setText(getString(R.string.old_messages));
		writeButton.setText(getString(R.string.old_write_message));
		backButton.setOnClickListener(new GoBackClickListener(this));
		writeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the write button is given this listener, so every call opens the friend picker.
		startActivityForResult(new Intent(this, UserSelectActivity.class), REQUEST_CODE_SELECT_FRIEND);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a result without data opens nothing.
		if (requestCode == REQUEST_CODE_SELECT_FRIEND && resultCode == Activity.RESULT_OK && data != null) {
			Intent intent = new Intent(this, MessageDetailActivity.class);
			intent.putExtra("dialog", (Dialog) data.getSerializableExtra("dialog"));
			// Set to 1 so the conversation screen titles itself with the friend's name when the
			// dialog has one.
			intent.putExtra("private_msg", 1);
			startActivity(intent);
		}
	}

	@Override
	public void onModeChanged() {
		if (ThemeManager.getInstance(this).isNightMode()) {
			titleBarLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
			mainLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
			dividerLine.setBackgroundResource(R.drawable.divider_h_night);
		} else {
			titleBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
			// In day mode the main layout takes the same main colour as the title bar.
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
