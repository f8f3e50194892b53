package com.tortatix.a9vg.activity.psn.card;

import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.user.login.LoginActivity;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * The card search screen's "my card" menu: opens the signed-in user's card, asks to bind a PSN id
 * first when the user has none, and sends a signed-out user to sign in.
 */
class MyCardClickListener implements View.OnClickListener {
	private final SearchGameCardActivity activity;

	MyCardClickListener(SearchGameCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		User user = UserManager.getInstance(activity).getUser();
		if (!UserManager.getInstance(activity).isLogin() || user == null) {
			ToastUtil.getInstance(activity).show(activity.getString(R.string.login_before_try));
			activity.openActivity(LoginActivity.class);
		} else if (StringUtils.isEmpty(user.getPsn_id())) {
			activity.showBindPsnDialog();
		} else {
			activity.startActivity(MyCardActivity.newIntent(activity));
		}
	}
}
