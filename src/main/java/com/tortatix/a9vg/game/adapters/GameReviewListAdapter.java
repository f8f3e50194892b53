/*
 * Lists reviews as rows. Each row shows the reviewer's avatar and name, a played or unplayed
 * label, a star score, the review text, the game's name, and comment and like counts. Taps go to
 * the base adapter's onItemClickListener with an action code: 0 for the row, 2 for the game-name
 * text, and 1 for the like count. The like-count callback is wired only when showLikeAction is
 * true. setLikeState changes one bean's like flag and count in place and then redraws the list, so
 * the next bind shows the new values.
 */
package com.tortatix.a9vg.game.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.StringUtils;
import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.game.beans.GameReviewLIstBean;
import com.tortatix.a9vg.game.views.StarView;

public class GameReviewListAdapter extends BaseRecycleViewAdapter<GameReviewLIstBean.DataBean> {
    //是否展示点赞操作
    boolean showLikeAction;

    public GameReviewListAdapter(@NonNull Context c, boolean showLikeAction) {
        super(c);
        this.showLikeAction = showLikeAction;
    }

    public GameReviewListAdapter(@NonNull Context c) {
        super(c);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_review_list;
    }

    /**
     * Returns the concrete holder; onCreateHolder forwards here.
     */
    public MyHolder createHolder(View view) {
        return new MyHolder(view);
    }

    @Override
    public BaseViewHolder onCreateHolder(View view) {
        return createHolder(view);
    }

    /**
     * Stores state in the bean and moves fabulous_total by one: state 1 adds one and any other
     * value subtracts one, so a count of 5 becomes 6 when liked and 4 when unliked. The previous
     * is_liked is not consulted, so every call moves the count.
     */
    public void setLikeState(int position, int state) {
        GameReviewLIstBean.DataBean dataBean = getItem(position);
        dataBean.is_liked = state;
        if (state == 1) {
            dataBean.fabulous_total++;
        } else {
            dataBean.fabulous_total--;
        }
        // The whole list is redrawn, so the affected row rebinds and shows the new count and icon.
        this.notifyDataSetChanged();
    }

    class MyHolder extends BaseViewHolder {

        @BindView(R.id.v_item_game_review_list_line)
        View vItemGameReviewListLine;
        @BindView(R.id.iv_item_game_review_list_avatar)
        CircleImageView ivItemGameReviewListAvatar;
        @BindView(R.id.tv_item_game_review_list_creator_name)
        TextView tvItemGameReviewListCreatorName;
        @BindView(R.id.tv_item_game_review_list_creator_is_play)
        TextView tvItemGameReviewListCreatorIsPlay;
        @BindView(R.id.sv_item_game_review_list_score)
        StarView svItemGameReviewListScore;

        @BindView(R.id.tv_item_game_review_list_content)
        TextView tvItemGameReviewListContent;
        @BindView(R.id.tv_item_game_review_list_comment_time)
        TextView tvItemGameReviewListCommentTime;
        @BindView(R.id.tv_item_game_review_list_like)
        TextView tvItemGameReviewListLike;

        //评论数量
        @BindView(R.id.tv_item_game_review_list_comment)
        TextView tvItemGameReviewListComment;
        @BindView(R.id.cl_item_game_review_list)
        ConstraintLayout clItemGameReviewList;

        /**
         * Binds the annotated fields to the views in this row.
         */
        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(final int position) {
            final GameReviewLIstBean.DataBean data = dataList.get(position);
            String avatar = "";
            // The sized URL is built only when both host and path are non-empty. With host "h" and
            // path "/a.png" it becomes "h/img_1-1_small/a.png".
            if (data.userinfo != null &&
                    data.userinfo.avatar != null &&
                    !TextUtils.isEmpty(data.userinfo.avatar.img_host) &&
                    !TextUtils.isEmpty(data.userinfo.avatar.img_path)) {
                avatar = data.userinfo.avatar.img_host + "/img_1-1_small" + data.userinfo.avatar.img_path;
            }
            // A path containing "http" is used as a full address and replaces any built URL, even
            // when the host is empty. If neither case applies, the URL stays empty.
            if (data.userinfo != null &&
                    data.userinfo.avatar != null &&
                    !TextUtils.isEmpty(data.userinfo.avatar.img_path) &&
                    data.userinfo.avatar.img_path.contains("http")) {
                avatar = data.userinfo.avatar.img_path;
            }

            // Avatars load as circles at 40 by 40, with the default avatar shown while loading and
            // on error.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivItemGameReviewListAvatar, avatar).
                    isCircle().
                    error(R.drawable.icon_default_avatar).
                    placeholder(R.drawable.icon_default_avatar).
                    override(40, 40).
                    build();

            ImageLoaderManager.instance().showImage(context, options);
            // The name is cleared first so a reused holder does not keep the previous reviewer's
            // name when userinfo is missing.
            tvItemGameReviewListCreatorName.setText("");
            if (data.userinfo != null) {
                tvItemGameReviewListCreatorName.setText(StringUtils.instance().formartEmptyString(data.userinfo.nickname));
            }
            // The score is always set, but the later played check decides whether it is visible.
            svItemGameReviewListScore.setStarScore(data.score);
            tvItemGameReviewListContent.setText(StringUtils.instance().formartEmptyString(data.content));
            String gameName = "";
            // The zh name is preferred, and an empty zh falls back to en, which is then passed
            // through formartEmptyString.
            if (data.names != null) {
                gameName = TextUtils.isEmpty(data.names.zh) ? data.names.en : data.names.zh;
            }
            // The game name goes into the view named for the comment time; tapping that view
            // reports action code 2.
            tvItemGameReviewListCommentTime.setText(StringUtils.instance().formartEmptyString(gameName));
            tvItemGameReviewListComment.setText(String.valueOf(data.comment_total));
            tvItemGameReviewListLike.setText(String.valueOf(data.fabulous_total));

            // The icon follows is_liked only when like actions are enabled; otherwise the view
            // keeps whatever drawable it already has.
            if (showLikeAction) {
                if (data.is_liked == 1) {
                    UiUtils.instance().setLeftImg(context, R.drawable.icon_collect, tvItemGameReviewListLike);
                } else {
                    UiUtils.instance().setLeftImg(context, R.drawable.icon_game_score_list_unlike, tvItemGameReviewListLike);
                }
            }

            //is_played 为1 已经游戏，否则未游戏
            tvItemGameReviewListCreatorIsPlay.setText(R.string.fragment_game_comment_list_is_play_unplay);
            // Each bind first resets to the unplayed label with the score hidden. Only is_played
            // equal to 1 shows the stars and the played label.
            svItemGameReviewListScore.setVisibility(View.GONE);
            if (data.is_played == 1) {
                svItemGameReviewListScore.setVisibility(View.VISIBLE);
                tvItemGameReviewListCreatorIsPlay.setText(R.string.fragment_game_comment_list_is_play_play);
            }
            // Every row shows its bottom divider except the last, which becomes INVISIBLE and so
            // still takes up its space in the layout.
            vItemGameReviewListLine.setVisibility(View.VISIBLE);
            if (position == dataList.size() - 1) {
                vItemGameReviewListLine.setVisibility(View.INVISIBLE);
            }

            // Code 0 reports a tap anywhere on the row container, and position is the index at
            // bind time.
            clItemGameReviewList.setOnClickListener((v) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data, position, 0);
                }
            });

            tvItemGameReviewListCommentTime.setOnClickListener((v) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data, position, 2);
                }
            });

            // When showLikeAction is false, this adapter never sets a listener here, so taps on
            // the like count produce no callback.
            if (showLikeAction) {
                tvItemGameReviewListLike.setOnClickListener((v) -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data, position, 1);
                    }
                });
            }
        }
    }
}
