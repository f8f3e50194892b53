/*
 * Runs the forgotten-password flow against the ForgetPwdView. sendVerificationCode asks the shared
 * sendCode helper for an SMS code of type forget. resetPassword reads the five fields and stops
 * with a prompt at the first empty one; otherwise it posts them with the captcha key. Success
 * toasts and closes the page. Failure toasts the server's error, passes its code to the view and
 * fetches a new captcha.
 */
package com.tortatix.a9vg.login.mvp;

import android.content.Context;

import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;

/**
 * Resets a forgotten password with an SMS code sent to the account's phone.
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {

    public ForgetPwdPresenter(Context context, ForgetPwdView view, String tag) {
        super(context, view, tag);
    }

    public void sendVerificationCode() {
        sendCode(view.getPhone(), "请输入手机号", "forget", view);
    }

    public void resetPassword() {
        String phone = view.getPhone();
        String code = view.getVerificationCode();
        String password = view.getPassword();
        String again = view.getNewPassword();
        String imgCode = view.getImgVerificationCode();
        // Both password fields share one prompt. Whether they match is left to the server, which
        // receives both.
        if (anyEmpty(phone, "请输入手机号", code, "请输入验证码", password, "请输入新密码", again, "请输入新密码",
                imgCode, "请输入图形验证码")) {
            return;
        }
        RequestPacket packet = packet("/api/user/forget_password");
        packet.addArgument("mobile", phone);
        packet.addArgument("code", code);
        packet.addArgument("password", password);
        packet.addArgument("password_confirmation", again);
        packet.addArgument("img_code", imgCode);
        packet.addArgument("random_num", view.getRandomNum());
        request(packet, new ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(String result, BaseBean entity) {
                // This toast shows even if the view has gone; only closePage needs the view.
                ToastUtils.showToast("密码重置成功");
                if (isViewAttached()) {
                    view.closePage();
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
                if (isViewAttached()) {
                    view.onErrorCode(code);
                    view.refreshImgCode();
                }
            }
        });
    }
}
