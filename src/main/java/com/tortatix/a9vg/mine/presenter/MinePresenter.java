/*
 * Drives the mine tab: it loads the logged-in user's info and performs the daily sign-in. Both
 * methods first ask UserManager whether a user is logged in. If not, they send no request and
 * either show the logged-out state or send the user to login. A failed info load always stops the
 * view's refresh. When the server says a login is needed, it also clears the local login so the
 * tab falls back to its logged-out state.
 */
package com.tortatix.a9vg.mine.presenter;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.mine.beans.UserInfoDetailsBean;

/**
 * The mine tab: the user's info and the daily sign-in.
 */
public class MinePresenter extends BasePresenter<MineView> {

    public MinePresenter(Context context, MineView view, String tag) {
        super(context, view, tag);
    }

    /** The logged-in user's info; without a login the tab shows its logged-out state. */
    public void loadUserInfo() {
        if (!UserManager.getInstance().isLogin()) {
            view.showLoggedOutState();
            return;
        }
        RequestPacket packet = packet("/api/user/info");
        request(packet, new ResponseListener<UserInfoDetailsBean>() {
            @Override
            public void onSuccess(String result, UserInfoDetailsBean entity) {
                // An answer with no entity or no data is ignored entirely: neither the layout
                // status nor the shown info changes.
                if (isViewAttached() && entity != null && entity.data != null) {
                    view.onLayoutStatusChanged(1);
                    view.showUserInfo(entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (!isViewAttached()) {
                    return;
                }
                view.stopRefreshing();
                if (code == CODE_NEED_LOGIN) {
                    // Clearing the local login keeps isLogin in step with the server, so the next
                    // loadUserInfo returns early without a request.
                    UserManager.getInstance().logout();
                    view.showLoggedOutState();
                }
            }
        });
    }

    /** Today's sign-in. */
    public void signIn() {
        if (!UserManager.getInstance().isLogin()) {
            view.goToLogin();
            return;
        }
        RequestPacket packet = packet("/api/user/sign_in");
        send(packet, () -> view.onSignInSuccess(), () -> view.goToLogin());
    }
}
