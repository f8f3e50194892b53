/*
 * Turns the screen's checked filter options into request arguments, loads one page of the library
 * and reports it to the attached view. Each filter list is flattened by ids into a comma-separated
 * string, and a missing sort falls back to "1". Success sets status 1 and hands over the list.
 * Failure calls onPageReady and sets status 3 only for the first page, so a failed later page
 * keeps the games shown.
 */
package com.tortatix.a9vg.game.mvp;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.game.beans.GameCheckedConditionListBean;
import com.tortatix.a9vg.game.beans.GameLibraryListBean;
import java.util.List;

/**
 * The game library, filtered by platform, language and genre, sorted, page by page.
 */
public class GameLibraryPresenter extends BasePresenter<GameLibraryView> {

    public GameLibraryPresenter(Context context, GameLibraryView view, String tag) {
        super(context, view, tag);
    }

    public void loadGameLibraryList(final int page, List<GameCheckedConditionListBean.DataBean> platforms,
                                    List<GameCheckedConditionListBean.DataBean> languages,
                                    List<GameCheckedConditionListBean.DataBean> genres,
                                    GameCheckedConditionListBean.DataBean sort) {
        RequestPacket packet = packet("/api/game/library");
        packet.addArgument("page", page);
        packet.addArgument("platforms", ids(platforms));
        packet.addArgument("languages", ids(languages));
        packet.addArgument("genres", ids(genres));
        packet.addArgument("sort", sort == null ? "1" : sort.id);
        request(packet, new ResponseListener<GameLibraryListBean>() {
            @Override
            public void onSuccess(String result, GameLibraryListBean entity) {
                if (isViewAttached()) {
                    view.setLayoutStatus(1);
                    // entity.data is passed as is, so a response without a body reaches the view
                    // as null.
                    view.onListLoaded(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    view.onPageReady();
                    if (page == 1) {
                        view.setLayoutStatus(3);
                    }
                }
            }
        });
    }

    /** The ids of the checked options, comma-separated; empty when none is checked or "all" (-1) is. */
    public static String ids(List<GameCheckedConditionListBean.DataBean> options) {
        // Entries that are null, have no id or carry "-1" are skipped wherever they stand. A comma
        // goes in only before a second kept id, so skipped entries leave no stray commas. For
        // example, ids "-1", "3", null and "7" give "3,7", and a null list gives an empty string.
        StringBuilder out = new StringBuilder();
        if (options != null) {
            for (GameCheckedConditionListBean.DataBean o : options) {
                if (o == null || o.id == null || "-1".equals(o.id)) {
                    continue;
                }
                if (out.length() > 0) {
                    out.append(',');
                }
                out.append(o.id);
            }
        }
        return out.toString();
    }
}
