package com.tortatix.a9vg.login.mvp;

import com.tortatix.a9vg.common.presenters.BasePresenter;

/**
 * The forgotten-password screen: phone, SMS code, the new password twice and the captcha.
 */
public interface ForgetPwdView extends BasePresenter.CodeButton {
    void onErrorCode(int code);

    String getPhone();

    String getVerificationCode();

    String getPassword();

    String getNewPassword();

    void closePage();

    String getImgVerificationCode();

    void refreshImgCode();

    String getRandomNum();

    void onRetry();
}
