package com.tortatix.a9vg.mine.presenters;

import com.tortatix.a9vg.mine.beans.MyAttentionOrFanListBean;
import java.util.List;

/**
 * The my attention or fan list screen as its presenter sees it: what the presenter calls back.
 */
public interface MyAttentionOrFanListView {

    void onLayoutStatusChanged(int status);

    void toLogin();

    void showList(List<MyAttentionOrFanListBean.DataBean> list);

    void onLoadFailed();

    void showFollowResult(MyAttentionOrFanListBean.DataBean dataBean, int position);
}
