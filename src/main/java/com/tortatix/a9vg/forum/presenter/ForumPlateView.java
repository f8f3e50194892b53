package com.tortatix.a9vg.forum.presenter;

import com.tortatix.a9vg.forum.beans.ForumPlatformListBean;
import java.util.List;

/**
 * The forum plate screen as its presenter sees it: what the presenter calls back.
 */
public interface ForumPlateView {

    void onLayoutStatus(int status);

    void onLoginRequired();

    void showPlates(final List<ForumPlatformListBean.DataBean> list);

    void loadPlates();
}
