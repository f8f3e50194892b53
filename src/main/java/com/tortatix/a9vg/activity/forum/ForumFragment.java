/*
 * Base for the forum screens. It inflates a ViewFlipper holding a pull-to-refresh expandable list,
 * binds a ForumAdapter to the shared categories list and leaves fetching to subclasses through
 * loadData. Pull-to-refresh starts disabled and is enabled after the first success or failure.
 * Success redraws, expands every group and flips to child 0. Failure flips to child 1 only when
 * nothing is loaded, and shows the message as a toast and in the error text. Tapping a child opens
 * that forum, records it as used and posts UPDATE_USED_FORUM on the EventBus.
 */
package com.tortatix.a9vg.activity.forum;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseFragment;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.subject.SubjectActivity;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.Category;
import com.tortatix.a9vg.model.Forum;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class ForumFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    @ViewInject(id = R.id.viewFlipper)
    protected ViewFlipper viewFlipper;
    @ViewInject(id = R.id.expandable_list)
    protected PullToRefreshExpandableListView pullToRefreshList;
    @ViewInject(id = R.id.tv_error_detail)
    protected TextView errorDetail;
    @ViewInject(id = R.id.no_record_error)
    RelativeLayout noRecordLayout;
    @ViewInject(id = R.id.error_layout)
    protected View errorLayout;
    @ViewInject(id = R.id.refresh_layout)
    protected RelativeLayout refreshLayout;

    protected ForumAdapter adapter;
    ExpandableListView listView;

    /**
     * The same list object is passed to ForumAdapter in initViews. Subclasses change it in place
     * with clear, addAll, add and remove rather than replacing it.
     */
    protected List<Category> categories = new ArrayList<Category>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.forum_list_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must run before initViews, which reads the injected view fields.
        ViewInjector.inject(this, getView(), true);
        // Pull-to-refresh is off until a first response arrives, so the user can't trigger a
        // second load while the first is in flight.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        initViews();
        bindListeners();

        requestData();
    }

    /**
     * Private, so calls from onActivityCreated always reach loadData even when a subclass declares
     * its own requestData.
     */
    private void requestData() {
        loadData();
    }

    public abstract void loadData();

    private void bindListeners() {
        pullToRefreshList.setOnRefreshListener(new RefreshListener(this));
        listView.setOnChildClickListener(this);
        listView.setOnGroupClickListener(this);
    }

    private void initViews() {
        listView = pullToRefreshList.getRefreshableView();

        refreshLayout.setVisibility(View.VISIBLE);
        noRecordLayout.setVisibility(View.GONE);

        adapter = new ForumAdapter(getActivity(), categories);
        listView.setAdapter(adapter);
        listView.setGroupIndicator(null);
        listView.setDivider(null);
        // Tapping the error page reloads through RetryClickListener.
        errorLayout.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // Returning true marks the child tap as handled.
        openForum(groupPosition, childPosition);
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false keeps the default expand and collapse behaviour; subclasses may override
        // this.
        return false;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void openForum(int groupPosition, int childPosition) {
        // Positions index categories directly, so the list must be in the order the adapter shows
        // it.
        final Forum forum = categories.get(groupPosition).getCategory().get(childPosition);
        startActivity(SubjectActivity.createIntent(getActivity(), String.valueOf(forum.getFid()), forum.getTitle(), "0", "1", "0"));
        // Records the forum as used before posting the event, so listeners that reload the used
        // list see it.
        ThemeManager.getInstance(getActivity()).addUsedForum(forum.getFid());
        EventBus.getDefault().post(new ActionEvent<>(ActionType.UPDATE_USED_FORUM));
    }

    protected void showEmptyView() {
        // Child 1 of the ViewFlipper is the error or empty page, and child 0 is the list.
        viewFlipper.setDisplayedChild(1);
        noRecordLayout.setVisibility(View.VISIBLE);
        errorDetail.setText(getString(R.string.error_msg_no_data));
    }

    protected void showContent() {
        viewFlipper.setDisplayedChild(0);
    }

    @Override
    protected void updateViewForSuccess(Parsing parsing, Object result, String key) {
        // After the subclass has updated categories, this hides the loading layout, enables
        // pull-from-start, ends any refresh spinner, redraws and expands every group.
        super.updateViewForSuccess(parsing, result, key);

        refreshLayout.setVisibility(View.GONE);
        pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshList.onRefreshComplete();
        notifyAdapterChanged();

        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        showContent();
    }

    /**
     * 展开所有子列表
     */
    protected void expandAllGroups() {
        if (adapter == null || listView == null) {
            return;
        }
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String msg) {
        super.updateViewForFailed(parsing, msg);
        pullToRefreshList.onRefreshComplete();
        pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshLayout.setVisibility(View.GONE);
        // The error page replaces the list only when no categories are loaded, so a failed refresh
        // keeps showing earlier data.
        if (categories.isEmpty()) {
            viewFlipper.setDisplayedChild(1);
        }
        ToastUtil.getInstance(getActivity()).showToast(msg);
        errorDetail.setText(msg);
    }

    protected void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        switch (event.getType()) {
            case MODE_CHANGE:
                adapter.notifyDataSetChanged();
                break;
            case UPDATE_UI:
                refreshLayout.setVisibility(View.GONE);
                break;
            // A refresh request from elsewhere reruns the subclass's loadData.
            case REFURSH_FORUM:
                onRefresh();
                break;
            default:
                break;
        }
    }
}
