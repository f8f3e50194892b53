/*
 * Row adapter for game reviews: BaseRecycleViewAdapter, typed to MyPublishListBean.DataBean, gets
 * the row layout and a MyHolder per row. Each holder binds its views through ButterKnife in its
 * constructor. bindData then reads the item from the base adapter's data list and shows the game
 * name, content, relative post time, and comment and like counts. A played label with a star score
 * appears only for played games. The last row hides its divider, and row clicks go to
 * onItemClickListener.
 */
package com.tortatix.a9vg.mine.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.game.views.StarView;
import com.tortatix.a9vg.mine.beans.MyPublishListBean;

/**
 * 我的发布 - 评论列表 适配器
 */
public class MyPublishReviewListAdapter extends BaseRecycleViewAdapter<MyPublishListBean.DataBean> {
    public MyPublishReviewListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_publish_review_list;
    }

    public MyHolder newHolder(View itemView) {
        return new MyHolder(itemView);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return newHolder(view);
    }

    class MyHolder extends BaseViewHolder {

        @BindView(R.id.tv_item_my_publish_review_list_title)
        TextView tvItemMyPublishReviewListTitle;
        @BindView(R.id.sv_item_my_publish_review_list_score)
        StarView svItemMyPublishReviewListScore;
        @BindView(R.id.tv_item_my_publish_review_list_content)
        TextView tvItemMyPublishReviewListContent;
        @BindView(R.id.tv_item_my_publish_review_list_comment_time)
        TextView tvItemMyPublishReviewListCommentTime;
        @BindView(R.id.tv_item_my_publish_review_list_is_play)
        TextView tvItemMyPublishReviewListIsPlay;
        @BindView(R.id.tv_item_my_publish_review_list_like)
        TextView tvItemMyPublishReviewListLike;
        @BindView(R.id.tv_item_my_publish_review_list_comment)
        TextView tvItemMyPublishReviewListComment;
        @BindView(R.id.v_item_my_publish_review_list_line)
        View vItemMyPublishReviewListLine;
        @BindView(R.id.cl_item_my_publish_review_list)
        ConstraintLayout clItemMyPublishReviewList;

        public MyHolder(View itemView) {
            super(itemView);

            // Sets every @BindView field through the matching ViewBinding class; bindData relies
            // on this having run.
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void bindData(int position) {
            // The base adapter is typed, so no cast is needed: the item comes straight from the
            // shared data list.
            final MyPublishListBean.DataBean item = data.get(position);
            // Cleared first so that a reused holder shows nothing, not the previous title, when
            // game_names is null.
            tvItemMyPublishReviewListTitle.setText("");
            if (item.game_names != null) {
                // Prefers the Chinese name; when zh is empty the formatted English name is used,
                // e.g. zh "" and en "X" give "X".
                tvItemMyPublishReviewListTitle.setText(TextUtils.isEmpty(item.game_names.zh) ? StringUtils.instance().formartEmptyString(item.game_names.en) : item.game_names.zh);
            }

            svItemMyPublishReviewListScore.setStarScore(item.score);
            tvItemMyPublishReviewListContent.setText(StringUtils.instance().formartEmptyString(item.content));

            tvItemMyPublishReviewListCommentTime.setText(DateUtils.instance().formartTimeHowLong(item.created_at));
            tvItemMyPublishReviewListComment.setText(String.valueOf(item.comment_total));
            tvItemMyPublishReviewListLike.setText(String.valueOf(item.fabulous_total));

            vItemMyPublishReviewListLine.setVisibility(View.VISIBLE);
            // Only the last row hides its divider, e.g. position 9 when there are 10 items;
            // INVISIBLE keeps the divider's space, unlike the GONE used by the other list
            // adapters.
            if (position == data.size() - 1) {
                vItemMyPublishReviewListLine.setVisibility(View.INVISIBLE);
            }
            // The defaults are the unplayed text with the label and score hidden; only is_played
            // equal to 1 shows both and switches the text, so any other value counts as not
            // played.
            tvItemMyPublishReviewListIsPlay.setText(R.string.fragment_game_comment_list_is_play_unplay);
            svItemMyPublishReviewListScore.setVisibility(View.GONE);
            tvItemMyPublishReviewListIsPlay.setVisibility(View.GONE);
            if (item.is_played == 1) {
                tvItemMyPublishReviewListIsPlay.setVisibility(View.VISIBLE);
                svItemMyPublishReviewListScore.setVisibility(View.VISIBLE);
                tvItemMyPublishReviewListIsPlay.setText(R.string.fragment_game_comment_list_is_play_play);
            }

            clItemMyPublishReviewList.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position, 0);
                }
            });
        }
    }
}
