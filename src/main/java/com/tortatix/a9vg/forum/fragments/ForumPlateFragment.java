/*
 * Shows the list of forum boards for one tab. When the "position" argument is 1, it loads the
 * user's favorite boards; any other value loads the full board list plus mationInfos. Loads start
 * when the fragment becomes visible, when it is unhidden after the login state has changed, on a
 * base-class refresh (tab 1 requires login first), and when the details or login screens return
 * RESULT_OK. showPlates rebuilds the adapter and scroll listener on every result. needsRefresh
 * links sibling ForumPlateFragment instances: when a board details screen returns, the other tabs
 * are marked and reload the next time they become visible.
 */
package com.tortatix.a9vg.forum.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.forum.presenter.ForumPlatePresenter;
import com.tortatix.a9vg.forum.presenter.ForumPlateView;
import com.tortatix.a9vg.forum.activitys.ForumPlateDetailsActivity;
import com.tortatix.a9vg.forum.adapters.ForumPlateListAdapter;
import com.tortatix.a9vg.forum.beans.ForumPlatformListBean;
import com.tortatix.a9vg.login.activitys.LoginActivity;

import java.util.List;

/**
 * 论坛版块页面
 */

public class ForumPlateFragment extends BaseFragment implements
        ForumPlateView, ForumPlateListAdapter.ItemClickListener {

    @BindView(R.id.rcv_fragment_forum_plate)
    RecyclerView rcvFragmentForumPlate;

    private ForumPlateListAdapter adapter;
    /**
     * Kept so that each showPlates call can remove the previous listener before adding a new one.
     * Otherwise listeners holding older lists would pile up.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Read from the "position" argument; the value 1 switches the fragment to favorites mode.
     */
    private int tabPosition;
    /**
     * Set by markRefreshPending from a sibling fragment and cleared when showPlates receives
     * results.
     */
    private boolean needsRefresh;
    /**
     * Login state captured at the last loadPlates; onHiddenChanged compares it to the current
     * state.
     */
    private boolean lastLoginState;

    /**
     * Request codes that let onActivityResult tell a board details result from a login result.
     */
    private static final int REQUEST_DETAILS = 300;
    private static final int REQUEST_LOGIN = 301;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_forum_plate;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    public static ForumPlateFragment newInstance(Bundle data) {
        ForumPlateFragment fragment = new ForumPlateFragment();
        fragment.setArguments(data);
        return fragment;
    }

    protected ForumPlatePresenter buildPresenter() {
        return new ForumPlatePresenter(getActivity(), this, initTag());
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            tabPosition = bundle.getInt("position", 0);
        }
        rcvFragmentForumPlate.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only after first initialisation, once the view exists, and only if a sibling
        // marked this tab. For example, changing a favorite from tab 0 marks tab 1, and switching
        // to tab 1 then reloads it.
        if (isFirstInit && isVisibleToUser && mContextView != null && needsRefresh) {
            loadPlates();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        isFirstInit = true;
        if (isVisible) {
            loadPlates();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only the favorites tab reloads on unhide, and only if the user logged in or out
            // since the last load.
            if (tabPosition == 1 && lastLoginState != UserManager.getInstance().isLogin()) {
                loadPlates();
            }
        }
    }

    @Override
    public void onLayoutStatus(int status) {
        showLayoutStatus(status);
    }

    @Override
    public void onLoginRequired() {
        intent2Activity(LoginActivity.class);
        // The login screen enters with the bottom_in animation, and no exit animation is used.
        getActivity().overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // Favorites require login. Without it, the fragment shows layout status 6 and starts login
        // for a result, and a RESULT_OK for REQUEST_LOGIN later triggers loadPlates.
        if (tabPosition == 1 && !UserManager.getInstance().isLogin()) {
            onLayoutStatus(6);
            intent2Activity(LoginActivity.class, REQUEST_LOGIN);
            getActivity().overridePendingTransition(R.anim.bottom_in, 0);
        } else {
            loadPlates();
        }
    }

    @Override
    public void showPlates(final List<ForumPlatformListBean.DataBean> list) {
        // Cleared even when the list is empty, so an empty result also satisfies a pending
        // refresh.
        needsRefresh = false;
        if (ListUtils.isEmpty(list)) {
            onLayoutStatus(2);
            return;
        }
        // A fresh adapter replaces the old one on every result instead of updating it in place.
        adapter = new ForumPlateListAdapter(getActivity());
        adapter.setItemClickListener(this);
        adapter.setData(list);
        rcvFragmentForumPlate.setAdapter(adapter);
        if (scrollListener != null) {
            rcvFragmentForumPlate.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only when scrolling settles. It fires when the row at index 1 lies inside
                // the completely visible range: for example, first 0 and last 3 triggers it, and
                // first 2 does not. If no row is completely visible, both positions are -1, so the
                // check on last fails. It also needs a second list entry with non-null
                // mationInfos.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // list is the exact list passed to this showPlates call, captured by the
                    // listener.
                    if (firstPosition <= 1 && lastPosition >= 1 && list.size() > 1 && list.get(1).mationInfos != null) {
                        list.get(1).mationInfos.showUplaod();
                    }
                }
            }
        };
        rcvFragmentForumPlate.addOnScrollListener(scrollListener);
    }

    @Override
    public void loadPlates() {
        // The snapshot is taken before the request, so onHiddenChanged compares against the state
        // in effect when the load started.
        lastLoginState = UserManager.getInstance().isLogin();
        if (tabPosition == 1) {
            ((ForumPlatePresenter) getPresenter()).loadFavoritePlates();
        } else {
            ((ForumPlatePresenter) getPresenter()).loadPlateList();
            ((ForumPlatePresenter) getPresenter()).loadMationInfos();
        }
    }

    @Override
    public void onItemClick(ForumPlatformListBean.DataBean.ListBean listBean, int position, int outPosition) {
        // position and outPosition travel to the details screen and come back in its result, so
        // onActivityResult can update or remove the same adapter row.
        Bundle data = new Bundle();
        data.putString("Id", listBean.fid);
        data.putString("Name", listBean.name);
        data.putInt("isFavorite", listBean.is_favorite);
        data.putInt("position", position);
        data.putInt("outPosition", outPosition);
        intent2Activity(ForumPlateDetailsActivity.class, data, REQUEST_DETAILS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_DETAILS) {
                // Every ForumPlateFragment in the same FragmentManager is offered a mark, this one
                // included. markRefreshPending ignores fragments with the same tabPosition, so
                // only the other tabs reload later.
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    List<Fragment> fragments = fm.getFragments();
                    if (!ListUtils.isEmpty(fragments)) {
                        for (Fragment f : fragments) {
                            if (f instanceof ForumPlateFragment) {
                                ForumPlateFragment forumPlateFragment = (ForumPlateFragment) f;
                                forumPlateFragment.markRefreshPending(tabPosition);
                            }
                        }
                    }
                }
                // Extras missing from the returned intent default to 0.
                int isFavorite = data.getIntExtra("isFavorite", 0);
                int position = data.getIntExtra("position", 0);
                int outPosition = data.getIntExtra("outPosition", 0);
                if (adapter != null) {
                    // On the favorites tab, a board that is no longer a favorite (isFavorite 0)
                    // leaves the list: row position 0 triggers a full reload, and any other row is
                    // removed in place. Other tabs only update the row's favorite flag.
                    if (tabPosition == 1 && isFavorite == 0) {
                        if (position == 0) {
                            loadPlates();
                        } else {
                            adapter.removeItem(position, outPosition);
                        }
                    } else {
                        adapter.updateFavorite(isFavorite, position, outPosition);
                    }
                }
            } else if (requestCode == REQUEST_LOGIN) {
                loadPlates();
            }
        }
    }

    /**
     * @param position tab 位置
     */
    public void markRefreshPending(int position) {
        // A fragment never marks itself, because the caller passes its own tabPosition.
        if (tabPosition != position) {
            needsRefresh = true;
        }
    }
}
