/*
 * Shows the list of replies to the user's posts, one row per item with avatar, name, a
 * type-prefixed title, reply content, relative time, a like value and a divider. The adapter
 * extends the raw BaseRecycleViewAdapter, so bindData fetches each item through getItem and casts
 * it to MyMessagePrivateLetterBeans.DataBean. Every item in the list must be of that type, or
 * binding throws ClassCastException. A tap on the row forwards the item, its position and action
 * code 0 to the inherited onItemClickListener when one is set.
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
import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.mine.beans.MyMessagePrivateLetterBeans;

/**
 * 我的消息回复列表
 */

public class MyMessageReplyListAdapter extends BaseRecycleViewAdapter {

    public MyMessageReplyListAdapter(@NonNull Context context) {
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
        return R.layout.item_my_message_reply;
    }

    /**
     * Row holder whose view fields are filled by MyMessageReplyListAdapter$MyHolder_ViewBinding.
     */
    class MyHolder extends BaseViewHolder {

        @BindView(R.id.civ_item_my_message_reply_avatar)
        CircleImageView civItemMyMessageReplyAvatar;
        @BindView(R.id.tv_item_my_message_reply_name)
        TextView tvItemMyMessageReplyName;
        @BindView(R.id.tv_item_my_message_reply_content)
        TextView tvItemMyMessageReplyContent;
        @BindView(R.id.tv_item_my_message_reply_type_content)
        TextView tvItemMyMessageReplyTypeContent;
        @BindView(R.id.tv_item_my_message_reply_comment_time)
        TextView tvItemMyMessageReplyCommentTime;
        @BindView(R.id.tv_item_my_message_reply_like)
        TextView tvItemMyMessageReplyLike;
        @BindView(R.id.v_item_my_message_reply_line)
        View vItemMyMessageReplyLine;
        @BindView(R.id.cl_item_my_message_reply_list)
        ConstraintLayout clItemMyMessageReplyList;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            // The cast is required because the raw adapter type gives getItem no element type.
            MyMessagePrivateLetterBeans.DataBean data = (MyMessagePrivateLetterBeans.DataBean) getItem(position);
            String imgUrl = "";

            // The URL is built only when host and path are both non-empty, and otherwise stays
            // empty. Unlike the private-letter list, no circle crop or fixed size is requested
            // here.
            if (data.userinfo != null && data.userinfo.avatar != null && !TextUtils.isEmpty(data.userinfo.avatar.img_host) && !TextUtils.isEmpty
                    (data.userinfo.avatar.img_path)) {
                imgUrl = data.userinfo.avatar.img_host + "/img_1-1_small" + data.userinfo.avatar.img_path;
            }
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(civItemMyMessageReplyAvatar, imgUrl)
                    .error(R.drawable.icon_default_avatar)
                    .placeholder(R.drawable.icon_default_avatar)
                    .build();
            ImageLoaderManager.instance().showImage(context, options);

            // An item without userinfo shows an empty name, because the text is always set from
            // this local value.
            String name = "";
            if (data.userinfo != null) {
                name = StringUtils.instance().formartEmptyString(data.userinfo.nickname);
            }
            tvItemMyMessageReplyName.setText(name);

            // Maps page_type to a prefix: "article" gives "#文章# ", "review" gives "#点评# ",
            // "gamelist" gives "#游戏单# ", and any other value, including null, gives an empty
            // prefix.
            String pageTypeName = "";
            if (TextUtils.equals(data.page_type, "article")) {
                pageTypeName = "#文章# ";
            } else if (TextUtils.equals(data.page_type, "review")) {
                pageTypeName = "#点评# ";
            } else if (TextUtils.equals(data.page_type, "gamelist")) {
                pageTypeName = "#游戏单# ";
            }
            // Cleared first so that a reused holder shows nothing when title is null.
            tvItemMyMessageReplyTypeContent.setText("");
            if (data.title != null) {
                // The prefix, the title and the color resource c_A2A2A2 are passed to
                // formartFrontTextColor, which builds the shown text.
                tvItemMyMessageReplyTypeContent.setText(StringUtils.instance().formartFrontTextColor(context, pageTypeName, StringUtils.instance().formartEmptyString
                        (data.title), R.color.c_A2A2A2));
            }

            tvItemMyMessageReplyContent.setText(StringUtils.instance().formartEmptyString(data.content));

            // created_timestamp is turned into a relative time text by DateUtils.
            String showTime = DateUtils.instance().formartTimeHowLong(data.created_timestamp);
            tvItemMyMessageReplyCommentTime.setText(showTime);

            // is_up is shown through String.valueOf, so its raw value appears as the like text.
            tvItemMyMessageReplyLike.setText(String.valueOf(data.is_up));

            // Visibility is set again on each bind, and only the row at position list.size() - 1
            // hides its divider.
            vItemMyMessageReplyLine.setVisibility(View.VISIBLE);
            if (position == list.size() - 1) {
                vItemMyMessageReplyLine.setVisibility(View.INVISIBLE);
            }

            // The listener is replaced on each bind and reports the currently bound item.
            clItemMyMessageReplyList.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data, position, 0);
                }
            });
        }
    }
}
