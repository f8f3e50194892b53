/*
 * Loads one page of another user's comments, chosen by userId, and passes it to the view. Success
 * sets layout status 1 and hands over the list, or null when the answer has none. Every failure
 * first calls onLoadFailed. Then a login-required code calls goToLogin, and any other code sets
 * status 3, but only for page 1.
 */
package com.tortatix.a9vg.mine.presenters;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.mine.beans.UserInfoCommentListBean;

/**
 * Another user's comments.
 */
public class OtherInfoPresenter extends BasePresenter<OtherInfoView> {

    public OtherInfoPresenter(Context context, OtherInfoView view, String tag) {
        super(context, view, tag);
    }

    /** Another user's comments, page by page. */
    public void loadCommentList(final int page, String userId) {
        RequestPacket packet = packet("/api/user/comments");
        packet.addArgument("page", page);
        packet.addArgument("user_id", userId);
        request(packet, new ResponseListener<UserInfoCommentListBean>() {
            @Override
            public void onSuccess(String result, UserInfoCommentListBean entity) {
                if (isViewAttached()) {
                    view.onLayoutStatusChanged(1);
                    view.showList(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (!isViewAttached()) {
                    return;
                }
                view.onLoadFailed();
                if (code == CODE_NEED_LOGIN) {
                    view.goToLogin();
                } else if (page == 1) {
                    view.onLayoutStatusChanged(3);
                }
            }
        });
    }
}
