/*
 * Requests the hot search keywords. When they arrive and the screen is still attached, it sets the
 * page status to 1 and passes them to showHotList.
 */
package com.tortatix.a9vg.search.presenters;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.search.beans.SearchHotListBean;

/**
 * The search screen: the hot keywords.
 */
public class SearchPresenter extends BasePresenter<SearchContract> {

    public SearchPresenter(Context context, SearchContract view, String tag) {
        super(context, view, tag);
    }

    public void requestHotList() {
        RequestPacket packet = packet("/api/search/hot");
        request(packet, new ResponseListener<SearchHotListBean>() {
            @Override
            public void onSuccess(String result, SearchHotListBean entity) {
                // The keywords are handed over even if the parsed answer is null; a failure leaves
                // the page state unchanged.
                if (isViewAttached()) {
                    view.onStatusChanged(1);
                    view.showHotList(entity);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {

            }
        });
    }
}
