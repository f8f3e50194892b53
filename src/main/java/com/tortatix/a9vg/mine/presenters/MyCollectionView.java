package com.tortatix.a9vg.mine.presenters;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.forum.activitys.ForumDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameListDetailsActivity;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.adapters.MyCollectionForumListAdapter;
import com.tortatix.a9vg.mine.adapters.MyCollectionGameListAdapter;
import com.tortatix.a9vg.mine.adapters.MyCollectionNewsListAdapter;
import com.tortatix.a9vg.mine.beans.MyCollectionListBean;
import com.tortatix.a9vg.news.activitys.NewsDetailsActivity;
import java.util.List;

public interface MyCollectionView {

    void showStatus(int type);

    void onNeedLogin();

    void showData(List<MyCollectionListBean.DataBean> data);
}
