/*
 * Shows the private-letter list, where each row carries the sender's avatar, nickname, last
 * message summary, time and a divider. getLayoutId names the row layout, and onCreateViewHolder
 * wraps a row view in a MyHolder through createHolder. MyHolder.bindData reads the item at its
 * position from the inherited list field and uses the inherited context for image loading. A tap
 * on the row goes to the inherited onItemClickListener, if one is set, with the item, its position
 * and action code 0.
 */
package com.tortatix.a9vg.mine.adapters;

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
import com.tortatix.a9vg.mine.beans.MyMessagePrivateLetterBeans;

/**
 * 我的私信列表
 */

public class MyMessagePrivateLetterListAdapter extends BaseRecycleViewAdapter<MyMessagePrivateLetterBeans.DataBean> {

    public MyMessagePrivateLetterListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(View itemView) {
        return createHolder(itemView);
    }

    /**
     * Returns the concrete MyHolder type, while onCreateViewHolder exposes it only as a
     * BaseViewHolder.
     */
    public MyHolder createHolder(View itemView) {
        return new MyHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_message_private_letter;
    }

    /**
     * Holds the views of one row; its fields are filled by
     * MyMessagePrivateLetterListAdapter$MyHolder_ViewBinding.
     */
    class MyHolder extends BaseViewHolder {

        @BindView(R.id.iv_item_my_message_avatar)
        CircleImageView ivItemMyMessageAvatar;
        @BindView(R.id.tv_item_my_message_creator_name)
        TextView tvItemMyMessageCreatorName;
        @BindView(R.id.tv_item_my_message_content)
        TextView tvItemMyMessageContent;
        @BindView(R.id.tv_item_my_message_comment_time)
        TextView tvItemMyMessageCommentTime;
        @BindView(R.id.v_item_my_message_line)
        View vItemMyMessageLine;
        @BindView(R.id.cl_item_my_message)
        ConstraintLayout clItemMyMessage;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            // position must be a valid index into list, or get throws.
            MyMessagePrivateLetterBeans.DataBean data = list.get(position);
            // Stays empty unless userinfo, its avatar and both the avatar host and path are
            // present and non-empty.
            String imgUrl = "";

            if (data.userinfo != null && data.userinfo.avatar != null && !TextUtils.isEmpty(data.userinfo.avatar.img_host) && !TextUtils.isEmpty
                    (data.userinfo.avatar.img_path)) {
                // The small square variant is requested by inserting a fixed segment, so host "H"
                // with path "/p.jpg" gives "H/img_1-1_small/p.jpg".
                imgUrl = data.userinfo.avatar.img_host + "/img_1-1_small" + data.userinfo.avatar.img_path;
            }
            // The default avatar is used as both placeholder and error image, and the loaded image
            // is made circular and sized 40 by 40.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivItemMyMessageAvatar, imgUrl)
                    .error(R.drawable.icon_default_avatar)
                    .placeholder(R.drawable.icon_default_avatar)
                    .isCircle()
                    .override(40, 40)
                    .build();
            ImageLoaderManager.instance().showImage(context, options);

            // Cleared first because a holder can be bound again for another item, and a null
            // userinfo would otherwise leave the previous nickname showing.
            tvItemMyMessageCreatorName.setText("");
            if (data.userinfo != null) {
                tvItemMyMessageCreatorName.setText(StringUtils.instance().formartEmptyString(data.userinfo.nickname));
            }

            // Reset for the same reason, so an item without lastmessage shows no summary.
            tvItemMyMessageContent.setText("");
            if (data.lastmessage != null) {
                tvItemMyMessageContent.setText(StringUtils.instance().formartEmptyString(data.lastmessage.lastsummary));
            }

            tvItemMyMessageCommentTime.setText(TimeFormatter.instance().format(data.dateline));

            // Visibility is set on every bind, because a holder that last showed the final row
            // would otherwise keep its hidden divider.
            vItemMyMessageLine.setVisibility(View.VISIBLE);
            // With 5 items, only position 4 hides its divider; INVISIBLE keeps the line's space,
            // so row heights stay equal.
            if (position == list.size() - 1) {
                vItemMyMessageLine.setVisibility(View.INVISIBLE);
            }

            // The listener is replaced on each bind and captures that bind's data and position, so
            // a tap reports the item currently shown.
            clItemMyMessage.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data, position, 0);
                }
            });
        }
    }
}
