/*
 * Shows the user's favorite forums as a list and lets them open, delete or clear them. fetchPage
 * picks the source: when logged out, favorites come from the local database and are converted into
 * Forum rows; when logged in, it moves currentPage by the requested direction and requestPage asks
 * the server for that page. Delete and clear go through a confirm dialog and then their own
 * requests. Each server result lands in updateViewForSuccess or updateViewForFailed, which update
 * forumList, the paging numbers and the loading flag that blocks long presses while a request is
 * in flight.
 */
package com.tortatix.a9vg.activity.user.favorite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.CommonListFragment;
import com.tortatix.a9vg.activity.common.DefaultTabData;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.subject.SubjectActivity;
import com.tortatix.a9vg.adapter.ForumListAdapter;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.FavoriteForum;
import com.tortatix.a9vg.model.FavoriteForumListBean;
import com.tortatix.a9vg.model.Forum;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.PageTracker;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.view.CustomDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFavoriteForumFragment extends CommonListFragment implements
        AdapterView.OnItemLongClickListener {

    protected DefaultTabData tabData = new DefaultTabData();
    protected List<Forum> forumList = new ArrayList<Forum>();
    /**
     * Index in forumList of the row a delete request targets; it is package-visible, not assigned
     * in this class, and read when the delete succeeds.
     */
    int pendingDeletePosition = -1;
    /**
     * The 1-based page shown and the total the server last reported; both start at 1, so the first
     * request asks for page 1.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    /**
     * True from the moment a get, delete or clear request is sent until its success or failure
     * callback; long presses are refused meanwhile.
     */
    private boolean loading = false;

    @Override
    protected void setupListView() {
        listView = pullListView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Long presses come back to this fragment, which opens the delete dialog.
        listView.setOnItemLongClickListener(this);
    }

    @Override
    protected void fetchPage(int direction) {
        // Only the tab on screen is the current one: the pager also loads the tab beside it.
        if (getUserVisibleHint()) {
            ((MyFavoriteActivity) getActivity()).setCurrentTab(1);
        }
        showContent();
        // When logged out, the list is rebuilt from the local favorites table on every call and
        // direction is ignored.
        if (!UserManager.getInstance(getActivity()).isLoggedIn()) {
            // Not logged in: show the favorites stored locally
            forumList.clear();

            List<FavoriteForum> favoriteForums = DbManager.getInstance(getActivity()).getFavoriteForums();

            // With no local favorites the empty tip replaces the list; stopRefreshing is called
            // only in the non-empty branch.
            if (favoriteForums.size() <= 0) {
                showError(getString(R.string.no_favorite_forum_tip));
            } else {
                forumList.addAll(convertToForums(favoriteForums));
                adapter.notifyDataSetChanged();
                stopRefreshing();
            }
        } else {
            // direction 1 = previous page, 2 = next page
            if (direction == 1) {
                // Paging stays within 1..totalPages, and at either edge a toast says so and the
                // page stays put. For example, page 3 of 3 with direction 2 shows the last-page
                // toast and asks for page 3 again. Any other direction, such as 0, requests the
                // current page unchanged.
                if (currentPage > 1) {
                    currentPage--;
                } else {
                    ToastUtil.getInstance(getActivity()).show(getString(R.string.first_page));
                    currentPage = 1;
                }
            } else if (direction == 2) {
                if (currentPage < totalPages) {
                    currentPage++;
                } else {
                    ToastUtil.getInstance(getActivity()).show(getString(R.string.last_page));
                    currentPage = totalPages;
                }
            }
            requestPage();
        }
    }

    /**
     * Copies only the title, image path and fid of each stored favorite into a fresh Forum; its
     * other fields keep their defaults.
     */
    private List<Forum> convertToForums(List<FavoriteForum> favoriteForums) {
        List<Forum> forums = new ArrayList<Forum>();
        for (FavoriteForum favoriteForum : favoriteForums) {
            Forum forum = new Forum();
            forum.setTitle(favoriteForum.getTitle());
            forum.setImagepath(favoriteForum.getImagepath());
            forum.setFid(favoriteForum.getFid());
            forums.add(forum);
        }

        return forums;
    }


    public void requestPage() {
        loading = true;
        // The swipe gesture is disabled in setupListeners, but the refresh spinner is still
        // switched on here as the progress indicator for the request.
        swipeRefresh.setRefreshing(true);
        Map<String, String> params = new HashMap<String, String>();

        // Clamps the page to the last known total, so currentPage 4 with totalPages 2 requests
        // page 2. Both values are boxed and then unboxed by >, so this is a plain int comparison.
        if (Integer.valueOf(currentPage) > Integer.valueOf(totalPages)) {
            currentPage = totalPages;
        }
        params.put("page", String.valueOf(currentPage));

        RequestManager.getInstance(getActivity()).prepareParams(params, 3, new String[0]);
        sendRequest(Parsing.FAVORITE_FORUM_GET, params, new ForumListResponseListener(this),
                this, true, 1);
    }

    public void deleteForum(int fid) {
        swipeRefresh.setRefreshing(true);
        loading = true;
        Map<String, String> params = new HashMap<String, String>();
        params.put("fid", "" + fid);
        // The fid goes both into the params and into the extra-argument array of prepareParams;
        // the page and clear requests pass an empty array there.
        RequestManager.getInstance(getActivity()).prepareParams(params, 3, new String[]{"" + fid});
        sendRequest(Parsing.FAVORITE_FORUM_DELETE, params,
                new ForumDeleteResponseListener(this), this,
                true, 1);
    }

    public void clearForums() {
        swipeRefresh.setRefreshing(true);
        loading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        RequestManager.getInstance(getActivity()).prepareParams(params, 3, new String[0]);
        sendRequest(Parsing.FAVORITE_FORUM_CLEAR, params,
                new ForumClearResponseListener(this), this, true, 1);
    }

    private void showConfirmDialog(final int position, final boolean isClear) {
        // + binds tighter than the ternary, so the clear title is the bare clear string while the
        // delete title is delete plus fav_forum.
        String title = isClear ? getString(R.string.clear) : getString(R.string.delete)
                + getString(R.string.fav_forum);
        // For a delete the message is the forum's title at position; for a clear, position is not
        // read here and only reaches the confirm listener.
        String content = isClear ? "是否" + getString(R.string.clear) + getString(R.string.fav_forum)
                : forumList.get(position).getTitle();
        CustomDialog dialog = new CustomDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(content)

                .setPositiveButton(getString(R.string.ensure), new ForumDialogConfirmListener(this, position, isClear))
                .setNegativeButton(getString(R.string.cancel), new ForumDialogCancelListener(this))
                .create();

        dialog.show();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Turns off the swipe gesture after the base setup; the spinner is still switched on and
        // off from code.
        swipeRefresh.setEnabled(false);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new ForumListAdapter(getActivity(), forumList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions are one ahead of forumList indexes, so position 1 opens forumList[0]; the
        // long press applies the same shift.
        openForum(position - 1);
    }

    private void openForum(int position) {
        Intent intent = new Intent();
        intent.putExtra("fid", forumList.get(position).getFid());
        intent.putExtra("fname", forumList.get(position).getTitle());
        intent.setClass(getActivity(), SubjectActivity.class);
        startActivity(intent);
        // After launching, the fid is recorded as recently used and UPDATE_USED_FORUM is posted so
        // subscribers can react.
        ThemeManager.getInstance(getActivity()).addUsedForum(forumList.get(position).getFid());
        EventBus.getDefault().post(new ActionEvent<>(ActionType.UPDATE_USED_FORUM));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // While a request is pending, a toast asks the user to wait instead of opening the dialog,
        // so a delete cannot start over a running load.
        if (loading) {
            ToastUtil.getInstance(getActivity()).show("刷新中，请稍后...", false);
        } else {
            showConfirmDialog(position - 1, false);
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    protected void updateViewForSuccess(Parsing parsing, Object result,
                                         String key) {
        // The spinner, pull list and loading flag are reset first, whichever request succeeded.
        swipeRefresh.setRefreshing(false);
        pullListView.onRefreshComplete();
        loading = false;

        switch (parsing) {
            case FAVORITE_FORUM_GET:
                FavoriteForumListBean favoriteForumList = (FavoriteForumListBean) result;
                // The server's page numbers replace the local ones, so later clamping in fetchPage
                // and requestPage works from them.
                currentPage = Integer
                        .valueOf(favoriteForumList.getCurrent_page());
                totalPages = Integer
                        .valueOf(favoriteForumList.getTotal_page());
                // The page's favorites replace the list rather than being appended to it.
                forumList.clear();
                forumList.addAll(favoriteForumList.getCategory_list());

                if (forumList != null && forumList.size() == 0) {
                    showError(getActivity().getString(
                            R.string.no_favorite_forum_tip));
                } else {
                    showContent();
                }
                swipeRefresh.setRefreshing(false);
                pullListView.onRefreshComplete();
                adapter.notifyDataSetChanged();
                break;
            case FAVORITE_FORUM_DELETE:
                PageTracker.trackEvent(getActivity(), "del_favorite_category");
                // The row is dropped only when the stored index is below the list size; its fid is
                // also removed from ThemeManager's favorites.
                if (pendingDeletePosition < forumList.size()) {
                    ThemeManager.getInstance(getActivity()).removeFavoriteForum(forumList.get(pendingDeletePosition).getFid());
                    forumList.remove(pendingDeletePosition);
                    adapter.notifyDataSetChanged();
                    // Deleting the last row of a later page steps back and reloads, so emptying
                    // page 3 requests page 2; on page 1 the empty tip shows instead.
                    if (forumList != null && forumList.size() == 0) {
                        if (currentPage > 1) {
                            currentPage--;
                            requestPage();
                        } else {
                            showError(getActivity().getString(
                                    R.string.no_favorite_forum_tip));
                        }
                    }
                }
                break;
            case FAVORITE_FORUM_CLEAR:
                PageTracker.trackEvent(getActivity(), "clear_favorite_category");
                // Local favorite forums in ThemeManager are cleared along with the list, and the
                // empty tip replaces it.
                ThemeManager.getInstance(getActivity()).clearFavoriteForums();
                forumList.clear();
                if (forumList != null && forumList.size() == 0) {
                    showError(getActivity().getString(
                            R.string.no_favorite_forum_tip));
                }
                break;
            default:
                super.updateViewForSuccess(parsing, result, key);
                break;
        }
    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String message) {
        // On failure the empty tip shows only when nothing is listed, so a page that is already
        // loaded stays visible.
        if (forumList.isEmpty()) {
            showError(getActivity().getString(R.string.no_favorite_forum_tip));
        }

        loading = false;
        super.updateViewForFailed(parsing, message);
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        switch (event.getType()) {
            case CLEAR_FORUM:
                // A clear request from the bus opens the dialog only when there is something to
                // clear; position 0 is passed, but the clear message does not read it.
                if (!forumList.isEmpty()) {
                    showConfirmDialog(0, true);
                }
                break;
            case MODE_CHANGE:
                // A theme switch redraws the rows through the adapter.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

}
