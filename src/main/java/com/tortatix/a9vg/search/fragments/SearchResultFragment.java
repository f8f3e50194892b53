/*
 * Shows one category of search results in a paged list and opens the matching detail screen when a
 * row is tapped. initData reads a keyword and a type code from the arguments, builds the one
 * adapter and layout manager for that type, and asks the presenter for page 1. Forum threads and
 * forum plates go through searchForum, and every other type goes through search. The presenter
 * answers through the show methods or through onLoadFailed. The shared page counter goes up on
 * load-more and goes back to 1 on a keyword event or a view refresh.
 */
package com.tortatix.a9vg.search.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.forum.activitys.ForumDetailsActivity;
import com.tortatix.a9vg.forum.activitys.ForumPlateDetailsActivity;
import com.tortatix.a9vg.forum.adapters.ForumPlateDetailsListAdapter;
import com.tortatix.a9vg.forum.adapters.FourthForumPlateListAdapter;
import com.tortatix.a9vg.forum.beans.ForumPlateDetailsListBean;
import com.tortatix.a9vg.game.activitys.GameDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameListDetailsActivity;
import com.tortatix.a9vg.news.activitys.NewsDetailsActivity;
import com.tortatix.a9vg.news.beans.EventMsgBean;
import com.tortatix.a9vg.search.presenters.SearchResultView;
import com.tortatix.a9vg.search.presenters.SearchResultPresenter;
import com.tortatix.a9vg.search.adapters.SearchGameAdapter;
import com.tortatix.a9vg.search.adapters.SearchGameListAdapter;
import com.tortatix.a9vg.search.adapters.SearchNewsAdapter;
import com.tortatix.a9vg.search.adapters.SearchUserAdapter;
import com.tortatix.a9vg.search.beans.SearchGameBean;
import com.tortatix.a9vg.search.beans.SearchGameListBean;
import com.tortatix.a9vg.search.beans.SearchListBean;
import com.tortatix.a9vg.search.beans.SearchPlateBean;
import com.tortatix.a9vg.search.beans.SearchUserBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends BaseFragment implements YRecyclerView.OnRefreshAndLoadMoreListener, SearchResultView {

    /**
     * Set in onCreateView and released in onDestroyView, so rcvSearchList can only be used between
     * those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.rcv_search_list)
    YRecyclerView rcvSearchList;

    /**
     * initData creates only one of these six adapters, chosen by type, and the others stay null.
     * Each show method touches a single adapter, so it only works for the type that built that
     * adapter.
     */
    private SearchNewsAdapter newsAdapter;
    private SearchGameListAdapter gameListAdapter;
    private SearchGameAdapter gameAdapter;
    private SearchUserAdapter userAdapter;
    private ForumPlateDetailsListAdapter forumPlateAdapter;
    private FourthForumPlateListAdapter fourthForumPlateAdapter;
    private String type;
    private String keyword;
    /**
     * This is the list given to the user adapter on page 1, and later pages add to it.
     * onFocusClick and updateFollowButton index it by adapter position, so it must stay in step
     * with the adapter's rows.
     */
    private List<SearchUserBean.DataBean.ResultBean> userResults;

    /**
     * This 1-based page number is sent with every request. The show methods compare it with 1 to
     * choose between replacing the list and appending to it.
     */
    private int page = 1;
    /**
     * Sent to the presenter as a string. The show methods measure a short page against
     * RecyclerViewHelper.PAGE_SIZE, not against this value.
     */
    private String pageSize = "10";


    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }


    /**
     * The args should carry the string keys "keyword" and "type", which initData reads.
     */
    public static SearchResultFragment newInstance(Bundle args) {
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        searchResultFragment.setArguments(args);
        return searchResultFragment;
    }

    /**
     * The presenter gets this fragment as its SearchResultView, so its answers arrive in the show
     * methods and onLoadFailed below.
     */
    protected SearchResultPresenter buildPresenter() {
        return new SearchResultPresenter(getContext(), this, initTag());
    }

    @Override
    public boolean isOpenEventBus() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_search_home;
    }

    @Override
    public void initData(Bundle bundle) {
        // Status 1 is set before the bundle check, so it is shown even when the method returns
        // early.
        showLayoutStatus(1);
        // With no bundle, no adapter or listener is attached and no request is sent.
        if (bundle == null) {
            return;
        }
        // Missing keys become "". An empty type matches no branch, so no adapter is attached, but
        // search is still called with type "".
        keyword = bundle.getString("keyword", "");
        type = bundle.getString("type", "");

        // type: "0" news, "1" games, "2" game lists, "3" users, "4" forum threads, "5" forum plates
        if (TextUtils.equals(type, "0")) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            newsAdapter = new SearchNewsAdapter(getContext());
            rcvSearchList.setLayoutManager(linearLayoutManager);
            rcvSearchList.setAdapter(newsAdapter);
            // The adapter passes the row's bean as object. news_id is turned into a string and
            // sent under "Id" to the news detail screen.
            newsAdapter.setClickListener((object, outPos, position) -> {
                SearchListBean.DataBean.ResultBean bean = (SearchListBean.DataBean.ResultBean) object;
                Bundle args = new Bundle();
                args.putString("Id", bean.news_id + "");
                intent2Activity(NewsDetailsActivity.class, args);
            });
        } else if (TextUtils.equals(type, "2")) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            gameListAdapter = new SearchGameListAdapter(getContext());
            rcvSearchList.setLayoutManager(linearLayoutManager);
            rcvSearchList.setAdapter(gameListAdapter);
            // The game list id is turned into a string under "Id" for the game list detail screen.
            gameListAdapter.setClickListener(gameList -> {
                Bundle args = new Bundle();
                args.putString("Id", gameList.id + "");
                intent2Activity(GameListDetailsActivity.class, args);
            });
        } else if (TextUtils.equals(type, "1")) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            gameAdapter = new SearchGameAdapter(getContext());
            rcvSearchList.setLayoutManager(linearLayoutManager);
            rcvSearchList.setAdapter(gameAdapter);
            // game_id is turned into a string and passed under "Id" to the game detail screen.
            gameAdapter.setOnResultClickListener(new SearchGameAdapter.ResultClickListener() {
                @Override
                public void onResultClick(SearchGameBean.DataBean.ResultBean bean) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Id", bean.game_id + "");
                    intent2Activity(GameDetailsActivity.class, bundle);
                }
            });
        } else if (TextUtils.equals(type, "3")) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            userAdapter = new SearchUserAdapter(getContext());
            rcvSearchList.setLayoutManager(linearLayoutManager);
            rcvSearchList.setAdapter(userAdapter);
            // The tapped TextView goes to the presenter, so updateFollowButton can restyle that
            // same button once the presenter reports back.
            userAdapter.setClickListener(new SearchUserAdapter.OnFocusClickListener() {
                @Override
                public void onFocusClick(TextView textView, int position) {
                    // 1 when the user is not followed yet, otherwise 2
                    ((SearchResultPresenter) getPresenter()).follow(userResults.get(position).user_id + "", 4, userResults.get(position).is_fans == 0 ? 1 : 2, position, textView);
                }
            });
        } else if (TextUtils.equals(type, "4")) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

            forumPlateAdapter = new ForumPlateDetailsListAdapter(getContext());

            rcvSearchList.setLayoutManager(linearLayoutManager);
            rcvSearchList.setAdapter(forumPlateAdapter);
            // Only the thread's tid is passed on, under "Id". The helper ignores outPos and
            // position.
            forumPlateAdapter.setClickListener(new BaseRecycleViewAdapter.OnItemClickListener<ForumPlateDetailsListBean.DataBean>() {
                @Override
                public void onItemClick(ForumPlateDetailsListBean.DataBean object, int outPos, int position) {
                    openForumDetails(object, outPos, position);
                }

                private void openForumDetails(ForumPlateDetailsListBean.DataBean object, int outPos, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Id", object.tid);
                    intent2Activity(ForumDetailsActivity.class, bundle);
                }
            });
        } else if (TextUtils.equals(type, "5")) {
            // Left and top padding come from dp_15, converted to pixels by getDimension and cut to
            // int. Right and bottom padding are 0.
            rcvSearchList.setPadding((int) getResources().getDimension(R.dimen.dp_15), (int) getResources()
                    .getDimension(R.dimen.dp_15), 0, 0);
            // Plates are laid out three to a row, unlike the single-column lists of the other
            // types.
            rcvSearchList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            fourthForumPlateAdapter = new FourthForumPlateListAdapter(getContext());
            // outPos goes under "position" and position goes under "outPosition". fid, name and
            // is_favorite go under "Id", "Name" and "isFavorite".
            fourthForumPlateAdapter.setClickListener(
                    (object, outPos, position) -> {
                        Bundle args = new Bundle();
                        args.putString("Id", object.fid);
                        args.putString("Name", object.name);
                        args.putInt("isFavorite", object.is_favorite);
                        args.putInt("position", outPos);
                        args.putInt("outPosition", position);
                        intent2Activity(ForumPlateDetailsActivity.class, args);
                    });
            rcvSearchList.setAdapter(fourthForumPlateAdapter);
        }
        // The listener is registered for every type. Pull-to-refresh is switched off, so only
        // load-more calls come through this listener.
        rcvSearchList.setRefreshAndLoadMoreListener(this);
        rcvSearchList.setRefreshEnabled(false);
        // searchForum takes "0" for threads (type 4) and "1" for plates (type 5). The same
        // three-way choice is repeated in onLoadMore, onMessageEvent and onRefreshViewData, so a
        // new type must be added in all four places.
        if (TextUtils.equals(type, "4")) {
            ((SearchResultPresenter) getPresenter()).searchForum("0", keyword, page, pageSize);
        } else if (TextUtils.equals(type, "5")) {
            ((SearchResultPresenter) getPresenter()).searchForum("1", keyword, page, pageSize);
        } else {
            ((SearchResultPresenter) getPresenter()).search(type, keyword, page, pageSize);
        }

    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the view that super returns, so it has to come after that call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rcvSearchList through the binding. Calling it twice would throw, because the
        // binding refuses a second unbind.
        unbinder.unbind();
    }

    /**
     * Left empty. Refresh is switched off in initData, and fresh loads come through
     * onRefreshViewData or the keyword event instead.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page advances before the request is sent; onLoadFailed steps it back, so a failed
        // page is asked for again on the next load.
        page++;
        // The checks run in a different order than in initData, but the type-to-call mapping is
        // the same.
        if (TextUtils.equals("5", type)) {
            ((SearchResultPresenter) getPresenter()).searchForum("1", keyword, page, pageSize);
        } else if (TextUtils.equals("4", type)) {
            ((SearchResultPresenter) getPresenter()).searchForum("0", keyword, page, pageSize);
        } else {
            ((SearchResultPresenter) getPresenter()).search(type, keyword, page, pageSize);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean event) {
        // Event type 8 carries a new keyword in eventMsg. The type stays as initData set it, and
        // page goes back to 1 so the show methods replace the list instead of appending.
        if (event.eventType == 8) {
            showLayoutStatus(1);
            keyword = event.eventMsg;
            page = 1;
            if (TextUtils.equals(type, "4")) {
                ((SearchResultPresenter) getPresenter()).searchForum("0", keyword, page, pageSize);
            } else if (TextUtils.equals(type, "5")) {
                ((SearchResultPresenter) getPresenter()).searchForum("1", keyword, page, pageSize);
            } else {
                ((SearchResultPresenter) getPresenter()).search(type, keyword, page, pageSize);
            }
        }
    }

    @Override
    public void onLayoutStatus(int status) {
        showLayoutStatus(status);
    }

    @Override
    public void onLoadFailed() {
        // Resets the list's status even on failure, as every show method does before handling
        // data.
        rcvSearchList.reSetStatus();
        // Page 1 is never stepped back. A failed first load leaves page at 1, while a failed page
        // 3 load sets it to 2.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showSearchNews(SearchListBean bean) {
        // This reset, the page check and the empty check follow the same pattern in every show
        // method except showSearchUsers.
        rcvSearchList.reSetStatus();
        if (page == 1) {
            // Only the first page uses the size check. If page 1 returns fewer rows than
            // PAGE_SIZE, load-more ends at once. On later pages, only an empty result ends it.
            if (bean.data.result.size() < RecyclerViewHelper.PAGE_SIZE) {
                rcvSearchList.setNoMoreData(true);
            }
            // setData runs even for an empty first page, so rows from an earlier keyword are
            // replaced before status 2 is shown.
            newsAdapter.setData(bean.data.result);
            if (ListUtils.isEmpty(bean.data.result)) {
                onLayoutStatus(2);
            }
        } else if (ListUtils.isEmpty(bean.data.result)) {
            rcvSearchList.setNoMoreData(true);
        } else {
            newsAdapter.addData(bean.data.result);
        }
    }

    @Override
    public void showSearchGameList(SearchGameListBean bean) {
        rcvSearchList.reSetStatus();
        if (page == 1) {
            if (bean.data.result.size() < RecyclerViewHelper.PAGE_SIZE) {
                rcvSearchList.setNoMoreData(true);
            }
            // The game list adapter uses setGames and addGames, not setData and addData.
            gameListAdapter.setGames(bean.data.result);
            if (ListUtils.isEmpty(bean.data.result)) {
                onLayoutStatus(2);
            }
        } else if (ListUtils.isEmpty(bean.data.result)) {
            rcvSearchList.setNoMoreData(true);
        } else {
            gameListAdapter.addGames(bean.data.result);
        }
    }

    @Override
    public void showSearchGames(SearchGameBean bean) {
        rcvSearchList.reSetStatus();
        if (page == 1) {
            if (bean.data.result.size() < RecyclerViewHelper.PAGE_SIZE) {
                rcvSearchList.setNoMoreData(true);
            }
            // Same flow as news, working on the single-game adapter.
            gameAdapter.setData(bean.data.result);
            if (ListUtils.isEmpty(bean.data.result)) {
                onLayoutStatus(2);
            }
        } else if (ListUtils.isEmpty(bean.data.result)) {
            rcvSearchList.setNoMoreData(true);
        } else {
            gameAdapter.addData(bean.data.result);
        }
    }

    @Override
    public void showSearchUsers(SearchUserBean bean) {
        rcvSearchList.reSetStatus();
        // Unlike the other types, the size check runs on every page. A short page 3 ends load-more
        // just as a short page 1 does.
        if (bean.data.result.size() < RecyclerViewHelper.PAGE_SIZE) {
            rcvSearchList.setNoMoreData(true);
        }
        if (page == 1) {
            // Keeps a reference to the page 1 list so follow clicks can look up user_id and
            // is_fans by position.
            userResults = bean.data.result;
            userAdapter.setUsers(bean.data.result);
            if (ListUtils.isEmpty(bean.data.result)) {
                onLayoutStatus(2);
            }
        } else if (ListUtils.isEmpty(bean.data.result)) {
            rcvSearchList.setNoMoreData(true);
        } else {
            // userResults and the adapter are extended with the same rows, so adapter positions
            // keep indexing the right user.
            userResults.addAll(bean.data.result);
            userAdapter.addUsers(bean.data.result);
        }
    }

    @Override
    public void showForumPlates(ForumPlateDetailsListBean bean) {
        rcvSearchList.reSetStatus();
        // A short first page does not end load-more here. Only an empty later page does.
        if (page == 1) {
            forumPlateAdapter.setData(bean.data);
            if (ListUtils.isEmpty(bean.data)) {
                onLayoutStatus(2);
            }
        } else if (ListUtils.isEmpty(bean.data)) {
            rcvSearchList.setNoMoreData(true);
        } else {
            forumPlateAdapter.addData(bean.data);
        }
    }

    @Override
    public void showPlates(SearchPlateBean bean) {
        // The rows are bean.data itself, not a nested result list, and go to the plate grid
        // adapter.
        rcvSearchList.reSetStatus();
        if (page == 1) {
            fourthForumPlateAdapter.setData(bean.data);
            if (ListUtils.isEmpty(bean.data)) {
                onLayoutStatus(2);
            }
        } else if (ListUtils.isEmpty(bean.data)) {
            rcvSearchList.setNoMoreData(true);
        } else {
            fourthForumPlateAdapter.addData(bean.data);
        }
    }

    @Override
    public void updateFollowButton(boolean success, int position, TextView textView) {
        // success is the item's followed state after the call, as the presenter reports it: true
        // after a follow, false after an unfollow, the old state after a failure. The next click
        // then sends 2 or 1 to match.
        if (!success) {
            // Writes the new state back into userResults, so the next tap on this row picks its
            // follow argument from it. The two branches differ only in label, text color and
            // background.
            userResults.get(position).is_fans = 0;
            textView.setText("关注");
            textView.setTextColor(getContext().getResources().getColor(R.color.c_ffffffff));
            textView.setBackgroundResource(R.drawable.bg_focus_button);
        } else {
            userResults.get(position).is_fans = 1;
            textView.setText("已关注");
            textView.setTextColor(getContext().getResources().getColor(R.color.c_A2A2A2));
            textView.setBackgroundResource(R.drawable.bg_focus_button_on);
        }
    }

    @Override
    public void onRefreshViewData() {
        // super runs first, then page goes back to 1 so the show methods replace rather than
        // append.
        super.onRefreshViewData();
        page=1;
        if (TextUtils.equals(type, "4")) {
            ((SearchResultPresenter) getPresenter()).searchForum("0", keyword, page, pageSize);
        } else if (TextUtils.equals(type, "5")) {
            ((SearchResultPresenter) getPresenter()).searchForum("1", keyword, page, pageSize);
        } else {
            ((SearchResultPresenter) getPresenter()).search(type, keyword, page, pageSize);
        }
    }
}
