/*
 * Row adapter for forum posts: it gives BaseRecycleViewAdapter the row layout and a MyHolder per
 * row, and each holder copies one MyPublishListBean.DataBean into its views. bindData reads the
 * item for the position from the base adapter and hides the divider on the first row. It then
 * fills the subject, author, post time and a replies/views count, and forwards row clicks to the
 * base adapter's onItemClickListener.
 */
package com.tortatix.a9vg.mine.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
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
 * 我发布的社区列表适配器
 */
public class MyPublishForumListAdapter extends BaseRecycleViewAdapter {
    public MyPublishForumListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_publish_forum_list;
    }

    public MyHolder newHolder(View itemView) {
        return new MyHolder(itemView);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return newHolder(view);
    }

    class MyHolder extends BaseViewHolder {

        @BindView(R.id.v_item_my_publish_forum_list_line)
        View vItemMyPublishForumListLine;
        @BindView(R.id.tv_item_my_publish_forum_list_title)
        TextView tvItemMyPublishForumListTitle;
        @BindView(R.id.tv_item_my_publish_forum_list_author)
        TextView tvItemMyPublishForumListAuthor;
        @BindView(R.id.tv_item_my_publish_forum_list_date)
        TextView tvItemMyPublishForumListDate;
        @BindView(R.id.tv_item_my_publish_forum_list_num)
        TextView tvItemMyPublishForumListNum;
        @BindView(R.id.cl_item_my_publish_forum_list)
        ConstraintLayout clItemMyPublishForumList;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            // The base adapter is used without a type argument here, so the item comes back
            // untyped and is cast; a list holding another type fails with ClassCastException.
            final MyPublishListBean.DataBean item = (MyPublishListBean.DataBean) getItem(position);
            // Reset to visible first because holders are reused: a holder that showed row 0 would
            // otherwise keep its divider hidden on later rows.
            vItemMyPublishForumListLine.setVisibility(View.VISIBLE);
            if (position == 0) {
                vItemMyPublishForumListLine.setVisibility(View.GONE);
            }

            tvItemMyPublishForumListTitle.setText(StringUtils.instance().formartEmptyString(item.subject));
            tvItemMyPublishForumListAuthor.setText(StringUtils.instance().formartEmptyString(item.author));
            tvItemMyPublishForumListDate.setText(DateUtils.instance().getStringDate(item.post_date, "yyyy-MM-dd HH:mm"));
            // Shows replies before views, e.g. replies 12 and views 340 give "12/340".
            tvItemMyPublishForumListNum.setText(String.valueOf(item.replies) + "/" + String.valueOf(item.views));

            // The listener is replaced on every bind so it reports this bind's item and position;
            // the last argument is always 0 here.
            clItemMyPublishForumList.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position, 0);
                }
            });
        }
    }
}
