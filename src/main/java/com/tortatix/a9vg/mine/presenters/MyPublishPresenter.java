/*
 * Loads one page of what the user published, of a given kind, and passes it to the view. Success
 * sets status 1 and hands over the list, or null when the answer has none. Every failure first
 * calls onLoadFailed. Then a login-required code calls gotoLogin, and any other code sets status
 * 3, but only when page is 1.
 */
package com.tortatix.a9vg.mine.presenters;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.mine.beans.MyPublishListBean;

/**
 * What I published, page by page.
 */
public class MyPublishPresenter extends BasePresenter<MyPublishView> {

    public MyPublishPresenter(Context context, MyPublishView view, String tag) {
        super(context, view, tag);
    }

    /** What the user published of one kind: 1 game lists, 2 comments, 3 reviews, 4 forum threads. */
    public void loadPublishList(final int page, int type) {
        RequestPacket packet = packet("/api/user/publishes");
        packet.addArgument("page", page);
        packet.addArgument("type", type);
        request(packet, new ResponseListener<MyPublishListBean>() {
            @Override
            public void onSuccess(String result, MyPublishListBean entity) {
                if (isViewAttached()) {
                    view.showStatus(1);
                    view.showPublishes(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (!isViewAttached()) {
                    return;
                }
                view.onLoadFailed();
                if (code == CODE_NEED_LOGIN) {
                    view.gotoLogin();
                } else if (page == 1) {
                    view.showStatus(3);
                }
            }
        });
    }
}
