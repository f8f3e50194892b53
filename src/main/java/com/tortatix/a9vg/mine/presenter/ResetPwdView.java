package com.tortatix.a9vg.mine.presenter;

/**
 * The change-password screen of a logged-in user.
 */
public interface ResetPwdView {
    void showMessageRes(int messageRes);

    void goToLogin();

    String getOldPwd();

    String getNewPwd();

    String getConfirmNewPwd();

    void finishView();
}
