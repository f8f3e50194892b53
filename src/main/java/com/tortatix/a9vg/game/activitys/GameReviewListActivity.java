/*
 * Pages through game reviews. initData and onRefresh ask GameReviewListPresenter for a page
 * number, and the presenter answers through showReviews, onLoadFailed or setLayoutStatus. The page
 * field is the shared cursor: refresh resets it to 1, load-more increments it before requesting,
 * and a failed load rolls it back. Tapping a row opens either the game or the review, depending on
 * the row's extra value.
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
import com.tortatix.a9vg.game.presenters.GameReviewListPresenter;
import com.tortatix.a9vg.game.presenters.GameReviewListView;
import com.tortatix.a9vg.game.adapters.GameReviewListAdapter;
import com.tortatix.a9vg.game.beans.GameReviewLIstBean;

import java.util.List;

public class GameReviewListActivity extends BaseActivity implements BaseRecycleViewAdapter.OnItemClickListener, YRecyclerView.OnRefreshAndLoadMoreListener, GameReviewListView {

    @BindView(R.id.rcv_game_review_list)
    YRecyclerView rcvGameReviewList;

    /**
     * Page last requested, starting at 1; showReviews reads it to decide between replacing and
     * appending rows.
     */
    private int page = 1;
    private GameReviewListAdapter adapter;


    @Override
    protected BasePresenter createPresenter() {
        return createGameReviewListPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_game_review_list;
    }

    @Override
    public void onItemClick(Object data, int position, int extra) {
        openReviewDetails((GameReviewLIstBean.DataBean) data, position, extra);
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_left_back);
        setActionbarTitleRes(R.string.activity_game_review_list_title);
        setActionbarBottomLineVisible(true);
    }

    protected GameReviewListPresenter createGameReviewListPresenter() {
        return new GameReviewListPresenter(this, this, initTag());
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rcvGameReviewList.setLayoutManager(new LinearLayoutManager(this));
        rcvGameReviewList.setRefreshAndLoadMoreListener(this);
        ((GameReviewListPresenter) getPresenter()).loadReviewList(page);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void setLayoutStatus(int layoutStatus) {
        showLayoutStatus(layoutStatus);
    }

    /**
     * Undoes the increment from onLoadMore so the next load-more asks for the same page again: a
     * failed page 3 leaves page at 2, and the retry requests 3. Page 1 is never decremented.
     */
    @Override
    public void onLoadFailed() {
        rcvGameReviewList.reSetStatus();
        if (page > 1) {
            page--;
        }
    }

    /**
     * The adapter is created when the first result arrives, so it is null before then. Page 1
     * replaces all rows and turns an empty result into layout status 2; later pages append, and
     * both update the load-more state from the new batch.
     */
    @Override
    public void showReviews(List<GameReviewLIstBean.DataBean> resData) {
        rcvGameReviewList.reSetStatus();
        if (adapter == null) {
            adapter = new GameReviewListAdapter(this);
            rcvGameReviewList.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        if (page == 1) {
            adapter.setData(resData);
            if (ListUtils.isEmpty(resData)) {
                setLayoutStatus(2);
            } else {
                RecyclerViewHelper.updateLoadMoreState(rcvGameReviewList, resData);
            }
        } else {
            RecyclerViewHelper.updateLoadMoreState(rcvGameReviewList, resData);
            adapter.addData(resData);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        ((GameReviewListPresenter) getPresenter()).loadReviewList(page);
    }

    @Override
    public void onLoadMore() {
        page = page + 1;
        ((GameReviewListPresenter) getPresenter()).loadReviewList(page);
    }


    /**
     * The base-class refresh is routed to onRefresh, so it also restarts from page 1.
     */
    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        onRefresh();
    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    /**
     * Extra 2 opens the game page with g_id converted to a string; any other extra opens the
     * comment details page with score_id. Both pass the value under the "Id" key.
     */
    public void openReviewDetails(GameReviewLIstBean.DataBean data, int parentPosition, int extra) {
        if (extra == 2) {
            Bundle resBundle = new Bundle();
            resBundle.putString("Id", String.valueOf(data.g_id));
            intent2Activity(GameDetailsActivity.class, resBundle);
        } else {
            Bundle resBundle = new Bundle();
            resBundle.putString("Id", data.score_id);
            intent2Activity(GameCommentDetailsActivity.class, resBundle);
        }
    }

}
