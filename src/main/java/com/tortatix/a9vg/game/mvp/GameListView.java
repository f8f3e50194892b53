package com.tortatix.a9vg.game.mvp;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.game.adapters.GameListAdapter;
import com.tortatix.a9vg.game.beans.GameListBeans;
import java.util.List;

public interface GameListView {

    void onPageReady();

    void setLayoutStatus(int status);

    void onListLoaded(List<GameListBeans.DataBean> beans);
}
