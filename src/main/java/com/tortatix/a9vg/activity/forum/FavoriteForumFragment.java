/*
 * Builds a two-group view from local and remote data: a "favorites" group (id 0) and a "recently
 * used" group (id 1), each shown in categories only while it has forums. setupData fills the used
 * group from ThemeManager ids looked up in DbManager. It fills the favorites group from the server
 * when logged in, or from the database otherwise, and both paths end in the FAVORITE_FORUM_GET
 * branch of updateViewForSuccess. Delete and clear go through a confirmation dialog and then a
 * server request, whose success branch updates local state. EventBus events reload either group
 * after a forum is opened or favorites change.
 */
package com.tortatix.a9vg.activity.forum;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.Category;
import com.tortatix.a9vg.model.FavoriteForum;
import com.tortatix.a9vg.model.FavoriteForumListBean;
import com.tortatix.a9vg.model.Forum;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.PageTracker;
import com.tortatix.a9vg.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏
 */
public class FavoriteForumFragment extends ForumFragment {
    /**
     * Synthetic group with id 0; created once in setupData and added to or removed from categories
     * as its forum list fills or empties.
     */
    Category favCategory;
    /**
     * Synthetic group with id 1, rebuilt from the used-forum ids each time loadUsedForums runs.
     */
    Category usedCategory;
    /**
     * Set by showConfirmDialog to the forum list of the group the open dialog acts on.
     */
    List<Forum> currentForums;
    private List<Forum> dbForums;
    /**
     * Index in favCategory of the forum whose server delete is pending; -1 means none, and the
     * delete success branch resets it to -1.
     */
    int pendingDeletePos = -1;

    @Override
    public void loadData() {
        setupData();
        // Replaces the base listener with this class's onGroupClick, which consumes group taps.
        listView.setOnGroupClickListener(this);

        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
    }

    void confirmDelete(int pos, boolean isFav) {
        // Ignores a delete request when no position is pending.
        if (pos == -1) return;
        showConfirmDialog(pos, isFav, false);
    }

    private void confirmClearAll(boolean isFav) {
        showConfirmDialog(-1, isFav, true);
    }

    private void showConfirmDialog(final int pos, final boolean isFav, final boolean isClear) {
        String mes = isClear ? getString(R.string.clear_tip) : getString(R.string.delete_tip);
        mes += isFav ? getString(R.string.fav_forum) : getString(R.string.used_forum);
        // For a clear, pos is -1 and only the group-level message is used, so the list is never
        // indexed with -1.
        currentForums = isFav ? favCategory.getCategory() : usedCategory.getCategory();
        new CustomDialog.Builder(getActivity())
                .setTitle(isClear ? getString(R.string.clear) : getString(R.string.delete))
                .setMessage(isClear ? mes : currentForums.get(pos).getTitle())
                .setPositiveButton(getString(R.string.ensure), new EnsureClickListener(this, isFav, pos, isClear))
                .setNegativeButton(getString(R.string.cancel), new CancelClickListener(this))
                .create().show();
    }

    /**
     * When showing favorites while the used group is present, the used group is taken out first.
     * Favorites are then appended, and the used group is re-added only if it has forums. This
     * leaves favorites ahead of used.
     */
    public void updateFavoriteCategory(boolean isShow) {
        if (isShow) {
            if (categories != null && categories.contains(usedCategory)) { // 先移除已浏览板块，加入收藏板块后再加回，使收藏板块排在前面
                updateUsedCategory(false);
                adapter.notifyDataSetChanged();
            }
            if (categories != null && !categories.contains(favCategory)) {
                categories.add(favCategory);
            }
            if (usedCategory != null && usedCategory.getCategory().size() > 0) {
                updateUsedCategory(true);
            }
        } else {
            if (categories != null && categories.contains(favCategory)) {
                categories.remove(favCategory);
            }
        }
        // Re-evaluates whether the list or the no-record layout is visible after the group change.
        requestData();
    }

    public void updateUsedCategory(boolean isShow) {
        if (isShow) {
            if (categories != null && !categories.contains(usedCategory)) {
                categories.add(usedCategory);
            }
        } else {
            if (categories != null && categories.contains(usedCategory)) {
                categories.remove(usedCategory);
            }
        }
        requestData();
    }

    /**
     * Only toggles visibility: the list is shown when categories has at least one group, and the
     * no-record layout otherwise. This public method has no effect on the base class's private
     * requestData.
     */
    public void requestData() {
        if (categories != null && categories.size() > 0) {
            pullToRefreshList.setVisibility(View.VISIBLE);
            noRecordLayout.setVisibility(View.GONE);
        } else {
            pullToRefreshList.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Empties categories and redraws. setupData calls it first so both groups are rebuilt from
     * scratch; it does not replace the base class's private method of the same name.
     */
    public void bindListeners() {
        categories.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupData() {
        refreshLayout.setVisibility(View.GONE);
        bindListeners();
        // 已浏览板块数据
        if (dbForums == null) {
            dbForums = DbManager.getInstance(getActivity()).getAllForums();// 要有缓存
        }
        if (usedCategory == null) {
            usedCategory = new Category(getString(R.string.used_forum));
            usedCategory.setId(1L);
        }
        // The used group is loaded before favorites so that updateFavoriteCategory can reorder it
        // behind the favorites group.
        loadUsedForums();

        // 收藏板块数据
        if (favCategory == null) {
            favCategory = new Category(getString(R.string.fav_forum));
            favCategory.setId(0L);
        }
        if (UserManager.getInstance(getActivity()).isLogin()) {
            requestFavorites();

        } else {
            // Logged-out path: favorites come from the database, are capped at 10, and are fed
            // through the same success branch a server response would use.
            FavoriteForumListBean bean = new FavoriteForumListBean();
            bean.category_list = toForumList(DbManager.getInstance(getActivity()).getFavorites());
            updateViewForSuccess(Parsing.FAVORITE_FORUM_GET, bean, "");
        }
        adapter.setShowFavorite(true);
    }

    /**
     * count=10 matches the cap of 10 in toForumList.
     */
    public void requestFavorites() {
        Map<String, String> params = new HashMap<>();
        params.put("count", "10");
        RequestManager.getInstance(getActivity()).addParams(params, 3, new String[0]);
        sendRequest(Parsing.FAVORITE_FORUM_GET, params, new FavoriteGetCallback(this), this, false, 1);
    }

    public void requestDeleteFavorite(int fid) {
        Map<String, String> params = new HashMap<>();
        params.put("fid", "" + fid);
        // The fid is passed both as a request parameter and in the array given to addParams.
        RequestManager.getInstance(getActivity()).addParams(params, 3, new String[]{"" + fid});
        sendRequest(Parsing.FAVORITE_FORUM_DELETE, params, new FavoriteDeleteCallback(this), this, true, 1);
    }

    public void requestClearFavorites() {
        Map<String, String> params = new HashMap<>();
        RequestManager.getInstance(getActivity()).addParams(params, 3, new String[0]);
        sendRequest(Parsing.FAVORITE_FORUM_CLEAR, params, new FavoriteClearCallback(this), this, true, 1);
    }

    private void loadUsedForums() {
        usedCategory.getCategory().clear();

        // An empty id ends the method at once, which also skips the show/hide step below. Ids with
        // no matching database row are simply left out.
        for (String id : ThemeManager.getInstance(getActivity()).getUsedForumIds()) {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            Forum _forum = DbManager.getInstance(getActivity())
                    .getForum(Integer.valueOf(id));
            if (_forum != null)
                usedCategory.getCategory().add(_forum);
        }

        // The group is hidden when no stored forum was found for any id, and shown otherwise.
        if (usedCategory.getCategory().size() <= 0) {
            updateUsedCategory(false);
        } else {
            updateUsedCategory(true);
        }
    }

    private void loadFavoriteForums() {
        favCategory.getCategory().clear();
        // When logged in, the list is refilled later by the FAVORITE_FORUM_GET response rather
        // than here.
        if (UserManager.getInstance(getActivity()).isLogin()) {
            requestFavorites();
        } else {
            favCategory.getCategory().clear();
            List<Forum> forums = toForumList(DbManager.getInstance(getActivity()).getFavorites());
            if (forums != null && forums.size() > 0) {
                favCategory.getCategory().addAll(forums);
                updateFavoriteCategory(true);
            } else {
                if (favCategory != null) {
                    updateFavoriteCategory(false);
                }
            }
        }
    }

    @Override
    protected void updateViewForSuccess(Parsing parsing, Object result, String key) {
        switch (parsing) {
            case CATEGORY:
                categories.clear();
                categories.addAll((List<? extends Category>) result);
                break;
            case FAVORITE_FORUM_GET:
                favCategory.getCategory().clear();
                FavoriteForumListBean favoriteForums = (FavoriteForumListBean) result;
                // An empty or null result hides the favorites group, while a non-empty one
                // replaces its contents and shows it.
                if (favoriteForums != null && favoriteForums.getCategory_list().size() > 0) {
                    favCategory.getCategory().addAll(favoriteForums.getCategory_list());
                    updateFavoriteCategory(true);
                } else {
                    updateFavoriteCategory(false);
                }
                notifyAdapterChanged();
                break;
            case FAVORITE_FORUM_DELETE:
                PageTracker.trackEvent(getActivity(), "clear_favorite_category");

                // The fid is read before removal because remove shifts later entries. For example,
                // with [A, B, C] and pendingDeletePos 1, B's fid is dropped from ThemeManager,
                // leaving [A, C].
                ThemeManager.getInstance(getActivity()).removeFavoriteForum(favCategory.getCategory().get(pendingDeletePos).getFid());
                favCategory.getCategory().remove(pendingDeletePos);

                // Deleting the last favorite hides the group.
                if (favCategory.getCategory().size() == 0) {
                    updateFavoriteCategory(false);
                }
                pendingDeletePos = -1;
                break;
            case FAVORITE_FORUM_CLEAR:
                PageTracker.trackEvent(getActivity(), "clear_favorite_category");
                ThemeManager.getInstance(getActivity()).clearFavoriteForums();

                favCategory.getCategory().clear();
                if (favCategory.getCategory().size() == 0) {
                    updateFavoriteCategory(false);
                }
                break;
        }
        // Runs for every branch, so the base class hides the loading layout, redraws, expands all
        // groups and shows the content page.
        super.updateViewForSuccess(parsing, result, key);
    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String msg) {
        super.updateViewForFailed(parsing, msg);
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        switch (event.getType()) {
            // Posted by the base class after a forum is opened, so the used group gets refreshed.
            case UPDATE_USED_FORUM:
                loadUsedForums();
                expandAllGroups();
                notifyAdapterChanged();
                break;
            case UPDATE_FAVORITE_FORUM:
                loadFavoriteForums();
                expandAllGroups();
                notifyAdapterChanged();
                break;
            case CLEAR_FORUM:
                if (isResumed()) {
                    // Only the visible fragment reacts. Event data 0 selects the favorites group,
                    // and any other value selects the used group.
                    confirmClearAll((Integer) event.getData() == 0);
                }
                break;
            default:
                super.onEventMainThread(event);
        }
    }
    /**
     * Returning true consumes the tap, so groups can't be collapsed on this screen.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    private List<Forum> toForumList(List<FavoriteForum> data) {
        List<Forum> forums = new ArrayList<Forum>();
        // Takes at most the first 10 entries. For example, 14 favorites become 10 lookups, and any
        // fid missing from the database is skipped, so the result can be shorter than 10.
        int length = data.size() >= 10 ? 10 : data.size();
        for (int i = 0; i < length; i++) {
            Forum forum = new Forum();
            forum = DbManager.getInstance(getActivity()).getForum(data.get(i).getFid());
            if (forum != null)
                forums.add(forum);
        }
        return forums;
    }
}
