/*
 * Shows the details page for one game: the game id comes from the bundle key "Id", a
 * GameDetailsPresenter loads the data, and showGameDetails fills the header, score, info rows,
 * platform labels and four lists. Most sections are switched to VISIBLE only when their data is
 * non-empty. The loaded DataBean is kept in gameData, which the click handlers, the like callback
 * and onActivityResult all read, and the last two also change its scores list. initRecyclerViews
 * must run before the first showGameDetails, because that method feeds the adapters it creates.
 * Taps open news, forum, comment, evaluation and list screens, and actions that need a signed-in
 * user open the login screen instead when no one is signed in.
 */
package com.tortatix.a9vg.game.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.DensityUtils;
import com.tortatix.a9vg.common.utils.EventBusManager;
import com.tortatix.a9vg.common.utils.RoundTransform;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.forum.activitys.ForumPlateDetailsActivity;
import com.tortatix.a9vg.game.presenters.GameCommentDetailsPresenter;
import com.tortatix.a9vg.game.presenters.GameDetailsPresenter;
import com.tortatix.a9vg.game.presenters.GameDetailsView;
import com.tortatix.a9vg.game.adapters.GameCommentApdater;
import com.tortatix.a9vg.game.adapters.HotNewsAdapter;
import com.tortatix.a9vg.game.adapters.VerticalAdapter;
import com.tortatix.a9vg.game.beans.GameDetailsBean;
import com.tortatix.a9vg.game.beans.PlatformBeans;
import com.tortatix.a9vg.game.views.AddLabelView;
import com.tortatix.a9vg.game.views.FlowViewGroup;
import com.tortatix.a9vg.game.views.GameDetailsScoreView;
import com.tortatix.a9vg.game.views.ObservableScrollView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.news.activitys.NewsDetailsActivity;
import com.tortatix.a9vg.news.utils.ScoreTextFormatter;
import com.tortatix.a9vg.search.adapters.GameLastDynamicAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements GameDetailsView so the presenter can push loaded details, layout status and like
 * results back into this screen.
 */
public class GameDetailsActivity extends BaseActivity implements GameDetailsView {

    @BindView(R.id.iv_actionbar_common_left)
    ImageView ivActionbarCommonLeft;
    @BindView(R.id.tv_actionbar_common_left)
    TextView tvActionbarCommonLeft;
    @BindView(R.id.iv_actionbar_common_title)
    ImageView ivActionbarCommonTitle;
    @BindView(R.id.tv_actionbar_common_title)
    TextView tvActionbarCommonTitle;
    @BindView(R.id.tv_actionbar_common_right)
    TextView tvActionbarCommonRight;
    @BindView(R.id.iv_actionbar_common_right)
    ImageView ivActionbarCommonRight;
    @BindView(R.id.iv_actionbar_common_right_second)
    ImageView ivActionbarCommonRightSecond;
    @BindView(R.id.iv_actionbar_common_right_third)
    ImageView ivActionbarCommonRightThird;
    @BindView(R.id.iv_game_hade_background)
    ImageView ivGameHadeBackground;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.rl_correlation_game_layout)
    RelativeLayout rlCorrelationGameLayout;
    @BindView(R.id.rl_comment_layout)
    RelativeLayout rlCommentLayout;
    @BindView(R.id.rl_hot_news_layout)
    RelativeLayout rlHotNewsLayout;
    @BindView(R.id.tv_game_title)
    TextView tvGameTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_game_type)
    TextView tvGameType;
    @BindView(R.id.tv_game_language)
    TextView tvGameLanguage;
    @BindView(R.id.tv_developer)
    TextView tvDeveloper;
    @BindView(R.id.tv_release_data)
    TextView tvReleaseData;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_a9_evaluation)
    TextView tvA9Evaluation;
    @BindView(R.id.tv_game_details_activity_community)
    TextView tvGameDetailsActivityCommunity;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_start_comment_list)
    TextView tvStartCommentList;
    /*** 动态部分 ***/
    @BindView(R.id.rcv_dynamic)
    RecyclerView rcvDynamic;
    /**
     * Holds the horizontal latest-news list and is made visible only when lastNews is non-empty.
     */
    @BindView(R.id.ll_dynamic_layout)
    LinearLayout rlDynamicLayout;
    @BindView(R.id.rcv_coorlation_game)
    RecyclerView rcvCoorlationGame;
    @BindView(R.id.rcv_comments)
    RecyclerView rcvComments;
    @BindView(R.id.rcv_hot_news)
    RecyclerView rcvHotNews;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.ll_platform_layout)
    LinearLayout llPlatformLayout;
    @BindView(R.id.views_gamedeails_view)
    GameDetailsScoreView viewsGamedeailsView;
    @BindView(R.id.iv_detils_icon)
    ImageView ivDetilsIcon;
    @BindView(R.id.ll_send_date_layout)
    LinearLayout llSendDateLayout;
    @BindView(R.id.ll_game_type_layout)
    LinearLayout llGameTypeLayout;
    @BindView(R.id.ll_language_layout)
    LinearLayout llLanguageLayout;
    @BindView(R.id.ll_developer_layout)
    LinearLayout llDeveloperLayout;
    @BindView(R.id.ll_hot_news_layout)
    LinearLayout llHotNewsLayout;
    @BindView(R.id.ll_game_layout)
    LinearLayout llGameLayout;
    @BindView(R.id.ll_comment_layout)
    LinearLayout llCommentLayout;

    @BindView(R.id.et_comment)
    EditText etComment;
    /**
     * Flow container that gets one label view for each named platform through addPlatformLabel.
     */
    @BindView(R.id.fg_hot_select)
    FlowViewGroup fgHotSelect;

    /**
     * The adapters are created in initRecyclerViews and stay null until it runs, so
     * showGameDetails and the click handlers depend on that call having happened.
     */
    private HotNewsAdapter hotNewsAdapter;
    /**
     * Last loaded details, null until showGameDetails receives a bean with non-null data.
     * updateCommentLike and onActivityResult edit its scores list in place.
     */
    private GameDetailsBean.DataBean gameData;
    private TextView likeView;//记录点击的点赞view

    private VerticalAdapter correlationGameAdapter;

    private GameCommentApdater commentAdapter;

    private GameLastDynamicAdapter lastDynamicAdapter;


    /**
     * Request code for the evaluation screen. Only launches made with it have their result handled
     * in onActivityResult.
     */
    private final int evaluationRequestCode = 200;
    /**
     * Read from the bundle key "Id" with an empty default, and reused for reloads and for every
     * screen opened for this game.
     */
    private String gameId;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createGamePresenter. Later code casts getPresenter() back to
        // GameDetailsPresenter, so the created presenter must be of that type.
        return createGamePresenter();
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        hideActionBar();
        // Registers this activity with the app's event bus so it can receive posted events.
        EventBusManager.getInstance().register(this);
        initScrollListener();
        ivActionbarCommonLeft.setImageResource(R.drawable.icon_back);
        ivActionbarCommonLeft.setOnClickListener(v -> finish());
        // The title bar starts transparent over the header image, and the scroll listener then
        // switches it between transparent and white.
        rlTitleLayout.setBackgroundColor(getResources().getColor(R.color.c_00000000));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTitleLayout.getLayoutParams();
        // A top margin equal to the status bar height keeps the title row below the status bar.
        params.setMargins(0, DensityUtils.getInstance().getStatusBarHeight(this), 0, 0);
        rlTitleLayout.setLayoutParams(params);

    }

    private void initScrollListener() {
        scrollview.setScrollViewListener((scrollView, x, y, oldx, oldy, isTop) -> {
            // Turns white once the scroll offset passes the header height minus the title height.
            // For example, with a 600 px header and a 150 px title, y = 500 gives -50 and a white
            // bar, while y = 400 gives 50 and a transparent bar.
            if (ivGameHadeBackground.getHeight() - rlTitleLayout.getHeight() - y < 0) {
                rlTitleLayout.setBackgroundColor(getResources().getColor(R.color.c_ffffffff));
            } else {
                rlTitleLayout.setBackgroundColor(getResources().getColor(R.color.c_00000000));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        enableSwipeBack();
        // Without a bundle the method stops here: gameId stays null, the adapters are not created
        // and no load starts.
        if (savedInstanceState == null) {
            return;
        }
        gameId = savedInstanceState.getString("Id", "");
        // The adapters are created before the load starts because showGameDetails writes into them
        // directly.
        initRecyclerViews();
        ((GameDetailsPresenter) getPresenter()).loadGameDetails(gameId);
    }

    @Override
    public void onRefreshViewData() {
        // Reloads with the same gameId and reuses the adapters from the first initData.
        super.onRefreshViewData();
        ((GameDetailsPresenter) getPresenter()).loadGameDetails(gameId);
    }

    protected GameDetailsPresenter createGamePresenter() {
        return new GameDetailsPresenter(this, this, initTag());
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_gamedetails;
    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    @Override
    public void setLayoutStatus(int status) {
        // Forwards the presenter's layout status to the base activity's status display.
        showLayoutStatus(status);
    }

    @Override
    public void onNoDataLoaded() {
    }

    @Override
    public void showGameDetails(GameDetailsBean bean) {
        // A null bean or missing data leaves both the screen and gameData unchanged.
        if (bean == null || bean.data == null) {
            return;
        }
        gameData = bean.data;
        if (gameData.names != null) {
            // With a Chinese name, that name is the title and the English name fills the subtitle.
            // Otherwise the English name is the title and the subtitle is made INVISIBLE, so it
            // still takes up its space.
            if (!TextUtils.isEmpty(gameData.names.zh)) {
                tvGameTitle.setText(StringUtils.instance().formartEmptyString(gameData.names.zh));
                tvIntroduction.setText(StringUtils.instance().formartEmptyString(gameData.names.en));

            } else {
                tvGameTitle.setText(StringUtils.instance().formartEmptyString(gameData.names.en));
                tvIntroduction.setVisibility(View.INVISIBLE);
            }
        }
        // The A9 review and community buttons are hidden when their ids are empty. Their click
        // handlers check the same fields again.
        if (TextUtils.isEmpty(gameData.a9_comments)) {
            tvA9Evaluation.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(gameData.a9_bbs)) {
            tvGameDetailsActivityCommunity.setVisibility(View.GONE);
        }
        // The latest-news and related-game sections are shown only for a non-empty list. A null or
        // empty list leaves the visibility as the layout set it.
        if (!ListUtils.isEmpty(gameData.lastNews)) {
            rlDynamicLayout.setVisibility(View.VISIBLE);
            lastDynamicAdapter.setNews(gameData.lastNews);
        }
        if (!ListUtils.isEmpty(gameData.games)) {
            llGameLayout.setVisibility(View.VISIBLE);
            correlationGameAdapter.setGames(gameData.games);
        }

        String url = "";
        String iconUrl = "";
        // Both images use the same host and path with a different size segment. For example, host
        // H and path /p give H/img_16-9_large/p and H/img_3-4_medium/p. If any part is missing,
        // both urls stay empty but are still passed to the loaders.
        if (bean.data.covers != null && !TextUtils.isEmpty(bean.data.covers.img_host) && !TextUtils.isEmpty(bean.data.covers.img_path)) {
            url += bean.data.covers.img_host + "/img_16-9_large" + bean.data.covers.img_path;
            iconUrl += bean.data.covers.img_host + "/img_3-4_medium" + bean.data.covers.img_path;
        }
        // The header image is loaded with RoundTransform(24) applied.
        Glide.with(this)
                .load(url).apply(new RequestOptions().transform(new RoundTransform(24)))
                .into(ivGameHadeBackground);
        // The cover icon uses the default avatar both as placeholder and on error, and is
        // requested at 85 by 113.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivDetilsIcon, iconUrl)
                .error(R.drawable.icon_default_avatar)
                .placeholder(R.drawable.icon_default_avatar)
                .override(85, 113).build();
        ImageLoaderManager.instance().showImage(this, options);
        // Multiplying by 1000L does the math in long, so a seconds value becomes milliseconds
        // without int overflow.
        tvReleaseData.setText(DateUtils.instance().getStringDate(gameData.first_release_date * 1000L, "yyy-MM-dd"));

        if (!ListUtils.isEmpty(gameData.themes)) {
            llGameTypeLayout.setVisibility(View.VISIBLE);
            String type = "";
            // Each theme adds its Chinese name, or else its English name, followed by two spaces,
            // and a theme with neither name adds nothing. For example, themes named zh "动作" and
            // en-only "RPG" give "动作  RPG  ". Each theme's names object must be non-null.
            for (int i = 0; i < gameData.themes.size(); i++) {
                if (!TextUtils.isEmpty(gameData.themes.get(i).names.zh)) {
                    type += gameData.themes.get(i).names.zh + "  ";
                } else if (!TextUtils.isEmpty(gameData.themes.get(i).names.en)) {
                    type += gameData.themes.get(i).names.en + "  ";
                }
            }
            tvGameType.setText(type);
        }
        if (!TextUtils.isEmpty(gameData.interface_lang)) {
            llLanguageLayout.setVisibility(View.VISIBLE);
            tvGameLanguage.setText(gameData.interface_lang);

        }
        if (!ListUtils.isEmpty(gameData.developers)) {
            llDeveloperLayout.setVisibility(View.VISIBLE);
            String developer = "";
            // Uses the same rule as themes: Chinese name first, then English, two spaces after
            // each, and non-null names required.
            for (int i = 0; i < gameData.developers.size(); i++) {
                if (!TextUtils.isEmpty(gameData.developers.get(i).names.zh)) {
                    developer += gameData.developers.get(i).names.zh + "  ";
                } else if (!TextUtils.isEmpty(gameData.developers.get(i).names.en)) {
                    developer += gameData.developers.get(i).names.en + "  ";
                }
            }
            tvDeveloper.setText(developer);
        }
        if (!ListUtils.isEmpty(gameData.platforms)) {
            List<PlatformBeans> beans = new ArrayList<>();
            for (GameDetailsBean.DataBean.PlatformsBean platformsBean : gameData.platforms) {
                // A platform with no names object, or with both names empty, is dropped. The label
                // prefers the Chinese name and otherwise uses the English one.
                if (platformsBean.names != null && (!TextUtils.isEmpty(platformsBean.names.en) || !TextUtils.isEmpty(platformsBean.names.zh))) {
                    PlatformBeans platformBeans = new PlatformBeans();
                    platformBeans.id = platformsBean.platforms_id;
                    platformBeans.Name = TextUtils.isEmpty(platformsBean.names.zh) ? platformsBean.names.en : platformsBean.names.zh;
                    beans.add(platformBeans);
                }
            }
            // The platform row is shown only if at least one platform passed the filter, and each
            // one that passed becomes one label in list order.
            if (!ListUtils.isEmpty(beans)) {
                llPlatformLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < beans.size(); i++) {
                    addPlatformLabel(beans.get(i));
                }
            }
        }
        if (!ListUtils.isEmpty(gameData.scores)) {
            llCommentLayout.setVisibility(View.VISIBLE);
            // The scores go to the comment adapter. updateCommentLike and onActivityResult later
            // change gameData.scores by position.
            commentAdapter.setScores(gameData.scores);
        }
        if (!ListUtils.isEmpty(gameData.hotNews)) {
            llHotNewsLayout.setVisibility(View.VISIBLE);
            hotNewsAdapter.setNews(gameData.hotNews);
        }
        // The score drives the progress as score times ten, truncated, so 8.5 gives 85. A score of
        // exactly 10 is written as "10", and any other score uses its own string form.
        viewsGamedeailsView.setProgress((int) (gameData.score * 10));
        tvScore.setText(ScoreTextFormatter.format(gameData.score == 10 ? "10" : gameData.score + "", (int) getResources().getDimension(R.dimen.sp_40), (int) getResources().getDimension(R.dimen.sp_23)));
    }


    /**
     * 添加tag标签
     *
     * @param platformBeans
     */
    private void addPlatformLabel(PlatformBeans platformBeans) {
        // WRAP_CONTENT for both width and height, with 5 dp right and top spacing between
        // labels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) getResources().getDimension(R.dimen.dp_5);
        params.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
        // AddLabelView builds the label view for the platform, and each new label is appended
        // after the ones already added.
        fgHotSelect.addView(AddLabelView.getPlateFrom(platformBeans, this), params);
    }

    @Override
    public void updateCommentLike(int position, boolean isLike) {
        // Does nothing unless a like was tapped first, because onLikeClick stores the view before
        // the presenter is asked. Position indexes gameData.scores as the adapter reported it.
        if (likeView != null) {
            if (isLike) {
                // The count changes only when the state really flips, so a repeated callback
                // cannot count twice. For example, with is_liked 0 and a count of 4, a like sets
                // is_liked to 1, the count to 5 and the text to "5".
                if (gameData.scores.get(position).is_liked != 1) {
                    gameData.scores.get(position).is_liked = 1;
                    UiUtils.instance().setLeftImg(this, R.drawable.icon_collect, likeView);
                    gameData.scores.get(position).fabulous_total++;
                    likeView.setText(gameData.scores.get(position).fabulous_total + "");
                }

            } else {
                // The unlike path mirrors this: with is_liked 1 and a count of 5, it sets is_liked
                // to 0 and shows "4". When is_liked is already 0, nothing changes.
                if (gameData.scores.get(position).is_liked != 0) {
                    gameData.scores.get(position).is_liked = 0;
                    UiUtils.instance().setLeftImg(this, R.drawable.icon_game_score_list_unlike, likeView);
                    gameData.scores.get(position).fabulous_total--;
                    likeView.setText(gameData.scores.get(position).fabulous_total + "");
                }
            }
        }
    }

    private void initRecyclerViews() {
        // Latest news scrolls horizontally. Tapping an item opens NewsDetailsActivity with the
        // news id under "Id".
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        lastDynamicAdapter = new GameLastDynamicAdapter(GameDetailsActivity.this);
        rcvDynamic.setLayoutManager(manager);
        rcvDynamic.setAdapter(lastDynamicAdapter);
        lastDynamicAdapter.setNewsClickListener(news -> {
            Bundle data = new Bundle();
            data.putString("Id", news.nid);
            intent2Activity(NewsDetailsActivity.class, data);
        });

        // User comments are listed vertically, and their like and open actions are wired further
        // down.
        LinearLayoutManager manages = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentAdapter = new GameCommentApdater(GameDetailsActivity.this);
        rcvComments.setLayoutManager(manages);
        rcvComments.setAdapter(commentAdapter);


        // Related games scroll horizontally. Tapping one opens another GameDetailsActivity, with
        // the game id turned into a string.
        LinearLayoutManager coorlationManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        correlationGameAdapter = new VerticalAdapter(GameDetailsActivity.this);
        rcvCoorlationGame.setLayoutManager(coorlationManager);
        rcvCoorlationGame.setAdapter(correlationGameAdapter);
        correlationGameAdapter.setOnGameClickListener(game -> {
            Bundle data = new Bundle();
            data.putString("Id", game.game_id + "");
            intent2Activity(GameDetailsActivity.class, data);
        });

        // Hot news is listed vertically and opens NewsDetailsActivity with the news id when
        // tapped.
        LinearLayoutManager hotNewsManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        hotNewsAdapter = new HotNewsAdapter(GameDetailsActivity.this);
        rcvHotNews.setLayoutManager(hotNewsManager);
        rcvHotNews.setAdapter(hotNewsAdapter);
        hotNewsAdapter.setOnNewsClickListener(news -> {
            Bundle data = new Bundle();
            data.putString("Id", news.nid);
            intent2Activity(NewsDetailsActivity.class, data);
        });
        commentAdapter.setListener(new GameCommentApdater.OnCommentActionListener() {
            @Override
            public void onLikeClick(TextView view, int position) {
                // A user who is not signed in is sent to the login screen, which slides up from
                // the bottom, and no like request is made.
                if (!UserManager.getInstance().isLogin()) {
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                    return;
                }
                // Stored so that updateCommentLike can update this view's icon and count when the
                // presenter replies. A later tap replaces it.
                likeView = view;
                // like type 5 = game comment; state 1 = like, 2 = unlike
                ((GameDetailsPresenter) getPresenter()).likeComment(gameData.scores.get(position).score_id + "", position, GameCommentDetailsPresenter.TYPE_LIKE, gameData.scores.get(position).is_liked == 0 ? 1 : 2);
            }

            @Override
            public void onCommentClick(String id) {
                Bundle data = new Bundle();
                data.putString("Id", id);
                intent2Activity(GameCommentDetailsActivity.class, data);
            }
        });
    }

    @OnClick({R.id.tv_game_details_activity_community, R.id.tv_game_details_activity_article, R.id.tv_game_details_activity_strategy, R.id.tv_game_details_activity_news, R.id.tv_game_details_activity_more_dynamic, R.id.tv_evaluation, R.id.tv_start_comment_list, R.id.tv_a9_evaluation})
    public void onViewClicked(View view) {
        Bundle data;
        switch (view.getId()) {
            case R.id.tv_a9_evaluation:
                // Needs a signed-in user. Otherwise the login screen slides in and the tap ends
                // here.
                if (!UserManager.getInstance().isLogin()) {
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                    return;
                }
                // gameData is null before the first load, so the tap then does nothing. An empty
                // review id shows a toast saying the article was deleted.
                if (gameData != null) {
                    if (TextUtils.isEmpty(gameData.a9_comments)) {
                        ToastUtils.show("该文章已删除");
                    } else {
                        data = new Bundle();
                        data.putString("Id", gameData.a9_comments);
                        intent2Activity(NewsDetailsActivity.class, data);
                    }
                }
                break;
            case R.id.tv_game_details_activity_community:
                // Returns without opening anything when the game has no forum id.
                if (TextUtils.isEmpty(gameData.a9_bbs)) {
                    return;
                }
                data = new Bundle();
                data.putString("Id", gameData.a9_bbs);
                // The forum id is passed as "Id" with "FromType" fixed at 1.
                data.putInt("FromType", 1);
                intent2Activity(ForumPlateDetailsActivity.class, data);
                break;
            case R.id.tv_game_details_activity_article:
            // The article and more-dynamic buttons both open the news list with type 0, while
            // strategy uses 1 and news uses 2.
            case R.id.tv_game_details_activity_more_dynamic:
                openNewsList(0);
                break;
            case R.id.tv_game_details_activity_strategy:
                openNewsList(1);
                break;
            case R.id.tv_game_details_activity_news:
                openNewsList(2);
                break;
            case R.id.tv_evaluation:
                // Writing an evaluation needs a signed-in user, just as liking does.
                if (!UserManager.getInstance().isLogin()) {
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                    return;
                }
                data = new Bundle();
                data.putString("Id", gameId);
                // The result is requested only when fewer than three comments are listed, an empty
                // list included, because onActivityResult appends only below three. For example, 2
                // comments launch with code 200, while 3 launch with no request code and no result
                // is handled.
                if (!ListUtils.isEmpty(gameData.scores)) {
                    if (gameData.scores.size() < 3) {
                        intent2Activity(GameEvaluationActivity.class, data, evaluationRequestCode);
                    } else {
                        intent2Activity(GameEvaluationActivity.class, data);
                    }
                } else {
                    intent2Activity(GameEvaluationActivity.class, data, evaluationRequestCode);
                }

                break;
            case R.id.tv_start_comment_list:
                // Opens the full comment list for this game id.
                data = new Bundle();
                data.putString("Id", gameId);
                intent2Activity(GameCommentListActivity.class, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void openNewsList(int type) {
        Bundle data = new Bundle();
        data.putString("Id", gameId);
        data.putInt("Type", type);
        intent2Activity(GameDetailsNewsListActivity.class, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only launches made with evaluationRequestCode that finished with RESULT_OK and
        // carry data. The new comment arrives as the serializable extra "bean".
        if (resultCode == RESULT_OK && requestCode == evaluationRequestCode && data != null) {
            GameDetailsBean.DataBean.ScoresBean bean = (GameDetailsBean.DataBean.ScoresBean) data.getSerializableExtra("bean");
            if (bean != null) {
                llCommentLayout.setVisibility(View.VISIBLE);
                // A score_avg of 0 keeps the shown score. Any other value redraws the progress and
                // text the same way showGameDetails does.
                if (bean.score_avg != 0) {
                    viewsGamedeailsView.setProgress((int) (bean.score_avg * 10));
                    tvScore.setText(ScoreTextFormatter.format(bean.score_avg == 10 ? "10" : bean.score_avg + "", (int) getResources().getDimension(R.dimen.sp_40), (int) getResources().getDimension(R.dimen.sp_23)));
                }
                // A missing list is created so the new comment can be added to it.
                if (gameData != null && gameData.scores == null) {
                    gameData.scores = new ArrayList<>();
                }
                // The comment is appended only while fewer than three are listed, which matches
                // the threshold used when the evaluation screen was launched.
                if (gameData != null && gameData.scores.size() < 3) {
                    gameData.scores.add(bean);
                    commentAdapter.setScores(gameData.scores);
                }
            }
        }
    }

}
