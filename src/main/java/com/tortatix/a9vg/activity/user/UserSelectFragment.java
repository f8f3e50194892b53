/*
 * Paged friend list from the server, backing the friend picker. fetchPage moves currentPage in the
 * requested direction, keeps it within 1..totalPage, then caches and sends a FRIEND_LIST request.
 * updateViewForSuccess copies the returned users into the activity's shared list and takes the
 * current and total page from the reply. It then refreshes the adapter and stores the friends in
 * the local database, stamped with the signed-in user's id. onItemClick returns the tapped friend
 * as a Dialog in the "dialog" extra with RESULT_OK. createAdapter must run before a reply arrives,
 * since users stays null until then.
 */
package com.tortatix.a9vg.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.CommonListFragment;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.model.Dialog;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.model.UserListBean;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSelectFragment extends CommonListFragment {
    private UserListAdapter userListAdapter = null;
    private List<User> users = null;
    /**
     * Both start at 1 and are overwritten by each successful reply, so the paging limits follow
     * the server.
     */
    private int currentPage = 1;
    private int totalPage = 1;

    @Override
    protected void fetchPage(int loadPageId) {
        Map<String, String> params = new HashMap<String, String>();

        // 2: 下一页, 1: 上一页
        if (2 == loadPageId) {
            // Trace: with currentPage 3 and totalPage 3, a next-page request stays on 3, shows the
            // last-page toast, and still requests page 3.
            if (currentPage >= totalPage) {
                currentPage = totalPage;
                ToastUtil.getInstance(getActivity()).show(
                        getString(R.string.last_page));
            } else {
                currentPage++;
            }
        } else if (1 == loadPageId) {
            if (currentPage <= 1) {
                currentPage = 1;
                ToastUtil.getInstance(getActivity()).show(
                        getString(R.string.first_page));
            } else {
                currentPage--;
            }
        }

        // Any loadPageId other than 1 or 2 leaves currentPage unchanged and reloads that page.
        params.put("page", String.valueOf(currentPage));

        RequestManager.getInstance(getActivity()).cacheRequest(params,
                3);

        // 发送请求
        sendRequest(Parsing.FRIEND_LIST, params, new FriendListResponseListener(this),
                this);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Uses the activity's list, so the adapter sees the contents written in
        // updateViewForSuccess.
        users = ((UserSelectActivity) getActivity()).getUserList();
        userListAdapter = new UserListAdapter(getActivity(), users);
        return userListAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        Intent intent   =new Intent();
        User user  = users.get(position-1);
        Dialog dialog = new Dialog();
        dialog.setFromUser(user.getUid());
        dialog.setFromName(user.getUserName());
        intent.putExtra("dialog",dialog);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    protected void updateViewForSuccess(Parsing cacheParsing, Object response, String cacheKey) {
        stopRefreshing();
        List<User> data = null;
        switch (cacheParsing) {
            case FRIEND_LIST:
                // 获取数据
                data = ((UserListBean) response).getUserList();

                // 若数据为空，则提示
                if (null == data || data.isEmpty() || data.size() <= 0) {
                    ToastUtil.getInstance(getActivity())
                            .show(getString(R.string.no_any_friend));
                    return;
                }
                // 数据不为空
                else {
                    if (null != users) {
                        // Cleared and refilled rather than replaced, because the adapter holds
                        // this same list object.
                        users.clear();
                    }
                    users.addAll(data);

                    // Page values come back as text; a non-numeric one makes Integer.valueOf throw
                    // NumberFormatException.
                    currentPage = Integer.valueOf(((UserListBean) response)
                            .getCurrentPage());
                    totalPage = Integer.valueOf(((UserListBean) response)
                            .getTotalPage());

                    refreshAdapter();
                    // The uid is parsed to an int and set on every friend before saving, tying the
                    // stored rows to the signed-in user.
                    int uid = Integer.valueOf(UserManager.getInstance(getActivity())
                            .getCurrentUser().getUid());
                    for (User friend : users) {
                        friend.setMyUid(uid);
                    }
                    DbManager.getInstance(getActivity()).saveUsers(users);
                }
                break;
        }
        super.updateViewForSuccess(cacheParsing, response, cacheKey);
    }

    private void refreshAdapter() {
        if (null == userListAdapter) {
            userListAdapter = new UserListAdapter(getActivity(), users);
        }
        userListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void updateViewForFailed(Parsing cacheParsing, String errorMessage) {
        stopRefreshing();
        
        super.updateViewForFailed(cacheParsing, errorMessage);
    }

}
