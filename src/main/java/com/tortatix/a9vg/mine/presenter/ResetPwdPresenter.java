/*
 * Reads the old, new and confirmed passwords from the view and sends them to the change-password
 * endpoint. Any empty field stops the call at anyEmpty, before the login check. A missing local
 * login sends the view to login without a request. On success a toast is shown and the local login
 * is cleared; then, if the screen is still attached, it opens login and finishes itself. On
 * failure the server's error is shown, and only a login-required code sends the view to login.
 */
package com.tortatix.a9vg.mine.presenter;

import android.content.Context;

import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;

/**
 * Changes the password. The server then ends every session of the account, so the user is logged
 * out here and sent to the login screen.
 */
public class ResetPwdPresenter extends BasePresenter<ResetPwdView> {

    public ResetPwdPresenter(Context context, ResetPwdView view, String tag) {
        super(context, view, tag);
    }

    public void resetPassword() {
        String oldPwd = view.getOldPwd();
        String newPwd = view.getNewPwd();
        String confirm = view.getConfirmNewPwd();
        // anyEmpty takes each value followed by its own message; the new and confirm fields share
        // the same message.
        if (anyEmpty(oldPwd, "请输入原密码", newPwd, "请输入新密码", confirm, "请输入新密码")) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            view.goToLogin();
            return;
        }
        RequestPacket packet = packet("/api/user/change_password");
        packet.addArgument("old_password", oldPwd);
        packet.addArgument("password", newPwd);
        packet.addArgument("password_confirmation", confirm);
        request(packet, new ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(String result, BaseBean entity) {
                ToastUtils.showToast("密码修改成功，请重新登录");
                // logout runs before the attach check, so the local session is dropped even if the
                // screen was closed while the request was in flight.
                UserManager.getInstance().logout();
                if (isViewAttached()) {
                    view.goToLogin();
                    view.finishView();
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
                if (code == CODE_NEED_LOGIN && isViewAttached()) {
                    view.goToLogin();
                }
            }
        });
    }
}
