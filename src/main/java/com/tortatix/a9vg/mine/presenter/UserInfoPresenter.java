/*
 * Changes the user's avatar in two chained requests. uploadAvatar sends the image file as the
 * multipart field "file" to the upload endpoint. When the answer carries a path, setAvatar posts
 * that path to the avatar endpoint, and its answer, the updated user info or null, goes to the
 * view. Either failure shows the server's error as a toast and, on a login-required code, tells
 * the view the session expired.
 */
package com.tortatix.a9vg.mine.presenter;

import android.content.Context;
import com.obvadex.base.net.OkHttpUtils;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.mine.beans.UserInfoDetailsBean;

/**
 * The user's info screen: a new avatar.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public UserInfoPresenter(Context context, UserInfoView view, String tag) {
        super(context, view, tag);
    }

    /** The answer to an upload: where the picture is kept. */
    public static class Uploaded extends BaseBean {
        public UploadedData data;

        public static class UploadedData {
            public String path;
        }
    }

    /** Uploads the cropped picture, then makes it the user's avatar. */
    public void uploadAvatar(String imagePath) {
        RequestPacket packet = packet("/api/upload");
        OkHttpUtils.instance().uploadImage(tag, imagePath, "file", packet, new ResponseListener<Uploaded>() {
            @Override
            public void onSuccess(String result, Uploaded entity) {
                // setAvatar runs only when the answer has a data block and the view is still
                // attached; otherwise the uploaded picture is never set as the avatar.
                if (entity != null && entity.data != null && isViewAttached()) {
                    setAvatar(entity.data.path);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
                if (isViewAttached() && code == CODE_NEED_LOGIN) {
                    view.onSessionExpired();
                }
            }
        });
    }

    private void setAvatar(String path) {
        RequestPacket packet = packet("/api/user/avatar");
        packet.addArgument("path", path);
        request(packet, new ResponseListener<UserInfoDetailsBean>() {
            @Override
            public void onSuccess(String result, UserInfoDetailsBean entity) {
                if (isViewAttached()) {
                    // A null entity reaches onAvatarUpdated as null, so the view has to handle it.
                    view.onAvatarUpdated(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
                if (isViewAttached() && code == CODE_NEED_LOGIN) {
                    view.onSessionExpired();
                }
            }
        });
    }
}
