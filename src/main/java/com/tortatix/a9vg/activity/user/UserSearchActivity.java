/*
 * Search screen for picking a user: it injects the layout's views, wires the keyword box and
 * cancel button, puts a UserSearchFragment into R.id.content, then colours the title bar,
 * background and divider for the current day or night theme. ViewInjector.inject must run before
 * the other steps in onCreate, because each of them uses the injected fields. A MODE_CHANGE event
 * repaints the theme without rebuilding the screen.
 */
package com.tortatix.a9vg.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.view.ClearEditText;

@ViewInject(value = R.layout.search_user_activity_layout)
public class UserSearchActivity extends BaseActivity {
	/** 关键词编辑框 */
	@ViewInject(value=R.id.key_text)
	private ClearEditText searchInput;
	@ViewInject(value=R.id.cancel)
	private View cancelButton;
	/**
	 * Set by addSearchFragment; it has package access, so other classes in this package can reach
	 * the fragment.
	 */
	UserSearchFragment searchFragment;
	@ViewInject(value=R.id.main_layout)
	private LinearLayout mainLayout;
	@ViewInject(value=R.id.title_bar_layout)
	private RelativeLayout titleBarLayout;
	@ViewInject(value=R.id.divider_line)
	private ImageView dividerLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this,this);

		// Runs after injection because it attaches listeners to searchInput and cancelButton,
		// which are null until then.
		onDataChanged();
		addSearchFragment();
		onModeChanged();
	}

	@Override
	public void onDataChanged() {
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	private void addSearchFragment() {
		searchFragment = (UserSearchFragment) Fragment
				.instantiate(this, UserSearchFragment.class.getName());
		FragmentTransaction t = getSupportFragmentManager()
				.beginTransaction();
		// replace rather than add, so whatever sat in R.id.content is swapped out; commit
		// schedules the change rather than applying it at once.
		t.replace(R.id.content, searchFragment).commit();
	}

	@Override
	public void onModeChanged() {
		if (ThemeManager.getInstance(this).isNightMode()) {
			titleBarLayout.setBackgroundColor(getResources().getColor(
					R.color.night_footer_bar_color));
			mainLayout.setBackgroundColor(getResources()
					.getColor(R.color.night_main_bg));
			dividerLine.setBackgroundResource(R.drawable.divider_h_night);
		} // 日间模式
		else {
			titleBarLayout.setBackgroundColor(getResources().getColor(
					R.color.main_color));
			mainLayout.setBackgroundColor(getResources().getColor(
					R.color.main_color));
			dividerLine.setBackgroundResource(R.drawable.divider_h);
		}
	}

	@Override
	public void onEventMainThread(final ActionEvent event) {
		switch (event.getType()) {
		case MODE_CHANGE:
			onModeChanged();
			break;
		}
	}
}
