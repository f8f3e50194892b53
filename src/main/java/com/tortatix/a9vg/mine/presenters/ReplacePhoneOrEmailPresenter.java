/*
 * Binds a new phone number or e-mail address to the signed-in account. requestVerificationCode
 * hands the typed account to the inherited sendCode with the "bind" purpose and the view as its
 * code button. submit reads the account, code and captcha from the view, returns early when
 * anyEmpty reports a missing one, then posts them with the captcha's random number. The type
 * argument picks the wording: 1 means e-mail, any other value means phone.
 */
package com.tortatix.a9vg.mine.presenters;

import android.content.Context;

import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.mine.beans.UserInfoDetailsBean;

/**
 * Sends a code to the new phone or e-mail and binds it to the logged-in account.
 */
public class ReplacePhoneOrEmailPresenter extends BasePresenter<ReplacePhoneOrEmailView> {

    public ReplacePhoneOrEmailPresenter(Context context, ReplacePhoneOrEmailView view, String tag) {
        super(context, view, tag);
    }

    /**
     * Example: type 1 makes the prompt "请输入邮箱"; type 0 or any other value makes it "请输入手机号".
     */
    private static String what(int type) {
        return type == 1 ? "邮箱" : "手机号";
    }

    public void requestVerificationCode(int type) {
        sendCode(view.getPhoneInput(), "请输入" + what(type), "bind", view);
    }

    public void submit(int type) {
        String account = view.getPhoneInput();
        String code = view.getCodeInput();
        String imgCode = view.getImgCodeInput();
        if (anyEmpty(account, "请输入" + what(type), code, "请输入验证码", imgCode, "请输入图形验证码")) {
            return;
        }
        RequestPacket packet = packet("/api/user/bind_account");
        packet.addArgument("type", type);
        packet.addArgument("account", account);
        packet.addArgument("code", code);
        packet.addArgument("img_code", imgCode);
        packet.addArgument("random_num", view.getRandomNum());
        request(packet, new ResponseListener<UserInfoDetailsBean>() {
            @Override
            public void onSuccess(String result, UserInfoDetailsBean entity) {
                // The toast does not go through the view, so it shows even when the screen has
                // already closed.
                ToastUtils.showToast("绑定成功");
                if (isViewAttached()) {
                    view.saveAndFinish();
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                // The server's error text is shown before the attachment check, so it also appears
                // if the screen is gone.
                ToastUtils.showToast(error);
                if (!isViewAttached()) {
                    return;
                }
                // A lost sign-in goes to login; any other failure asks the view to load the
                // captcha image again, so the user can retry with a new image code.
                if (code == CODE_NEED_LOGIN) {
                    view.onNeedLogin();
                } else {
                    view.loadImgVerification();
                }
            }
        });
    }
}
