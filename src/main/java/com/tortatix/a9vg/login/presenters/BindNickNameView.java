package com.tortatix.a9vg.login.presenters;

/**
 * The screen that gives a logged-in account without a nickname its nickname.
 */
public interface BindNickNameView {
    void hideLoading();

    void onErrorCode(int code);

    String getNickName();

    void onBindSuccess();
}
