/*
 * Base fragment for one paged list: subclasses supply the adapter and the page fetch, and this
 * class wires the injected views, drives a loading spinner and flips between the list and an error
 * panel. loadData resets pageIndex to 0 and calls fetchPage. The result returns through
 * updateViewForSuccess, which refreshes the adapter and advances pageIndex, or through
 * updateViewForFailed, which shows the message. With no adapter, the error panel is shown and
 * nothing loads.
 */
package com.tortatix.a9vg.activity.common;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.server.net.Parsing;

/**
 * <pre>
 *     非viewPager模式下用的列表
 *     里面已经实现了列表的基本方法
 * </p>
 * </pre>
 */
public abstract class CommonListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final int STATE_LOADING = 0;
    public static final int STATE_CONTENT = 1;
    public static final int STATE_ERROR = 2;

    @ViewInject(id = R.id.viewFlipper)
    protected ViewFlipper viewFlipper;

    @ViewInject(id = R.id.swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;

    @ViewInject(id = R.id.tv_error_detail)
    protected TextView errorDetail;

    @ViewInject(id = R.id.error_layout)
    protected View errorLayout;

    @ViewInject(id = R.id.mlistview)
    protected PullToRefreshListView pullListView;

    protected ListView listView;


    public BaseAdapter adapter;

    protected int pageIndex;

    private final String logTag = "CommonListFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list_common, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection needs the layout returned by onCreateView, so every @ViewInject field is
        // usable only from here on.
        ViewInjector.inject(this, getView(), true);
        adapter = createAdapter();
        // A null adapter means nothing to list: the error panel with its default text is shown,
        // and no listeners or loads are set up.
        if (adapter == null) {
            showEmptyState();
        } else {
            setupListView();
            setupListeners();
            loadData(true,0);
        }
    }

    protected void setupListView() {
        listView = pullListView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        // Each resume restarts from page 0 with the spinner showing, before super.onResume.
        if (adapter == null) {
            showEmptyState();
        } else {
            loadData(true,0);
        }
        super.onResume();
    }

    protected void setupListeners() {
        swipeRefresh.setRefreshing(false);
        // The swipe gesture is turned off; swipeRefresh is still driven in code as the loading
        // spinner through startRefreshing and stopRefreshing.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2, R.color.loading_color_3,
                R.color.loading_color_4);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshHandler(this));

        // PULL_FROM_END limits the pull gesture to the bottom of the list.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullListView.setOnRefreshListener(new PullRefreshHandler(this));
        pullListView.setOnScrollListener(new ScrollHandler(this));

        errorLayout.setOnClickListener(new RetryClickHandler(this));
    }

    private void loadData(boolean showProgress,int data) {
        if (showProgress) {
            // showProgress restarts paging: pageIndex returns to 0 even if earlier loads advanced
            // it to, say, 3; data goes to fetchPage unchanged.
            pageIndex = 0;
            startRefreshing();
        }
        fetchPage(data);
    }

    protected void loadData(int data){
        loadData(true,data);
    }
    protected void showEmptyState() {
        // An empty message makes showError fall back to the no_find_friend string.
        showError("");
    }

    public void showError(String result) {
        // Child 1 of the flipper is the error panel and child 0 the list.
        viewFlipper.setDisplayedChild(1);
        errorDetail.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(result)) {
            errorDetail.setText(getString(R.string.no_find_friend));
        } else {
            errorDetail.setText(result);
        }
        stopRefreshing();
    }


    protected void showContent() {
        viewFlipper.setDisplayedChild(0);
        stopRefreshing();
    }

    public void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    public void startRefreshing() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    protected void updateViewForSuccess(Parsing parsing, Object dataSet, String key) {
        super.updateViewForSuccess(parsing, dataSet, key);
        swipeRefresh.setRefreshing(false);
        pullListView.onRefreshComplete();
        adapter.notifyDataSetChanged();
        // Counts successful loads: after two successes pageIndex is 2 until the next loadData
        // resets it.
        pageIndex++;
        showContent();
    }

    @Override
    protected void updateViewForFailed(Parsing parsingType, String errorMessage) {
        // Failure keeps the flipper on its current child, ends both refresh indicators, toasts the
        // message and also writes it into the error text.
        super.updateViewForFailed(parsingType, errorMessage);
        swipeRefresh.setRefreshing(false);
        pullListView.onRefreshComplete();
        ToastUtil.getInstance(getActivity()).show(errorMessage);
        errorDetail.setText(errorMessage);
        stopRefreshing();
    }


    protected abstract void fetchPage(int data);

    protected abstract BaseAdapter createAdapter();

}
