package com.tortatix.a9vg.mine.mvp;

/**
 * The screen that shows whether a phone and an e-mail are bound.
 */
public interface BindPhoneOrEmailView {
    void onLoginRequired();

    void onLayoutStatus(int type);

    void refreshBindState();
}
