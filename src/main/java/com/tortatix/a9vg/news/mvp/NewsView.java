package com.tortatix.a9vg.news.mvp;

import com.tortatix.a9vg.news.beans.NewListBean;
import java.util.List;

/**
 * The news screen as its presenter sees it: what the presenter calls back.
 */
public interface NewsView {

    void onRetry();

    void onLayoutStatusChange(int layoutStatus);

    void onNewsLoaded(List<NewListBean.DataBeanX> newsList);

    void scrollToTop();
}
