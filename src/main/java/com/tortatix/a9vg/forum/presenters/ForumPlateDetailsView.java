package com.tortatix.a9vg.forum.presenters;

import com.tortatix.a9vg.forum.beans.ForumPlateDetailsListBean;
import java.util.List;

/**
 * The forum plate details screen as its presenter sees it: what the presenter calls back.
 */
public interface ForumPlateDetailsView {

    void onLoadFinished();

    void showStatus(int pageStatus);

    void showPlateList(List<ForumPlateDetailsListBean.DataBean> entryBeanList);
}
