/*
 * Shows daily recommended posts as an expandable list with one group per date, loaded page by page
 * and optionally cached for offline reading. initViews wires the pull-to-refresh list and sends
 * the first request. updateViewForSuccess merges the returned date groups into beanList and
 * remembers the last one in latestBean, so requestRecommendList can ask for the days after it; it
 * may then start a background offline task. Offline downloads go through startOffline and
 * requestOffline, and their results reach updateViewForSuccessWithExtra, which saves thread
 * details through DbManager and flags the matching date group. Theme, UI and offline events arrive
 * through onEventMainThread.
 */
package com.tortatix.a9vg.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseFragment;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.adapter.RecommendAdapter;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.Post;
import com.tortatix.a9vg.model.RecommendBean;
import com.tortatix.a9vg.model.ThreadDetailDataBean;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.Logger;
import com.tortatix.a9vg.util.NetworkStatus;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendFragment extends BaseFragment implements OfflineCallback {
    public static final String TAG = "RecommendFragment";

    public static final int REQUEST_TYPE = 0;

    PullToRefreshExpandableListView pullRefreshList;
    ExpandableListView listView;
    boolean isRefreshing;
    /**
     * Null until the first successful list response; afterwards holds one RecommendBean per date,
     * with no repeated dates and no group left without children.
     */
    List<RecommendBean> beanList;
    RecommendAdapter adapter;

    private RelativeLayout mainLayout;
    private RelativeLayout refreshLayout;

    private LinearLayout noDataLayout;
    private TextView errorText;

    /**
     * Last group added by the most recent response, taken before empty groups are dropped; its
     * date becomes the time parameter when a later page is requested.
     */
    RecommendBean latestBean = null;

    private int groupPosition = -1;

    /**
     * While true, each response replaces the whole list and no time parameter is sent; when false,
     * results are appended after latestBean's date. Nothing in this class changes it from its
     * initial true.
     */
    boolean isFirstPage = true;

    /**
     * Counts successful list responses and is never reset, so once any page has loaded, a failed
     * request only shows a toast instead of the full error layout.
     */
    private int pageCount = 0;

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    public RecommendFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_fragment_layout, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();

        onModeChanged();

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        noDataLayout = (LinearLayout) getView().findViewById(R.id.no_data_error);
        errorText = (TextView) getView().findViewById(R.id.tv_error_detail);
        refreshLayout = (RelativeLayout) getView().findViewById(R.id.refresh_layout);
        refreshLayout.setVisibility(View.VISIBLE);

        mainLayout = (RelativeLayout) getView().findViewById(R.id.main_layout);
        pullRefreshList = (PullToRefreshExpandableListView) getView().findViewById(R.id.recommend_list);
        // Pulling stays disabled until the first response arrives; both the success and failure
        // handlers switch the mode to BOTH, so no pull can start before the first request returns.
        pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = pullRefreshList.getRefreshableView();
        listView.setCacheColorHint(getResources().getColor(R.color.transparent));
        pullRefreshList.getRefreshableView().setOnChildClickListener(new RecommendChildClickListener(this));

        pullRefreshList.setOnRefreshListener(new RecommendRefreshListener(this));

        pullRefreshList.getRefreshableView().setOnGroupClickListener(new RecommendGroupClickListener(this));

        // Reset to null so the first response builds a fresh list.
        beanList = null;

        requestRecommendList();

        // Removes the default expand arrow; groups are expanded in code after each load instead.
        listView.setGroupIndicator(null);

    }


    /**
     * 请求单页推荐信息
     */
    final void requestRecommendList() {
        Map<String, String> requestMap = new HashMap<String, String>();
        // Only a follow-up page sends a time parameter; the first page, a missing latestBean or an
        // empty date all send the request without it.
        if (!isFirstPage && null != latestBean) {
            if (!StringUtils.isEmpty(latestBean.getDate())) {
                requestMap.put("time", latestBean.getDate());
            }

        }
        RequestManager.getInstance(getActivity()).addCommonParams(requestMap, 3, new String[0]);
        sendRequest(Parsing.RECOMMEND_LIST, requestMap, new RecommendRequestCallback(this), this, true, 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void updateViewForSuccess(
            Parsing parsing, Object data, String key) {
        // Any successful response hides both the loading layout and the error layout before the
        // parsed data is applied.
        refreshLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        switch (parsing) {
            case RECOMMEND_LIST:
                if (null == beanList) {
                    beanList = new ArrayList<RecommendBean>();
                }

                // 是刷新时需要将原来的列表清空
                if (isFirstPage) {
                    // The adapter is notified at once, so the list never draws groups whose
                    // backing list was just cleared.
                    beanList.clear();
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }
                }
                pageCount++;


                // The payload is a map from each date key to that day's post list; each entry
                // becomes one group, whose offline flag is read from DbManager.
                Map<?, ?> dateMap = (Map<?, ?>) data;
                for (Map.Entry<?, ?> entry : dateMap.entrySet()) {
                    RecommendBean bean = new RecommendBean();
                    String date = String.valueOf(entry.getKey());
                    bean.setDate(date);
                    bean.setChildeList((List) dateMap.get(entry.getKey()));
                    if (DbManager.getInstance(getActivity()).isRecommendOffline(date)) {
                        bean.setIs_offline(true);
                    } else {
                        bean.setIs_offline(false);
                    }
                    // A date already in beanList, for example a day returned on two consecutive
                    // pages, is discarded, so the existing group keeps its children and its
                    // offline flag.
                    for (RecommendBean recommendBean : beanList) {
                        if (recommendBean.getDate().equals(date)) {
                            bean = null;
                            break;
                        }
                    }
                    if (null != bean) {
                        beanList.add(bean);
                    }
                }

                // latestBean is taken before empty groups are removed, so the next page can still
                // start after a date that had no posts.
                if (!beanList.isEmpty()) {
                    latestBean = beanList.get(beanList.size() - 1);
                }

                // 先移除无效的部分
                List<RecommendBean> invalidList = new ArrayList<RecommendBean>();
                // Empty groups are collected first and removed in one call, so beanList is not
                // changed while it is being iterated.
                for (RecommendBean bean : beanList) {
                    if (bean.getChildeList().size() <= 0) {
                        invalidList.add(bean);
                    }
                }
                if (invalidList.size() > 0) {
                    beanList.removeAll(invalidList);
                }

                // 再判断是否移除后就没有内容了，如果为空说明没有了新内容，上拉查询往日推荐
                if (beanList.size() > 0 && !beanList.isEmpty()) {
                    // The adapter is created once; later responses change beanList and only notify
                    // it.
                    if (null == adapter) {
                        adapter = new RecommendAdapter(getActivity(), beanList, this);
                        listView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    // Expands every group, so all dates show their posts without a tap.
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        listView.expandGroup(i);
                    }
                    // Automatic offline caching runs on a plain background thread, and only when
                    // the user has enabled it and a network connection exists.
                    if (ThemeManager.getInstance(getActivity()).isAutoOffline()
                            && NetworkStatus.isConnected(getActivity())) {
                        new Thread(new OfflineCacheTask(this)).start();
                    }
                } else {
                    // Nothing was left after filtering, so the error layout shows the pull-up hint
                    // and a no-more toast appears.
                    noDataLayout.setVisibility(View.VISIBLE);
                    errorText.setText("近期无新内容，上拉查看往日推荐");
                    ToastUtil.getInstance(getActivity()).show(getString(R.string.no_more));
                }
                // Ends the refresh animation and enables pulling in both directions, whether or
                // not data was found.
                pullRefreshList.onRefreshComplete();
                pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
                break;
            default:
                break;
        }
    }


    /**
     * Gson serializes the post list into a JSON array string, which is logged and returned to be
     * stored with the thread detail.
     */
    private String postsToJson(List<Post> list) {
        Gson gson = new Gson();
        gson.toJson(list);
        Logger.log(TAG, "jsonarray:" + gson.toJson(list));
        return gson.toJson(list);
    }

    @Override
    protected void updateViewForFailed(
            Parsing parsing, String message) {
        // A failure resets the same widgets as a success, so a later pull can retry.
        refreshLayout.setVisibility(View.GONE);
        pullRefreshList.onRefreshComplete();
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        switch (parsing) {
            case RECOMMEND_LIST:
                // The full-screen error with a tap-to-retry listener is used only while no page
                // has ever loaded; otherwise the existing content stays and only the toast below
                // reports the error.
                if (pageCount < 1) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    errorText.setText(message);
                    noDataLayout.setOnClickListener(new RetryClickListener(this));
                }
                break;
            default:
                break;
        }
        ToastUtil.getInstance(getActivity()).show(message);

    }

    @Override
    @SuppressWarnings("unchecked")
    protected void updateViewForSuccessWithExtra(
            Parsing parsing, Object data, String key, Object extra) {
        List<ThreadDetailDataBean> detailBeen;
        List<Post> posts;
        String date = "";
        switch (parsing) {
            case OFF_RECOMMEND:
                // extra carries the date passed by requestOffline; if it is absent the date stays
                // an empty string.
                if (null != extra) {
                    date = (String) extra;
                }

                detailBeen = (List<ThreadDetailDataBean>) data;

                // A null or empty result only shows the offline failure toast, and nothing is
                // saved.
                if (null == detailBeen || detailBeen.isEmpty() || detailBeen.size() <= 0) {
                    ToastUtil.getInstance(getActivity()).show(getString(R.string.offline_fail));
                } else {
                    // Each thread detail is stamped with the recommendation date, and its posts
                    // are stored as a JSON string before it is saved through DbManager.
                    for (ThreadDetailDataBean detailDataBean : detailBeen) {
                        detailDataBean.setDate(date);
                        posts = detailDataBean.getPosts();
                        detailDataBean.setPostString(postsToJson(posts));
                        DbManager.getInstance(getActivity()).saveThreadDetail(detailDataBean);
                    }

                    if (null != beanList && beanList.size() > 0) {

                        // Only the first group with a matching date is flagged; a date missing
                        // from the current list still has its threads saved.
                        for (int i = 0; i < beanList.size(); i++) {
                            if (beanList.get(i).getDate().equals(date)) {
                                beanList.get(i).setIs_offline(true);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    private void requestOffline(String date) {
        Map<String, String> requestMap = new HashMap<String, String>();
        // recommend_time names the day to download; the same date is passed as the request's
        // extra, so the response handler can match it back to a group.
        requestMap.put("recommend_time", date);
        RequestManager.getInstance(getActivity()).addCommonParams(requestMap, 3, new String[0]);
        sendRequest(Parsing.OFF_RECOMMEND, requestMap, new OfflineRequestCallback(this), this, false, 1, false, date);
    }


    @Override
    public void startOffline(String date, int position) {
        // Records which group position started the download before the request goes out.
        groupPosition = position;
        requestOffline(date);
    }

    void cacheUncachedItems(List<RecommendBean> beanList) {

        // Caches at most the first two groups and skips any date DbManager already reports as
        // offline. For example, with three groups where only the first is cached, only the second
        // is requested, with position 1.
        for (int i = 0; i < 2 && i < beanList.size(); i++) {
            if (!DbManager.getInstance(getActivity()).isRecommendOffline(beanList.get(i).getDate())) {
                startOffline(beanList.get(i).getDate(), i);
            }

        }

    }

    @Override
    public void onModeChanged() {
        if (ThemeManager.getInstance(getActivity()).isNightMode()) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
        } else {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
        }
    }

    @Override
    public void onEventMainThread(ActionEvent action) {
        switch (action.getType()) {
            case MODE_CHANGE:
                // Re-applies the background, then redraws the rows so they pick up the new mode.
                onModeChanged();
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case UPDATE_UI:
                // Hides the loading layout without touching the list data.
                refreshLayout.setVisibility(View.GONE);
                break;
            case OFF_LINE:
                // Needs an existing beanList as well as the user setting and a connection before
                // it starts the sync thread.
                if (ThemeManager.getInstance(getActivity()).isAutoOffline()
                        && NetworkStatus.isConnected(getActivity()) && null != beanList) {
                    new Thread(new OfflineSyncTask(this)).start();
                }
                break;
            default:
                break;
        }
    }


}
