/*
 * Reads a nickname from the BindNickNameView, refuses an empty one with a prompt, and posts it to
 * /api/user/bind_nickname. Either outcome hides the loading state when the view is attached.
 * Success then calls onBindSuccess; failure toasts the error and hands its code to onErrorCode.
 */
package com.tortatix.a9vg.login.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.login.beans.BindNickNameBean;

/**
 * Binds a nickname to the account whose token the last login stored.
 */
public class BindNickNamePresenter extends BasePresenter<BindNickNameView> {

    public BindNickNamePresenter(Context context, BindNickNameView view, String tag) {
        super(context, view, tag);
    }

    public void bindNickName() {
        String nickName = view.getNickName();
        // TextUtils.isEmpty treats null and an empty string alike, but a name made only of spaces
        // passes and is sent.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast("请输入昵称");
            return;
        }
        RequestPacket packet = packet("/api/user/bind_nickname");
        packet.addArgument("nickname", nickName);
        request(packet, new ResponseListener<BindNickNameBean>() {
            @Override
            public void onSuccess(String result, BindNickNameBean entity) {
                if (isViewAttached()) {
                    view.hideLoading();
                    view.onBindSuccess();
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
                if (isViewAttached()) {
                    view.hideLoading();
                    view.onErrorCode(code);
                }
            }
        });
    }
}
