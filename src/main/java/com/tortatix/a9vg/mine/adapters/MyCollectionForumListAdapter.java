/*
 * Shows the user's collected forum posts as RecyclerView rows built from
 * MyCollectionListBean.DataBean items in the base adapter's items list. The base adapter inflates
 * the layout from getLayoutId and creates a MyHolder for each row. bind then fills in the title,
 * the author, the formatted post date and the reply and view counts, and passes row taps to
 * onItemClickListener with action code 0.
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
import com.tortatix.a9vg.mine.beans.MyCollectionListBean;

public class MyCollectionForumListAdapter extends BaseRecycleViewAdapter {

    public MyCollectionForumListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return createHolder(view);
    }

    public MyHolder createHolder(View view) {
        return new MyHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_collection_forum_list;
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.v_item_my_collection_forum_list_line)
        View vItemMyCollectionForumListLine;
        @BindView(R.id.tv_item_my_collection_forum_list_title)
        TextView tvItemMyCollectionForumListTitle;
        @BindView(R.id.tv_item_my_collection_forum_list_author)
        TextView tvItemMyCollectionForumListAuthor;
        @BindView(R.id.tv_item_my_collection_forum_list_date)
        TextView tvItemMyCollectionForumListDate;
        @BindView(R.id.tv_item_my_collection_forum_list_num)
        TextView tvItemMyCollectionForumListNum;
        @BindView(R.id.cl_item_my_collection_forum_list)
        ConstraintLayout clItemMyCollectionForumList;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final int position) {
            final MyCollectionListBean.DataBean item = (MyCollectionListBean.DataBean) getItem(position);

            // The divider is hidden only for position 0; it is reset to visible first because a
            // recycled holder keeps its last item's visibility.
            vItemMyCollectionForumListLine.setVisibility(View.VISIBLE);
            if (position == 0) {
                vItemMyCollectionForumListLine.setVisibility(View.GONE);
            }

            tvItemMyCollectionForumListTitle.setText(StringUtils.instance().formartEmptyString(item.subject));

            tvItemMyCollectionForumListAuthor.setText(StringUtils.instance().formartEmptyString(item.author));

            // post_date is handed to DateUtils with the pattern yyyy-MM-dd HH:mm, so the shown
            // time goes down to the minute.
            tvItemMyCollectionForumListDate.setText(DateUtils.instance().getStringDate(item.post_date, "yyyy-MM-dd HH:mm"));

            // Replies and views are joined by a slash, e.g. 3 replies and 120 views show as 3/120.
            tvItemMyCollectionForumListNum.setText(String.valueOf(item.replies) + "/" + String.valueOf(item.views));

            // The item and position are captured at bind time and sent with action code 0; the
            // listener is looked up when the tap happens, so it can be set after rows are bound.
            clItemMyCollectionForumList.setOnClickListener(v->{
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position, 0);
                }
            });
        }

    }
}
