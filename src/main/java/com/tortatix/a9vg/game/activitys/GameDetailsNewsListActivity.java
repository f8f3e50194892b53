/*
 * Shows a paged list of one game's news items of one kind, loaded through GameNewsListPresenter
 * into a YRecyclerView. initData reads the game id and kind from the bundle, sets the title and
 * requests page 1; the presenter answers through showNewsList or onLoadFailed. pageIndex is the
 * shared cursor: refresh resets it to 1, load-more raises it before the request, and a failed
 * later page steps it back. Tapping an item opens its news details by nid.
 */
package com.tortatix.a9vg.game.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.game.presenters.GameNewsListPresenter;
import com.tortatix.a9vg.game.presenters.GameNewsListView;
import com.tortatix.a9vg.game.adapters.GameDetailsNewsListAdapter;
import com.tortatix.a9vg.game.beans.GameDetailsNewsListBean;
import com.tortatix.a9vg.news.activitys.NewsDetailsActivity;

import java.util.List;

public class GameDetailsNewsListActivity extends BaseActivity implements
        BaseRecycleViewAdapter.OnItemClickListener, YRecyclerView.OnRefreshAndLoadMoreListener, GameNewsListView {

    @BindView(R.id.rcv_activity_game_details_news_list)
    YRecyclerView rcvActivityGameDetailsNewsList;
    private GameDetailsNewsListAdapter adapter;

    private int newsType;
    private String gameId;
    /**
     * Pages start at 1; showNewsList replaces the list for page 1 and appends for any higher page.
     */
    private int pageIndex = 1;

    @Override
    protected BasePresenter createPresenter() {
        return createNewsListPresenter();
    }

    /**
     * Returns the concrete presenter type; the casts of getPresenter() further down rely on this
     * being the object in use.
     */
    protected GameNewsListPresenter createNewsListPresenter() {
        return new GameNewsListPresenter(this, this, initTag());
    }

    @Override
    public void onItemClick(Object item, int position, int subItemPosition) {
        openNewsDetails((GameDetailsNewsListBean.DataBean) item, position, subItemPosition);
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_left_back);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_game_details_news_list;
    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no bundle, newsType keeps its default 0, which picks the first title below; a type
        // outside 0 to 2 leaves the title unset.
        if (savedInstanceState != null) {
            newsType = savedInstanceState.getInt("Type", 0);
            gameId = savedInstanceState.getString("Id", "");
        }

        if (newsType == 0) {
            setActionbarTitle("文章");
        } else if (newsType == 1) {
            setActionbarTitle("攻略");
        } else if (newsType == 2) {
            setActionbarTitle("新闻");
        }

        rcvActivityGameDetailsNewsList.setLayoutManager(new LinearLayoutManager(this));
        rcvActivityGameDetailsNewsList.setRefreshAndLoadMoreListener(this);
        ((GameNewsListPresenter) getPresenter()).loadNewsList(pageIndex, gameId, newsType);
    }

    @Override
    public void showNewsList(List<GameDetailsNewsListBean.DataBean> data) {
        // Stops any running refresh or load-more indicator before the data is applied.
        rcvActivityGameDetailsNewsList.reSetStatus();
        // The adapter is created on the first response and kept, so later pages reuse it.
        if (adapter == null) {
            adapter = new GameDetailsNewsListAdapter(this);
            rcvActivityGameDetailsNewsList.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }

        // On page 1 an empty result shows status 2 through showLayoutStatus and skips the
        // load-more update.
        if (pageIndex == 1) {
            adapter.setData(data);
            if (ListUtils.isEmpty(data)) {
                showStatus(2);
            } else {
                RecyclerViewHelper.updateLoadMore(rcvActivityGameDetailsNewsList, data);
            }
        } else {
            // The helper decides from the returned page whether more can be loaded; then the items
            // are appended.
            RecyclerViewHelper.updateLoadMore(rcvActivityGameDetailsNewsList, data);
            adapter.addData(data);
        }
    }

    @Override
    public void showStatus(int status) {
        showLayoutStatus(status);
    }

    @Override
    public void onLoadFailed() {
        rcvActivityGameDetailsNewsList.reSetStatus();
        // Undoing the increment from onLoadMore keeps the cursor on the last page that loaded. For
        // example, a failed page 3 leaves 2, so the next load-more asks for 3 again. Page 1 is
        // never decremented.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    public void openNewsDetails(GameDetailsNewsListBean.DataBean data, int position, int subItemPosition) {
        // A nid of 0 is treated as having no article: a message is shown and nothing opens.
        if (data.nid == 0) {
            ToastUtils.showMessage("该文章不存在");
            return;
        }
        Bundle bundle = new Bundle();
        // The details screen receives the id as a string under key Id.
        bundle.putString("Id", String.valueOf(data.nid));
        intent2Activity(NewsDetailsActivity.class, bundle);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        ((GameNewsListPresenter) getPresenter()).loadNewsList(pageIndex, gameId, newsType);
    }

    @Override
    public void onLoadMore() {
        pageIndex += 1;
        ((GameNewsListPresenter) getPresenter()).loadNewsList(pageIndex, gameId, newsType);
    }

    /**
     * Retrying from the status layout runs a full refresh from page 1.
     */
    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        onRefresh();
    }
}
