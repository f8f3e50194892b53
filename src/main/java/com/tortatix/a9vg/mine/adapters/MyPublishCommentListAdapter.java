/*
 * Shows the user's own published comments, one row per MyPublishListBean.DataBean with a
 * type-prefixed title, content, relative time, like total and a divider. getLayoutId and
 * onCreateViewHolder supply the row layout and a MyHolder, and bindData reads the item from the
 * inherited list. isLoadMoreEnabled returns false for this list. A tap reports an action code that
 * depends on page_type, so the listener can tell articles, game lists and reviews apart.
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
import com.tortatix.a9vg.mine.beans.MyPublishListBean;

/**
 * 我的发布点评列表
 */

public class MyPublishCommentListAdapter extends BaseRecycleViewAdapter<MyPublishListBean.DataBean> {

    public MyPublishCommentListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(View itemView) {
        return createHolder(itemView);
    }

    public MyHolder createHolder(View itemView) {
        return new MyHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_publish_comment_list;
    }

    /**
     * Returns false, reporting load-more as disabled to the base adapter.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * Row holder whose view fields are filled by MyPublishCommentListAdapter$MyHolder_ViewBinding.
     */
    class MyHolder extends BaseViewHolder {
        @BindView(R.id.tv_item_my_publish_comment_list_title)
        TextView tvItemMyPublishCommentListTitle;
        @BindView(R.id.tv_item_my_publish_comment_list_content)
        TextView tvItemMyPublishCommentListContent;
        @BindView(R.id.tv_item_my_publish_comment_list_comment_time)
        TextView tvItemMyPublishCommentListCommentTime;
        @BindView(R.id.tv_item_my_publish_comment_list_like)
        TextView tvItemMyPublishCommentListLike;
        @BindView(R.id.v_item_my_publish_comment_list_line)
        View vItemMyPublishCommentListLine;
        @BindView(R.id.cl_item_my_publish_comment_list)
        ConstraintLayout clItemMyPublishCommentList;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            MyPublishListBean.DataBean data = list.get(position);
            // "article", "review" and "gamelist" each get a bracketed prefix, and any other
            // page_type gives an empty prefix.
            String pageTypeName = "";
            if (TextUtils.equals(data.page_type, "article")) {
                pageTypeName = "#文章# ";
            } else if (TextUtils.equals(data.page_type, "review")) {
                pageTypeName = "#点评# ";
            } else if (TextUtils.equals(data.page_type, "gamelist")) {
                pageTypeName = "#游戏单# ";
            }

            // Cleared first so that a reused holder shows no stale title when title is null.
            tvItemMyPublishCommentListTitle.setText("");
            if (data.title != null) {
                tvItemMyPublishCommentListTitle.setText(StringUtils.instance().formartFrontTextColor(context, pageTypeName,
                        StringUtils.instance().formartEmptyString(data.title), R.color.c_A2A2A2));
            }
            tvItemMyPublishCommentListContent.setText(StringUtils.instance().formartEmptyString(data.content));
            // created_at is passed to DateUtils to produce the relative time text.
            tvItemMyPublishCommentListCommentTime.setText(DateUtils.instance().formartTimeHowLong(data.created_at));
            tvItemMyPublishCommentListLike.setText(String.valueOf(data.fabulous_total));

            // Visibility is set every bind, and only the last row, at index list.size() - 1, hides
            // its divider.
            vItemMyPublishCommentListLine.setVisibility(View.VISIBLE);
            if (position == list.size() - 1) {
                vItemMyPublishCommentListLine.setVisibility(View.INVISIBLE);
            }

            // Action codes are article 0, gamelist 1 and review 2. The codes follow a different
            // order from the prefix mapping above, and any other page_type makes the tap do
            // nothing.
            clItemMyPublishCommentList.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    if (TextUtils.equals(data.page_type, "article")) {
                        onItemClickListener.onItemClick(data, position, 0);
                    } else if (TextUtils.equals(data.page_type, "gamelist")) {
                        onItemClickListener.onItemClick(data, position, 1);
                    } else if (TextUtils.equals(data.page_type, "review")) {
                        onItemClickListener.onItemClick(data, position, 2);
                    }
                }
            });
        }
    }
}
