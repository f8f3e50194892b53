/*
 * Lets the user edit a signature and submit it through AutographPresenter, which reports back
 * through the AutographView callbacks. The starting text comes from the bundle's "content" entry.
 * The right-hand toolbar text turns from grey to blue once the field is non-empty. Tapping it
 * copies the text and calls submit, and onSaveSuccess writes that copy into the cached
 * UserInfoBean, sets RESULT_OK and closes.
 */
package com.tortatix.a9vg.mine.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.mvp.AutographPresenter;
import com.tortatix.a9vg.mine.mvp.AutographView;

public class EditAutographActivity extends BaseActivity implements AutographView {

	@BindView(R.id.et_activity_edit_autograph_content)
	EditText etActivityEditAutographContent;

	private String submittedContent;

	@Override
	protected BasePresenter createPresenter() {
		return buildPresenter();
	}

	@Override
	public int getContentLayout() {
		return R.layout.activity_edit_autograph;
	}

	@Override
	public void initToobarData() {
		super.initToobarData();
		setActionbarLeftIcon(R.drawable.icon_left_back);
		setActionbarTitleRes(R.string.activity_edit_autograph_title);
		setActionbarRightText(R.string.activity_edit_autograph_right, getResources().getColor(R.color.c_838688));
	}

	protected AutographPresenter buildPresenter() {
		return new AutographPresenter(this, this, initTag());
	}

	@Override
	protected void onLeftClick() {
		super.onLeftClick();
		onBackPressed();
	}

	@Override
	protected void onRightClick() {
		super.onRightClick();
		// The copy is taken before submit starts, and it is the value onSaveSuccess later stores.
		submittedContent = getContent();
		((AutographPresenter) getPresenter()).submit();
	}

	@OnTextChanged(R.id.et_activity_edit_autograph_content)
	public void onTextChanged() {
		// Grey c_838688 marks empty text and blue c_0098EE non-empty text, matching the grey set
		// in initToobarData.
		if (TextUtils.isEmpty(getContent())) {
			setActionbarRightText(R.string.activity_edit_autograph_right, getResources().getColor(R.color.c_838688));
		} else {
			setActionbarRightText(R.string.activity_edit_autograph_right, getResources().getColor(R.color.c_0098EE));
		}
	}

	@Override
	public void initData(Bundle bundle) {
		if (bundle != null) {
			String content = bundle.getString("content", "");
			etActivityEditAutographContent.setText(content);
			// The cursor moves to the end only for non-empty text of at most 80 characters;
			// otherwise the default selection is kept.
			if (!TextUtils.isEmpty(content) && content.length() <= 80) {
				etActivityEditAutographContent.setSelection(content.length());
			}
		}
	}

	@Override
	public void onLayoutStatusChanged(int status) {

	}

	@Override
	public void onNeedLogin() {
		// Opens the login screen with the bottom_in entry animation and no exit animation.
		intent2Activity(LoginActivity.class);
		overridePendingTransition(R.anim.bottom_in, 0);
	}

	@Override
	public String getContent() {
		return UiUtils.instance().getText(etActivityEditAutographContent);
	}

	@Override
	public void onSaveSuccess(UserInfoBean data) {
		// The user object is fetched, its signature changed, and then passed back to setUserInfo
		// so the manager holds the update.
		UserInfoBean user = UserManager.instance().getUserInfo();
		// Stores the text taken when save was tapped, not the field's text now.
		user.signature = submittedContent;
		UserManager.instance().setUserInfo(user);
		setResult(Activity.RESULT_OK);
		finish();
	}
}
