/*
 * Runs a password-reset screen with fields for phone, SMS code, image code and two passwords.
 * Text, focus and click events from these fields arrive through annotated handlers: the text and
 * focus handlers toggle each field's clear button and left icon, and the click handler clears a
 * field, loads a new captcha, or hands the get-code and next actions to the ForgetPwdPresenter. As
 * the ForgetPwdView, the activity exposes field contents through getters and accepts UI changes
 * through setGetCodeButton and closePage. The randomNum field is the shared state: refreshImgCode
 * replaces it whenever it loads a captcha image, and getRandomNum returns that same value, so the
 * token and the image on screen stay in step.
 */
package com.tortatix.a9vg.login.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.config.ApiHost;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.login.mvp.ForgetPwdPresenter;
import com.tortatix.a9vg.login.mvp.ForgetPwdView;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements ForgetPwdView {
	/**
	 * Views are injected by ForgetPwdActivity_ViewBinding before any handler can fire, and are set
	 * back to null when that binding is unbound.
	 */
	@BindView(R.id.et_forget_pwd_activity_phone)
	EditText	etForgetPwdActivityPhone;
	@BindView(R.id.et_forget_pwd_activity_verification_code)
	EditText	etForgetPwdActivityVerificationCode;
	/**
	 * Declared as a TextView despite its prefix because setGetCodeButton changes its text and text
	 * colour.
	 */
	@BindView(R.id.iv_forget_pwd_activity_get_verification_code)
	TextView	ivForgetPwdActivityGetVerificationCode;
	@BindView(R.id.et_forget_pwd_activity_pwd)
	EditText	etForgetPwdActivityPwd;
	@BindView(R.id.et_forget_pwd_activity_new_pwd)
	EditText	etForgetPwdActivityNewPwd;
	@BindView(R.id.iv_forget_pwd_activity_phone_delete)
	ImageView	ivForgetPwdActivityPhoneDelete;
	@BindView(R.id.iv_forget_pwd_activity_get_verification_code_delete)
	ImageView	ivForgetPwdActivityGetVerificationCodeDelete;
	@BindView(R.id.iv_forget_pwd_activity_pwd_delete)
	ImageView	ivForgetPwdActivityPwdDelete;
	@BindView(R.id.iv_forget_pwd_activity_new_pwd_delete)
	ImageView	ivForgetPwdActivityNewPwdDelete;
	@BindView(R.id.et_forget_pwd_activity_img_verification_code)
	EditText	etForgetPwdActivityImgVerificationCode;
	@BindView(R.id.iv_forget_pwd_activity_get_img_verification)
	ImageView	ivForgetPwdActivityGetImgVerification;
	/**
	 * Token for the captcha image that was requested most recently. It stays null until initData
	 * calls refreshImgCode for the first time.
	 */
	private String	randomNum;

	/**
	 * Builds the presenter through newForgetPwdPresenter, so a subclass can supply a different
	 * ForgetPwdPresenter without overriding this method.
	 */
	@Override protected BasePresenter createPresenter() {
		return newForgetPwdPresenter();
	}

	protected ForgetPwdPresenter newForgetPwdPresenter() {
		return new ForgetPwdPresenter(this, this, initTag());
	}

	@Override public void initToobarData() {
		super.initToobarData();
		setActionbarLeftIcon(R.drawable.icon_left_back);
		setActionbarTitleRes(R.string.activity_forget_pwd_title);
		setActionbarBottomLineVisible(true);
	}

	/**
	 * Makes the toolbar's back icon act the same as the system back action.
	 */
	@Override protected void onLeftClick() {
		super.onLeftClick();
		onBackPressed();
	}

	@Override public int getContentLayout() {
		return R.layout.activity_forget_pwd;
	}

	/**
	 * Runs on every edit, including the setText("") calls made by the clear buttons. Clearing the
	 * phone therefore hides its clear icon and switches back to the unchecked phone icon, and
	 * typing one digit shows both again.
	 */
	@OnTextChanged(value = R.id.et_forget_pwd_activity_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void onTextChanged() {
		String phone = UiUtils.instance().getText(etForgetPwdActivityPhone);
		ivForgetPwdActivityPhoneDelete.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
		etForgetPwdActivityPhone.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(phone) ? R.drawable.icon_login_phone_uncheckd : R.drawable.icon_login_phone, 0, 0, 0);
	}

	@OnTextChanged(value = R.id.et_forget_pwd_activity_verification_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void onCodeTextChanged() {
		String code = UiUtils.instance().getText(etForgetPwdActivityVerificationCode);
		ivForgetPwdActivityGetVerificationCodeDelete.setVisibility(TextUtils.isEmpty(code) ? View.GONE : View.VISIBLE);
		etForgetPwdActivityVerificationCode.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(code) ? R.drawable.icon_verification_code_unchecked : R.drawable.icon_verification_code, 0, 0, 0);
	}

	@OnTextChanged(value = R.id.et_forget_pwd_activity_pwd, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void onPasswordTextChanged() {
		String pwd = UiUtils.instance().getText(etForgetPwdActivityPwd);
		ivForgetPwdActivityPwdDelete.setVisibility(TextUtils.isEmpty(pwd) ? View.GONE : View.VISIBLE);
		etForgetPwdActivityPwd.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(pwd) ? R.drawable.icon_login_pwd_unchecked : R.drawable.icon_login_pwd, 0, 0, 0);
	}

	@OnTextChanged(value = R.id.et_forget_pwd_activity_new_pwd, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void onConfirmPasswordTextChanged() {
		String pwd = UiUtils.instance().getText(etForgetPwdActivityNewPwd);
		ivForgetPwdActivityNewPwdDelete.setVisibility(TextUtils.isEmpty(pwd) ? View.GONE : View.VISIBLE);
		etForgetPwdActivityNewPwd.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(pwd) ? R.drawable.icon_login_pwd_unchecked : R.drawable.icon_login_pwd, 0, 0, 0);
	}

	/**
	 * The image-code field has no clear button, so only its icon tracks whether it is empty.
	 */
	@OnTextChanged(value = R.id.et_forget_pwd_activity_img_verification_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void onImgCodeTextChanged() {
		String code = UiUtils.instance().getText(etForgetPwdActivityImgVerificationCode);
		etForgetPwdActivityImgVerificationCode.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(code) ? R.drawable.icon_verification_code_unchecked : R.drawable.icon_verification_code, 0, 0, 0);
	}

	/**
	 * The clear button shows only while the field has focus and holds text, so leaving the field
	 * hides it even when text remains. The text handler above, by contrast, shows it whenever text
	 * is present.
	 */
	@OnFocusChange(value = R.id.et_forget_pwd_activity_phone)
	public void onFocusChange(boolean focus) {
		String phone = UiUtils.instance().getText(etForgetPwdActivityPhone);
		if (focus && !TextUtils.isEmpty(phone)) {
			ivForgetPwdActivityPhoneDelete.setVisibility(View.VISIBLE);
		} else {
			ivForgetPwdActivityPhoneDelete.setVisibility(View.GONE);
		}
	}

	@OnFocusChange(value = R.id.et_forget_pwd_activity_verification_code)
	public void onCodeFocusChange(boolean focus) {
		String code = UiUtils.instance().getText(etForgetPwdActivityVerificationCode);
		if (focus && !TextUtils.isEmpty(code)) {
			ivForgetPwdActivityGetVerificationCodeDelete.setVisibility(View.VISIBLE);
		} else {
			ivForgetPwdActivityGetVerificationCodeDelete.setVisibility(View.GONE);
		}
	}

	@OnFocusChange(value = R.id.et_forget_pwd_activity_pwd)
	public void onPasswordFocusChange(boolean focus) {
		String pwd = UiUtils.instance().getText(etForgetPwdActivityPwd);
		if (focus && !TextUtils.isEmpty(pwd)) {
			ivForgetPwdActivityPwdDelete.setVisibility(View.VISIBLE);
		} else {
			ivForgetPwdActivityPwdDelete.setVisibility(View.GONE);
		}
	}

	@OnFocusChange(value = R.id.et_forget_pwd_activity_new_pwd)
	public void onConfirmPasswordFocusChange(boolean focus) {
		String pwd = UiUtils.instance().getText(etForgetPwdActivityNewPwd);
		if (focus && !TextUtils.isEmpty(pwd)) {
			ivForgetPwdActivityNewPwdDelete.setVisibility(View.VISIBLE);
		} else {
			ivForgetPwdActivityNewPwdDelete.setVisibility(View.GONE);
		}
	}

	/**
	 * Loading the first captcha here sets randomNum before the presenter can ask for it through
	 * getRandomNum.
	 */
	@Override public void initData(Bundle bundle) {
		refreshImgCode();
	}

	@Override public void onErrorCode(int code) {

	}

	/**
	 * Dispatches on the clicked view's id. The clear cases call setText(""), which in turn fires
	 * the matching text handler to update the icons.
	 */
	@OnClick({R.id.iv_forget_pwd_activity_phone_delete, R.id.iv_forget_pwd_activity_get_verification_code_delete, R.id.iv_forget_pwd_activity_pwd_delete, R.id.iv_forget_pwd_activity_new_pwd_delete, R.id.iv_forget_pwd_activity_get_verification_code, R.id.iv_forget_pwd_activity_get_img_verification
			, R.id.tv_forget_pwd_activity_register_next}) public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.iv_forget_pwd_activity_phone_delete:
			etForgetPwdActivityPhone.setText("");
			break;
		case R.id.iv_forget_pwd_activity_get_verification_code_delete:
			etForgetPwdActivityVerificationCode.setText("");
			break;
		case R.id.iv_forget_pwd_activity_pwd_delete:
			etForgetPwdActivityPwd.setText("");
			break;
		case R.id.iv_forget_pwd_activity_new_pwd_delete:
			etForgetPwdActivityNewPwd.setText("");
			break;
		case R.id.iv_forget_pwd_activity_get_verification_code:
			((ForgetPwdPresenter) getPresenter()).sendVerificationCode();
			break;
		case R.id.tv_forget_pwd_activity_register_next:
			((ForgetPwdPresenter) getPresenter()).resetPassword();
			break;
		case R.id.iv_forget_pwd_activity_get_img_verification:
			refreshImgCode();
			break;
		}
	}
	@Override public String getPhone() {
		return UiUtils.instance().getText(etForgetPwdActivityPhone);
	}

	/**
	 * The enable flag only picks the colour, c_0098EE when true and c_A2A2A2 when false; this
	 * method does not change whether the view is clickable.
	 */
	@Override public void setGetCodeButton(boolean enable, String text) {
		ivForgetPwdActivityGetVerificationCode.setTextColor(enable ? getResources().getColor(R.color.c_0098EE) : getResources().getColor(R.color.c_A2A2A2));
		ivForgetPwdActivityGetVerificationCode.setText(text);
	}

	@Override public String getVerificationCode() {
		return UiUtils.instance().getText(etForgetPwdActivityVerificationCode);
	}

	@Override public String getPassword() {
		return UiUtils.instance().getText(etForgetPwdActivityPwd);
	}

	@Override public String getNewPassword() {
		return UiUtils.instance().getText(etForgetPwdActivityNewPwd);
	}

	@Override public void closePage() {
		finish();
	}
	@Override public String getImgVerificationCode() {
		return UiUtils.instance().getText(etForgetPwdActivityImgVerificationCode);
	}

	/**
	 * Each call makes a new token from "a" plus the current time in milliseconds. For example,
	 * 123456 ms gives "a123456" and the URL base + "/api/img/logincode?random_num=a123456". Every
	 * refresh therefore uses a different URL, except two calls within the same millisecond. The
	 * image is requested at 130 by 40, with placeholder and error drawables while loading or on
	 * failure.
	 */
	@Override public void refreshImgCode() {
		randomNum = "a" + System.currentTimeMillis();
		String imgUrl = ApiHost.getBaseUrl() + "/api/img/logincode?random_num=" + randomNum;
		ImageLoaderOptions loaderOptions = new ImageLoaderOptions.Builder(ivForgetPwdActivityGetImgVerification, imgUrl)
				.placeholder(R.drawable.icon_default_loading_img_code)
				.error(R.drawable.icon_default_img_code)
				.override(130, 40)
				.build();
		ImageLoaderManager.instance().showImage(this, loaderOptions);
	}

	/**
	 * Returns the token of the image last requested, to be paired with the text from
	 * getImgVerificationCode.
	 */
	@Override public String getRandomNum() {
		return randomNum;
	}
	@Override public void onRetry() {

	}
}
