/*
 * Lets the user change or bind a phone number or email; the int type picks the mode: 0 for phone,
 * 1 for email, 2 for binding from login. initData sets the title, hint and icon for the mode and
 * loads an image captcha, while the text and focus callbacks toggle the clear buttons and input
 * icons. The presenter gets the inputs and the captcha token through the getters and drives the
 * code button through setGetCodeButton. On success saveAndFinish writes the new value into the
 * stored user info and returns RESULT_OK.
 */
package com.tortatix.a9vg.mine.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.presenters.ReplacePhoneOrEmailPresenter;
import com.tortatix.a9vg.mine.presenters.ReplacePhoneOrEmailView;

public class ReplacePhoneOrEmailActivity extends BaseActivity implements ReplacePhoneOrEmailView {

    @BindView(R.id.iv_replace_phone_email_activity_phone_left_icon)
    ImageView ivReplacePhoneEmailActivityPhoneLeftIcon;
    @BindView(R.id.et_replace_phone_email_activity_phone)
    EditText etReplacePhoneEmailActivityPhone;
    @BindView(R.id.iv_replace_phone_email_activity_phone_delete)
    ImageView ivReplacePhoneEmailActivityPhoneDelete;
    @BindView(R.id.iv_replace_phone_email_activity_verification_code_left_icon)
    ImageView ivReplacePhoneEmailActivityVerificationCodeLeftIcon;
    @BindView(R.id.et_replace_phone_email_activity_verification_code)
    EditText etReplacePhoneEmailActivityVerificationCode;
    @BindView(R.id.iv_replace_phone_email_activity_get_verification_code_delete)
    ImageView ivReplacePhoneEmailActivityGetVerificationCodeDelete;
    @BindView(R.id.iv_replace_phone_email_activity_get_verification_code)
    TextView ivReplacePhoneEmailActivityGetVerificationCode;
    @BindView(R.id.et_replace_phone_email_activity_img_verification_code)
    EditText etReplacePhoneEmailActivityImgVerificationCode;
    @BindView(R.id.iv_replace_phone_email_activity_get_img_verification)
    ImageView ivReplacePhoneEmailActivityGetImgVerification;
    @BindView(R.id.rl_replace_phone_email_activity_img_verification_code)
    RelativeLayout rlReplacePhoneEmailActivityImgVerificationCode;
    /**
     * Read once in initData; stays 0, the phone mode, when no bundle is given, and is also 0 when
     * the key is missing.
     */
    private int type;
    /**
     * Token sent with the most recent captcha image request and returned by getRandomNum; replaced
     * on every reload.
     */
    private String captchaRandom;

    @Override
    protected BasePresenter createPresenter() {
        return createReplacePresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_replace_phone_email;
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_left_back);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", 0);
        }
        // Values other than 0, 1 and 2 leave the title, hint and icon as laid out, but the captcha
        // still loads.
        if (type == 0) {
            setActionbarTitleRes(R.string.activity_replace_phone_email_title_phone);
            etReplacePhoneEmailActivityPhone.setHint(R.string.activity_replace_phone_email_phone);
            ivReplacePhoneEmailActivityPhoneLeftIcon.setImageResource(R.drawable.icon_login_phone_uncheckd);
        } else if (type == 1) {
            setActionbarTitleRes(R.string.activity_replace_phone_email_title_email);
            etReplacePhoneEmailActivityPhone.setHint(R.string.activity_replace_phone_email_email);
            ivReplacePhoneEmailActivityPhoneLeftIcon.setImageResource(R.drawable.icon_login_email_uncheckd);
        } else if (type == 2) {
            // Binding mode replaces the back arrow set in initToobarData with a close icon and
            // uses a coloured title, while keeping the phone icon.
            setActionbarLeftIcon(R.drawable.icon_login_close);
            setActionbarTitleAndColor(getResources().getString(R.string.activity_replace_phone_email_title_login_bind),getResources().getColor(R.color.c_FE4B83));
            etReplacePhoneEmailActivityPhone.setHint(R.string.activity_replace_phone_email_login_bind);
            ivReplacePhoneEmailActivityPhoneLeftIcon.setImageResource(R.drawable.icon_login_phone_uncheckd);
        }
        loadImgVerification();
    }


    @OnTextChanged({R.id.et_replace_phone_email_activity_phone})
    public void onTextChanged() {
        String phoneOrEmail = UiUtils.instance().getText(etReplacePhoneEmailActivityPhone);
        // Here the clear button follows only whether the field is empty, regardless of focus;
        // onFocusChange narrows it to the focused field.
        ivReplacePhoneEmailActivityPhoneDelete.setVisibility(TextUtils.isEmpty(phoneOrEmail) ? View.GONE : View.VISIBLE);
        // Only modes 0 and 1 switch the left icon; in mode 2 it keeps the unchecked phone icon
        // from initData.
        if (type == 0) {
            ivReplacePhoneEmailActivityPhoneLeftIcon.setImageResource(TextUtils.isEmpty(phoneOrEmail)?R.drawable
                    .icon_login_phone_uncheckd:R.drawable.icon_login_phone);
        } else if (type == 1) {
            ivReplacePhoneEmailActivityPhoneLeftIcon.setImageResource(TextUtils.isEmpty(phoneOrEmail)?R.drawable
                    .icon_login_email_uncheckd:R.drawable.icon_login_email);
        }
    }
    @OnTextChanged({R.id.et_replace_phone_email_activity_verification_code})
    public void onCodeChanged() {
        String code = UiUtils.instance().getText(etReplacePhoneEmailActivityVerificationCode);
        ivReplacePhoneEmailActivityGetVerificationCodeDelete.setVisibility(TextUtils.isEmpty(code) ? View
                .GONE : View.VISIBLE);
        ivReplacePhoneEmailActivityVerificationCodeLeftIcon.setImageResource(TextUtils
                .isEmpty(code)?R.drawable.icon_verification_code_unchecked:R.drawable.icon_verification_code);
    }
    @OnFocusChange({R.id.et_replace_phone_email_activity_phone})
    public void onFocusChange(boolean hasFocus) {
        String phoneOrEmail = UiUtils.instance().getText(etReplacePhoneEmailActivityPhone);
        // The clear button shows only while the field is focused and non-empty, so it hides when
        // the user moves to another field.
        if (hasFocus && !TextUtils.isEmpty(phoneOrEmail)) {
            ivReplacePhoneEmailActivityPhoneDelete.setVisibility(View.VISIBLE);
        } else {
            ivReplacePhoneEmailActivityPhoneDelete.setVisibility(View.GONE);
        }
    }
    @OnFocusChange({R.id.et_replace_phone_email_activity_verification_code})
    public void onCodeFocusChange(boolean hasFocus) {
        String code = UiUtils.instance().getText(etReplacePhoneEmailActivityVerificationCode);
        // Same rule as the phone field, applied to the verification code field.
        if (hasFocus && !TextUtils.isEmpty(code)) {
            ivReplacePhoneEmailActivityGetVerificationCodeDelete.setVisibility(View.VISIBLE);
        } else {
            ivReplacePhoneEmailActivityGetVerificationCodeDelete.setVisibility(View.GONE);
        }
    }

    protected ReplacePhoneOrEmailPresenter createReplacePresenter() {
        return new ReplacePhoneOrEmailPresenter(this, this, initTag());
    }

    @Override
    public void onNeedLogin() {
        intent2Activity(LoginActivity.class);
        overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public String getPhoneInput() {
        return UiUtils.instance().getText(etReplacePhoneEmailActivityPhone);
    }

    @Override
    public String getCodeInput() {
        return UiUtils.instance().getText(etReplacePhoneEmailActivityVerificationCode);
    }

    @Override
    public void setGetCodeButton(boolean enable, String text) {
        // enable changes only the text colour, c_0098EE when true and c_A2A2A2 otherwise; this
        // method does not change whether the view is clickable.
        ivReplacePhoneEmailActivityGetVerificationCode.setTextColor(enable ? getResources().getColor(R.color.c_0098EE) : getResources().getColor(R.color.c_A2A2A2));
        ivReplacePhoneEmailActivityGetVerificationCode.setText(text);
    }

    @Override
    public void saveAndFinish() {
        //更新个人信息
        UserInfoBean info = UserManager.instance().getUserInfo();
        // Mode 0 writes mobile and mode 1 writes email; mode 2 changes neither field but still
        // saves the info and returns RESULT_OK.
        if (type == 0) {
            // The value is re-read from the input field, so it is whatever is typed when this
            // callback runs.
            info.mobile = getPhoneInput();
        } else if (type == 1) {
            info.email = getPhoneInput();
        }
        UserManager.instance().saveUserInfo(info);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getImgCodeInput() {
        return UiUtils.instance().getText(etReplacePhoneEmailActivityImgVerificationCode);
    }

    @Override
    public void loadImgVerification() {
        // Prefixing the current time in milliseconds gives a new token for each request, e.g. a
        // time of 12345 gives "a12345"; the same string goes into the URL and is later returned by
        // getRandomNum.
        captchaRandom = "a" + System.currentTimeMillis();
        String url = ApiHost.getHost() + "/api/img/logincode" + "?" + "random_num=" + captchaRandom;
        // The image is requested at 130 by 40, with separate drawables for loading and for
        // failure.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivReplacePhoneEmailActivityGetImgVerification, url)
                .placeholder(R.drawable.icon_default_loading_img_code).error(R.drawable.icon_default_img_code)
                .override(130, 40).build();
        ImageLoaderManager.instance().showImage(this, options);
    }

    @Override
    public String getRandomNum() {
        return captchaRandom;
    }

    @Override
    public void onStatusChanged(int status) {
    }



    @OnClick({R.id.iv_replace_phone_email_activity_phone_delete, R.id.iv_replace_phone_email_activity_get_verification_code_delete, R.id.iv_replace_phone_email_activity_get_verification_code, R.id.tv_replace_phone_email_activity_register_next,R.id.iv_replace_phone_email_activity_get_img_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_replace_phone_email_activity_phone_delete:
                // Clearing the text fires onTextChanged, which hides this button again.
                etReplacePhoneEmailActivityPhone.setText("");
                break;
            case R.id.iv_replace_phone_email_activity_get_verification_code_delete:
                etReplacePhoneEmailActivityVerificationCode.setText("");
                break;
            // Tapping the image requests a fresh one under a new token.
            case R.id.iv_replace_phone_email_activity_get_img_verification:
                loadImgVerification();
                break;
            // Only the mode is passed; the presenter gets the inputs and captcha token through
            // this class's getters.
            case R.id.iv_replace_phone_email_activity_get_verification_code://获取验证码

                ((ReplacePhoneOrEmailPresenter) getPresenter()).requestVerificationCode(type);
                break;
            // Submitting also passes only type; saveAndFinish later uses the same type to pick
            // which user field to overwrite.
            case R.id.tv_replace_phone_email_activity_register_next://下一步
                ((ReplacePhoneOrEmailPresenter) getPresenter()).submit(type);
                break;
        }
    }

}
