/*
 * Lists the threads of a forum plate as rows showing title, author, post time, and reply and view
 * counts. Each bind reads a ForumPlateDetailsListBean.DataBean from the adapter data. It hides the
 * top divider on the first row only and strips <em> tags from the subject. Taps on the row
 * container go to the item click listener with operation 0.
 */
package com.tortatix.a9vg.forum.adapters;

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
import com.tortatix.a9vg.forum.beans.ForumPlateDetailsListBean;

public class ForumPlateDetailsListAdapter extends BaseRecycleViewAdapter {
    @Override
    public BaseViewHolder onCreateViewHolder(View itemView) {
        return createViewHolder(itemView);
    }

    public ForumPlateDetailsListAdapter(@NonNull Context context) {
        super(context);
    }
    public MyHolder createViewHolder(View view) {
        return new MyHolder(view);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_forum_plate_details_list;
    }

    class MyHolder  extends BaseViewHolder {
        @BindView(R.id.v_item_forum_plate_details_list_line)
        View vItemForumPlateDetailsListLine;
        @BindView(R.id.tv_item_forum_plate_details_list_title)
        TextView tvItemForumPlateDetailsListTitle;
        @BindView(R.id.tv_item_forum_plate_details_list_author)
        TextView tvItemForumPlateDetailsListAuthor;
        @BindView(R.id.tv_item_forum_plate_details_list_date)
        TextView tvItemForumPlateDetailsListDate;
        @BindView(R.id.tv_item_forum_plate_details_list_num)
        TextView tvItemForumPlateDetailsListNum;
        @BindView(R.id.cl_item_forum_plate_details_list)
        ConstraintLayout clItemForumPlateDetailsList;


        public MyHolder(View view) {
            super(view);
        }

        @Override
        public void bind(int position) {
            ForumPlateDetailsListBean.DataBean plateDetailsListBean = (ForumPlateDetailsListBean.DataBean) getItem(position);
            // Set visible first because holders are reused. Otherwise a holder that last showed
            // row 0 would keep its divider hidden at other positions.
            vItemForumPlateDetailsListLine.setVisibility(View.VISIBLE);
            if(position ==0){
                vItemForumPlateDetailsListLine.setVisibility(View.GONE);
            }
            String subject = StringUtils.instance().formartEmptyString(plateDetailsListBean.subject);
            // "<em>" and "</em>" contain no regex metacharacters, so replaceAll removes them as
            // literal text and keeps the words they wrapped. An empty subject skips this step.
            if(!TextUtils.isEmpty(subject)){
                subject = subject.replaceAll("<em>","");
                subject = subject.replaceAll("</em>","");
            }
            tvItemForumPlateDetailsListTitle.setText(subject);
            tvItemForumPlateDetailsListAuthor.setText(StringUtils.instance().formartEmptyString(plateDetailsListBean.author));
            // post_date is rendered with the pattern yyyy-MM-dd HH:mm through DateUtils.
            tvItemForumPlateDetailsListDate.setText(DateUtils.instance().getStringDate(plateDetailsListBean.post_date,"yyyy-MM-dd HH:mm"));
            // Shows replies, then views, separated by a slash. For example, 12 replies and 340
            // views give "12/340".
            tvItemForumPlateDetailsListNum.setText(String.valueOf(plateDetailsListBean.replies)+"/"+String.valueOf(plateDetailsListBean.views));
            // The lambda captures this bind's bean and position, so rebinding a reused holder
            // replaces the listener with current values.
            clItemForumPlateDetailsList.setOnClickListener(view -> {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(plateDetailsListBean,position,0);
                }
            });

        }
    }
}
