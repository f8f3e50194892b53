/*
 * Loads the board groups and the info-flow ad in two separate requests, and shows the groups only
 * once both have answered, with the ad inserted as the second group. plates and infoFlowDone are
 * the shared state: each callback sets its own and calls showPlates, which waits for the other, so
 * both loadPlateList and loadMationInfos must be called. loadFavoritePlates is a separate path
 * that shows the kept boards at once, with no ad.
 */
package com.tortatix.a9vg.forum.presenter;

import android.content.Context;
import com.obvadex.b.InforMationInfos;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.InfoFlowLoader;
import com.tortatix.a9vg.forum.beans.ForumPlatformListBean;
import java.util.ArrayList;
import java.util.List;

/**
 * The forum tab's boards, grouped, and the boards the user keeps.
 */
public class ForumPlatePresenter extends BasePresenter<ForumPlateView> {

    public ForumPlatePresenter(Context context, ForumPlateView view, String tag) {
        super(context, view, tag);
    }

    /**
     * Null means the board request hasn't succeeded yet.
     */
    private List<ForumPlatformListBean.DataBean> plates;
    private InforMationInfos infoFlow;
    /**
     * Kept apart from infoFlow, which can be null when the loader returns no ad; the groups are
     * then shown without one.
     */
    private boolean infoFlowDone;

    /** Every forum group with its boards; the info-flow ad goes in as the second group. */
    public void loadPlateList() {
        plates = null;
        RequestPacket packet = packet("/api/forum/plates");
        request(packet, new ResponseListener<ForumPlatformListBean>() {
            @Override
            public void onSuccess(String result, ForumPlatformListBean entity) {
                // An empty answer becomes an empty list so that showPlates still shows the screen.
                plates = entity == null || entity.data == null ? new ArrayList<ForumPlatformListBean.DataBean>() : entity.data;
                showPlates();
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    if (code == CODE_NEED_LOGIN) {
                        view.onLoginRequired();
                    } else {
                        view.onLayoutStatus(3);
                    }
                }
            }
        });
    }

    public void loadMationInfos() {
        infoFlow = null;
        infoFlowDone = false;
        InfoFlowLoader.load(context, infos -> {
            infoFlow = infos;
            infoFlowDone = true;
            showPlates();
        });
    }

    private void showPlates() {
        if (plates == null || !infoFlowDone || !isViewAttached()) {
            return;
        }
        // A copy, so the ad isn't added to the plates kept for a later showPlates.
        List<ForumPlatformListBean.DataBean> list = new ArrayList<>(plates);
        // Inserting at index 1 needs at least one group: groups A, B, C become A, ad, B, C, and a
        // single group A becomes A, ad.
        if (infoFlow != null && list.size() >= 1) {
            ForumPlatformListBean.DataBean ad = new ForumPlatformListBean.DataBean();
            ad.mationInfos = infoFlow;
            ad.display = 5;
            ad.list = new ArrayList<>();
            list.add(1, ad);
        }
        view.onLayoutStatus(1);
        view.showPlates(list);
    }

    /** The boards the logged-in user keeps, as one group. */
    public void loadFavoritePlates() {
        RequestPacket packet = packet("/api/forum/favorite_plates");
        request(packet, new ResponseListener<ForumPlatformListBean>() {
            @Override
            public void onSuccess(String result, ForumPlatformListBean entity) {
                if (isViewAttached()) {
                    view.onLayoutStatus(1);
                    view.showPlates(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    if (code == CODE_NEED_LOGIN) {
                        view.onLoginRequired();
                    } else {
                        view.onLayoutStatus(3);
                    }
                }
            }
        });
    }
}
