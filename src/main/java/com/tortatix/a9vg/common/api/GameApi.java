package com.tortatix.a9vg.common.api;

import com.obvadex.base.net.OkHttpUtils;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.config.ApiHost;
import com.tortatix.a9vg.game.beans.GameCheckedConditionListBean;

/**
 * The game filters' option lists (platforms, languages, genres, sort orders).
 */
public class GameApi {

    private static final GameApi INSTANCE = new GameApi();

    public static GameApi getInstance() {
        return INSTANCE;
    }

    /** Options of a filter field; secondFilterId 1 is the game library, 2 the release calendar. */
    public void getConditionList(String tag, String field, int secondFilterId,
                                 ResponseListener<GameCheckedConditionListBean> listener) {
        RequestPacket packet = new RequestPacket();
        packet.url = ApiHost.getBaseUrl() + "/api/game/conditions";
        packet.setNeedInsideSuccessKey(true);
        packet.addArgument("field", field);
        packet.addArgument("second_filter_id", secondFilterId);
        OkHttpUtils.instance().request(tag, packet, listener);
    }

    /** Options of a module such as "sort". */
    public void requestConditionList(String tag, String moduleId, int page,
                                     ResponseListener<GameCheckedConditionListBean> listener) {
        getConditionList(tag, moduleId, page, listener);
    }
}
