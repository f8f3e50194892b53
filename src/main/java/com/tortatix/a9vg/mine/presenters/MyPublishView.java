package com.tortatix.a9vg.mine.presenters;

import com.tortatix.a9vg.mine.beans.MyPublishListBean;
import java.util.List;

/**
 * The my publish screen as its presenter sees it: what the presenter calls back.
 */
public interface MyPublishView {

    void showPublishes(List<MyPublishListBean.DataBean> items);

    void onLoadFailed();

    void gotoLogin();

    void showStatus(int status);
}
