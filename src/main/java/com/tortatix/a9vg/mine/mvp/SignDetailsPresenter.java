/*
 * Fetches the user's sign-in info in one request and hands it to the view. On success the layout
 * status becomes 1 and the data goes to onSignInfoLoaded, or null when the answer has none. On
 * failure a login-required code calls onNeedLogin, and any other code sets status 3.
 */
package com.tortatix.a9vg.mine.mvp;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.mine.beans.SignInfoBean;

/**
 * The sign-in details: days signed, experience and the game of the day.
 */
public class SignDetailsPresenter extends BasePresenter<SignDetailsView> {

    public SignDetailsPresenter(Context context, SignDetailsView view, String tag) {
        super(context, view, tag);
    }

    public void loadSignInfo() {
        RequestPacket packet = packet("/api/user/sign_info");
        request(packet, new ResponseListener<SignInfoBean>() {
            @Override
            public void onSuccess(String result, SignInfoBean entity) {
                if (isViewAttached()) {
                    view.onLayoutStatusChanged(1);
                    view.onSignInfoLoaded(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (!isViewAttached()) {
                    return;
                }
                // A login failure leaves the layout status as it was; only other failure codes set
                // status 3.
                if (code == CODE_NEED_LOGIN) {
                    view.onNeedLogin();
                } else {
                    view.onLayoutStatusChanged(3);
                }
            }
        });
    }
}
