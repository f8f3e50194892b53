package com.tortatix.a9vg.forum.presenters;

import com.tortatix.a9vg.forum.beans.ForumPlateDetailsListBean;
import java.util.List;

/**
 * The forum home's thread-list tabs as their presenter sees them: what the presenter calls back.
 */
public interface ForumHomeOtherView {

    void onLoadFinished();

    void showStatus(int pageStatus);

    void showPlateList(List<ForumPlateDetailsListBean.DataBean> entryBeanList);
}
