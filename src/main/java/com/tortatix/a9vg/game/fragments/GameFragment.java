/*
 * Runs the game home screen. It creates a GameHomePresenter, asks it for the home data and the
 * information data on start and on refresh, and shows the result in a RecyclerView through
 * GameFragmentListAdapter. The presenter calls back showGameHome with the data, and
 * setLayoutStatus, which is passed straight to showLayoutStatus. The adapter calls back
 * onItemClick, which maps each item type to the screen it opens.
 */
package com.tortatix.a9vg.game.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.game.activitys.GameCommentDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameLibraryActivity;
import com.tortatix.a9vg.game.activitys.GameListActivity;
import com.tortatix.a9vg.game.activitys.GameListDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameReviewListActivity;
import com.tortatix.a9vg.game.activitys.GameSaleFormActivity;
import com.tortatix.a9vg.game.adapters.GameFragmentListAdapter;
import com.tortatix.a9vg.game.beans.GameHomeBean;
import com.tortatix.a9vg.game.presenter.GameHomePresenter;
import com.tortatix.a9vg.game.presenter.GameHomeView;

/**
 * 游戏主界面
 */

public class GameFragment extends BaseFragment implements GameHomeView, GameFragmentListAdapter.ItemClickListener {

    @BindView(R.id.tv_actionbar_common_title)
    TextView tvActionbarCommonTitle;
    @BindView(R.id.rcv_game_fragment_list)
    RecyclerView rcvGameFragmentList;
    private GameFragmentListAdapter listAdapter;

    @Override
    protected BasePresenter initPresenter() {
        // The casts in initData and onRefreshViewData rely on this returning a GameHomePresenter.
        // createPresenter's return type guarantees that for subclasses too.
        return createPresenter();
    }

    public static GameFragment newInstance(Bundle bundle) {
        GameFragment fragment = new GameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected GameHomePresenter createPresenter() {
        return new GameHomePresenter(getActivity(), this, initTag());
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        tvActionbarCommonTitle.setVisibility(View.VISIBLE);
        tvActionbarCommonTitle.setText(R.string.fragment_game_title);
    }

    @Override
    public void initData(Bundle bundle) {
        // The layout manager is set before any request, so the adapter attached later in
        // showGameHome has one to lay out its items.
        rcvGameFragmentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((GameHomePresenter) getPresenter()).requestGameHomeData();
        ((GameHomePresenter) getPresenter()).requestInformationData();
    }

    @Override
    public void setLayoutStatus(int showLayout) {
        showLayoutStatus(showLayout);
    }

    @Override
    public void showGameHome(GameHomeBean.DataBean data) {

        // The adapter is created and hooked to the list once per view; later calls only replace
        // its data.
        if (listAdapter == null) {
            listAdapter = new GameFragmentListAdapter(getActivity());
            rcvGameFragmentList.setAdapter(listAdapter);
            listAdapter.setItemClickListener(this);
        }

        listAdapter.setData(data);
    }

    /**
     * 处理Item点击事件
     *
     * @param type 类型
     * @param id   id
     */
    @Override
    public void onItemClick(int type, String id) {
        // Types 1 and 3 both open GameLibraryActivity, 1 with a Type extra of 1 and 3 without it.
        // Types 4, 5 and 7 pass the item id under Id. Any type outside 0 to 7 does nothing.
        switch (type) {
            case 0:
                intent2Activity(GameListActivity.class);
                break;
            case 1:
                Bundle bundle = new Bundle();
                bundle.putInt("Type", 1);
                intent2Activity(GameLibraryActivity.class, bundle);
                break;
            case 2:
                intent2Activity(GameSaleFormActivity.class);
                break;
            case 3:
                intent2Activity(GameLibraryActivity.class);
                break;
            case 4:
                Bundle gameArgs = new Bundle();
                gameArgs.putString("Id", id);
                intent2Activity(GameDetailsActivity.class, gameArgs);
                break;
            case 5:
                Bundle listArgs = new Bundle();
                listArgs.putString("Id", id);
                intent2Activity(GameListDetailsActivity.class, listArgs);
                break;
            case 6:
                intent2Activity(GameReviewListActivity.class);
                break;
            case 7:
                Bundle reviewArgs = new Bundle();
                reviewArgs.putString("Id", id);
                intent2Activity(GameCommentDetailsActivity.class, reviewArgs);
                break;
        }
    }

    @Override
    public void onRefreshViewData() {
        // Refresh repeats both requests from initData, and showGameHome then reuses the existing
        // adapter.
        super.onRefreshViewData();
        ((GameHomePresenter) getPresenter()).requestGameHomeData();
        ((GameHomePresenter) getPresenter()).requestInformationData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes showGameHome on the next view build a new one and attach it
        // to the new RecyclerView. Otherwise the data would go to an adapter that is no longer on
        // screen.
        listAdapter = null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_game;
    }
}
