package com.tortatix.a9vg.game.mvp;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.game.adapters.GameReviewListAdapter;
import com.tortatix.a9vg.game.beans.GameReviewLIstBean;
import java.util.List;

public interface GameCommentListView {

    void onPageReady();

    void onLayoutStatus(int type);

    void showComments(List<GameReviewLIstBean.DataBean> datas);

    void updateLikeState(int position, boolean action);
}
