/*
 * Shows forum plate list entries as rounded banner cards with a name, using the second-style row
 * layout. The constructor is package-private, so only code in this package can create it. Each
 * MyHolder reads the bean for its position, builds a banner URL from the icon, loads it with 5 dp
 * corners and sends card taps to the shared item click listener with action code 0.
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

public class SecondForumPlateListAdapter extends BaseRecycleViewAdapter<ForumPlatformListBean.DataBean.ListBean> {
    SecondForumPlateListAdapter(@NonNull Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder onCreateHolder(View parent) {
        return createHolder(parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forum_plate_list_second;
    }

    public MyHolder createHolder(View itemView) {
        return new MyHolder(itemView);
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_item_forum_plate_list_second_banner)
        ImageView ivItemForumPlateListSecondBanner;
        @BindView(R.id.tv_item_forum_plate_list_second_title)
        TextView tvItemForumPlateListSecondTitle;
        @BindView(R.id.cl_item_forum_plate_list_second)
        ConstraintLayout clItemForumPlateListSecond;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final int position) {
            ForumPlatformListBean.DataBean.ListBean bean = getItem(position);

            // The URL is formed only if icon, host and path are all non-empty. For example, host
            // "h" and path "/a.png" give "h/img_16-9_small/a.png"; otherwise it stays empty.
            String iconPath = "";
            if (bean.icon != null && !TextUtils.isEmpty(bean.icon.img_host) && !TextUtils.isEmpty(bean.icon.img_path)) {
                iconPath += bean.icon.img_host + "/img_16-9_small" + bean.icon.img_path;
            }
            // The same default drawable is the placeholder while loading and the error image on
            // failure. imageRadiusDp(5) rounds the corners, which the fourth-style rows do not
            // request.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivItemForumPlateListSecondBanner, iconPath).error(R.drawable.bg_default_290_164).placeholder(R.drawable.bg_default_290_164).imageRadiusDp(5).build();
            ImageLoaderManager.instance().showImage(context, options);
            tvItemForumPlateListSecondTitle.setText(StringUtils.instance().formartEmptyString(bean.name));
            // Set again on every bind so a recycled card reports its current bean and position.
            clItemForumPlateListSecond.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean, position, 0);
                }
            });
        }
    }
}
