/*
 * Shows the friend requests waiting for an answer above one page of friends, both kept in lists
 * that FriendAdapter reads directly. fetchPage moves the page number and asks for the friends; on
 * a reload it also asks for the requests. updateViewForSuccess fills the lists from the answers
 * and stores the friends in the local tables. Tapping a request confirms and sends
 * ADD_FRIEND_AGREE, whose success reloads everything; tapping a friend opens their home page.
 */
package com.tortatix.a9vg.activity.user;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.CommonListFragment;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.model.UserListBean;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The friend requests waiting for an answer (REQUEST_FRIEND_LIST) above one page of friends
 * (FRIEND_LIST, kept in the local tables). A tapped request asks whether to agree
 * (ADD_FRIEND_AGREE); a tapped friend opens that user's home page. REFRESH_FRIEND_LIST reloads.
 */
public class FriendsListFragment extends CommonListFragment {
	private final List<User> requests = new ArrayList<User>();
	private final List<User> friends = new ArrayList<User>();
	/**
	 * The server's values replace both numbers on every FRIEND_LIST answer; they stay 1 and 1
	 * until the first answer arrives.
	 */
	private int currentPage = 1;
	private int totalPage = 1;

	/** 1 goes to the previous page of friends, 2 to the next one, anything else reloads. */
	@Override
	protected void fetchPage(int operation) {
		// At either end the number stays and a toast says so, but the request below still goes
		// out, so the same page is fetched again. At page 3 of 3, operation 2 shows last_page and
		// asks for page 3.
		if (operation == 1) {
			if (currentPage > 1) {
				currentPage--;
			} else {
				ToastUtil.getInstance(getActivity()).show(getString(R.string.first_page));
			}
		} else if (operation == 2) {
			if (currentPage < totalPage) {
				currentPage++;
			} else {
				ToastUtil.getInstance(getActivity()).show(getString(R.string.last_page));
			}
		} else {
			// Only a reload asks for the pending requests; paging leaves them as they are.
			Map<String, String> params = new HashMap<String, String>();
			RequestManager.getInstance(getActivity()).cacheRequest(params, 3);
			sendRequest(Parsing.REQUEST_FRIEND_LIST, params, new TypeToken<UserListBean>() { }, this);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", String.valueOf(currentPage));
		RequestManager.getInstance(getActivity()).cacheRequest(params, 3);
		sendRequest(Parsing.FRIEND_LIST, params, new TypeToken<UserListBean>() { }, this);
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new FriendAdapter(getActivity(), requests, friends);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's header row comes first.
		int index = position - 1;
		// With 2 requests, index 1 is the second request and index 2 is friends.get(0).
		if (index < requests.size()) {
			confirmAgree(requests.get(index));
		} else {
			User friend = friends.get(index - requests.size());
			startActivity(PersonalActivity.createIntent(getActivity(), friend.getUid(), PersonalActivity.FROM_FRIEND));
		}
	}

	private void confirmAgree(final User user) {
		new CustomDialog.Builder(getActivity())
				.setMessage(getString(R.string.old_agree_friend, user.getUserName()))
				.setPositiveButton(getString(R.string.ensure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						agree(user);
					}
				})
				.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.create().show();
	}

	/**
	 * Marks the list as refreshing and sends the user's uid, with the common parameters, to
	 * ADD_FRIEND_AGREE.
	 */
	void agree(User user) {
		startRefreshing();
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", user.getUid());
		RequestManager.getInstance(getActivity()).addCommonParams(params, 3, new String[]{user.getUid()});
		sendRequest(Parsing.ADD_FRIEND_AGREE, params, new TypeToken<Object>() { }, this);
	}

	@Override
	protected void updateViewForSuccess(Parsing parsing, Object data, String key) {
		switch (parsing) {
			case REQUEST_FRIEND_LIST:
				requests.clear();
				addAll(requests, (UserListBean) data);
				break;
			case FRIEND_LIST:
				UserListBean bean = (UserListBean) data;
				friends.clear();
				addAll(friends, bean);
				currentPage = Integer.valueOf(bean.getCurrentPage());
				totalPage = Integer.valueOf(bean.getTotalPage());
				// Each friend is stamped with the signed-in user's uid before being saved to the
				// local tables.
				int uid = Integer.valueOf(UserManager.getInstance(getActivity()).getCurrentUser().getUid());
				for (User friend : friends) {
					friend.setMyUid(uid);
				}
				DbManager.getInstance(getActivity()).saveUsers(friends);
				break;
			case ADD_FRIEND_AGREE:
				// On success both lists reload. The return skips the base handling and the empty
				// check for this answer.
				loadData(0);
				return;
			default:
				break;
		}
		super.updateViewForSuccess(parsing, data, key);
		// This is checked after each list answer; with no request and no friend, the no_any_friend
		// message takes the list's place.
		if (requests.isEmpty() && friends.isEmpty()) {
			showError(getString(R.string.no_any_friend));
		}
	}

	private static void addAll(List<User> list, UserListBean bean) {
		// A missing answer or user list leaves the list empty, since it was just cleared.
		if (bean != null && bean.getUserList() != null) {
			list.addAll(bean.getUserList());
		}
	}

	@Override
	public void onEventMainThread(ActionEvent event) {
		switch (event.getType()) {
			case REFRESH_FRIEND_LIST:
				loadData(0);
				break;
			default:
				super.onEventMainThread(event);
				break;
		}
	}
}
