/*
 * Runs the search screen: a home layout with hot keywords and stored history, and a frame holding
 * one result fragment per tab. A term typed in the search view, tapped in the history list or
 * tapped as a hot label becomes keyword and is broadcast through EventBus. The first such term
 * also creates the default tab's fragment. After that, the radio groups switch which fragment is
 * shown and hide the rest. When type holds a saved value, the forum tab group replaces the main
 * one and the hot list and history are never set up.
 */
package com.tortatix.a9vg.search.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.T;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.SearchHistoryStore;
import com.tortatix.a9vg.game.views.AddLabelView;
import com.tortatix.a9vg.game.views.FlowViewGroup;
import com.tortatix.a9vg.news.beans.EventMsgBean;
import com.tortatix.a9vg.search.presenters.SearchContract;
import com.tortatix.a9vg.search.presenters.SearchPresenter;
import com.tortatix.a9vg.search.adapters.SearchHistoryAdapter;
import com.tortatix.a9vg.search.beans.SearchHotListBean;
import com.tortatix.a9vg.search.fragments.SearchResultFragment;
import com.tortatix.a9vg.search.view.MySearchView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements SearchContract so the presenter can deliver the hot keyword list through showHotList.
 */
public class SearchActivity extends BaseActivity implements SearchContract {

    @BindView(R.id.searchview)
    MySearchView searchview;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.iv_delete_search)
    ImageView ivSearchCancel;
    @BindView(R.id.rg_tab_group)
    RadioGroup rgTabGroup;
    @BindView(R.id.fg_hot_select)
    FlowViewGroup fgHotSelect;
    @BindView(R.id.rcv_search_history)
    RecyclerView rcvSearchHistory;
    @BindView(R.id.fl_list_group)
    FrameLayout flListGroup;
    @BindView(R.id.ll_home_layout)
    LinearLayout llHomeLayout;
    @BindView(R.id.rb_news)
    RadioButton rbNews;
    @BindView(R.id.ll_select_layout)
    LinearLayout llSelectLayout;
    @BindView(R.id.rb_forum)
    RadioButton rbForum;
    @BindView(R.id.rb_plate)
    RadioButton rbPlate;
    @BindView(R.id.rg_tab_forum_group)
    RadioGroup rgTabForumGroup;

    /**
     * Current search term. Empty means no result fragment has been shown yet. The first search
     * shows one, created from its bundle unless restored; every search is sent through
     * postSearchEvent.
     */
    private String keyword;
    /**
     * One fragment per tab. Each is null until it is first shown or found by tag after recreation,
     * and hideAllFragments and showResultFragment skip the null ones.
     */
    private SearchResultFragment newsFragment;
    private SearchResultFragment forumFragment;
    private SearchResultFragment plateFragment;
    private SearchResultFragment gameListFragment;
    private SearchResultFragment gameFragment;
    private SearchResultFragment userFragment;

    /**
     * Search mode, read here only from saved state. Empty selects the main tabs with the hot list
     * and history; non-empty selects the forum and plate tabs.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BindView fields and OnClick handlers through SearchActivity_ViewBinding; the
        // view fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can override that method and supply its own
        // SearchPresenter.
        return newPresenter();
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        hideActionBar();
    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onRetry() {

    }

    protected SearchPresenter newPresenter() {
        return new SearchPresenter(this, this, initTag());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // After recreation the result fragments are restored already and are reused, so a search
        // does not add a second one over them.
        newsFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("news");
        gameListFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("gamelist");
        gameFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("game");
        userFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("user");
        forumFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("forum");
        plateFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("plate");

        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
        }

        showLayoutStatus(1);
        List<String> dataList = null;
        // Main mode: asks the presenter for hot keywords, which come back through showHotList, and
        // builds the history list from the store.
        if (TextUtils.isEmpty(type)) {
            ((SearchPresenter) getPresenter()).requestHotList();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

            dataList = SearchHistoryStore.getHistoryList();
            // With no stored history, no adapter or click listener is attached and the history
            // section keeps the visibility set in the layout.
            if (!ListUtils.isEmpty(dataList)) {
                llSelectLayout.setVisibility(View.VISIBLE);
                SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(this, dataList);
                rcvSearchHistory.setLayoutManager(linearLayoutManager);
                rcvSearchHistory.setAdapter(historyAdapter);

                // A history tap fills the search view and follows the same first-search rule as
                // onSearch. It does not add the term to history again.
                historyAdapter.setClickListener(new SearchHistoryAdapter.OnHistoryClickListener() {
                    @Override
                    public void onHistoryClick(String keywordItem) {
                        searchview.setEditText(keywordItem);
                        postSearchEvent(keywordItem);
                        if (TextUtils.isEmpty(keyword)) {
                            showResultFragment(0, keywordItem);
                            rbNews.setChecked(true);
                        }
                        keyword = keywordItem;
                        if (flListGroup.getVisibility() == View.GONE) {
                            flListGroup.setVisibility(View.VISIBLE);
                            llHomeLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }


            rgTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // Before the first search there is no term, so a tab change does nothing. This
                    // also makes the setChecked call made during the first search return here,
                    // instead of calling showResultFragment a second time.
                    if (TextUtils.isEmpty(keyword)) {
                        return;
                    }
                    if (flListGroup.getVisibility() == View.GONE) {
                        flListGroup.setVisibility(View.VISIBLE);
                    }
                    // Radio ids map to tab indexes: news 0, game list 1, game 2, user 3. Any other
                    // id is ignored and the current fragment stays shown.
                    switch (checkedId) {
                        case R.id.rb_news:
                            showResultFragment(0, keyword);
                            break;
                        case R.id.rb_game_list:
                            showResultFragment(1, keyword);
                            break;
                        case R.id.rb_game:
                            showResultFragment(2, keyword);
                            break;
                        case R.id.rb_user:
                            showResultFragment(3, keyword);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // Forum mode: the list frame is visible from the start and the forum tab group takes
            // the main group's place; no hot list or history is loaded.
            flListGroup.setVisibility(View.VISIBLE);
            rgTabGroup.setVisibility(View.GONE);
            rgTabForumGroup.setVisibility(View.VISIBLE);
            rgTabForumGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    if (TextUtils.isEmpty(keyword)) {
                        return;
                    }
                    // Same empty-term guard as the main group; forum maps to index 4 and plate to
                    // 5, and other ids change nothing.
                    switch (checkedId) {
                        case R.id.rb_forum:
                            showResultFragment(4, keyword);
                            break;
                        case R.id.rb_plate:
                            showResultFragment(5, keyword);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        searchview.setSearchViewListener(new MySearchView.SearchViewListener() {
            @Override
            public void onSearch(boolean isVoice, String content) {

                // Empty input only shows a toast: nothing is stored, posted or shown.
                if (TextUtils.isEmpty(content)) {
                    T.show("请输入搜索内容");
                    return;
                }
                // Only non-empty typed terms reach history here; hot labels add theirs in
                // onKeyword.
                SearchHistoryStore.addHistory(content);
                // Every search goes out as an event, so existing fragments, restored ones too, are
                // not recreated. The first search also shows the default tab's fragment with the
                // term and checks its button.
                postSearchEvent(content);
                if (TextUtils.isEmpty(keyword)) {
                    if (TextUtils.isEmpty(type)) {
                        showResultFragment(0, content);
                        rbNews.setChecked(true);
                    } else {
                        showResultFragment(4, content);
                        rbForum.setChecked(true);
                    }
                }
                searchview.hideKeyboard();
                // The field is assigned only after showResultFragment and setChecked. Trace of the
                // first search for "abc": keyword is still empty, so news is created with "abc"
                // and rbNews is checked. The tab listener then sees the empty field and returns.
                // Only then does keyword become "abc".
                keyword = content;
                // The frame is revealed and the home layout hidden only on the first search; later
                // searches find the frame visible and skip this.
                if (flListGroup.getVisibility() == View.GONE) {
                    flListGroup.setVisibility(View.VISIBLE);
                    llHomeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(Editable editable) {
                // The delete icon is visible only while the search box holds at least one
                // character.
                if(editable.length() > 0){
                    ivSearchCancel.setVisibility(View.VISIBLE);
                }else {
                    ivSearchCancel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClear() {

            }
        });

    }

    /**
     * Wraps the term in an EventMsgBean with eventType 8 and posts it on the default EventBus, so
     * subscribers to that event get the new term without a fragment being recreated.
     */
    private void postSearchEvent(String eventMsg) {
        final EventMsgBean event = new EventMsgBean();
        event.eventType = 8;
        event.eventMsg = eventMsg;
        EventBus.getDefault().post(event);
    }

    /**
     * Cancel leaves the screen through onBackPressed, and the delete icon empties the search box.
     * The binding class routes both ids to this overload.
     */
    @OnClick({R.id.tv_search_cancel, R.id.iv_delete_search})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_search_cancel:
                onBackPressed();
                break;
            case R.id.iv_delete_search:
                searchview.setEditText("");
                break;
        }
    }

    // Tab index: 0 news, 1 game list, 2 game, 3 user, 4 forum, 5 plate
    private void showResultFragment(int currentIndex, String keyword) {
        // Hides every existing fragment, then shows the one for the index, creating it on first
        // use. A new fragment gets a bundle with its type code and the term. For example, index 1
        // gives type "2" and tag "gamelist", while index 2 gives type "1" and tag "game". The
        // keyword parameter shadows the field, so the bundle gets the argument even before the
        // field is set. Unknown indexes only hide everything.
        switch (currentIndex) {
            case 0:
                hideAllFragments();
                if (newsFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    bundle.putString("keyword", keyword);
                    newsFragment = SearchResultFragment.newInstance(bundle);
                    // Each tag must match the one looked up in initData, or a restored fragment
                    // would not be found after recreation.
                    addFragment(R.id.fl_list_group, newsFragment, "news");
                } else {
                    // An existing fragment keeps the term from its creation bundle; newer terms
                    // reach it only through postSearchEvent.
                    showFragment(newsFragment);
                }
                break;
            case 1:
                hideAllFragments();
                if (gameListFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    bundle.putString("keyword", keyword);
                    gameListFragment = SearchResultFragment.newInstance(bundle);
                    addFragment(R.id.fl_list_group, gameListFragment, "gamelist");
                } else {
                    showFragment(gameListFragment);
                }
                break;
            case 2:
                hideAllFragments();
                if (gameFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putString("keyword", keyword);
                    gameFragment = SearchResultFragment.newInstance(bundle);
                    addFragment(R.id.fl_list_group, gameFragment, "game");
                } else {
                    showFragment(gameFragment);
                }
                break;
            case 3:
                hideAllFragments();
                if (userFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "3");
                    bundle.putString("keyword", keyword);
                    userFragment = SearchResultFragment.newInstance(bundle);
                    addFragment(R.id.fl_list_group, userFragment, "user");
                } else {
                    showFragment(userFragment);
                }
                break;
            case 4:
                hideAllFragments();
                if (forumFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "4");
                    bundle.putString("keyword", keyword);
                    forumFragment = SearchResultFragment.newInstance(bundle);
                    addFragment(R.id.fl_list_group, forumFragment, "forum");
                } else {
                    showFragment(forumFragment);
                }
                break;
            case 5:
                hideAllFragments();
                if (plateFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "5");
                    bundle.putString("keyword", keyword);
                    plateFragment = SearchResultFragment.newInstance(bundle);
                    addFragment(R.id.fl_list_group, plateFragment, "plate");
                } else {
                    showFragment(plateFragment);
                }
                break;
            default:
                hideAllFragments();
                break;
        }
    }

    /**
     * Hides each non-null fragment so that only the fragment chosen next in showResultFragment is
     * visible in the frame.
     */
    private void hideAllFragments() {
        if (newsFragment != null) {
            hideFragment(newsFragment);
        }
        if (gameListFragment != null) {
            hideFragment(gameListFragment);
        }
        if (gameFragment != null) {
            hideFragment(gameFragment);
        }
        if (userFragment != null) {
            hideFragment(userFragment);
        }
        if (forumFragment != null) {
            hideFragment(forumFragment);
        }
        if (plateFragment != null) {
            hideFragment(plateFragment);
        }
    }

    /**
     * Builds one tappable label for a hot keyword, with a dp_10 right margin and a dp_15 top
     * margin. Four dp_15 values are also passed to AddLabelView.getGroup. getDimension returns
     * pixels as a float, and the casts truncate the fractions.
     */
    private void addHotKeywordLabel(final String label) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_10);
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_15);
        LinearLayout group = AddLabelView.getGroup(this, label, (int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_15), new KeywordCallback() {
                    @Override
                    public void onKeyword(String hotKeyword) {
                        // Same first-search rule as onSearch. Unlike onSearch, this path does not
                        // hide the keyboard.
                        if (TextUtils.isEmpty(keyword)) {
                            showResultFragment(0, hotKeyword);
                            rbNews.setChecked(true);
                        }
                        // The field is set before setEditText and addHistory, so the search view
                        // and the history both get the tapped term. Unlike a history tap, this
                        // path stores it again.
                        keyword = hotKeyword;
                        searchview.setEditText(keyword);
                        SearchHistoryStore.addHistory(keyword);
                        if (flListGroup.getVisibility() == View.GONE) {
                            flListGroup.setVisibility(View.VISIBLE);
                            llHomeLayout.setVisibility(View.GONE);
                        }
                        postSearchEvent(hotKeyword);
                    }
                });

        // Labels are appended to the flow group, so each showHotList call adds to the labels
        // already there.
        fgHotSelect.addView(group, layoutParams);
    }

    @Override
    public void showHotList(SearchHotListBean bean) {
        // A null bean or empty data adds no labels and leaves the home layout's visibility
        // unchanged.
        if (bean != null && !ListUtils.isEmpty(bean.data)) {
            llHomeLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.data.size(); i++) {
                addHotKeywordLabel(bean.data.get(i));
            }
        }
    }

    /**
     * The no-argument overload, wired by the binding to the delete-history view, clears the stored
     * history and hides its section.
     */
    @OnClick(R.id.iv_del_history)
    public void onViewClicked() {
        SearchHistoryStore.clearHistory();
        llSelectLayout.setVisibility(View.GONE);
    }

    /**
     * Callback handed to AddLabelView.getGroup for each hot label; the implementation in
     * addHotKeywordLabel treats its argument as the chosen hot term.
     */
    public interface KeywordCallback {
        void onKeyword(String keyword);
    }
}
