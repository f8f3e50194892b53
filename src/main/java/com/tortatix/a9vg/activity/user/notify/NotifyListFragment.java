/*
 * Loads one page of replies per request, with currentPage and totalPage tracking the page numbers
 * from the last response. fetchPage moves the page, starts the refresh indicator and sends
 * NOTIFY_LIST. updateViewForSuccess replaces the shown rows with that page and then shows either
 * the list or an empty message. replyList is owned here and is shared with the ReplyAdapter made
 * in createAdapter.
 */
package com.tortatix.a9vg.activity.user.notify;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.CommonListFragment;
import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;
import com.tortatix.a9vg.adapter.ReplyAdapter;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.ReplyBean;
import com.tortatix.a9vg.model.ReplyListBean;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replies to the user's posts (NOTIFY_LIST), one server page at a time; a tap opens the thread at
 * the reply. Once a page is read, NOTIFICATION lets the "me" tab update its new-reply badge.
 */
public class NotifyListFragment extends CommonListFragment {
	private final List<ReplyBean> replyList = new ArrayList<ReplyBean>();
	/**
	 * Both counters start at 1 and are overwritten from every successful response.
	 */
	private int currentPage = 1;
	private int totalPage = 1;

	/** 1 goes to the previous page, 2 to the next one, anything else reloads this one. */
	@Override
	protected void fetchPage(int operation) {
		if (operation == 1) {
			// On the first page the toast shows but the request still goes out, reloading page 1.
			if (currentPage > 1) {
				currentPage--;
			} else {
				ToastUtil.getInstance(getActivity()).show(getString(R.string.first_page));
			}
		} else if (operation == 2) {
			// Before any response totalPage is still 1, so operation 2 only reloads page 1.
			if (currentPage < totalPage) {
				currentPage++;
			} else {
				ToastUtil.getInstance(getActivity()).show(getString(R.string.last_page));
			}
		}
		startRefreshing();
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(currentPage));
		// No extra values are passed; only the page parameter changes between calls.
		RequestManager.getInstance(getActivity()).addCommonParams(params, 3, new String[0]);
		sendRequest(Parsing.NOTIFY_LIST, params, new TypeToken<ReplyListBean>() { }, this);
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new ReplyAdapter(getActivity(), replyList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's header row comes first.
		ReplyBean reply = replyList.get(position - 1);
		Intent intent = new Intent(getActivity(), SubjectDetailActivity.class);
		intent.putExtra("pid", reply.getmPid());
		intent.putExtra("subject", reply.getmSubject());
		startActivity(intent);
	}

	@Override
	protected void updateViewForSuccess(Parsing parsing, Object data, String key) {
		ReplyListBean bean = (ReplyListBean) data;
		// Taken from the response, so the counters match the page that was actually returned.
		currentPage = bean.getCurrentPage();
		totalPage = bean.getTotalPage();
		replyList.clear();
		// A null reply list leaves the page empty, which then shows the no-replies message.
		if (bean.getReply_list() != null) {
			replyList.addAll(bean.getReply_list());
		}
		swipeRefresh.setRefreshing(false);
		pullListView.onRefreshComplete();
		adapter.notifyDataSetChanged();
		if (replyList.isEmpty()) {
			showError(getString(R.string.old_no_replies));
		} else {
			showContent();
		}
		// Posted after every successful load, even an empty one.
		EventBus.getDefault().post(new ActionEvent<>(ActionType.NOTIFICATION));
	}

	@Override
	protected void updateViewForFailed(Parsing parsing, String message) {
		// The placeholder shows only when nothing was loaded before; an earlier page stays on
		// screen, and the base class handles the failure after that.
		if (replyList.isEmpty()) {
			showError(getString(R.string.old_no_replies));
		}
		super.updateViewForFailed(parsing, message);
	}
}
