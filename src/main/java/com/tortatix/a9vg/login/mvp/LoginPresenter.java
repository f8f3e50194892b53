/*
 * Turns the LoginView's fields into a login request and routes the result back. login checks
 * phone, password and captcha for emptiness and posts them with the captcha key. On success it
 * records the phone in UserManager before calling onLoginSuccess. The three platform methods share
 * thirdLogin, which hands the platform and endpoint to the base thirdPlatform helper. Its listener
 * reports success to the view and toasts failures.
 */
package com.tortatix.a9vg.login.mvp;

import android.app.Activity;
import android.content.Context;

import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.login.beans.LoginBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Logs in with phone, password and captcha. A failed login shows the server's message and a new
 * captcha, since the server uses each captcha once. Sina, WeChat and QQ go through the share SDK's
 * sign-in.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(Context context, LoginView view, String tag) {
        super(context, view, tag);
    }

    public void login() {
        String phone = view.getPhone();
        String password = view.getPassword();
        String code = view.getVerifyCode();
        // Prompts for the first empty field, in this order, and sends nothing; the captcha is
        // required like the others.
        if (anyEmpty(phone, "请输入手机号", password, "请输入密码", code, "请输入图形验证码")) {
            return;
        }
        RequestPacket packet = packet("/api/user/login");
        packet.addArgument("mobile", phone);
        packet.addArgument("password", password);
        packet.addArgument("img_code", code);
        // getCaptchaKey pairs the typed img_code with the captcha image currently shown.
        packet.addArgument("random_num", view.getCaptchaKey());
        request(packet, new ResponseListener<LoginBean>() {
            @Override
            public void onSuccess(String result, LoginBean entity) {
                if (isViewAttached()) {
                    // The phone is recorded only while the view is attached, so a response
                    // arriving after the screen closes stores nothing.
                    UserManager.getInstance().setPhone(phone);
                    view.onLoginSuccess(entity);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
                if (isViewAttached()) {
                    view.refreshVerifyCode();
                }
            }
        });
    }

    public void sinaLogin(Activity activity) {
        thirdLogin(activity, SHARE_MEDIA.SINA);
    }

    public void wxLogin(Activity activity) {
        thirdLogin(activity, SHARE_MEDIA.WEIXIN);
    }

    public void qqLogin(Activity activity) {
        thirdLogin(activity, SHARE_MEDIA.QQ);
    }

    private void thirdLogin(Activity activity, SHARE_MEDIA platform) {
        thirdPlatform(activity, platform, "/api/user/third_login", new ResponseListener<LoginBean>() {
            @Override
            public void onSuccess(String result, LoginBean entity) {
                if (isViewAttached()) {
                    view.onLoginSuccess(entity);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                // Unlike login, this failure path refreshes no captcha, since the platform sign-in
                // sends none.
                ToastUtils.showToast(error);
            }
        });
    }
}
