package com.tortatix.a9vg.login.presenters;

import com.tortatix.a9vg.login.beans.LoginBean;

/**
 * The A9 account login form: account and password.
 */
public interface A9LoginView {
    void hideLoading();

    void onErrorCode(int code);

    String getPhone();

    String getPassword();

    void onLoginSuccess(LoginBean bean);
}
