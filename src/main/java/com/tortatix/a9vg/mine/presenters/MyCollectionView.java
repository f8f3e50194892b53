package com.tortatix.a9vg.mine.presenters;

import com.tortatix.a9vg.mine.beans.MyCollectionListBean;
import java.util.List;

/**
 * The my collection screen as its presenter sees it: what the presenter calls back.
 */
public interface MyCollectionView {

    void showStatus(int type);

    void onNeedLogin();

    void showData(List<MyCollectionListBean.DataBean> data);

    void onLoadFailed();
}
