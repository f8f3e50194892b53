/*
 * Builds the request for one page of a board's threads from the tab position and reports the
 * outcome to the view, but only while the view is still attached.
 */
package com.tortatix.a9vg.forum.presenter;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.forum.beans.ForumPlateDetailsListBean;

/**
 * The threads of one board, page by page.
 */
public class ForumPlateDetailsPresenter extends BasePresenter<ForumPlateDetailsView> {

    public ForumPlateDetailsPresenter(Context context, ForumPlateDetailsView view, String tag) {
        super(context, view, tag);
    }

    /**
     * A page of one board's threads; position is the board screen's tab: 0 by the last reply, 1 by
     * the post time, 2 the essence threads, 3 the sticky ones.
     */
    public void loadPlateDetails(final int page, int position, String forumId) {
        RequestPacket packet = packet("/api/forum/threads");
        packet.addArgument("page", page);
        packet.addArgument("fid", forumId);
        // Positions 0 and 1 both send tab 0 and differ only by order: position 1 sends tab 0 with
        // order 1, and position 3 sends tab 3 with order 0.
        packet.addArgument("tab", position >= 2 ? position : 0);
        packet.addArgument("order", position == 1 ? 1 : 0);
        request(packet, new ResponseListener<ForumPlateDetailsListBean>() {
            @Override
            public void onSuccess(String result, ForumPlateDetailsListBean entity) {
                if (isViewAttached()) {
                    view.onLayoutStatus(1);
                    view.showPlateDetails(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    // This runs on every failure, before the login or error status is chosen.
                    view.onLoadFailed();
                    if (code == CODE_NEED_LOGIN) {
                        view.onLoginRequired();
                    } else if (page == 1) {
                        view.onLayoutStatus(3);
                    }
                }
            }
        });
    }
}
