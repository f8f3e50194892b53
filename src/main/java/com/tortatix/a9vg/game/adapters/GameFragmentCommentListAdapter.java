/*
 * Fills list rows with score and comment entries: the author's avatar and nickname, a star score,
 * the comment text, a game name or creation time, like and reply counts, and a played marker. The
 * base adapter gets the row layout from getItemLayoutId and a holder from onCreateViewHolder. Each
 * holder's bind reads the entry at its position from the inherited items list and writes every
 * view. Because rows are reused, bind sets each view's text and visibility on every call, so
 * nothing from a previous entry shows through. A tap on the row passes the entry and its position
 * to the inherited item click listener, if one is set.
 */
package com.tortatix.a9vg.game.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.common.utils.TimeFormatter;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.game.beans.GameHomeBean;
import com.tortatix.a9vg.game.views.StarView;

public class GameFragmentCommentListAdapter extends BaseRecycleViewAdapter<GameHomeBean.DataBean.ScoreListBean> {


    /**
     * Package-private, so only classes in this package can create the adapter.
     */
    GameFragmentCommentListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_game_fragment_comment_list_item;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(View view) {
        return createViewHolder(view);
    }

    /**
     * Returns the concrete MyHolder type, unlike onCreateViewHolder, which widens it to
     * BaseViewHolder.
     */
    public GameFragmentCommentListAdapter.MyHolder createViewHolder(View view) {
        return new GameFragmentCommentListAdapter.MyHolder(view);
    }

    class MyHolder extends BaseViewHolder {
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

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {

            final GameHomeBean.DataBean.ScoreListBean bean = items.get(position);

            // The URL is built only when userinfo, avatar, host and path are all present;
            // otherwise it stays empty and is still handed to the loader. For example, host "h"
            // and path "/a.jpg" give "h/img_1-1_small/a.jpg".
            String imgUrl = "";
            if (bean.userinfo != null && bean.userinfo.avatar != null) {
                if (!TextUtils.isEmpty(bean.userinfo.avatar.img_host) && !TextUtils.isEmpty(bean.userinfo.avatar.img_path)) {
                    imgUrl = bean.userinfo.avatar.img_host + "/img_1-1_small" + bean.userinfo.avatar.img_path;
                }
            }

            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivItemGameFragmentGameCommentScoreAvatar, imgUrl)
                    .error(R.drawable.icon_default_avatar)
                    .placeholder(R.drawable.icon_default_avatar)
                    .isCircle()
                    .override(40, 40)
                    .build();
            ImageLoaderManager.instance().showImage(context, options);

            // Cleared first so that a row reused from an entry with a nickname shows nothing when
            // this entry has no userinfo.
            tvItemGameFragmentGameCommentScoreCreatorName.setText("");
            if (bean.userinfo != null) {
                tvItemGameFragmentGameCommentScoreCreatorName.setText(StringUtils.instance().formartEmptyString(bean.userinfo.nickname));
            }
            // The score is set whether or not the star view ends up visible below.
            svItemGameFragmentGameCommentScoreScore.setStarScore(bean.score);
            tvItemGameFragmentGameCommentScoreContent.setText(StringUtils.instance().formartEmptyString(bean.content));
            // The English name wins when it is non-empty. Otherwise the Chinese name is used,
            // which may itself be null or empty.
            String gameName = "";
            if (bean.names != null) {
                if (TextUtils.isEmpty(bean.names.en)) {
                    gameName = bean.names.zh;
                } else {
                    gameName = bean.names.en;
                }
            }
            tvItemGameFragmentGameCommentScoreCommentTime.setText(StringUtils.instance().formartEmptyString(gameName));
            // When no name is found, including when names is null, the same view is overwritten
            // with the formatted created_at. The view therefore shows either a game name or a
            // time, never both.
            if (TextUtils.isEmpty(gameName)) {
                tvItemGameFragmentGameCommentScoreCommentTime.setText(TimeFormatter.instance().format(bean.created_at));
            }

            tvItemGameFragmentGameCommentScoreComment.setText(String.valueOf(bean.comment_total));
            tvItemGameFragmentGameCommentScoreLike.setText(String.valueOf(bean.fabulous_total));

            // The row starts with the not-played text and hidden stars. Only is_played equal to 1
            // switches to the played text and shows the stars, so 0 or any other value counts as
            // not played.
            tvItemGameFragmentGameCommentScoreCreatorIsPlay.setText(R.string.fragment_game_comment_list_is_play_unplay);
            svItemGameFragmentGameCommentScoreScore.setVisibility(View.GONE);
            if (bean.is_played == 1) {
                svItemGameFragmentGameCommentScoreScore.setVisibility(View.VISIBLE);
                tvItemGameFragmentGameCommentScoreCreatorIsPlay.setText(R.string.fragment_game_comment_list_is_play_play);
            }


            // The divider is hidden only on the last row, and INVISIBLE keeps its space, so row
            // heights stay equal. With five items, position 4 hides it and positions 0 to 3 show
            // it.
            vItemGameFragmentGameCommentScoreLine.setVisibility(View.VISIBLE);
            if (position == items.size() - 1) {
                vItemGameFragmentGameCommentScoreLine.setVisibility(View.INVISIBLE);
            }

            // The listener captures this bind's entry and position and is replaced on every bind,
            // so a reused row reports what it now shows. onItemClickListener is read at tap time,
            // so a listener set after binding still fires.
            clItemGameFragmentGameCommentScore.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean, position, 0);
                }
            });


        }
    }
}
