/*
 * Connects a ForgetPwdActivity to its inflated layout. The constructor looks up each required view
 * by id, stores it in the activity's annotated fields, and attaches listeners that forward focus
 * changes, text changes and clicks to the activity's handler methods. Every view that gets a
 * listener is also kept in a private field here, together with each TextWatcher instance, so
 * unbind can detach exactly what was attached. unbind can succeed only once, because it nulls
 * target first and a later call finds it null and throws IllegalStateException.
 */
package com.tortatix.a9vg.login.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind. unbind uses a null value here as the sign that the
	 * bindings are already cleared.
	 */
	private ForgetPwdActivity target;

	/**
	 * Each watcher is stored next to its view because removeTextChangedListener needs the very
	 * instance that was added.
	 */
	private View phoneView;
	private TextWatcher phoneTextWatcher;
	private View verificationCodeView;
	private TextWatcher verificationCodeTextWatcher;
	/**
	 * Views that receive only a click listener, so unbind only has to clear that listener.
	 */
	private View getVerificationCodeView;
	private View imgVerificationView;
	private View verificationCodeDeleteView;
	private View phoneDeleteView;
	private View pwdView;
	private TextWatcher pwdTextWatcher;
	private View newPwdView;
	private TextWatcher newPwdTextWatcher;
	private View imgVerificationCodeView;
	private TextWatcher imgVerificationCodeTextWatcher;
	private View pwdDeleteView;
	private View newPwdDeleteView;
	private View registerNextView;

	/**
	 * Binds against the window's decor view, so the content layout must already be set, or the
	 * required lookups below fail.
	 */
	@UiThread
	public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
		this.target = target;

		// A single local variable is reused for each lookup, and after each one the view is copied
		// into its own field for unbind.
		View view;
		// findRequiredView fails with this description when the id is absent, and castView checks
		// that the view is an EditText before assigning it.
		view = Utils.findRequiredView(source, R.id.et_forget_pwd_activity_phone, "field 'etForgetPwdActivityPhone', method 'onFocusChange', and method 'onTextChanged'");
		target.etForgetPwdActivityPhone = Utils.castView(view, R.id.et_forget_pwd_activity_phone, "field 'etForgetPwdActivityPhone'", EditText.class);
		phoneView = view;
		// Forwards only the focus flag; the handler reads the field's text itself.
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override public void onFocusChange(View v, boolean hasFocus) {
				target.onFocusChange(hasFocus);
			}
		});
		// Only onTextChanged forwards anything, and before/after stay empty. Because the watcher
		// also fires for programmatic setText, the clear buttons reach the activity's text
		// handlers too.
		phoneTextWatcher = new TextWatcher() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				target.onTextChanged();
			}

			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void afterTextChanged(Editable s) {
			}
		};
		((TextView) view).addTextChangedListener(phoneTextWatcher);
		// Same wiring as the phone field, using the code field's handlers onCodeFocusChange and
		// onCodeTextChanged.
		view = Utils.findRequiredView(source, R.id.et_forget_pwd_activity_verification_code, "field 'etForgetPwdActivityVerificationCode', method 'onCodeFocusChange', and method 'onCodeTextChanged'");
		target.etForgetPwdActivityVerificationCode = Utils.castView(view, R.id.et_forget_pwd_activity_verification_code, "field 'etForgetPwdActivityVerificationCode'", EditText.class);
		verificationCodeView = view;
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override public void onFocusChange(View v, boolean hasFocus) {
				target.onCodeFocusChange(hasFocus);
			}
		});
		verificationCodeTextWatcher = new TextWatcher() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				target.onCodeTextChanged();
			}

			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void afterTextChanged(Editable s) {
			}
		};
		((TextView) view).addTextChangedListener(verificationCodeTextWatcher);
		// Bound both as a field, so setGetCodeButton can restyle it, and as a click source for
		// onViewClicked.
		view = Utils.findRequiredView(source, R.id.iv_forget_pwd_activity_get_verification_code, "field 'ivForgetPwdActivityGetVerificationCode' and method 'onViewClicked'");
		target.ivForgetPwdActivityGetVerificationCode = Utils.castView(view, R.id.iv_forget_pwd_activity_get_verification_code, "field 'ivForgetPwdActivityGetVerificationCode'", TextView.class);
		getVerificationCodeView = view;
		// DebouncingOnClickListener drops a click that arrives while an earlier one is still being
		// handled, so a fast double tap produces one onViewClicked call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.et_forget_pwd_activity_pwd, "field 'etForgetPwdActivityPwd', method 'onPasswordFocusChange', and method 'onPasswordTextChanged'");
		target.etForgetPwdActivityPwd = Utils.castView(view, R.id.et_forget_pwd_activity_pwd, "field 'etForgetPwdActivityPwd'", EditText.class);
		pwdView = view;
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override public void onFocusChange(View v, boolean hasFocus) {
				target.onPasswordFocusChange(hasFocus);
			}
		});
		pwdTextWatcher = new TextWatcher() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				target.onPasswordTextChanged();
			}

			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void afterTextChanged(Editable s) {
			}
		};
		((TextView) view).addTextChangedListener(pwdTextWatcher);
		view = Utils.findRequiredView(source, R.id.et_forget_pwd_activity_new_pwd, "field 'etForgetPwdActivityNewPwd', method 'onConfirmPasswordFocusChange', and method 'onConfirmPasswordTextChanged'");
		target.etForgetPwdActivityNewPwd = Utils.castView(view, R.id.et_forget_pwd_activity_new_pwd, "field 'etForgetPwdActivityNewPwd'", EditText.class);
		newPwdView = view;
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override public void onFocusChange(View v, boolean hasFocus) {
				target.onConfirmPasswordFocusChange(hasFocus);
			}
		});
		newPwdTextWatcher = new TextWatcher() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				target.onConfirmPasswordTextChanged();
			}

			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void afterTextChanged(Editable s) {
			}
		};
		((TextView) view).addTextChangedListener(newPwdTextWatcher);
		// All four clear buttons share onViewClicked, which tells them apart by view id.
		view = Utils.findRequiredView(source, R.id.iv_forget_pwd_activity_phone_delete, "field 'ivForgetPwdActivityPhoneDelete' and method 'onViewClicked'");
		target.ivForgetPwdActivityPhoneDelete = Utils.castView(view, R.id.iv_forget_pwd_activity_phone_delete, "field 'ivForgetPwdActivityPhoneDelete'", ImageView.class);
		phoneDeleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_forget_pwd_activity_get_verification_code_delete, "field 'ivForgetPwdActivityGetVerificationCodeDelete' and method 'onViewClicked'");
		target.ivForgetPwdActivityGetVerificationCodeDelete = Utils.castView(view, R.id.iv_forget_pwd_activity_get_verification_code_delete, "field 'ivForgetPwdActivityGetVerificationCodeDelete'", ImageView.class);
		verificationCodeDeleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_forget_pwd_activity_pwd_delete, "field 'ivForgetPwdActivityPwdDelete' and method 'onViewClicked'");
		target.ivForgetPwdActivityPwdDelete = Utils.castView(view, R.id.iv_forget_pwd_activity_pwd_delete, "field 'ivForgetPwdActivityPwdDelete'", ImageView.class);
		pwdDeleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_forget_pwd_activity_new_pwd_delete, "field 'ivForgetPwdActivityNewPwdDelete' and method 'onViewClicked'");
		target.ivForgetPwdActivityNewPwdDelete = Utils.castView(view, R.id.iv_forget_pwd_activity_new_pwd_delete, "field 'ivForgetPwdActivityNewPwdDelete'", ImageView.class);
		newPwdDeleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// This field gets a text watcher but no focus listener, matching the activity, which has
		// no clear button or focus handler for it.
		view = Utils.findRequiredView(source, R.id.et_forget_pwd_activity_img_verification_code, "field 'etForgetPwdActivityImgVerificationCode' and method 'onImgCodeTextChanged'");
		target.etForgetPwdActivityImgVerificationCode = Utils.castView(view, R.id.et_forget_pwd_activity_img_verification_code, "field 'etForgetPwdActivityImgVerificationCode'", EditText.class);
		imgVerificationCodeView = view;
		imgVerificationCodeTextWatcher = new TextWatcher() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				target.onImgCodeTextChanged();
			}

			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void afterTextChanged(Editable s) {
			}
		};
		((TextView) view).addTextChangedListener(imgVerificationCodeTextWatcher);
		// Clicking the captcha image reaches onViewClicked, which calls refreshImgCode for a new
		// image and token.
		view = Utils.findRequiredView(source, R.id.iv_forget_pwd_activity_get_img_verification, "field 'ivForgetPwdActivityGetImgVerification' and method 'onViewClicked'");
		target.ivForgetPwdActivityGetImgVerification = Utils.castView(view, R.id.iv_forget_pwd_activity_get_img_verification, "field 'ivForgetPwdActivityGetImgVerification'", ImageView.class);
		imgVerificationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The next button is bound only for clicks; the activity has no field for it, so unbind
		// has no activity field to clear for it.
		view = Utils.findRequiredView(source, R.id.tv_forget_pwd_activity_register_next, "method 'onViewClicked'");
		registerNextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Takes a local copy and nulls the field before any clearing, so a repeated call throws at
		// the check.
		ForgetPwdActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the activity's handlers must not run, because they dereference these fields;
		// the listener removals below stop these views from calling them.
		target.etForgetPwdActivityPhone = null;
		target.etForgetPwdActivityVerificationCode = null;
		target.ivForgetPwdActivityGetVerificationCode = null;
		target.etForgetPwdActivityPwd = null;
		target.etForgetPwdActivityNewPwd = null;
		target.ivForgetPwdActivityPhoneDelete = null;
		target.ivForgetPwdActivityGetVerificationCodeDelete = null;
		target.ivForgetPwdActivityPwdDelete = null;
		target.ivForgetPwdActivityNewPwdDelete = null;
		target.etForgetPwdActivityImgVerificationCode = null;
		target.ivForgetPwdActivityGetImgVerification = null;

		// Each focus listener and text watcher is detached before the stored references are
		// dropped, since after nulling there is no way to reach the view again.
		phoneView.setOnFocusChangeListener(null);
		((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
		phoneTextWatcher = null;
		phoneView = null;
		verificationCodeView.setOnFocusChangeListener(null);
		((TextView) verificationCodeView).removeTextChangedListener(verificationCodeTextWatcher);
		verificationCodeTextWatcher = null;
		verificationCodeView = null;
		getVerificationCodeView.setOnClickListener(null);
		getVerificationCodeView = null;
		pwdView.setOnFocusChangeListener(null);
		((TextView) pwdView).removeTextChangedListener(pwdTextWatcher);
		pwdTextWatcher = null;
		pwdView = null;
		newPwdView.setOnFocusChangeListener(null);
		((TextView) newPwdView).removeTextChangedListener(newPwdTextWatcher);
		newPwdTextWatcher = null;
		newPwdView = null;
		phoneDeleteView.setOnClickListener(null);
		phoneDeleteView = null;
		verificationCodeDeleteView.setOnClickListener(null);
		verificationCodeDeleteView = null;
		pwdDeleteView.setOnClickListener(null);
		pwdDeleteView = null;
		newPwdDeleteView.setOnClickListener(null);
		newPwdDeleteView = null;
		((TextView) imgVerificationCodeView).removeTextChangedListener(imgVerificationCodeTextWatcher);
		imgVerificationCodeTextWatcher = null;
		imgVerificationCodeView = null;
		imgVerificationView.setOnClickListener(null);
		imgVerificationView = null;
		// The next button's click listener is the last one attached in the constructor and the
		// last one removed here.
		registerNextView.setOnClickListener(null);
		registerNextView = null;
	}
}
