/*
 * Loads one page of the user's messages of a given kind and passes it to the view. Success sets
 * status 1 and hands over the list, or null when the answer has none. Every failure first calls
 * onLoadFailed. Then a login-required code calls gotoLogin, and any other code sets status 3, but
 * only for page 1.
 */
package com.tortatix.a9vg.mine.presenters;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.mine.beans.MyMessagePrivateLetterBeans;

/**
 * My messages, page by page.
 */
public class MyMessagePresenter extends BasePresenter<MyMessageView> {

    public MyMessagePresenter(Context context, MyMessageView view, String tag) {
        super(context, view, tag);
    }

    /** The user's messages of one kind: 1 private letters, 2 notices, 3 replies. */
    public void loadMessages(final int page, int type) {
        RequestPacket packet = packet("/api/user/messages");
        packet.addArgument("page", page);
        packet.addArgument("type", type);
        request(packet, new ResponseListener<MyMessagePrivateLetterBeans>() {
            @Override
            public void onSuccess(String result, MyMessagePrivateLetterBeans entity) {
                if (isViewAttached()) {
                    view.showStatus(1);
                    view.showMessages(entity == null ? null : entity.data);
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
