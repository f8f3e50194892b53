/*
 * Shows a paged list of threads for one forum board. initData reads "position" and "Id" from the
 * arguments and registers this fragment as the list's refresh and load-more listener. Each load
 * passes page, position and forumId to ForumPlateDetailsPresenter, which answers through
 * showPlateDetails, onLoadFailed or onLayoutStatus. The page field is the shared state across
 * these calls: a refresh resets it to 1, load-more raises it before the request, and a failure
 * rolls it back. A page-1 result replaces the list contents, and any later page is appended.
 */
package com.tortatix.a9vg.forum.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.forum.presenter.ForumPlateDetailsPresenter;
import com.tortatix.a9vg.forum.presenter.ForumPlateDetailsView;
import com.tortatix.a9vg.forum.activitys.ForumDetailsActivity;
import com.tortatix.a9vg.forum.adapters.ForumPlateDetailsListAdapter;
import com.tortatix.a9vg.forum.beans.ForumPlateDetailsListBean;

import java.util.List;

/**
 * Paged thread list for one forum board. The presenter reports results back through
 * ForumPlateDetailsView and showPlateDetails.
 */
public class ForumPlateDetailsFragment extends BaseFragment implements
        BaseRecycleViewAdapter.OnItemClickListener,
        YRecyclerView.OnRefreshAndLoadMoreListener,
        ForumPlateDetailsView {

    @BindView(R.id.rcv_fragment_forum_plate_details_list)
    YRecyclerView rcvFragmentForumPlateDetailsList;

    /**
     * Taken from the "position" argument and passed to the presenter unchanged with every load.
     */
    private int position;
    private String forumId;
    /**
     * Number of the most recently requested page; starts at 1, and showPlateDetails reads it to
     * choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Created lazily by the first showPlateDetails call, so it stays null until results arrive.
     */
    private ForumPlateDetailsListAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // buildPresenter is protected, so a subclass can supply its own presenter through this
        // hook.
        return buildPresenter();
    }

    @Override
    public void onItemClick(Object item, int position, int outPosition) {
        // The cast assumes every item in ForumPlateDetailsListAdapter is a
        // ForumPlateDetailsListBean.DataBean.
        openForumDetails((ForumPlateDetailsListBean.DataBean) item, position, outPosition);
    }

    public static ForumPlateDetailsFragment newInstance(Bundle data) {
        ForumPlateDetailsFragment fragment = new ForumPlateDetailsFragment();
        fragment.setArguments(data);
        return fragment;
    }

    protected ForumPlateDetailsPresenter buildPresenter() {
        return new ForumPlateDetailsPresenter(getActivity(), this, initTag());
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_forum_plate_details;
    }

    @Override
    public void initData(Bundle bundle) {
        // With a bundle that lacks the keys, position becomes 0 and forumId becomes an empty
        // string; with no bundle at all, forumId stays null.
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            forumId = bundle.getString("Id", "");
        }
        rcvFragmentForumPlateDetailsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvFragmentForumPlateDetailsList.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        isFirstInit = true;
        // A load is issued every time the fragment becomes visible, using whatever page value is
        // current.
        if (isVisible) {
            ((ForumPlateDetailsPresenter) getPresenter()).loadPlateDetails(page, position, forumId);
        }
    }

    @Override
    public void onLayoutStatus(int status) {
        showLayoutStatus(status);
    }

    @Override
    public void onLoadFailed() {
        // The list status is reset on failure as well as on success, so the refresh or load-more
        // state does not stay pending.
        rcvFragmentForumPlateDetailsList.reSetStatus();
        // Undoes the increment from onLoadMore. For example, load-more moves page from 2 to 3; if
        // that load fails, page returns to 2, so the next load-more asks for page 3 again. Page
        // never drops below 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showPlateDetails replace the adapter contents instead of appending
        // to them.
        page = 1;
        ((ForumPlateDetailsPresenter) getPresenter()).loadPlateDetails(page, position, forumId);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request so that showPlateDetails sees page > 1 and
        // appends.
        page++;
        ((ForumPlateDetailsPresenter) getPresenter()).loadPlateDetails(page, position, forumId);
    }

    @Override
    public void onLoginRequired() {

    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // A refresh from the base class restarts the list from page 1.
        onRefresh();
    }

    @Override
    public void showPlateDetails(List<ForumPlateDetailsListBean.DataBean> list) {
        rcvFragmentForumPlateDetailsList.reSetStatus();
        // The adapter is built and attached only once; later results reuse it.
        if (adapter == null) {
            adapter = new ForumPlateDetailsListAdapter(getActivity());
            adapter.setOnItemClickListener(this);
            rcvFragmentForumPlateDetailsList.setAdapter(adapter);
        }
        // For example, on page 1 a result of 20 threads replaces the data. On page 2 the next 20
        // are passed to checkLoadMore and then appended, giving 40 rows.
        if (page == 1) {
            adapter.setData(list);
            if (ListUtils.isEmpty(list)) {
                // An empty first page shows layout status 2 and skips checkLoadMore.
                onLayoutStatus(2);
            } else {
                RecyclerViewHelper.checkLoadMore(rcvFragmentForumPlateDetailsList, list);
            }
        } else {
            RecyclerViewHelper.checkLoadMore(rcvFragmentForumPlateDetailsList, list);
            adapter.addData(list);
        }
    }

    /**
     * Only the thread's tid is forwarded to ForumDetailsActivity, under the key "Id".
     */
    public void openForumDetails(ForumPlateDetailsListBean.DataBean dataBean, int position, int outPosition){
        Bundle data = new Bundle();
        data.putString("Id", dataBean.tid);
        intent2Activity(ForumDetailsActivity.class, data);
    }

}
