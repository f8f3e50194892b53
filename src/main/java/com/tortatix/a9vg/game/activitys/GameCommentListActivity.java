/*
 * Shows a paged list of reviews for the game whose id arrives in the launch Bundle under "Id".
 * initData requests page 1 from a GameCommentPresenter and sets up the YRecyclerView with a
 * GameReviewListAdapter. The presenter calls back showComments with each page and updateLikeState
 * after a like request. pageIndex is shared by these paths: onRefresh resets it to 1 so results
 * replace the list, and onLoadMore raises it so results are appended. Tapping a review opens
 * GameCommentDetailsActivity with that review's score_id.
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
import com.tortatix.a9vg.game.mvp.GameCommentListView;
import com.tortatix.a9vg.game.mvp.GameCommentPresenter;
import com.tortatix.a9vg.game.presenters.GameCommentDetailsPresenter;
import com.tortatix.a9vg.game.adapters.GameReviewListAdapter;
import com.tortatix.a9vg.game.beans.GameReviewLIstBean;

import java.util.List;

/**
 *
 * Fquction:点评列表
 */

public class GameCommentListActivity extends BaseActivity implements YRecyclerView.OnRefreshAndLoadMoreListener,GameCommentListView {

    @BindView(R.id.rcv_comment_list)
    YRecyclerView rcvCommentList;
    /**
     * Can still be null when the first page arrives, since the load is requested before the
     * adapter is built; showComments creates one in that case.
     */
    private GameReviewListAdapter adapter;
    /**
     * One-based page number; showComments reads it to decide between replacing and appending the
     * data.
     */
    private int pageIndex=1;
    /**
     * Read once from the Bundle and reused for every later page request.
     */
    private String gameId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_commentlist;
    }

    @Override
    public void onPageReady() {
        rcvCommentList.reSetStatus();
    }

    @Override
    public void initData(Bundle bundle) {
        // Without a Bundle there is no game id, so nothing is loaded and the list is never
        // configured.
        if(bundle==null){
            return;
        }
        gameId=bundle.getString("Id");
        ((GameCommentPresenter)getPresenter()).loadCommentList(pageIndex,gameId);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rcvCommentList.setLayoutManager(mLayoutManager);
        adapter=new GameReviewListAdapter(this,true);
        rcvCommentList.setRefreshAndLoadMoreListener(this);
        rcvCommentList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<GameReviewLIstBean.DataBean>() {
            @Override
            public void onItemClick(GameReviewLIstBean.DataBean data, int position, int action) {
                // action says what inside the item was tapped: 0 opens the details screen, and 1
                // sends a like request whose last argument is 1 when is_liked is 0 and 2
                // otherwise; any other value is ignored.
                if(action==0){//查看详情
                    Bundle bundle=new Bundle();
                    bundle.putString("Id",data.score_id);
                    intent2Activity(GameCommentDetailsActivity.class,bundle);
                }else if(action==1){//点赞
                    ((GameCommentPresenter)getPresenter()).requestLike(position,data.score_id,GameCommentDetailsPresenter.TYPE_LIKE,data.is_liked==0?1:2);
                }
            }
        });
    }

    @Override
    public void onLayoutStatus(int type) {
        showLayoutStatus(type);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    protected GameCommentPresenter newPresenter() {
        // Passes this activity as both the context and the view callback, plus the tag from
        // initTag().
        return new GameCommentPresenter(this, this,initTag());
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_back);
        setActionbarTitle("点评");
    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    @Override
    public void showComments(List<GameReviewLIstBean.DataBean> datas) {
        rcvCommentList.reSetStatus();
        if(adapter==null){
            adapter=new GameReviewListAdapter(this);
            rcvCommentList.setAdapter(adapter);
        }
        // The first page replaces the data. An empty page shows layout status 2. A page shorter
        // than PAGE_SIZE means there is nothing more to load, so load-more is turned off, and a
        // full page turns it back on.
        if(pageIndex==1){
            adapter.setData(datas);
            if (ListUtils.isEmpty(datas)) {
                onLayoutStatus(2);
            } else if (datas.size() < RecyclerViewHelper.PAGE_SIZE) {
                rcvCommentList.setLoadMoreEnabled(false);
            } else {
                rcvCommentList.setLoadMoreEnabled(true);
            }
        }else {
            // Later pages are appended. Fewer than 10 items, or none, turns load-more off.
            adapter.addData(datas);
            if (ListUtils.isEmpty(datas) || datas.size() < RecyclerViewHelper.PAGE_SIZE) {
                rcvCommentList.setLoadMoreEnabled(false);
            }
        }
    }

    @Override
    public void updateLikeState(int position, boolean isLike) {
        // Maps the boolean onto the same 0/1 flag as is_liked, so 0 means not liked.
        int likeState=isLike?1:0;
        adapter.setLikeState(position,likeState);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showComments replace the list rather than append to it.
        pageIndex=1;
        ((GameCommentPresenter)getPresenter()).loadCommentList(pageIndex,gameId);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the page arrives when pageIndex is above 1 and
        // showComments appends it.
        pageIndex++;
        ((GameCommentPresenter)getPresenter()).loadCommentList(pageIndex,gameId);
    }
}
