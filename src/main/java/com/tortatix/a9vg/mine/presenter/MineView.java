package com.tortatix.a9vg.mine.presenter;

import android.view.View;
import com.tortatix.a9vg.common.beans.UserInfoBean;

/**
 * The mine screen as its presenter sees it: what the presenter calls back.
 */
public interface MineView {

    View createHeaderView();

    void stopRefreshing();

    void onLayoutStatusChanged(int status);

    void showLoggedOutState();

    void goToLogin();

    void showUserInfo(UserInfoBean bean);

    void onSignInSuccess();

    void onSignInClicked();

    void refreshUserInfo();
}
