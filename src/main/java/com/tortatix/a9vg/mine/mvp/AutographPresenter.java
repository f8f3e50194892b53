/*
 * Sends the AutographView's typed signature to /api/user/signature and reports back. Success
 * toasts and, if the view is attached, passes the returned user info, or null, to onSaveSuccess.
 * Failure toasts the error and calls onNeedLogin only for CODE_NEED_LOGIN.
 */
package com.tortatix.a9vg.mine.mvp;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.mine.beans.UserInfoDetailsBean;

/**
 * Edits the user's signature.
 */
public class AutographPresenter extends BasePresenter<AutographView> {

    public AutographPresenter(Context context, AutographView view, String tag) {
        super(context, view, tag);
    }

    /** Saves the typed signature. */
    public void submit() {
        String content = view.getContent();
        RequestPacket packet = packet("/api/user/signature");
        // There is no empty check: null or blank input is sent as an empty signature, and spaces
        // at either end are trimmed.
        packet.addArgument("signature", content == null ? "" : content.trim());
        request(packet, new ResponseListener<UserInfoDetailsBean>() {
            @Override
            public void onSuccess(String result, UserInfoDetailsBean entity) {
                ToastUtils.showToast("保存成功");
                if (isViewAttached()) {
                    view.onSaveSuccess(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
                // Any other failure code only shows the toast.
                if (isViewAttached() && code == CODE_NEED_LOGIN) {
                    view.onNeedLogin();
                }
            }
        });
    }
}
