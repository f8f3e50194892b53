package com.tortatix.a9vg.mine.presenters;

import com.tortatix.a9vg.common.beans.UserInfoBean;

/**
 * The other user info screen as its presenter sees it: what the presenter calls back.
 */
public interface OtherUserInfoView {

    void onStatusChanged(int status);

    void onNeedLogin();

    void showUserInfo(UserInfoBean data);

    void updateAttentionButton();

    void onAttentionToggled();
}
