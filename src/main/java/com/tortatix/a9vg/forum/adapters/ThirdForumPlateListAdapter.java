/*
 * Shows a list of forum plates, one row each with an icon, a name and a clickable area.
 * getItemLayoutId names the row layout, and createViewHolder wraps a row view in MyHolder.
 * MyHolder.bindData reads the entry at its position through getItem, loads the icon, sets the name
 * and reports taps to the adapter's onItemClickListener.
 */
package com.tortatix.a9vg.forum.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.forum.beans.ForumPlatformListBean;

public class ThirdForumPlateListAdapter extends BaseRecycleViewAdapter<ForumPlatformListBean.DataBean.ListBean> {

    /**
     * Package-private, so only code in this package can create the adapter.
     */
    ThirdForumPlateListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_forum_plate_list_third;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return createMyHolder(view);
    }

    public MyHolder createMyHolder(View v) {
        return new MyHolder(v);
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_item_forum_plate_list_third_banner)
        ImageView ivItemForumPlateListThirdBanner;
        @BindView(R.id.iv_item_forum_plate_list_third_title)
        TextView ivItemForumPlateListThirdTitle;
        @BindView(R.id.cl_item_forum_plate_list_third)
        ConstraintLayout clItemForumPlateListThird;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final int position) {
            final ForumPlatformListBean.DataBean.ListBean entryBean = getItem(position);

            // The URL is host + "/img_1-1_small" + path, for example host "h" and path "/a.jpg"
            // give "h/img_1-1_small/a.jpg". It is built only when icon is present and both parts
            // are non-empty; otherwise an empty string is passed to the loader.
            String imageUrl = entryBean.icon != null && !TextUtils.isEmpty(entryBean.icon.img_host) && !TextUtils.isEmpty(entryBean.icon.img_path) ?
                    entryBean.icon.img_host + "/img_1-1_small" + entryBean.icon.img_path : "";

            // The same default drawable serves as both placeholder and error image for the banner.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivItemForumPlateListThirdBanner, imageUrl)
                    .isCircle()
                    .error(R.drawable.bg_default_290_164)
                    .placeholder(R.drawable.bg_default_290_164)
                    .build();
            ImageLoaderManager.instance().showImage(context, options);

            ivItemForumPlateListThirdTitle.setText(StringUtils.instance().formartEmptyString(entryBean.name));

            // The listener captures the entry and position from this bind and reports them with
            // type 0. When no listener is set, a tap does nothing.
            clItemForumPlateListThird.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(entryBean, position, 0);
                }
            });
        }
    }
}
