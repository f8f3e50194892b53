/*
 * Shows the subjects the user has started, one page at a time. fetchPage moves currentPage, and
 * requestPage sends a MY_POST_LIST request for that page. updateViewForSuccess refills subjectList
 * in place from the response and takes the page numbers from it. The adapter is built over that
 * same list, so it redraws the new rows. An UPDATE_UI event reloads the current page, and clicking
 * a row opens that subject.
 */
package com.tortatix.a9vg.activity.user.publish;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.CommonListFragment;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.subject.SubjectAdapter;
import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.MyPostListBean;
import com.tortatix.a9vg.model.Subject;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPublishSubjectFragment extends CommonListFragment {

    /**
     * The adapter from createAdapter keeps this exact list, so it is only changed in place.
     */
    protected List<Subject> subjectList = new ArrayList<Subject>();

    private int currentPage = 1;
    /**
     * Starts at 1, so before the first response both directions stay on page 1.
     */
    private int totalPage = 1;

    /**
     * 1 goes to the previous page, 2 to the next one.
     */
    @Override
    protected void fetchPage(int operation) {
        // Example: on page 1, operation 1 toasts and requests page 1 again. Other operation values
        // simply reload the current page.
        if (operation == 1) {
            if (currentPage > 1) {
                currentPage--;
            } else {
                ToastUtil.getInstance(getActivity()).show(getString(R.string.first_page));
                currentPage = 1;
            }
        } else if (operation == 2) {
            // Example: currentPage 2 and totalPage 4 move to page 3.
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
        return new SubjectAdapter(this.getActivity(), subjectList);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The click position is one ahead of the list index, so position i reads subjectList index
        // i - 1.
        Subject subject = subjectList.get(i - 1);
        if (!ThemeManager.getInstance(getActivity()).hasRead(subject.getTid())) {
            ThemeManager.getInstance(getActivity()).markRead(subject.getTid());
        }
        Intent intent = new Intent(getActivity(), SubjectDetailActivity.class);
        intent.putExtra("subject", subject);
        startActivity(intent);

        // Redraws the rows once the subject is marked read.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void updateViewForSuccess(Parsing parsing, Object data, String key) {
        // Stops both refresh indicators for every response type, including those passed to super.
        swipeRefresh.setRefreshing(false);
        pullListView.onRefreshComplete();

        switch (parsing) {
            case MY_POST_LIST:
                MyPostListBean myPostListBean = (MyPostListBean) data;
                // The page numbers arrive as strings and are parsed here; a value that is not a
                // number throws NumberFormatException.
                currentPage = Integer.valueOf(myPostListBean.getCurrent_page());
                totalPage = Integer.valueOf(myPostListBean.getTotal_page());
                subjectList.clear();
                // A missing subject list counts as an empty page, which then shows the no-subject
                // tip.
                if (myPostListBean.getSubject_list() != null) {
                    subjectList.addAll(myPostListBean.getSubject_list());
                }
                if (subjectList != null && subjectList.size() == 0) {
                    showError(getActivity().getString(R.string.no_public_subject_tip));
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
        // On failure, the tip only replaces an empty list; loaded rows stay visible.
        if (subjectList.isEmpty()) {
            showError(getActivity().getString(R.string.no_public_subject_tip));
        }
        super.updateViewForFailed(parsing, message);
    }

    public void requestPage() {
        swipeRefresh.setRefreshing(true);
        Map<String, String> params = new HashMap<String, String>();
        // Keeps the request within range. Example: currentPage 4 with totalPage 2 requests page 2.
        if (Integer.valueOf(currentPage) > Integer.valueOf(totalPage)) {
            currentPage = totalPage;
        }
        params.put("page", String.valueOf(currentPage));
        RequestManager.getInstance(getActivity()).addCommonParams(params, 3, new String[0]);
        // SubjectListTypeToken parses the response, which comes back to this fragment as a
        // MY_POST_LIST callback.
        sendRequest(Parsing.MY_POST_LIST, params, new SubjectListTypeToken(this), this, true, 1);
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        switch (event.getType()) {
            case UPDATE_UI:
                // Reloads the current page.
                requestPage();
                break;
            case MODE_CHANGE:
                // A mode change only redraws the current rows.
                adapter.notifyDataSetChanged();
                break;
            default:
                super.onEventMainThread(event);
        }
    }
}
