package com.tortatix.a9vg.forum.presenter;

import com.tortatix.a9vg.forum.beans.ForumPlateDetailsListBean;
import java.util.List;

/**
 * The forum plate details screen as its presenter sees it: what the presenter calls back.
 */
public interface ForumPlateDetailsView {

    void onLayoutStatus(int status);

    void onLoginRequired();

    void showPlateDetails(List<ForumPlateDetailsListBean.DataBean> list);

    void onLoadFailed();
}
