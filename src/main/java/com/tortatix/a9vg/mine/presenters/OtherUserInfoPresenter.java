/*
 * Loads another user's profile and follows or un-follows that user, reporting back through
 * OtherUserInfoView. loadUserInfo posts the user id and, while the view is attached, shows status
 * 1 and the profile on success, or asks for login or shows status 3 on failure. toggleAttention
 * builds its request with the inherited action helper and lets send route the success and
 * login-needed outcomes to the view.
 */
package com.tortatix.a9vg.mine.presenters;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.mine.beans.UserInfoDetailsBean;

/**
 * Another user's page, and following that user.
 */
public class OtherUserInfoPresenter extends BasePresenter<OtherUserInfoView> {

    public OtherUserInfoPresenter(Context context, OtherUserInfoView view, String tag) {
        super(context, view, tag);
    }

    public void loadUserInfo(String userId) {
        RequestPacket packet = packet("/api/user/other_info");
        packet.addArgument("user_id", userId);
        request(packet, new ResponseListener<UserInfoDetailsBean>() {
            @Override
            public void onSuccess(String result, UserInfoDetailsBean entity) {
                // The screen may have closed before the answer arrives, so both callbacks here
                // check attachment before touching the view.
                if (isViewAttached()) {
                    view.onStatusChanged(1);
                    // A null entity shows as null data instead of failing on entity.data.
                    view.showUserInfo(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (!isViewAttached()) {
                    return;
                }
                if (code == CODE_NEED_LOGIN) {
                    view.onNeedLogin();
                } else {
                    view.onStatusChanged(3);
                }
            }
        });
    }

    /** isFans is the current state: 1 un-follows the user, anything else follows. */
    public void toggleAttention(String userId, int isFans) {
        // Example: isFans 1 sends 2 as the last argument and isFans 0 sends 1; the 4 before it is
        // passed to action unchanged.
        RequestPacket packet = action(userId, 4, isFans == 1 ? 2 : 1);
        send(packet, () -> view.onAttentionToggled(), () -> view.onNeedLogin());
    }
}
