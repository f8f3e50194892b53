/*
 * Shows a paged list of games without filters. initData loads page 1 through GameListPresenter.
 * onRefresh resets the page to 1, onLoadMore increments it, and onListLoaded reads the page to
 * replace the data on page 1 and append it on later pages. Tapping an item opens
 * GameListDetailsActivity with that item's id.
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
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.game.mvp.GameListPresenter;
import com.tortatix.a9vg.game.mvp.GameListView;
import com.tortatix.a9vg.game.adapters.GameListAdapter;
import com.tortatix.a9vg.game.beans.GameListBeans;

import java.util.List;

/**
 * 游戏列表页面
 */
public class GameListActivity extends BaseActivity implements BaseRecycleViewAdapter.OnItemClickListener, YRecyclerView.OnRefreshAndLoadMoreListener, GameListView {


    @BindView(R.id.rcv_game_list)
    YRecyclerView rcvGameList;


    private GameListAdapter adapter;
    /**
     * The page number starts at 1 and is shared between the request methods and onListLoaded.
     */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onItemClick(Object item, int position, int type) {
        openGameDetail((GameListBeans.DataBean) item, position, type);
    }


    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_left_back);
        setActionbarTitleRes(R.string.activity_game_list_title);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    protected GameListPresenter newPresenter() {
        return new GameListPresenter(this, this, initTag());
    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_game_list;
    }

    @Override
    public void onPageReady() {
        rcvGameList.reSetStatus();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is configured before the first request, and that request shows no refresh
        // header, unlike the library screen.
        rcvGameList.setLayoutManager(new LinearLayoutManager(this));
        rcvGameList.setHasFixedSize(true);
        rcvGameList.setRefreshAndLoadMoreListener(this);
        ((GameListPresenter) getPresenter()).loadGameList(page);
    }

    @Override
    public void setLayoutStatus(int status) {
        // Every status goes straight to showLayoutStatus; this screen has no no-data layout of its
        // own.
        showLayoutStatus(status);
    }

    @Override
    public void onRefresh() {
        page = 1;
        ((GameListPresenter) getPresenter()).loadGameList(page);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so the response is appended.
        page++;
        ((GameListPresenter) getPresenter()).loadGameList(page);
    }

    @Override
    public void onListLoaded(List<GameListBeans.DataBean> beans) {
        rcvGameList.reSetStatus();
        if (adapter == null) {
            adapter = new GameListAdapter(this);
            adapter.setOnItemClickListener(this);
            rcvGameList.setAdapter(adapter);
        }
        // Page 1 replaces the data; an empty first page shows status 2. Later pages update the
        // load-more state and then append.
        if (page == 1) {
            adapter.setData(beans);
            if (ListUtils.isEmpty(beans)) {
                // 2: no data
                showLayoutStatus(2);
            } else {
                RecyclerViewHelper.updateLoadMoreState(rcvGameList, beans);
            }
        } else {
            RecyclerViewHelper.updateLoadMoreState(rcvGameList, beans);
            adapter.addData(beans);
        }
    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        onRefresh();
    }

    public void openGameDetail(GameListBeans.DataBean item, int position, int type) {
        Bundle bundle = new Bundle();
        // Forwards the item's id, not a game_id, under the key "Id".
        bundle.putString("Id", String.valueOf(item.id));
        intent2Activity(GameListDetailsActivity.class, bundle);
    }

}
