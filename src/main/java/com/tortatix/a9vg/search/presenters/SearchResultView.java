/*
 * Declares the callbacks SearchResultPresenter makes: one show method per kind of result, the page
 * status, a load failure and the follow button's state.
 */
package com.tortatix.a9vg.search.presenters;

import android.widget.TextView;
import com.tortatix.a9vg.forum.beans.ForumPlateDetailsListBean;
import com.tortatix.a9vg.search.beans.SearchGameBean;
import com.tortatix.a9vg.search.beans.SearchGameListBean;
import com.tortatix.a9vg.search.beans.SearchListBean;
import com.tortatix.a9vg.search.beans.SearchPlateBean;
import com.tortatix.a9vg.search.beans.SearchUserBean;

/**
 * The search result screen as its presenter sees it: what the presenter calls back.
 */
public interface SearchResultView {

    void onRetry();

    void onLayoutStatus(int status);

    void showSearchNews(SearchListBean bean);

    void showSearchGameList(SearchGameListBean bean);

    void showSearchGames(SearchGameBean bean);

    void showSearchUsers(SearchUserBean bean);

    void showForumPlates(ForumPlateDetailsListBean bean);

    void showPlates(SearchPlateBean bean);

    void onLoadFailed();

    /**
     * success is the follow state to show, not whether the request succeeded: the presenter passes
     * action == 1 on success and its opposite on failure.
     */
    void updateFollowButton(boolean success, int position, TextView textView);
}
