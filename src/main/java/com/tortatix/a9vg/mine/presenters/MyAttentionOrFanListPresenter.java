/*
 * Loads one page of followed users or fans and toggles following for a row. loadList reports
 * status 1 with the page's list, or null, on success. On failure it always calls onLoadFailed
 * first, then either sends the user to login or sets status 3, but the latter only for page 1.
 * changeFollowState picks follow or unfollow from the row's is_fans flag. After the server
 * accepts, it hands the same row and position back to the view.
 */
package com.tortatix.a9vg.mine.presenters;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.mine.beans.MyAttentionOrFanListBean;

/**
 * The users the user follows, or the user's fans, with follow and un-follow.
 */
public class MyAttentionOrFanListPresenter extends BasePresenter<MyAttentionOrFanListView> {

    public MyAttentionOrFanListPresenter(Context context, MyAttentionOrFanListView view, String tag) {
        super(context, view, tag);
    }

    /** type 0 the users followed, 1 the fans. */
    public void loadList(final int page, int type) {
        RequestPacket packet = packet("/api/user/follows");
        packet.addArgument("page", page);
        packet.addArgument("type", type);
        request(packet, new ResponseListener<MyAttentionOrFanListBean>() {
            @Override
            public void onSuccess(String result, MyAttentionOrFanListBean entity) {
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
                    view.toLogin();
                } else if (page == 1) {
                    view.onLayoutStatusChanged(3);
                }
            }
        });
    }

    /** Follows the user of the row, or takes the follow back when it is already there. */
    public void changeFollowState(final MyAttentionOrFanListBean.DataBean item, final int position) {
        // A missing userinfo counts as not followed: null or is_fans 0 gives follow and sends 1,
        // and any other is_fans value gives unfollow and sends 2. The row's user_id and the fixed
        // 4 go into the same action packet.
        final boolean follow = item.userinfo == null || item.userinfo.is_fans == 0;
        RequestPacket packet = action(item.user_id, 4, follow ? 1 : 2);
        request(packet, new ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(String result, BaseBean entity) {
                if (isViewAttached()) {
                    // The presenter does not change item, so the view receives it with its old
                    // is_fans value together with its list position.
                    view.showFollowResult(item, position);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
                if (isViewAttached() && code == CODE_NEED_LOGIN) {
                    view.toLogin();
                }
            }
        });
    }
}
