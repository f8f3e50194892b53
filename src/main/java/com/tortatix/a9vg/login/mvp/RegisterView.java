package com.tortatix.a9vg.login.mvp;

import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.login.beans.LoginBean;

/**
 * The register screen: phone, SMS code, password, optional nickname and the captcha.
 */
public interface RegisterView extends BasePresenter.CodeButton {
    void onNoDataLoaded();

    void onStatusChanged(int status);

    String getPhone();

    String getVerificationCode();

    String getPassword();

    String getName();

    void onRegisterSuccess(LoginBean loginBean);

    String getImgVerificationCode();

    void refreshImgVerification();

    String getRandomNum();
}
