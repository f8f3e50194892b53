package com.tortatix.a9vg.search.presenters;

import com.tortatix.a9vg.search.beans.SearchHotListBean;

/**
 * The search screen as its presenter sees it: the page state, a retry, and the hot keywords.
 */
public interface SearchContract {

    void onStatusChanged(int status);

    void onRetry();

    void showHotList(SearchHotListBean bean);
}
