/*
 * Requests a page of forum threads for one home tab and hands the outcome to the attached view.
 * Each answer first ends the view's loading state. Success then sets status 1 and passes the
 * thread list. Failure sets status 3 only for the first page, so a failed later page leaves the
 * threads already listed in place.
 */
package com.tortatix.a9vg.forum.presenters;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.forum.beans.ForumPlateDetailsListBean;

/**
 * Thread lists of the forum home's other tabs.
 */
public class ForumHomeOtherPresenter extends BasePresenter<ForumHomeOtherView> {

    public ForumHomeOtherPresenter(Context context, ForumHomeOtherView view, String tag) {
        super(context, view, tag);
    }

    /** A page of threads across the forum: tabType 0 newest, 1 hot, 2 essence; sortOrder 0 by reply, 1 by post time. */
    public void loadPlateList(final int page, int tabType, int sortOrder) {
        // tabType and sortOrder are sent to the server as given; nothing here checks their range.
        RequestPacket packet = packet("/api/forum/threads");
        packet.addArgument("page", page);
        packet.addArgument("tab", tabType);
        packet.addArgument("order", sortOrder);
        request(packet, new ResponseListener<ForumPlateDetailsListBean>() {
            @Override
            public void onSuccess(String result, ForumPlateDetailsListBean entity) {
                if (isViewAttached()) {
                    view.onLoadFinished();
                    view.showStatus(1);
                    // entity.data is passed through as is, so a response without a body gives the
                    // view null rather than an empty list.
                    view.showPlateList(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    view.onLoadFinished();
                    if (page == 1) {
                        view.showStatus(3);
                    }
                }
            }
        });
    }
}
