package com.tortatix.a9vg.login.mvp;

import com.tortatix.a9vg.login.beans.LoginBean;

/**
 * The phone, password and captcha login screen.
 */
public interface LoginView {
    void showStatus(int status);

    String getPhone();

    String getPassword();

    String getVerifyCode();

    /** Shows a new captcha under a new key. */
    void refreshVerifyCode();

    /** The random_num of the captcha shown. */
    String getCaptchaKey();

    void onLoginSuccess(LoginBean loginBean);

    void onRetryClick();
}
