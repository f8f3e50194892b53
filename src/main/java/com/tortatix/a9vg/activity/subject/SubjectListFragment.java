/*
 * The newInstance arguments are copied into fields before super.onActivityCreated runs. fetchPage
 * builds the SUBJECT_LIST request and passes this fragment to sendRequest. updateViewForSuccess
 * takes the parsed HomeSubject and refills the list the adapter shares, and sends page data upward
 * only from the tab on show. Bus events either reload page 1 or redraw the rows.
 */
package com.tortatix.a9vg.activity.subject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.CommonListFragment;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.HomeSubject;
import com.tortatix.a9vg.model.Subject;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of a forum's threads (SubjectActivity): a page at a time of SUBJECT_LIST in one order
 * ("0" last reply, "1" newest, "2" recommended, "3" topped). The tab on show hands the page
 * numbers, the forum's name and its sub-forums to the screen; a tap opens the thread.
 */
public class SubjectListFragment extends CommonListFragment {
	/**
	 * Shared with the adapter by reference; it is only cleared and refilled in place, never
	 * replaced.
	 */
	private final List<Subject> subjects = new ArrayList<Subject>();
	private String fid;
	private String containSub;
	private String order;
	/**
	 * 1-based; it is set to the requested page, then replaced by the page the server reports.
	 */
	private int currentPage = 1;
	/**
	 * The Math.max in updateViewForSuccess keeps this at 1 or more.
	 */
	private int totalPage = 1;

	public static SubjectListFragment newInstance(String fid, String containSub, int page, String order) {
		SubjectListFragment fragment = new SubjectListFragment();
		Bundle args = new Bundle();
		args.putString("fid", fid);
		args.putString("contain_sub", containSub);
		args.putInt("page", page);
		args.putString("order", order);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Bundle args = getArguments();
		fid = args.getString("fid");
		containSub = args.getString("contain_sub");
		order = args.getString("order");
		currentPage = args.getInt("page", 1);
		super.onActivityCreated(savedInstanceState);
	}

	/** Pages come from the screen's footer: the list's end asks for none. */
	@Override
	protected void setupListeners() {
		super.setupListeners();
		pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new SubjectAdapter(getActivity(), subjects);
	}

	/** page: the page to show; 0 shows the current one again. */
	@Override
	protected void fetchPage(int page) {
		// A negative page also keeps currentPage; for example, after page 3, fetchPage(-1)
		// requests page 3.
		if (page > 0) {
			currentPage = page;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("fid", fid);
		params.put("contain_sub", containSub);
		params.put("page", String.valueOf(currentPage));
		params.put("order", order);
		RequestManager.getInstance(getActivity()).prepareParams(params, 3, new String[]{fid});
		sendRequest(Parsing.SUBJECT_LIST, params, new SubjectListCallback(this), this);
	}

	public void loadPage(int page) {
		loadData(page);
	}

	/** Shows this tab's pages in the screen's footer. */
	void showPageInfo() {
		SubjectActivity activity = (SubjectActivity) getActivity();
		if (activity != null) {
			activity.updatePageInfo(totalPage, currentPage);
		}
	}

	private boolean isOnShow() {
		SubjectActivity activity = (SubjectActivity) getActivity();
		// A tab counts as on show only when its index in the activity's fragment list equals the
		// current tab; a detached fragment never counts.
		return activity != null && activity.fragments.indexOf(this) == activity.getCurrentTab();
	}

	@Override
	protected void updateViewForSuccess(Parsing parsing, Object data, String key) {
		HomeSubject page = (HomeSubject) data;
		// Refilled in place because the adapter holds this same list. A null subject list leaves
		// it empty.
		subjects.clear();
		if (page.getSubjectList() != null) {
			subjects.addAll(page.getSubjectList());
		}
		if (!StringUtils.isEmpty(page.getCurrentPage())) {
			currentPage = Integer.parseInt(page.getCurrentPage());
		}
		if (!StringUtils.isEmpty(page.getTotalPage())) {
			// Empty strings leave the page fields unchanged; a total of "0" is stored as 1.
			totalPage = Math.max(1, Integer.parseInt(page.getTotalPage()));
		}
		super.updateViewForSuccess(parsing, data, key);
		listView.setSelection(0);
		// Shown after the base class update, so an empty page ends on the no-thread message.
		if (subjects.isEmpty()) {
			showError(getString(R.string.old_no_subject));
		}
		// Tabs that are not on show load without touching the screen. Only the visible tab updates
		// the footer, title, sub-forums and favourite state, so tabs do not overwrite one another.
		if (isOnShow()) {
			SubjectActivity activity = (SubjectActivity) getActivity();
			showPageInfo();
			if (!StringUtils.isEmpty(page.getForumName())) {
				activity.updateTitle(page.getForumName());
			}
			activity.setForumList(page.getSubForum());
			activity.checkFavorite();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 is the pull list's header, so row 1 is the first thread.
		if (position < 1 || position > subjects.size()) {
			// Positions past subjects.size() also return here, which keeps position - 1 a valid
			// index.
			return;
		}
		Subject subject = subjects.get(position - 1);
		ThemeManager.getInstance(getActivity()).markRead(subject.getTid());
		// The thread is marked read before the redraw so its row takes the read colour.
		adapter.notifyDataSetChanged();
		Intent intent = new Intent(getActivity(), SubjectDetailActivity.class);
		intent.putExtra("subject", subject);
		startActivity(intent);
	}

	@Override
	public void onEventMainThread(ActionEvent event) {
		super.onEventMainThread(event);
		switch (event.getType()) {
			case UPDATE_LIST_BY_NEW_POST:
				// After a new thread is posted, this order reloads from its first page.
				loadPage(1);
				break;
			case MODE_CHANGE:
			case SETTING_CHANGE:
				// The adapter may not exist yet. Redrawing makes each row pick up the night-mode
				// and read colours again.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
		}
	}
}
