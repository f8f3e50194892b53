package com.tortatix.a9vg.mine.mvp;

import com.tortatix.a9vg.mine.beans.SignInfoBean;

/**
 * The sign details screen as its presenter sees it: what the presenter calls back.
 */
public interface SignDetailsView {

    void onLayoutStatusChanged(int status);

    void onNeedLogin();

    void onSignInfoLoaded(SignInfoBean.DataBean data);
}
