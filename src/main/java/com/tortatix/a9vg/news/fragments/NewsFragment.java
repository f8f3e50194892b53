/*
 * Shows one paged news list inside a tab. The position argument is passed to the presenter with
 * every loadNews call. At position 0 the fragment also asks for the banner, the recommendations
 * and the info flow. Results come back through onNewsLoaded or through an EventBus message of type
 * 9. The adapter is created lazily on the first result, and page decides whether a result replaces
 * the list or is appended to it. Scroll, hide and visibility callbacks start and stop the
 * adapter's banner autoscroll. The EventBus registration made in initData is undone in
 * onDestroyView.
 */
package com.tortatix.a9vg.news.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obvadex.b.InforMationInfos;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.mine.activitys.CommonWebActivity;
import com.tortatix.a9vg.news.mvp.NewsPresenter;
import com.tortatix.a9vg.news.mvp.NewsView;
import com.tortatix.a9vg.news.activitys.NewsDetailsActivity;
import com.tortatix.a9vg.news.adapters.NewsListAdapter;
import com.tortatix.a9vg.news.beans.EventMsgBean;
import com.tortatix.a9vg.news.beans.NewListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseFragment implements YRecyclerView.OnRefreshAndLoadMoreListener, NewsView, NewsListAdapter.OnNewsItemClickListener {

    @BindView(R.id.rcv_news_list)
    YRecyclerView rcvNewsList;

    private NewsListAdapter newsAdapter;
    /**
     * Shared by onRefresh, onLoadMore and onNewsLoaded. It must still hold the requested page when
     * results arrive, because onNewsLoaded reads it to decide between replacing and appending. For
     * example, after two load-mores page is 3, and that result is appended.
     */
    private int page = 1;//默认第几页

    public static NewsFragment newInstance(Bundle bundle) {
        NewsFragment newFragment = new NewsFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createNewsPresenter();
    }

    protected NewsPresenter createNewsPresenter() {
        // The presenter gets the activity, this fragment as its NewsView, and the value of
        // initTag().
        return new NewsPresenter(getActivity(), this,initTag());
    }

    /**
     * Defaults to 0 and is set only from the fragment arguments. Only position 0 also loads the
     * banner, the recommendations and the info flow.
     */
    private int position;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_news;
    }

    @Override
    public void initData( Bundle bundle) {
        // Registers in every initData call. The matching unregister is in onDestroyView, so each
        // view creation must pair with one destruction.
        EventBus.getDefault().register(this);
        if (bundle != null) {
            // With no bundle, or no "position" key, position stays 0 and the fragment loads the
            // extra content.
            position = bundle.getInt("position", 0);
        }
        rcvNewsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvNewsList.setRefreshAndLoadMoreListener(this);
        rcvNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling settles, so these checks run once per scroll rather
                // than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastCompletePosition = manager.findLastCompletelyVisibleItemPosition();
                    int firstCompletePosition = manager.findFirstCompletelyVisibleItemPosition();
                    // When item 6 (which sits after the list's header rows) is fully on screen and
                    // carries a flowInfo, showUplaod is called on it. The size check keeps get(6) from
                    // throwing on shorter lists.
                    int adPosition = 6 + rcvNewsList.getHeaderCount();
                    if (firstCompletePosition <= adPosition && lastCompletePosition >= adPosition && newsAdapter != null && newsAdapter.items != null && newsAdapter.items.size() > 6 &&
                            newsAdapter.items.get(6).flowInfo != null) {
                            ((InforMationInfos) newsAdapter.items.get(6).flowInfo).showUplaod();
                    }
                    // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully
                    // visible, and then neither branch runs. Any value above 0 stops the
                    // autoscroll. Exactly 0 restores the banner position and restarts it.
                    if (firstCompletePosition > 0) {
                        if (newsAdapter != null) {
                            newsAdapter.stopAutoScroll();
                        }
                    } else if (firstCompletePosition == 0) {
                        if (newsAdapter != null) {
                            newsAdapter.restoreBannerPosition();
                            newsAdapter.startAutoScroll();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Set on every visibility change, whether the fragment is being shown or hidden.
        isFirstInit = true;
        if(isVisible) {
            ((NewsPresenter) getPresenter()).loadNews(page, position);
            if (position == 0) {
                ((NewsPresenter) getPresenter()).loadBanner();
                ((NewsPresenter) getPresenter()).loadRecommend();
                ((NewsPresenter) getPresenter()).loadInfoFlow();
            }
        }
    }

    @Override
    public void  onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before the first result there is no adapter, so hiding or showing then does nothing.
        if(newsAdapter!=null){
            if(hidden){
                newsAdapter.stopAutoScroll();
            }else {
                newsAdapter.startAutoScroll();
            }
        }
    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // Requests the extra content first and the news list last, with the current page value.
        if (position == 0) {
            ((NewsPresenter) getPresenter()).loadBanner();
            ((NewsPresenter) getPresenter()).loadRecommend();
            ((NewsPresenter) getPresenter()).loadInfoFlow();
        }
        ((NewsPresenter) getPresenter()).loadNews(page, position);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLayoutStatusChange(int layoutStatus) {
        // Resets the list's status before the layout status is shown.
        rcvNewsList.reSetStatus();
        showLayoutStatus(layoutStatus);
    }

    @Override
    public void onNewsLoaded(List<NewListBean.DataBeanX> newsList) {
        // The list status is reset before the activity check, so it is cleared even when the
        // result is then dropped.
        rcvNewsList.reSetStatus();
        UiUtils utils = UiUtils.instance();
        if (!utils.isLiving(getActivity())) return;
        //第一次初始化
        if (newsAdapter == null) {
            newsAdapter = new NewsListAdapter(getActivity());
            newsAdapter.setOnNewsItemClickListener(this);
            rcvNewsList.setAdapter(newsAdapter);
        }

        // On page 1 the items are replaced. An empty or null list shows layout status 2 and skips
        // the load-more update. Later pages update the load-more state first and then append.
        if (page == 1) {//刷新
            newsAdapter.setItems(newsList);
            if (ListUtils.isEmpty(newsList)) {
                showLayoutStatus(2);
            } else {
                RecyclerViewHelper.updateLoadMoreState(rcvNewsList, newsList);
            }
        } else {
            RecyclerViewHelper.updateLoadMoreState(rcvNewsList, newsList);
            newsAdapter.addItems(newsList);
        }
    }

    //接收订阅消息，实现刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msg) {
        // Only type 9 is handled, and it goes through onNewsLoaded, so the current page still
        // decides replace or append. Other types are ignored. The subscription uses
        // ThreadMode.MAIN, so the adapter is touched on the main thread.
        switch (msg.eventType) {
            case 9://资讯
                onNewsLoaded(msg.eventNewsData);
                break;
        }
    }

    @Override
    public void scrollToTop() {
        // The view can be null when this is called while no view exists.
        if (rcvNewsList != null) {
            rcvNewsList.scrollToPosition(0);
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next onNewsLoaded replace the list instead of appending.
        page = 1;
        // At position 0 this also resets the presenter's infoFlowIndex to 0. It clears
        // bannerLoaded, recommendLoaded and infoFlowLoaded, each right after its load call.
        if (position == 0) {
            ((NewsPresenter) getPresenter()).infoFlowIndex = 0;
            ((NewsPresenter) getPresenter()).loadBanner();
            ((NewsPresenter) getPresenter()).bannerLoaded = false;
            ((NewsPresenter) getPresenter()).loadRecommend();
            ((NewsPresenter) getPresenter()).recommendLoaded = false;
            ((NewsPresenter) getPresenter()).loadInfoFlow();
            ((NewsPresenter) getPresenter()).infoFlowLoaded = false;
        }
        ((NewsPresenter) getPresenter()).loadNews(page, position);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the result arrives with page above 1 and is
        // appended.
        page++;
        ((NewsPresenter) getPresenter()).loadNews(page, position);
    }

    @Override
    public void onDestroyView() {
        // The adapter is released and set to null. Later hide, visibility and scroll callbacks
        // then see null and skip their autoscroll calls.
        if (newsAdapter != null) {
            newsAdapter.release();
        }
        newsAdapter = null;
        if (rcvNewsList != null) {
            rcvNewsList.unRegisterRefreshAndLoadMoreListener();
        }
        // Unregisters before the view is torn down, so no type-9 message reaches onNewsLoaded
        // after the list view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onNewsIdClick(String newsId) {
        Bundle bundle = new Bundle();
        // The news id is passed under the key "Id".
        bundle.putString("Id", newsId);
        intent2Activity(NewsDetailsActivity.class, bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before any result has created the adapter, and the null check covers
        // that case.
        if(newsAdapter!=null){
            if(isVisibleToUser){
                newsAdapter.startAutoScroll();
            }else {
                newsAdapter.stopAutoScroll();
            }
        }
    }

    @Override
    public void onUrlClick(String url) {
        Bundle bundle = new Bundle();
        // The URL is passed under the key "Url".
        bundle.putString("Url", url);
        intent2Activity(CommonWebActivity.class, bundle);
    }
}
