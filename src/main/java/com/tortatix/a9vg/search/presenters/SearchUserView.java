package com.tortatix.a9vg.search.presenters;

import com.tortatix.a9vg.search.beans.SearchUserBean;

/**
 * The search user screen as its presenter sees it: what the presenter calls back.
 */
public interface SearchUserView {

    void onRetry();

    void onLayoutStatus(int status);

    void showSearchUsers(SearchUserBean bean);
}
