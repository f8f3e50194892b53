package com.tortatix.a9vg.mine.mvp;

import com.tortatix.a9vg.common.beans.UserInfoBean;

/**
 * The autograph screen as its presenter sees it: what the presenter calls back.
 */
public interface AutographView {

    void onLayoutStatusChanged(int status);

    void onNeedLogin();

    String getContent();

    void onSaveSuccess(UserInfoBean data);
}
