package com.tortatix.a9vg.game.presenters;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.game.adapters.GameDetailsNewsListAdapter;
import com.tortatix.a9vg.game.beans.GameDetailsNewsListBean;
import com.tortatix.a9vg.news.activitys.NewsDetailsActivity;
import java.util.List;

public interface GameNewsListView {

    void showNewsList(List<GameDetailsNewsListBean.DataBean> data);

    void showStatus(int status);

    void onRetry();
}
