/*
 * Adapter for a list of another user's comments, built on BaseRecycleViewAdapter. It supplies the
 * row layout id and a holder factory, and each MyHolder fills its row from the bean at its
 * position in mList. A row shows a type-tagged title, the content text, a time text formatted by
 * DateUtils from created_at and the like count, and the last row hides its divider. Taps on a row
 * go to mOnItemClickListener with the bean, its position and 0.
 */
package com.tortatix.a9vg.mine.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.mine.beans.UserInfoCommentListBean;

/**
 * 其他用户评论
 */
public class OtherUserInfoCommentListAdapter extends BaseRecycleViewAdapter<UserInfoCommentListBean.DataBean> {


    /**
     * The context is passed on to the base adapter, and bindData later reads it as mContext when
     * colouring the title prefix.
     */
    public OtherUserInfoCommentListAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds the holder for an inflated row view. Its annotated fields are bound from that view by
     * OtherUserInfoCommentListAdapter$MyHolder_ViewBinding.
     */
    @Override
    public OtherUserInfoCommentListAdapter.MyHolder createItemHolder(View view) {
        return new OtherUserInfoCommentListAdapter.MyHolder(view);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_other_user_info_comment_list;
    }

    /**
     * Row holder whose annotated ids must match the ids that the ViewBinding class looks up, or
     * binding fails at runtime.
     */
    class MyHolder extends BaseViewHolder {
        @BindView(R.id.tv_item_other_user_info_comment_list_title)
        TextView tvItemOtherUserInfoCommentListTitle;
        @BindView(R.id.tv_item_other_user_info_comment_list_content)
        TextView tvItemOtherUserInfoCommentListContent;
        @BindView(R.id.tv_item_other_user_info_comment_list_comment_time)
        TextView tvItemOtherUserInfoCommentListCommentTime;
        @BindView(R.id.tv_item_other_user_info_comment_list_like)
        TextView tvItemOtherUserInfoCommentListLike;
        @BindView(R.id.v_item_other_user_info_comment_list_line)
        View vItemOtherUserInfoCommentListLine;
        @BindView(R.id.cl_item_other_user_info_comment_list)
        ConstraintLayout clItemOtherUserInfoCommentList;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            // Position must be a valid index into mList; the same index is later compared with the
            // list size and reported on click.
            UserInfoCommentListBean.DataBean mItemBean = mList.get(position);
            // The prefix tags the title with the page type. For example, page_type "review" gives
            // "#点评# ", while any value other than the three listed leaves it empty, so the title
            // shows untagged.
            String prefix = "";
            if (TextUtils.equals(mItemBean.page_type, "article")) {
                prefix = "#文章# ";
            } else if (TextUtils.equals(mItemBean.page_type, "review")) {
                prefix = "#点评# ";
            } else if (TextUtils.equals(mItemBean.page_type, "gamelist")) {
                prefix = "#游戏单# ";
            }
            // Holders are reused, so the title is cleared first. Without this, a bean with a null
            // title would show the previous row's title.
            tvItemOtherUserInfoCommentListTitle.setText("");
            if (mItemBean.title != null) {
                // The prefix is coloured c_A2A2A2 in front of the title, and the title passes
                // through formartEmptyString first.
                tvItemOtherUserInfoCommentListTitle.setText(StringUtils.instance()
                        .formartFrontTextColor(mContext, prefix,
                                StringUtils.instance().formartEmptyString(
                                mItemBean.title), R.color.c_A2A2A2));
            }
            tvItemOtherUserInfoCommentListContent.setText(StringUtils.instance().
                    formartEmptyString(mItemBean.content));
            tvItemOtherUserInfoCommentListCommentTime.setText(DateUtils.instance().
                    formartTimeHowLong(mItemBean.created_at));
            // ups is an int, so a count of zero shows "0" rather than empty text.
            tvItemOtherUserInfoCommentListLike.setText(String.valueOf(mItemBean.ups));

            // Visibility is reset on every bind for the same reuse reason. Only index mList.size()
            // - 1 turns INVISIBLE, so with five items only position 4 loses its divider while
            // keeping its space.
            vItemOtherUserInfoCommentListLine.setVisibility(View.VISIBLE);
            if (position == mList.size() - 1) {
                vItemOtherUserInfoCommentListLine.setVisibility(View.INVISIBLE);
            }

            // The listener captures this bind's bean and position, and a rebind replaces it, so a
            // tap reports the data last shown. With no listener set, taps do nothing.
            clItemOtherUserInfoCommentList.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mItemBean, position, 0);
                }
            });
        }


    }
}
