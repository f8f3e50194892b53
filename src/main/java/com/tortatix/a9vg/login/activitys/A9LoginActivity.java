/*
 * Runs the phone-and-password login screen and hands the request to an A9LoginPresenter built with
 * this activity as its A9LoginView. Text and focus callbacks keep each field's clear icon and
 * leading drawable in step with whether the field holds text. When the presenter reports success,
 * onLoginSuccess copies the returned token and profile values into UserManager. It then either
 * finishes with RESULT_OK or, if the response carries no nickname, opens BindNickNameActivity
 * under REQUEST_BIND_NICK_NAME. onActivityResult closes this screen only when that bind step
 * itself comes back with RESULT_OK.
 */
package com.tortatix.a9vg.login.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.obvadex.base.utils.UiUtils;
import com.igexin.sdk.PushManager;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.login.presenters.A9LoginPresenter;
import com.tortatix.a9vg.login.presenters.A9LoginView;
import com.tortatix.a9vg.login.beans.LoginBean;

public class A9LoginActivity extends BaseActivity implements A9LoginView {

    /**
     * Passed to intent2Activity in onLoginSuccess and matched in onActivityResult, so the two uses
     * must stay equal.
     */
    private static final int REQUEST_BIND_NICK_NAME = 102;
    @BindView(R.id.et_a9_login_activity_phone)
    EditText etA9LoginActivityPhone;
    @BindView(R.id.et_a9_login_activity_pwd)
    EditText etA9LoginActivityPwd;
    @BindView(R.id.iv_a9_login_activity_phone_delete)
    ImageView ivA9LoginActivityPhoneDelete;
    @BindView(R.id.iv_a9_login_activity_pwd_delete)
    ImageView ivA9LoginActivityPwdDelete;

    @Override
    protected BasePresenter createPresenter() {
        return createA9LoginPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can supply its own A9LoginPresenter.
     * onViewClicked casts getPresenter() to A9LoginPresenter, so whatever is returned here must be
     * one.
     */
    protected A9LoginPresenter createA9LoginPresenter() {
        return new A9LoginPresenter(this, this, initTag());
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_left_back);
        setActionbarTitleRes(R.string.activity_a9_login_title);
    }

    /**
     * Runs on every edit, including the setText("") from the clear icon, so clearing the field
     * also hides its clear icon and swaps in the unchecked drawable. Unlike the focus handler, it
     * ignores whether the field has focus.
     */
    @OnTextChanged(R.id.et_a9_login_activity_phone)
    public void onTextChanged() {
        String phone = UiUtils.instance().getText(etA9LoginActivityPhone);
        ivA9LoginActivityPhoneDelete.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        etA9LoginActivityPhone.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(phone) ? R.drawable.icon_login_phone_uncheckd : R.drawable.icon_login_phone, 0, 0, 0);
    }

    @OnTextChanged(R.id.et_a9_login_activity_pwd)
    public void onPasswordTextChanged() {
        String pwd = UiUtils.instance().getText(etA9LoginActivityPwd);
        ivA9LoginActivityPwdDelete.setVisibility(TextUtils.isEmpty(pwd) ? View.GONE : View.VISIBLE);
        etA9LoginActivityPwd.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(pwd) ? R.drawable.icon_login_pwd_unchecked : R.drawable.icon_login_pwd, 0, 0, 0);
    }

    /**
     * Shows the clear icon only when the field both has focus and holds text. For example, with
     * "12" typed, gaining focus shows it and losing focus hides it, while an empty field never
     * shows it.
     */
    @OnFocusChange(R.id.et_a9_login_activity_phone)
    public void onFocusChange(boolean hasFocus) {
        String phone = UiUtils.instance().getText(etA9LoginActivityPhone);
        if (hasFocus && !TextUtils.isEmpty(phone)) {
            ivA9LoginActivityPhoneDelete.setVisibility(View.VISIBLE);
        } else {
            ivA9LoginActivityPhoneDelete.setVisibility(View.GONE);
        }
    }

    @OnFocusChange(R.id.et_a9_login_activity_pwd)
    public void onPasswordFocusChange(boolean hasFocus) {
        String pwd = UiUtils.instance().getText(etA9LoginActivityPwd);
        if (hasFocus && !TextUtils.isEmpty(pwd)) {
            ivA9LoginActivityPwdDelete.setVisibility(View.VISIBLE);
        } else {
            ivA9LoginActivityPwdDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Prefills the last saved phone and moves the cursor to its end. With no saved phone the field
     * is left as the layout defines it.
     */
    @Override
    public void initData(Bundle bundle) {
        String phone = UserManager.getInstance().getSavedPhone();
        if (!TextUtils.isEmpty(phone)) {
            etA9LoginActivityPhone.setText(phone);
            etA9LoginActivityPhone.setSelection(phone.length());
        }
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_a9_login;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorCode(int code) {

    }

    /**
     * Both clear icons only empty their field, and the text watchers then update the icons. The
     * login button hands off to the presenter; nothing here checks for an empty phone or password.
     */
    @OnClick({R.id.tv_a9_login_activity_login_next, R.id.iv_a9_login_activity_phone_delete, R.id.iv_a9_login_activity_pwd_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_a9_login_activity_phone_delete:
                etA9LoginActivityPhone.setText("");
                break;
            case R.id.iv_a9_login_activity_pwd_delete:
                etA9LoginActivityPwd.setText("");
                break;
            case R.id.tv_a9_login_activity_login_next:
                ((A9LoginPresenter) getPresenter()).login();
                break;
        }
    }

    /**
     * Read from the EditText on each call, so the value is whatever the field holds at the moment
     * it is asked for.
     */
    @Override
    public String getPhone() {
        return UiUtils.instance().getText(etA9LoginActivityPhone);
    }

    @Override
    public String getPassword() {
        return UiUtils.instance().getText(etA9LoginActivityPwd);
    }

    /**
     * Expects a non-null bean. After that, a null data, detail or a9vg is skipped rather than
     * failing. Session values are written before the nickname branch, so a user sent to bind a
     * nickname already has the token, uid and group stored but is not yet marked logged in.
     */
    @Override
    public void onLoginSuccess(LoginBean bean) {
        if (bean.data != null) {
            if (!TextUtils.isEmpty(bean.data._token))
                UserManager.getInstance().setToken(bean.data._token);
            if (bean.data.detail != null && !TextUtils.isEmpty(bean.data.detail.nickname))
                UserManager.getInstance().setNickName(bean.data.detail.nickname);
            if (bean.data.a9vg != null) {
                // uid and group_id are stored as their String.valueOf text, so 42 becomes "42".
                UserManager.getInstance().setUid(String.valueOf(bean.data.a9vg.uid));
                UserManager.getInstance().setGroupId(String.valueOf(bean.data.a9vg.group_id));
                UserManager.getInstance().setAdmin(bean.data.a9vg.is_admin);
            }
        }
        // Login counts as complete only with a non-empty nickname. The null checks are repeated
        // because the block above may have skipped data or detail.
        if (bean.data != null && bean.data.detail != null && !TextUtils.isEmpty(bean.data.detail.nickname)) {
            // Binds the push alias to this device's client id before the session is marked logged
            // in and a toast is shown.
            PushManager.getInstance().bindAlias(this, UserManager.getInstance().getAlias(), PushManager.getInstance().getClientid(this));
            UserManager.getInstance().setLoggedIn(true);
            ToastUtils.showToast("登录成功");
            setResult(RESULT_OK);
            finish();
        } else {
            // No nickname yet: the user has to bind one before login completes
            intent2Activity(BindNickNameActivity.class, REQUEST_BIND_NICK_NAME);
        }
    }

    /**
     * Only a RESULT_OK from the bind step closes this screen. Backing out of the bind screen, or
     * any other result, leaves the login screen open so the user can try again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_BIND_NICK_NAME) {
            ToastUtils.showToast("登录成功");
            setResult(RESULT_OK);
            finish();
        }
    }
}
