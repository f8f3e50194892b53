/*
 * Feeds a RecyclerView list of users from MyAttentionOrFanListBean.DataBean items held in the base
 * adapter's items list; each row shows an avatar, nickname, article, fan and follow counts, and a
 * follow button. The base adapter inflates the layout from getLayoutId and asks createViewHolder
 * for a MyHolder, whose bind reads the item at its position and fills the row. toggleFans and
 * setFanState change userinfo.is_fans on an item in place and then ask for that row to be redrawn,
 * so the button changes without reloading data. Taps go to the base adapter's onItemClickListener
 * with an action code that tells the row apart from the button.
 */
package com.tortatix.a9vg.mine.adapters;

import android.content.Context;
import android.graphics.Color;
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
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.mine.beans.MyAttentionOrFanListBean;

public class MyAttentionOrFanListAdapter extends BaseRecycleViewAdapter {

    public MyAttentionOrFanListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return createHolder(view);
    }

    public MyHolder createHolder(View view) {
        return new MyHolder(view);
    }

    /**
     * Flips is_fans: 1 becomes 0, and 0 or any other value becomes 1. Items without userinfo are
     * skipped and no redraw is requested.
     */
    public void toggleFans(int position) {
        MyAttentionOrFanListBean.DataBean item = (MyAttentionOrFanListBean.DataBean) items.get(position);
        if (item.userinfo == null) {
            return;
        }
        if (item.userinfo.is_fans == 1) {
            item.userinfo.is_fans = 0;
        } else {
            item.userinfo.is_fans = 1;
        }

        // Position is taken as an index into items, and the row refreshed is one past it, e.g.
        // index 2 refreshes adapter position 3.
        notifyItemChanged(position + 1);
    }

    /**
     * Stores state without checking it; bind shows the followed style only for 1, so any other
     * value renders as not followed. It uses the same userinfo null skip and the same row offset
     * as toggleFans.
     */
    public void setFanState(int position, int state) {
        MyAttentionOrFanListBean.DataBean item = (MyAttentionOrFanListBean.DataBean) items.get(position);
        if (item.userinfo == null) {
            return;
        }
        item.userinfo.is_fans = state;

        notifyItemChanged(position + 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_attention_fan_list;
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.v_item_my_attention_fan_list_line)
        View vItemMyAttentionFanListLine;
        @BindView(R.id.civ_item_my_attention_fan_list_avatar)
        CircleImageView civItemMyAttentionFanListAvatar;
        @BindView(R.id.tv_item_my_attention_fan_list_name)
        TextView tvItemMyAttentionFanListName;
        @BindView(R.id.tv_item_my_attention_fan_list_article_num)
        TextView tvItemMyAttentionFanListArticleNum;
        @BindView(R.id.tv_item_my_attention_fan_list_fan_num)
        TextView tvItemMyAttentionFanListFanNum;
        @BindView(R.id.tv_item_my_attention_fan_list_attention_num)
        TextView tvItemMyAttentionFanListAttentionNum;
        @BindView(R.id.tv_item_my_attention_fan_list_is_attention)
        TextView tvItemMyAttentionFanListIsAttention;
        @BindView(R.id.cl_item_my_attention_fan_list)
        ConstraintLayout clItemMyAttentionFanList;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final int position) {
            final MyAttentionOrFanListBean.DataBean item = (MyAttentionOrFanListBean.DataBean) getItem(position);

            // The divider is hidden only for position 0, and it is reset to visible first because
            // a recycled holder keeps the visibility set by its last item.
            vItemMyAttentionFanListLine.setVisibility(View.VISIBLE);
            if (position == 0) {
                vItemMyAttentionFanListLine.setVisibility(View.GONE);
            }

            // The url stays empty unless host and path are both non-empty; e.g. host H and path
            // /p.jpg give H/img_1-1_small/p.jpg.
            String url = "";
            if (item.userinfo != null && item.userinfo.avatar != null
                    && !TextUtils.isEmpty(item.userinfo.avatar.img_path)
                    && !TextUtils.isEmpty(item.userinfo.avatar.img_host)) {
                url = item.userinfo.avatar.img_host + "/img_1-1_small" + item.userinfo.avatar.img_path;
            }

            ImageLoaderOptions options = new ImageLoaderOptions.Builder(civItemMyAttentionFanListAvatar, url)
                    .isCircle()
                    .error(R.drawable.icon_default_avatar)
                    .placeholder(R.drawable.icon_default_avatar)
                    .build();
            ImageLoaderManager.instance().showImage(context, options);

            tvItemMyAttentionFanListName.setVisibility(View.GONE);
            if (item.userinfo != null && !TextUtils.isEmpty(item.userinfo.nickname)) {
                tvItemMyAttentionFanListName.setVisibility(View.VISIBLE);
                tvItemMyAttentionFanListName.setText(StringUtils.instance().formartEmptyString(item.userinfo.nickname));
            }

            // Each count line gives formartBehindTextColor a fixed label, the count as text and
            // the color c_262626.
            tvItemMyAttentionFanListArticleNum.setText(StringUtils.instance().formartBehindTextColor(context,
                    "文章：", String.valueOf(item.total_article), R.color.c_262626));

            tvItemMyAttentionFanListFanNum.setText(StringUtils.instance().formartBehindTextColor(context,
                    "粉丝：", String.valueOf(item.total_fans), R.color.c_262626));

            tvItemMyAttentionFanListAttentionNum.setText(StringUtils.instance().formartBehindTextColor(context,
                    "关注：", String.valueOf(item.total_follow), R.color.c_262626));

            // The not-followed style is applied as the default and replaced only when is_fans is
            // 1, which also covers items without userinfo.
            tvItemMyAttentionFanListIsAttention.setBackgroundResource(R.drawable.bg_item_my_attention_fan_list_un_checked);
            tvItemMyAttentionFanListIsAttention.setText("关注");
            tvItemMyAttentionFanListIsAttention.setTextColor(Color.WHITE);

            if (item.userinfo != null && item.userinfo.is_fans == 1) {
                tvItemMyAttentionFanListIsAttention.setBackgroundResource(R.drawable.bg_item_my_attention_fan_list_checked);
                tvItemMyAttentionFanListIsAttention.setText("已关注");
                tvItemMyAttentionFanListIsAttention.setTextColor(context.getResources().getColor(R.color.c_A2A2A2));
            }

            // Action code 0 means a tap on the row. The item and position are captured at bind
            // time, so a row that is not rebound reports the values it was bound with.
            clItemMyAttentionFanList.setOnClickListener(v->{
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position, 0);
                }
            });

            // Action code 1 means a tap on the follow button; the listener is checked on each tap,
            // so it may be set after binding.
            tvItemMyAttentionFanListIsAttention.setOnClickListener(v->{
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position, 1);
                }
            });
        }

    }
}
