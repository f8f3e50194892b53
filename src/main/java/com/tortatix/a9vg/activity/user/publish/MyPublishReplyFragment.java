/*
 * Shows the user's replies one page at a time. fetchPage moves currentPage, and requestPage sends
 * a MY_REPLY_POST_LIST request for that page. The result comes back in updateViewForSuccess or
 * updateViewForFailed. On success replyList is refilled in place, and the adapter, built over that
 * same list, redraws it. Clicking a row opens the subject detail of that reply.
 */
package com.tortatix.a9vg.activity.user.publish;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.CommonListFragment;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;
import com.tortatix.a9vg.adapter.ReplyAdapter;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.ReplyBean;
import com.tortatix.a9vg.model.ReplyListBean;
import com.tortatix.a9vg.model.Subject;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPublishReplyFragment extends CommonListFragment {

    /**
     * The adapter from createAdapter keeps this exact list, so it must be changed in place
     * (clear/addAll) and never reassigned.
     */
    protected List<ReplyBean> replyList = new ArrayList<ReplyBean>();

    /**
     * totalPage starts at 1, so before the first response a "next" request stays on page 1 and
     * shows the last-page toast.
     */
    private int currentPage = 1;
    private int totalPage = 1;

    /**
     * 1 goes to the previous page, 2 to the next one.
     */
    @Override
    protected void fetchPage(int operation) {
        // Example: on page 1, operation 1 shows the first-page toast and page 1 is requested
        // again. Any operation other than 1 or 2 leaves the page alone and just reloads it.
        if (operation == 1) {
            if (currentPage > 1) {
                currentPage--;
            } else {
                ToastUtil.getInstance(getActivity()).show(getString(R.string.first_page));
                currentPage = 1;
            }
        } else if (operation == 2) {
            // Example: currentPage 3 and totalPage 3 show the last-page toast and keep page 3.
            if (currentPage < totalPage) {
                currentPage++;
            } else {
                ToastUtil.getInstance(getActivity()).show(getString(R.string.last_page));
                currentPage = totalPage;
            }
        }
        requestPage();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new ReplyAdapter(this.getActivity(), replyList);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The click position is one ahead of the list index, so position 1 reads replyList index
        // 0. The reply's pid goes to the detail screen along with its subject.
        Subject subject = replyList.get(position - 1).getmSubject();
        if (!ThemeManager.getInstance(getActivity()).hasRead(subject.getTid())) {
            ThemeManager.getInstance(getActivity()).markRead(subject.getTid());
        }
        Intent intent = new Intent(getActivity(), SubjectDetailActivity.class);
        intent.putExtra("pid", replyList.get(position - 1).getmPid());
        intent.putExtra("subject", subject);
        startActivity(intent);

        // Redraws the rows after the subject may have been marked read.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void updateViewForSuccess(Parsing parsing, Object data, String key) {
        // Stops both refresh indicators for every response type, including those handed to super.
        swipeRefresh.setRefreshing(false);
        pullListView.onRefreshComplete();

        switch (parsing) {
            case MY_REPLY_POST_LIST:
                ReplyListBean replyListBean = (ReplyListBean) data;
                // The page numbers sent back by the server replace the local ones, so later paging
                // works from the server's count.
                currentPage = replyListBean.getCurrentPage();
                totalPage = replyListBean.getTotalPage();
                replyList.clear();
                replyList.addAll(replyListBean.getReply_list());
                // An empty page shows the no-reply tip instead of the list.
                if (replyList != null && replyList.size() == 0) {
                    showError(getActivity().getString(R.string.no_reply_subject_tip));
                } else {
                    showContent();
                }
                swipeRefresh.setRefreshing(false);
                pullListView.onRefreshComplete();
                adapter.notifyDataSetChanged();
                break;
            default:
                super.updateViewForSuccess(parsing, data, key);
                break;
        }

    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String message) {
        // The tip only shows when nothing is loaded yet; rows from an earlier page stay on screen
        // after a failed request.
        if (replyList.isEmpty()) {
            showError(getActivity().getString(R.string.no_reply_subject_tip));
        }
        super.updateViewForFailed(parsing, message);
    }

    public void requestPage() {
        swipeRefresh.setRefreshing(true);
        Map<String, String> params = new HashMap<String, String>();
        // Keeps the request within range. Example: currentPage 5 with totalPage 3 requests page 3.
        if (Integer.valueOf(currentPage) > Integer.valueOf(totalPage)) {
            currentPage = totalPage;
        }
        params.put("page", String.valueOf(currentPage));
        // The shared request parameters are merged into the same map that already holds "page".
        RequestManager.getInstance(getActivity()).addCommonParams(params, 3, new String[0]);
        // ReplyListTypeToken parses the response, and this fragment gets the result as a
        // MY_REPLY_POST_LIST callback.
        sendRequest(Parsing.MY_REPLY_POST_LIST, params, new ReplyListTypeToken(this), this, true, 1);
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        switch (event.getType()) {
            case MODE_CHANGE:
                // A mode change only redraws the current rows; no new request goes out.
                adapter.notifyDataSetChanged();
                break;
            default:
                super.onEventMainThread(event);
        }
    }
}
