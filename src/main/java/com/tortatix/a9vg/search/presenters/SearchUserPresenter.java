/*
 * Runs a search for users to mention and passes each page to SearchUserView, setting the page
 * status to 1 on success.
 */
package com.tortatix.a9vg.search.presenters;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.search.beans.SearchUserBean;

/**
 * Finds users to mention in a comment.
 */
public class SearchUserPresenter extends BasePresenter<SearchUserView> {

    public SearchUserPresenter(Context context, SearchUserView view, String tag) {
        super(context, view, tag);
    }

    /** Users whose nickname holds the keyword (type "3"), for a mention. */
    public void searchUsers(String type, String keyword, final int page) {
        RequestPacket packet = packet("/api/search");
        packet.addArgument("type", type);
        packet.addArgument("keyword", keyword);
        packet.addArgument("page", page);
        request(packet, new ResponseListener<SearchUserBean>() {
            @Override
            public void onSuccess(String result, SearchUserBean entity) {
                if (isViewAttached()) {
                    view.onLayoutStatus(1);
                    view.showSearchUsers(entity);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                // Only a failure on page 1 sets status 3; a later page that fails leaves the list
                // as it is and reports nothing.
                if (isViewAttached() && page == 1) {
                    view.onLayoutStatus(3);
                }
            }
        });
    }
}
