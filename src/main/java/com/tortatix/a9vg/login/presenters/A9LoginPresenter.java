/*
 * Checks the account and password from the A9LoginView, posts them to /api/user/a9_login and
 * routes the answer back. Either outcome first hides the loading state. Success then stores the
 * account in UserManager's phone slot and calls onLoginSuccess. Failure toasts the server's error
 * and passes its code to onErrorCode.
 */
package com.tortatix.a9vg.login.presenters;

import android.content.Context;

import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.login.beans.LoginBean;

/**
 * Logs in with an A9 account and its password, without a captcha.
 */
public class A9LoginPresenter extends BasePresenter<A9LoginView> {

    public A9LoginPresenter(Context context, A9LoginView view, String tag) {
        super(context, view, tag);
    }

    public void login() {
        String phone = view.getPhone();
        String password = view.getPassword();
        if (anyEmpty(phone, "请输入账号", password, "请输入密码")) {
            return;
        }
        RequestPacket packet = packet("/api/user/a9_login");
        // The account goes out under the mobile argument, the same key the phone login uses.
        packet.addArgument("mobile", phone);
        packet.addArgument("password", password);
        request(packet, new ResponseListener<LoginBean>() {
            @Override
            public void onSuccess(String result, LoginBean entity) {
                if (isViewAttached()) {
                    view.hideLoading();
                    UserManager.getInstance().setPhone(phone);
                    view.onLoginSuccess(entity);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                // The toast is shown even after the view has detached.
                ToastUtils.showToast(error);
                if (isViewAttached()) {
                    view.hideLoading();
                    view.onErrorCode(code);
                }
            }
        });
    }
}
