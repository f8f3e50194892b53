/*
 * Drives registration for a RegisterView. sendVerificationCode requests an SMS code of type
 * register through the shared sendCode helper. register checks four required fields, posts them
 * with the nickname and captcha key, and reports back. Success stores the phone, toasts and calls
 * onRegisterSuccess with the returned login data. Failure toasts the server's error and fetches a
 * new captcha image.
 */
package com.tortatix.a9vg.login.mvp;

import android.content.Context;

import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.login.beans.LoginBean;

/**
 * Sends the SMS code for a new account and registers it. The nickname may be left empty: the
 * account then binds one at its first login.
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {

    public RegisterPresenter(Context context, RegisterView view, String tag) {
        super(context, view, tag);
    }

    public void sendVerificationCode() {
        sendCode(view.getPhone(), "请输入手机号", "register", view);
    }

    public void register() {
        String phone = view.getPhone();
        String code = view.getVerificationCode();
        String password = view.getPassword();
        String imgCode = view.getImgVerificationCode();
        // The nickname is left out of this check, so an empty one is still sent.
        if (anyEmpty(phone, "请输入手机号", code, "请输入验证码", password, "请输入密码", imgCode, "请输入图形验证码")) {
            return;
        }
        RequestPacket packet = packet("/api/user/register");
        packet.addArgument("mobile", phone);
        packet.addArgument("code", code);
        packet.addArgument("password", password);
        packet.addArgument("nickname", view.getName());
        packet.addArgument("img_code", imgCode);
        packet.addArgument("random_num", view.getRandomNum());
        request(packet, new ResponseListener<LoginBean>() {
            @Override
            public void onSuccess(String result, LoginBean entity) {
                if (isViewAttached()) {
                    // Storing the phone, the toast and the callback all need the view attached; a
                    // success that arrives late is dropped without notice.
                    UserManager.getInstance().setPhone(phone);
                    ToastUtils.showToast("注册成功");
                    view.onRegisterSuccess(entity);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
                if (isViewAttached()) {
                    // A new captcha image replaces the one the failed attempt used.
                    view.refreshImgVerification();
                }
            }
        });
    }
}
