/*
 * Loads one page of the user's favourites of a given kind and reports it to the view. Success sets
 * status 1 and passes the list, or null when the answer has none. On failure onLoadFailed is
 * always called first. A login-required code then calls onNeedLogin; any other code sets status 3,
 * but only when the failed page was 1.
 */
package com.tortatix.a9vg.mine.presenters;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.mine.beans.MyCollectionListBean;

/**
 * My favourites, page by page.
 */
public class MyCollectionPresenter extends BasePresenter<MyCollectionView> {

    public MyCollectionPresenter(Context context, MyCollectionView view, String tag) {
        super(context, view, tag);
    }

    /** The user's favourites of one kind: 1 game lists, 2 news, 3 forum threads. */
    public void requestList(final int page, int type) {
        RequestPacket packet = packet("/api/user/favorites");
        packet.addArgument("page", page);
        packet.addArgument("type", type);
        request(packet, new ResponseListener<MyCollectionListBean>() {
            @Override
            public void onSuccess(String result, MyCollectionListBean entity) {
                if (isViewAttached()) {
                    view.showStatus(1);
                    view.showData(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (!isViewAttached()) {
                    return;
                }
                view.onLoadFailed();
                if (code == CODE_NEED_LOGIN) {
                    view.onNeedLogin();
                } else if (page == 1) {
                    view.showStatus(3);
                }
            }
        });
    }
}
