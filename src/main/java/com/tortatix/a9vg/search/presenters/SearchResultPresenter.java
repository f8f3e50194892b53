/*
 * Sends one search request per page and delivers the result to the SearchResultView method for the
 * kind searched; it also follows or un-follows users from the results. search and searchForum send
 * the same paging arguments; they differ in the endpoint and in how type picks the parsed answer.
 * Every search failure goes through failed. A success sets status 1 before handing over the
 * result.
 */
package com.tortatix.a9vg.search.presenters;

import android.content.Context;
import android.widget.TextView;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.forum.beans.ForumPlateDetailsListBean;
import com.tortatix.a9vg.search.beans.SearchGameBean;
import com.tortatix.a9vg.search.beans.SearchGameListBean;
import com.tortatix.a9vg.search.beans.SearchListBean;
import com.tortatix.a9vg.search.beans.SearchPlateBean;
import com.tortatix.a9vg.search.beans.SearchUserBean;

/**
 * One tab of the search results, page by page, and following the users found.
 */
public class SearchResultPresenter extends BasePresenter<SearchResultView> {

    public SearchResultPresenter(Context context, SearchResultView view, String tag) {
        super(context, view, tag);
    }

    /** Searches one kind: "0" news, "1" games, "2" game lists, "3" users. */
    public void search(String type, String keyword, final int page, String size) {
        // page and size are sent as given, so the caller counts pages; failed treats page 1 as the
        // first.
        RequestPacket packet = packet("/api/search");
        packet.addArgument("type", type);
        packet.addArgument("keyword", keyword);
        packet.addArgument("page", page);
        packet.addArgument("size", size);
        // The listener's type decides how the answer is parsed, so it is chosen by type before the
        // single request call.
        ResponseListener<?> listener;
        if ("0".equals(type)) {
            listener = new ResponseListener<SearchListBean>() {
                @Override
                public void onSuccess(String result, SearchListBean entity) {
                    if (isViewAttached()) {
                        view.onLayoutStatus(1);
                        view.showSearchNews(entity);
                    }
                }

                @Override
                public void onFailure(int code, String error, String result) {
                    failed(page);
                }
            };
        } else if ("1".equals(type)) {
            listener = new ResponseListener<SearchGameBean>() {
                @Override
                public void onSuccess(String result, SearchGameBean entity) {
                    if (isViewAttached()) {
                        view.onLayoutStatus(1);
                        view.showSearchGames(entity);
                    }
                }

                @Override
                public void onFailure(int code, String error, String result) {
                    failed(page);
                }
            };
        } else if ("2".equals(type)) {
            listener = new ResponseListener<SearchGameListBean>() {
                @Override
                public void onSuccess(String result, SearchGameListBean entity) {
                    if (isViewAttached()) {
                        view.onLayoutStatus(1);
                        view.showSearchGameList(entity);
                    }
                }

                @Override
                public void onFailure(int code, String error, String result) {
                    failed(page);
                }
            };
        } else {
            // Any type other than "0", "1" or "2", not only "3", is parsed as a user list and goes
            // to showSearchUsers.
            listener = new ResponseListener<SearchUserBean>() {
                @Override
                public void onSuccess(String result, SearchUserBean entity) {
                    if (isViewAttached()) {
                        view.onLayoutStatus(1);
                        view.showSearchUsers(entity);
                    }
                }

                @Override
                public void onFailure(int code, String error, String result) {
                    failed(page);
                }
            };
        }
        request(packet, listener);
    }

    /** Searches the forum: "0" threads, "1" boards. */
    public void searchForum(String type, String keyword, final int page, String size) {
        RequestPacket packet = packet("/api/search/forum");
        packet.addArgument("type", type);
        packet.addArgument("keyword", keyword);
        packet.addArgument("page", page);
        packet.addArgument("size", size);
        // Threads ("0") are parsed as ForumPlateDetailsListBean and go to showForumPlates. Any
        // other type is parsed as SearchPlateBean and goes to showPlates.
        if ("0".equals(type)) {
            request(packet, new ResponseListener<ForumPlateDetailsListBean>() {
                @Override
                public void onSuccess(String result, ForumPlateDetailsListBean entity) {
                    if (isViewAttached()) {
                        view.onLayoutStatus(1);
                        view.showForumPlates(entity);
                    }
                }

                @Override
                public void onFailure(int code, String error, String result) {
                    failed(page);
                }
            });
        } else {
            request(packet, new ResponseListener<SearchPlateBean>() {
                @Override
                public void onSuccess(String result, SearchPlateBean entity) {
                    if (isViewAttached()) {
                        view.onLayoutStatus(1);
                        view.showPlates(entity);
                    }
                }

                @Override
                public void onFailure(int code, String error, String result) {
                    failed(page);
                }
            });
        }
    }

    /** Follows (action 1) or un-follows (2) a user found; type is the action type (4). The button shows the state after. */
    public void follow(String userId, int type, final int action, final int position, final TextView button) {
        RequestPacket packet = action(userId, type, action);
        request(packet, new ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(String result, BaseBean entity) {
                if (isViewAttached()) {
                    // On success the button shows the requested state: action 1 gives true, and
                    // action 2 gives false.
                    view.updateFollowButton(action == 1, position, button);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                // On failure the error is toasted even if detached. The button gets the opposite
                // of the requested state: a failed follow (action 1) shows false, and a failed
                // un-follow shows true.
                ToastUtils.showToast(error);
                if (isViewAttached()) {
                    view.updateFollowButton(action != 1, position, button);
                }
            }
        });
    }

    /**
     * onLoadFailed is called for any page while the view is attached. Only a failure on page 1
     * switches the page to status 3; on page 2, for example, the results already shown stay.
     */
    private void failed(int page) {
        if (isViewAttached()) {
            view.onLoadFailed();
            if (page == 1) {
                view.onLayoutStatus(3);
            }
        }
    }
}
