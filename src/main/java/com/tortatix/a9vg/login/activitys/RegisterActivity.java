/*
 * Drives the account registration screen, where the user enters a phone number, a code requested
 * by a button, a password, a name and a code read from a captcha image. Text and focus handlers
 * keep each field's clear icon and left icon in step with its contents. Clicks all pass through
 * onViewClicked and then go to the RegisterPresenter, which is built with this activity as its
 * view and reads input back through the getters. The captcha token in randomNum is renewed on each
 * image refresh: once in initData and again whenever the image is tapped. A successful
 * registration copies the returned account fields into UserManager, binds the push alias and
 * finishes with RESULT_OK.
 */
package com.tortatix.a9vg.login.activitys;

import android.app.Activity;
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
import com.igexin.sdk.PushManager;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.config.ApiHost;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.login.mvp.RegisterPresenter;
import com.tortatix.a9vg.login.mvp.RegisterView;
import com.tortatix.a9vg.login.beans.LoginBean;
import com.tortatix.a9vg.mine.activitys.CommonWebActivity;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements RegisterView {
    @BindView(R.id.et_register_activity_phone)
    EditText etRegisterActivityPhone;
    @BindView(R.id.et_register_activity_verification_code)
    EditText etRegisterActivityVerificationCode;
    @BindView(R.id.iv_register_activity_get_verification_code)
    TextView ivRegisterActivityGetVerificationCode;
    @BindView(R.id.et_register_activity_pwd)
    EditText etRegisterActivityPwd;
    @BindView(R.id.et_register_activity_name)
    EditText etRegisterActivityName;
    @BindView(R.id.iv_register_activity_phone_delete)
    ImageView ivRegisterActivityPhoneDelete;
    @BindView(R.id.iv_register_activity_get_verification_delete)
    ImageView ivRegisterActivityGetVerificationDelete;
    @BindView(R.id.iv_register_activity_pwd_delete)
    ImageView ivRegisterActivityPwdDelete;
    @BindView(R.id.iv_register_activity_name_delete)
    ImageView ivRegisterActivityNameDelete;
    @BindView(R.id.et_register_activity_img_verification_code)
    EditText etRegisterActivityImgVerificationCode;
    @BindView(R.id.iv_register_activity_get_img_verification)
    ImageView ivRegisterActivityGetImgVerification;
    /**
     * 验证码随机数
     */
    private String randomNum;

    /**
     * Passes this activity as both context and view, so the presenter's RegisterView callbacks
     * land here. The tag comes from the inherited initTag().
     */
    protected RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter(this, this, initTag());
    }

    @Override
    public void initToobarData() {
        // Runs the inherited toolbar setup first, then sets the left icon, title and bottom line
        // on top of it.
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_left_back);
        setActionbarTitleRes(R.string.activity_register_title);
        setActionbarBottomLineVisible(true);

    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // The toolbar back arrow acts like the system back key; no RESULT_OK is set on this path.
        onBackPressed();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The base class's presenter hook goes through createRegisterPresenter, whose return type
        // guarantees the RegisterPresenter casts in onViewClicked succeed, even in a subclass that
        // overrides the factory.
        return createRegisterPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_register;
    }


    /**
     * Runs on every edit of the phone field. The clear icon shows whenever the text is non-empty,
     * and the left icon switches to its unchecked form when the field is empty. The code, password
     * and name handlers follow the same rule for their own fields.
     */
    @OnTextChanged(R.id.et_register_activity_phone)
    public void onTextChanged() {
        String text = UiUtils.instance().getText(etRegisterActivityPhone);
        ivRegisterActivityPhoneDelete.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        etRegisterActivityPhone.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(text) ? R.drawable.icon_login_phone_uncheckd : R.drawable.icon_login_phone, 0, 0, 0);
    }

    @OnTextChanged(R.id.et_register_activity_verification_code)
    public void onCodeTextChanged() {
        String text = UiUtils.instance().getText(etRegisterActivityVerificationCode);
        ivRegisterActivityGetVerificationDelete.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        etRegisterActivityVerificationCode.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(text) ? R.drawable.icon_verification_code_unchecked : R.drawable.icon_verification_code, 0, 0, 0);
    }

    @OnTextChanged(R.id.et_register_activity_pwd)
    public void onPasswordTextChanged() {
        String text = UiUtils.instance().getText(etRegisterActivityPwd);
        ivRegisterActivityPwdDelete.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        etRegisterActivityPwd.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(text) ? R.drawable.icon_login_pwd_unchecked : R.drawable.icon_login_pwd, 0, 0, 0);
    }

    @OnTextChanged(R.id.et_register_activity_name)
    public void onNameTextChanged() {
        String text = UiUtils.instance().getText(etRegisterActivityName);
        ivRegisterActivityNameDelete.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        etRegisterActivityName.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(text) ? R.drawable.icon_register_input_name_unchecked : R.drawable.icon_register_input_name, 0, 0, 0);
    }


    @OnTextChanged(R.id.et_register_activity_img_verification_code)
    public void onImgCodeTextChanged() {
        String text = UiUtils.instance().getText(etRegisterActivityImgVerificationCode);
        etRegisterActivityImgVerificationCode.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(text) ? R.drawable.icon_verification_code_unchecked : R.drawable.icon_verification_code, 0, 0, 0);
    }


    /**
     * The clear icon appears only while the field both has focus and holds text. Leaving the field
     * hides it even if text remains. The code, password and name handlers repeat this for their
     * fields.
     */
    @OnFocusChange(R.id.et_register_activity_phone)
    public void onFocusChange(boolean hasFocus) {
        String text = UiUtils.instance().getText(etRegisterActivityPhone);
        if (hasFocus && !TextUtils.isEmpty(text)) {
            ivRegisterActivityPhoneDelete.setVisibility(View.VISIBLE);
        } else {
            ivRegisterActivityPhoneDelete.setVisibility(View.GONE);
        }
    }

    @OnFocusChange(R.id.et_register_activity_verification_code)
    public void onCodeFocusChange(boolean hasFocus) {
        String text = UiUtils.instance().getText(etRegisterActivityVerificationCode);
        if (hasFocus && !TextUtils.isEmpty(text)) {
            ivRegisterActivityGetVerificationDelete.setVisibility(View.VISIBLE);
        } else {
            ivRegisterActivityGetVerificationDelete.setVisibility(View.GONE);
        }
    }

    @OnFocusChange(R.id.et_register_activity_pwd)
    public void onPasswordFocusChange(boolean hasFocus) {
        String text = UiUtils.instance().getText(etRegisterActivityPwd);
        if (hasFocus && !TextUtils.isEmpty(text)) {
            ivRegisterActivityPwdDelete.setVisibility(View.VISIBLE);
        } else {
            ivRegisterActivityPwdDelete.setVisibility(View.GONE);
        }
    }

    @OnFocusChange(R.id.et_register_activity_name)
    public void onNameFocusChange(boolean hasFocus) {
        String text = UiUtils.instance().getText(etRegisterActivityName);
        if (hasFocus && !TextUtils.isEmpty(text)) {
            ivRegisterActivityNameDelete.setVisibility(View.VISIBLE);
        } else {
            ivRegisterActivityNameDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoDataLoaded() {

    }

    @Override
    public void onStatusChanged(int status) {

    }

    /**
     * Requests the first captcha image, which also gives randomNum its first value; before this
     * runs, getRandomNum returns null.
     */
    @Override
    public void initData(Bundle bundle) {
        //加载验证码
        refreshImgVerification();
    }


    @OnClick({R.id.tv_register_activity_user_protocol,
            R.id.iv_register_activity_get_verification_code,
            R.id.tv_register_activity_register_next,
            R.id.iv_register_activity_phone_delete,
            R.id.iv_register_activity_get_verification_delete,
            R.id.iv_register_activity_pwd_delete,
            R.id.iv_register_activity_name_delete,
            R.id.iv_register_activity_get_img_verification})
    public void onViewClicked(View view) {
        // The clear icons reset their field with setText(""). That fires the field's text watcher,
        // so onTextChanged and its sibling handlers hide the clear icon and switch to the
        // unchecked icon with no extra code here.
        switch (view.getId()) {
            case R.id.tv_register_activity_user_protocol:
                //用户协议
                Bundle bundle = new Bundle();
                // The agreement page reaches CommonWebActivity under the "Url" key; ApiHost builds
                // the full address from a string resource.
                bundle.putString("Url", ApiHost.getPageUrl(R.string.url_user_agreement));
                intent2Activity(CommonWebActivity.class,bundle);
                break;
            case R.id.iv_register_activity_get_verification_code:
                //获取验证码
                ((RegisterPresenter) getPresenter()).sendVerificationCode();
                break;
            case R.id.tv_register_activity_register_next:
                //注册
                ((RegisterPresenter) getPresenter()).register();
                break;
            case R.id.iv_register_activity_phone_delete:
                etRegisterActivityPhone.setText("");
                break;
            case R.id.iv_register_activity_get_verification_delete:
                etRegisterActivityVerificationCode.setText("");
                break;
            case R.id.iv_register_activity_pwd_delete:
                etRegisterActivityPwd.setText("");
                break;
            case R.id.iv_register_activity_name_delete:
                etRegisterActivityName.setText("");
                break;
            case R.id.iv_register_activity_get_img_verification:
                // Tapping the captcha image fetches a new one under a new randomNum.
                refreshImgVerification();
                break;
        }
    }

    @Override
    public String getPhone() {
        // Each getter reads the field at call time rather than caching it, so the presenter gets
        // the text as it stands when it asks.
        return UiUtils.instance().getText(etRegisterActivityPhone);
    }

    @Override
    public String getVerificationCode() {
        return UiUtils.instance().getText(etRegisterActivityVerificationCode);
    }

    @Override
    public String getPassword() {
        return UiUtils.instance().getText(etRegisterActivityPwd);
    }

    @Override
    public String getName() {
        return UiUtils.instance().getText(etRegisterActivityName);
    }

    @Override
    public void setGetCodeButton(boolean available, String label) {
        // Availability is shown by text color only: c_0098EE when available and c_A2A2A2
        // otherwise. label becomes the button text.
        ivRegisterActivityGetVerificationCode.setTextColor(available ? getResources().getColor(R.color.c_0098EE) : getResources().getColor(R.color.c_A2A2A2));
        ivRegisterActivityGetVerificationCode.setText(label);
    }

    @Override
    public void onRegisterSuccess(LoginBean loginBean) {
        // Each part of the response is saved only if present. A null data block skips all storage
        // but still reaches RESULT_OK and finish below.
        if (loginBean.data != null) {
            if (!TextUtils.isEmpty(loginBean.data._token)) {
                UserManager.getInstance().setToken(loginBean.data._token);
            }
            if (loginBean.data.detail != null) {
                if (!TextUtils.isEmpty(loginBean.data.detail.nickname)) {
                    // The has-nickname flag is only ever set to true here, and only for a
                    // non-empty nickname; an empty one leaves both the flag and the stored name
                    // untouched.
                    UserManager.getInstance().setHasNickname(true);
                    UserManager.getInstance().setNickname(loginBean.data.detail.nickname);
                }
            }
            if (loginBean.data.a9vg != null) {
                // uid and group_id are stored as strings via String.valueOf, so a numeric uid 42
                // is saved as "42".
                UserManager.getInstance().setUid(String.valueOf(loginBean.data.a9vg.uid));
                UserManager.getInstance().setGroupId(String.valueOf(loginBean.data.a9vg.group_id));
                // is_admin is stored as is. The push alias is bound only inside this branch and
                // after setUid, so getUid returns the uid just saved, paired with this device's
                // push client id.
                UserManager.getInstance().setAdmin(loginBean.data.a9vg.is_admin);

                //上传用户uid
                PushManager.getInstance().bindAlias(this, UserManager.getInstance().getUid(), PushManager.getInstance().getClientid(RegisterActivity.this));
            }
        }

        // Reached on every call, with or without data, so the caller sees RESULT_OK whenever
        // registration succeeds.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public String getImgVerificationCode() {
        return UiUtils.instance().getText(etRegisterActivityImgVerificationCode);
    }

    @Override
    public void refreshImgVerification() {
        // Builds a new token for each request from the letter a plus the current millisecond
        // count, e.g. a12345 at millisecond 12345. It goes out as the random_num query parameter,
        // so each refresh asks for a different image, and getRandomNum returns this same token
        // afterwards.
        randomNum = "a" + System.currentTimeMillis();
        String captchaUrl = ApiHost.getBaseUrl() + "/api/img/logincode?random_num=" + randomNum;
        // While loading, the view shows the loading placeholder, and on failure it shows the
        // default image; the picture is sized to 130 by 40.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivRegisterActivityGetImgVerification, captchaUrl)
                .placeholder(R.drawable.icon_default_loading_img_code)
                .error(R.drawable.icon_default_img_code)
                .override(130, 40)
                .build();
        ImageLoaderManager.instance().showImage(this, options);

    }

    @Override
    public String getRandomNum() {
        // Always the token of the most recent refresh, so after a refresh it no longer matches any
        // image shown earlier.
        return randomNum;
    }
}
