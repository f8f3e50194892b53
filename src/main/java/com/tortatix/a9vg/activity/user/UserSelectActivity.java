/*
 * Friend-picker screen that hosts a UserSelectFragment under a title and a search icon. Tapping
 * the icon starts UserSearchActivity for a result. When that returns RESULT_OK, its "dialog" extra
 * is copied into this activity's own result and the activity finishes, so the caller gets the same
 * extra whether the friend was picked from the list or from search. userList is created here and
 * read by the fragment through getUserList, so the fragment's adapter and its updates share one
 * list. MODE_CHANGE events repaint the title bar, background and divider for day or night.
 */
package com.tortatix.a9vg.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.Dialog;
import com.tortatix.a9vg.model.User;

import java.util.ArrayList;
import java.util.List;

@ViewInject(value = R.layout.common_fragment_activity)
public class UserSelectActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Tags the search request so onActivityResult can tell its reply apart.
	 */
	private static final int REQUEST_CODE_SEARCH = 3;
	@ViewInject(value=R.id.title_bar_layout)
	private RelativeLayout titleBarLayout;
	@ViewInject(value=R.id.main_layout)
	private LinearLayout mainLayout;
	@ViewInject(value=R.id.divider_line)
	private ImageView dividerLine;
	// 返回按钮
	@ViewInject(value=R.id.go_back_btn)
	private TextView goBackButton = null;
	// 标题
	@ViewInject(value=R.id.top_title)
	private TextView topTitle = null;
	@ViewInject(value=R.id.common_iv)
	private ImageView commonIcon = null;
	/**
	 * Owned by the activity, handed out by getUserList and filled in place by UserSelectFragment;
	 * this field is never reassigned, so adapters built on it stay in step.
	 */
	private List<User> userList = new ArrayList<User>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this,this);
		// Sets the title and shows the search icon; it must run after injection because it writes
		// to topTitle and commonIcon.
		onDataChanged();
		addSelectFragment();
		bindClickListeners();
		onModeChanged();
	}

	private void bindClickListeners() {
		goBackButton.setOnClickListener(this);
		commonIcon.setOnClickListener(this);
	}

	@Override
	public void onDataChanged() {
		topTitle.setText(getResources().getString(R.string.select_friend));
		commonIcon.setVisibility(View.VISIBLE);
		commonIcon.setImageResource(R.drawable.search_icon);
	}

	private void addSelectFragment() {
		UserSelectFragment fragment = (UserSelectFragment) Fragment
				.instantiate(this, UserSelectFragment.class.getName());
		FragmentTransaction t = getSupportFragmentManager()
				.beginTransaction();
		t.replace(R.id.content, fragment).commit();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.go_back_btn:
				finish();
				break;
			case R.id.common_iv:
				Intent intent =new Intent(this,UserSearchActivity.class) ;
				startActivityForResult(intent,REQUEST_CODE_SEARCH);

				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if( resultCode == Activity.RESULT_OK ){
			switch (requestCode){
				case REQUEST_CODE_SEARCH:
					// Only reached on RESULT_OK, where the search screen has put a Dialog under
					// "dialog"; the same key is reused so callers read one extra either way.
					Dialog dialog = (Dialog) data.getSerializableExtra("dialog");
					Intent intent   =new Intent();
					intent.putExtra("dialog", dialog);
					UserSelectActivity.this.setResult(Activity.RESULT_OK, intent);
					UserSelectActivity.this.finish();
			}
		}
	}


	public List<User> getUserList(){
		return userList;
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
