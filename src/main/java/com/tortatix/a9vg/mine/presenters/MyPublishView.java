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
import com.tortatix.a9vg.game.activitys.GameCommentDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameListDetailsActivity;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.adapters.MyPublishCommentListAdapter;
import com.tortatix.a9vg.mine.adapters.MyPublishForumListAdapter;
import com.tortatix.a9vg.mine.adapters.MyPublishGameListAdapter;
import com.tortatix.a9vg.mine.adapters.MyPublishReviewListAdapter;
import com.tortatix.a9vg.mine.beans.MyPublishListBean;
import com.tortatix.a9vg.news.activitys.NewsDetailsActivity;
import java.util.List;

public interface MyPublishView {

    void showPublishes(List<MyPublishListBean.DataBean> items);

    void gotoLogin();

    void showStatus(int status);
}
