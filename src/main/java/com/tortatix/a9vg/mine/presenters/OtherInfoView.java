package com.tortatix.a9vg.mine.presenters;

import com.tortatix.a9vg.mine.beans.UserInfoCommentListBean;
import java.util.List;

/**
 * The other info screen as its presenter sees it: what the presenter calls back.
 */
public interface OtherInfoView {

    void onLayoutStatusChanged(int status);

    void goToLogin();

    void showList(List<UserInfoCommentListBean.DataBean> list);

    void onLoadFailed();
}
