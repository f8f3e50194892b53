package com.tortatix.a9vg.mine.presenters;

import com.tortatix.a9vg.common.presenters.BasePresenter;

/**
 * The screen that binds or replaces the phone (type 0) or e-mail (type 1) with a code and a
 * captcha.
 */
public interface ReplacePhoneOrEmailView extends BasePresenter.CodeButton {
    void onNeedLogin();

    String getPhoneInput();

    String getCodeInput();

    /** Stores the new phone or e-mail in the profile and closes the screen. */
    void saveAndFinish();

    String getImgCodeInput();

    void loadImgVerification();

    String getRandomNum();

    void onStatusChanged(int status);
}
