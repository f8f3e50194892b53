package com.tortatix.a9vg.search.presenters;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.forum.activitys.ForumDetailsActivity;
import com.tortatix.a9vg.forum.activitys.ForumPlateDetailsActivity;
import com.tortatix.a9vg.forum.adapters.ForumPlateDetailsListAdapter;
import com.tortatix.a9vg.forum.adapters.FourthForumPlateListAdapter;
import com.tortatix.a9vg.forum.beans.ForumPlateDetailsListBean;
import com.tortatix.a9vg.forum.beans.ForumPlatformListBean;
import com.tortatix.a9vg.game.activitys.GameDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameListDetailsActivity;
import com.tortatix.a9vg.news.activitys.NewsDetailsActivity;
import com.tortatix.a9vg.news.beans.EventMsgBean;
import com.tortatix.a9vg.search.adapters.SearchGameAdapter;
import com.tortatix.a9vg.search.adapters.SearchGameListAdapter;
import com.tortatix.a9vg.search.adapters.SearchNewsAdapter;
import com.tortatix.a9vg.search.adapters.SearchUserAdapter;
import com.tortatix.a9vg.search.beans.SearchGameBean;
import com.tortatix.a9vg.search.beans.SearchGameListBean;
import com.tortatix.a9vg.search.beans.SearchListBean;
import com.tortatix.a9vg.search.beans.SearchPlateBean;
import com.tortatix.a9vg.search.beans.SearchUserBean;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public interface SearchResultView {

    void onRetry();

    void onLayoutStatus(int status);

    void showSearchNews(SearchListBean bean);

    void showSearchGameList(SearchGameListBean bean);

    void showSearchGames(SearchGameBean bean);

    void showSearchUsers(SearchUserBean bean);

    void showForumPlates(ForumPlateDetailsListBean bean);

    void showPlates(SearchPlateBean bean);

    void updateFollowButton(boolean success, int position, TextView textView);
}
