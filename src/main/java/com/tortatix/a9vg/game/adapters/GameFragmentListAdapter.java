/*
 * Builds the game home screen as one RecyclerView with one row per section: top shortcuts, an
 * optional ad, game lists, a sale form pager, recently played games, "hope" games and one row per
 * comment. setData stores a GameHomeBean.DataBean and triggers a refresh. getItemCount works out
 * which sections have content and records their view types in itemTypes, which getItemViewType
 * then reads by position. Each holder binds its section from the shared data field. Every click in
 * the nested lists and links goes out through a single ItemClickListener as an int code plus a
 * string id.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.utils.TimeFormatter;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.game.beans.GameHomeBean;
import com.tortatix.a9vg.game.views.StarView;

import java.util.ArrayList;
import java.util.List;

public class GameFragmentListAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and as the context for nested adapters, layout managers and image
     * loading.
     */
    private FragmentActivity activity;

    /**
     * The single outgoing click callback; every handler checks it for null, so clicks before
     * setItemClickListener are dropped.
     */
    private ItemClickListener listener;

    /**
     * The view-type values 100 to 106 are arbitrary; only their uniqueness matters, because
     * onCreateViewHolder and getItemViewType compare them for equality.
     */
    private final int topType = 100;
    private final int gameListType = 101;
    private final int saleFormType = 102;
    private final int recentGameType = 103;
    private final int hopeType = 104;
    private final int commentType = 105;
    private final int adType = 106;

    /**
     * The whole screen's data; null means an empty list, and every holder reads from it at bind
     * time rather than keeping its own copy.
     */
    private GameHomeBean.DataBean data;

    /**
     * Maps each adapter position to a view type; it is rebuilt on every getItemCount call, so it
     * always matches the data as of the latest count.
     */
    private List<Integer> itemTypes;

    public GameFragmentListAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
        // Each of the seven type values inflates its own layout without attaching it to the
        // parent, as RecyclerView requires, and wraps it in the matching holder, whose constructor
        // runs the ButterKnife binding.
        if (itemType == topType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_game_fragment_top, viewGroup, false);
            return new TopHolder(view);
        } else if (itemType == gameListType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_game_fragment_game_list, viewGroup, false);
            return new GameListHolder(view);
        } else if (itemType == saleFormType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_game_fragment_sale_form, viewGroup, false);
            return new GameSaleFormHolder(view);
        } else if (itemType == recentGameType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_game_fragment_recent_game_list, viewGroup, false);
            return new GameRecentGameHolder(view);
        } else if (itemType == hopeType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_game_fragment_hope_game_list, viewGroup, false);
            return new GameHopeHolder(view);
        } else if (itemType == commentType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_game_fragment_comment_list, viewGroup, false);
            return new GameCommentHolder(view);
        } else if (itemType == adType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_game_fragment_ad_list, viewGroup, false);
            return new GameADHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's class selects the section bind method. TopHolder has no branch because its
        // content is fixed and its clicks are wired when the holder is created. Only comment rows
        // use the position, to find their entry in score_list.
        if (viewHolder instanceof GameListHolder) {
            ((GameListHolder) viewHolder).bindGameList();
        } else if (viewHolder instanceof GameSaleFormHolder) {
            ((GameSaleFormHolder) viewHolder).bindSaleForm();
        } else if (viewHolder instanceof GameRecentGameHolder) {
            ((GameRecentGameHolder) viewHolder).bindRecentGame();
        } else if (viewHolder instanceof GameHopeHolder) {
            ((GameHopeHolder) viewHolder).bindHope();
        } else if (viewHolder instanceof GameCommentHolder) {
            ((GameCommentHolder) viewHolder).bindComment(position);
        } else if (viewHolder instanceof GameADHolder) {
            ((GameADHolder) viewHolder).bindAd();
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        // The view-type list is rebuilt together with the count
        itemTypes = new ArrayList<>();
        // The top row always comes first whenever data is non-null, so count starts at 1.
        itemTypes.add(topType);
        int count = 1;
        // The ad row depends only on inforMationInfos being non-null; whether it actually shows a
        // view is decided later in bindAd.
        if (data.inforMationInfos != null) {
            count += 1;
            itemTypes.add(adType);
        }
        if (!ListUtils.isEmpty(data.game_list)) {
            count += 1;
            itemTypes.add(gameListType);
        }
        if (!ListUtils.isEmpty(data.sale_list)) {
            count += 1;
            itemTypes.add(saleFormType);
        }
        if (!ListUtils.isEmpty(data.game_play_most)) {
            count += 1;
            itemTypes.add(recentGameType);
        }
        if (!ListUtils.isEmpty(data.game_forward_most)) {
            count += 1;
            itemTypes.add(hopeType);
        }
        // Each comment adds one row, and comments always come last. For example, with an ad, a
        // non-empty game_list and sale_list, empty play and forward lists and three scores, the
        // types are top, ad, gameList, saleForm, comment, comment, comment, and the count is 7.
        if (!ListUtils.isEmpty(data.score_list)) {
            count += data.score_list.size();
            for (GameHomeBean.DataBean.ScoreListBean scoreListBean : data.score_list) {
                itemTypes.add(commentType);
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the list built by the most recent getItemCount, so the position must be below that
        // count and the types describe the data as of that call.
        return itemTypes.get(position);
    }

    /**
     * Replaces the data reference and rebuilds every row; the old data is not copied or kept.
     */
    public void setData(GameHomeBean.DataBean dataBean) {
        data = dataBean;
        notifyDataSetChanged();
    }

    /**
     * Header row with four shortcut links; its views are bound by ButterKnife in the constructor,
     * and it needs no per-position binding.
     */
    class TopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_game_fragment_top_game_list)
        TextView tvGameFragmentTopGameList;
        @BindView(R.id.tv_game_fragment_top_chinese_game)
        TextView tvGameFragmentTopChineseGame;
        @BindView(R.id.tv_game_fragment_top_game_time_form)
        TextView tvGameFragmentTopGameTimeForm;
        @BindView(R.id.tv_game_fragment_top_game_library)
        TextView tvGameFragmentTopGameLibrary;

        @BindView(R.id.tv_game_fragment_top_bottom_line)
        View tvGameFragmentTopBottomLine;

        TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each shortcut sends a fixed code with an empty string: game list 0, Chinese game 1, time
         * form 2, game library 3. Code 0 is also used by the game list's "more" link, and code 2
         * by the sale form's "more" link.
         */
        @OnClick({R.id.tv_game_fragment_top_game_list, R.id.tv_game_fragment_top_chinese_game, R.id.tv_game_fragment_top_game_time_form, R.id.tv_game_fragment_top_game_library})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_game_fragment_top_game_list:
                    if (listener != null) {
                        listener.onItemClick(0, "");
                    }
                    break;
                case R.id.tv_game_fragment_top_chinese_game:
                    if (listener != null) {
                        listener.onItemClick(1, "");
                    }
                    break;
                case R.id.tv_game_fragment_top_game_time_form:
                    if (listener != null) {
                        listener.onItemClick(2, "");
                    }
                    break;
                case R.id.tv_game_fragment_top_game_library:
                    if (listener != null) {
                        listener.onItemClick(3, "");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Row showing game_list as a horizontal nested list with a "more" link.
     */
    class GameListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_game_fragment_game_list_more)
        TextView tvGameFragmentGameListMore;
        @BindView(R.id.rcv_game_fragment_game_list)
        RecyclerView rcvGameFragmentGameList;
        @BindView(R.id.cl_game_fragment_game_list)
        ConstraintLayout clGameFragmentGameList;

        GameListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindGameList() {
            // The row is hidden first and shown again only when data and game_list are present, so
            // a reused holder never shows a stale list.
            clGameFragmentGameList.setVisibility(View.GONE);
            // The nested list cannot take focus and is disabled, so it does not grab focus from
            // the outer list.
            rcvGameFragmentGameList.setFocusable(false);
            rcvGameFragmentGameList.setEnabled(false);
            if (data == null || ListUtils.isEmpty(data.game_list)) {
                return;
            }
            clGameFragmentGameList.setVisibility(View.VISIBLE);
            // A new horizontal layout manager and adapter are made on every bind, so a reused
            // holder always shows the current game_list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rcvGameFragmentGameList.setLayoutManager(linearLayoutManager);
            rcvGameFragmentGameList.setHasFixedSize(true);
            GameFragmentGameListAdapter adapter = new GameFragmentGameListAdapter(activity);
            rcvGameFragmentGameList.setAdapter(adapter);
            adapter.setData(data.game_list);
            // The "more" link sends code 0, the same code the top row's game-list shortcut sends.
            tvGameFragmentGameListMore.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(0, "");
                }
            });
            // Tapping a game list sends code 5 with its game_list_id turned into a string.
            adapter.setOnItemClickListener((dataBean, position, type) -> {
                if (listener != null) {
                    listener.onItemClick(5, String.valueOf(dataBean.game_list_id));
                }
            });
        }
    }

    /**
     * Row showing sale_list in a ViewPager, with a "more" link.
     */
    class GameSaleFormHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_game_fragment_sale_form_title)
        TextView tvGameFragmentSaleFormTitle;
        @BindView(R.id.tv_game_fragment_sale_form_more)
        TextView tvGameFragmentSaleFormMore;
        @BindView(R.id.vp_game_fragment_sale_form)
        ViewPager vpGameFragmentSaleForm;
        @BindView(R.id.v_game_fragment_sale_form_line)
        View vGameFragmentSaleFormLine;

        GameSaleFormHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Unlike the game list row, this method does not check data or hide anything; it relies on
         * getItemCount adding this row only when sale_list is non-empty.
         */
        void bindSaleForm() {
            vpGameFragmentSaleForm.setFocusable(false);
            vpGameFragmentSaleForm.setEnabled(false);
            // A new pager adapter is made on each bind, so the pager always shows the current
            // sale_list.
            GameFragmentGameSaleFormPagerAdapter adapter = new GameFragmentGameSaleFormPagerAdapter(activity);
            vpGameFragmentSaleForm.setAdapter(adapter);
            adapter.setSaleList(data.sale_list);
            // "More" sends code 2, the same as the top row's time-form shortcut.
            tvGameFragmentSaleFormMore.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(2, "");
                }
            });
            // A tapped sale entry sends code 4 with the id string supplied by the pager adapter.
            adapter.setItemClickListener(id -> {
                if (listener != null) {
                    listener.onItemClick(4, id);
                }
            });
        }
    }

    /**
     * Row showing game_play_most as a horizontal list; the wrapper is hidden when the list is
     * empty.
     */
    class GameRecentGameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_game_fragment_recent_game_list_title)
        TextView tvGameFragmentRecentGameListTitle;
        @BindView(R.id.rcv_game_fragment_recent_game_list)
        RecyclerView rcvGameFragmentRecentGameList;
        @BindView(R.id.cl_game_fragment_recent_game_list)
        ConstraintLayout clGameFragmentRecentGameList;

        GameRecentGameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindRecentGame() {
            // Hiding the wrapper first means an empty or missing list leaves the row collapsed,
            // even on a reused holder.
            clGameFragmentRecentGameList.setVisibility(View.GONE);
            rcvGameFragmentRecentGameList.setFocusable(false);
            rcvGameFragmentRecentGameList.setEnabled(false);
            rcvGameFragmentRecentGameList.setHasFixedSize(true);
            if (data == null || ListUtils.isEmpty(data.game_play_most)) {
                return;
            }
            clGameFragmentRecentGameList.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            // The layout manager prefetches the first three items when the nested list is about to
            // come on screen, so they are ready as it scrolls in.
            layoutManager.setInitialPrefetchItemCount(3);
            rcvGameFragmentRecentGameList.setLayoutManager(layoutManager);
            GameFragmentGameRecentAdapter adapter = new GameFragmentGameRecentAdapter(activity);
            rcvGameFragmentRecentGameList.setAdapter(adapter);
            adapter.setData(data.game_play_most);
            // The explicit cast fixes the lambda's generic type, so dataBean.game_id can be read;
            // a tap sends code 4 with that id.
            adapter.setOnItemClickListener((BaseRecycleViewAdapter.OnItemClickListener<GameHomeBean.DataBean.GamePlayMostBean>) (dataBean, position, type) -> {
                if (listener != null) {
                    listener.onItemClick(4, String.valueOf(dataBean.game_id));
                }
            });
        }
    }

    /**
     * Row showing game_forward_most as a horizontal list.
     */
    class GameHopeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_game_fragment_hope_game_list_title)
        TextView tvGameFragmentHopeGameListTitle;
        @BindView(R.id.rcv_game_fragment_hope_game_list)
        RecyclerView rcvGameFragmentHopeGameList;

        GameHopeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * There is no empty check here; the row exists only when getItemCount found
         * game_forward_most non-empty.
         */
        void bindHope() {
            rcvGameFragmentHopeGameList.setFocusable(false);
            rcvGameFragmentHopeGameList.setEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            layoutManager.setInitialPrefetchItemCount(3);
            rcvGameFragmentHopeGameList.setLayoutManager(layoutManager);
            rcvGameFragmentHopeGameList.setHasFixedSize(true);
            GameFragmentGameHopeAdapter adapter = new GameFragmentGameHopeAdapter(activity);
            rcvGameFragmentHopeGameList.setAdapter(adapter);
            adapter.setData(data.game_forward_most);
            // A tapped game sends code 4 with its game_id, the same code used for the other game
            // links.
            adapter.setOnItemClickListener((dataBean, position, type) -> {
                if (listener != null) {
                    listener.onItemClick(4, String.valueOf(dataBean.game_id));
                }
            });
        }
    }

    /**
     * One comment row per score_list entry; each row also holds the section header, which is shown
     * only on the first comment.
     */
    class GameCommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_game_fragment_comment_list_title)
        TextView tvGameFragmentCommentListTitle;
        @BindView(R.id.tv_game_fragment_comment_list_more)
        TextView tvGameFragmentCommentListMore;

        @BindView(R.id.iv_item_game_fragment_game_comment_score_avatar)
        CircleImageView ivItemGameFragmentGameCommentScoreAvatar;
        @BindView(R.id.tv_item_game_fragment_game_comment_score_creator_name)
        TextView tvItemGameFragmentGameCommentScoreCreatorName;
        @BindView(R.id.tv_item_game_fragment_game_comment_score_creator_is_play)
        TextView tvItemGameFragmentGameCommentScoreCreatorIsPlay;
        @BindView(R.id.sv_item_game_fragment_game_comment_score_score)
        StarView svItemGameFragmentGameCommentScoreScore;
        @BindView(R.id.tv_item_game_fragment_game_comment_score_content)
        TextView tvItemGameFragmentGameCommentScoreContent;
        @BindView(R.id.tv_item_game_fragment_game_comment_score_comment_time)
        TextView tvItemGameFragmentGameCommentScoreCommentTime;
        @BindView(R.id.tv_item_game_fragment_game_comment_score_like)
        TextView tvItemGameFragmentGameCommentScoreLike;
        @BindView(R.id.tv_item_game_fragment_game_comment_score_comment)
        TextView tvItemGameFragmentGameCommentScoreComment;

        @BindView(R.id.v_item_game_fragment_game_comment_score_line)
        View vItemGameFragmentGameCommentScoreLine;
        @BindView(R.id.cl_item_game_fragment_game_comment_score)
        ConstraintLayout clItemGameFragmentGameCommentScore;

        GameCommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position is the adapter position, and the comment index is worked out from the distance
         * to the end of the list.
         */
        void bindComment(int position) {
            tvGameFragmentCommentListTitle.setVisibility(View.VISIBLE);
            tvGameFragmentCommentListMore.setVisibility(View.VISIBLE);
            // The first comment sits at total rows minus comments. With 7 rows and 3 comments that
            // is position 4, so only position 4 keeps the title and "more" link visible.
            int itemCount = getItemCount() - data.score_list.size();
            if (itemCount != position) {
                tvGameFragmentCommentListTitle.setVisibility(View.GONE);
                tvGameFragmentCommentListMore.setVisibility(View.GONE);
            }
            // Index = comments + position - total rows. With 3 comments and 7 rows, positions 4, 5
            // and 6 map to entries 0, 1 and 2. This works because comments are always the last
            // rows.
            final GameHomeBean.DataBean.ScoreListBean scoreListBean = data.score_list.get(data.score_list.size() + position - getItemCount());
            String url = "";
            // The small-avatar URL is built only when both host and path are non-empty. For
            // example, host "H" and path "/p.jpg" give "H/img_1-1_small/p.jpg".
            if (scoreListBean.userinfo != null && scoreListBean.userinfo.avatar != null && !TextUtils.isEmpty(scoreListBean.userinfo.avatar.img_host)
                    && !TextUtils.isEmpty(scoreListBean.userinfo.avatar.img_path)) {
                url = scoreListBean.userinfo.avatar.img_host + "/img_1-1_small" + scoreListBean.userinfo.avatar.img_path;
            }
            String realUrl = "";
            // A path that contains "http" is taken as a full URL and used as is; otherwise the
            // built URL is used, which stays empty if any part is missing.
            if (scoreListBean.userinfo != null && scoreListBean.userinfo.avatar != null && !TextUtils.isEmpty(scoreListBean.userinfo.avatar.img_path) && scoreListBean.userinfo.avatar.img_path.contains("http")) {
                realUrl = scoreListBean.userinfo.avatar.img_path;
            } else {
                realUrl = url;
            }
            // The default avatar is both placeholder and error image, so an empty URL still shows
            // an avatar, clipped to a circle at 40 by 40.
            ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder(ivItemGameFragmentGameCommentScoreAvatar, realUrl)
                    .error(R.drawable.icon_default_avatar).placeholder(R.drawable.icon_default_avatar).isCircle().override(40, 40).build();
            ImageLoaderManager.instance().showImage(activity, imageLoaderOptions);
            // The name is cleared first so a reused row does not keep the previous author when
            // userinfo is null.
            tvItemGameFragmentGameCommentScoreCreatorName.setText("");
            if (scoreListBean.userinfo != null) {
                tvItemGameFragmentGameCommentScoreCreatorName.setText(StringUtils.instance().formartEmptyString(scoreListBean.userinfo.nickname));
            }
            svItemGameFragmentGameCommentScoreScore.setStarScore(scoreListBean.score);
            tvItemGameFragmentGameCommentScoreContent.setText(StringUtils.instance().formartEmptyString(scoreListBean.content));
            // The Chinese game name is preferred, the English one is used when zh is empty, and
            // the name stays empty when names is null.
            String gameName = "";
            if (scoreListBean.names != null) {
                if (TextUtils.isEmpty(scoreListBean.names.zh)) {
                    gameName = scoreListBean.names.en;
                } else {
                    gameName = scoreListBean.names.zh;
                }
            }
            // This time view shows the game name. When no name is found it shows the formatted
            // created_at time, and tapping it sends code 4 with g_id.
            tvItemGameFragmentGameCommentScoreCommentTime.setText(StringUtils.instance().formartEmptyString(gameName));
            if (TextUtils.isEmpty(gameName)) {
                tvItemGameFragmentGameCommentScoreCommentTime.setText(TimeFormatter.getInstance().formatTime(scoreListBean.created_at));
            }
            tvItemGameFragmentGameCommentScoreComment.setText(String.valueOf(scoreListBean.comment_total));
            tvItemGameFragmentGameCommentScoreLike.setText(String.valueOf(scoreListBean.fabulous_total));
            // The default state is "not played" with stars hidden; only is_played equal to 1 shows
            // the score stars and the played label.
            tvItemGameFragmentGameCommentScoreCreatorIsPlay.setText(R.string.fragment_game_comment_list_is_play_unplay);
            svItemGameFragmentGameCommentScoreScore.setVisibility(View.GONE);
            if (scoreListBean.is_played == 1) {
                svItemGameFragmentGameCommentScoreScore.setVisibility(View.VISIBLE);
                tvItemGameFragmentGameCommentScoreCreatorIsPlay.setText(R.string.fragment_game_comment_list_is_play_play);
            }
            // The divider is hidden only on the last adapter position, which is the last comment
            // because comments always come last; INVISIBLE keeps its space in the layout.
            vItemGameFragmentGameCommentScoreLine.setVisibility(View.VISIBLE);
            if (position == getItemCount() - 1) {
                vItemGameFragmentGameCommentScoreLine.setVisibility(View.INVISIBLE);
            }
            // Tapping the row sends code 7 with score_id; the lambda captures this row's entry, so
            // each bind replaces the previous handler.
            clItemGameFragmentGameCommentScore.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(7, String.valueOf(scoreListBean.score_id));
                }
            });
            tvItemGameFragmentGameCommentScoreCommentTime.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(4, String.valueOf(scoreListBean.g_id));
                }
            });
            // The comment-list "more" link sends code 6. It is set on every comment row but is
            // visible only on the first.
            tvGameFragmentCommentListMore.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(6, "");
                }
            });
        }
    }

    /**
     * Row hosting the view supplied by inforMationInfos, with a divider shown only when that view
     * exists.
     */
    class GameADHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_game_fragment_ad_list)
        RelativeLayout clGameFragmentAD;

        @BindView(R.id.tv_game_fragment_top_bottom_line)
        View tvGameFragmentTopBottomLine;

        GameADHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindAd() {
            // Clearing the container and hiding the divider first means a null view leaves an
            // empty row without a divider.
            clGameFragmentAD.removeAllViews();
            tvGameFragmentTopBottomLine.setVisibility(View.GONE);
            if (data.inforMationInfos != null) {
                View view = data.inforMationInfos.showView();
                if (view != null) {
                    // An Android view can have only one parent, so the ad view is detached from
                    // any earlier container, such as a previously bound holder, before it is added
                    // here.
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }
                    clGameFragmentAD.removeAllViews();
                    // showView is called a second time here; the view added is that second result,
                    // not the one detached above.
                    clGameFragmentAD.addView(data.inforMationInfos.showView());
                    tvGameFragmentTopBottomLine.setVisibility(View.VISIBLE);
                }
                // Runs whenever inforMationInfos is non-null, even when no view was shown.
                data.inforMationInfos.showUplaod();
            }
        }
    }

    /**
     * Replaces any earlier listener; every handler reads the field when clicked, so the change
     * applies to rows already bound.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        listener = itemClickListener;
    }

    /**
     * type is the click code 0 to 7 set by the rows above; data is the related id as a string, or
     * empty for navigation links.
     */
    public interface ItemClickListener {
        void onItemClick(int type, String data);
    }
}
