/*
 * Shows forum plate list entries as cards with a banner image and a name, using the fourth-style
 * row layout. The base adapter inflates getLayoutId for each row and asks onCreateHolder for a
 * MyHolder. Its bindData reads the bean at that position, loads the banner and sends card taps to
 * the shared item click listener with action code 0.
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

public class FourthForumPlateListAdapter extends BaseRecycleViewAdapter<ForumPlatformListBean.DataBean.ListBean> {
    public FourthForumPlateListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateHolder(View parent) {
        return createHolder(parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forum_plate_list_fourth;
    }

    public MyHolder createHolder(View itemView) {
        return new MyHolder(itemView);
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_item_forum_plate_list_fourth_banner)
        ImageView ivItemForumPlateListFourthBanner;
        @BindView(R.id.iv_item_forum_plate_list_fourth_title)
        TextView ivItemForumPlateListFourthTitle;
        @BindView(R.id.cl_item_forum_plate_list_fourth)
        ConstraintLayout clItemForumPlateListFourth;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final int position) {
            ForumPlatformListBean.DataBean.ListBean bean = getItem(position);
            // The banner URL is built only when icon, host and path are all non-empty. For
            // example, host "h" and path "/p.jpg" give "h/img_16-9_small/p.jpg"; otherwise
            // iconPath stays empty.
            String iconPath = "";
            if (bean.icon != null && !TextUtils.isEmpty(bean.icon.img_host) && !TextUtils.isEmpty(bean.icon.img_path)) {
                iconPath += bean.icon.img_host + "/img_16-9_small" + bean.icon.img_path;
            }
            // The same default drawable is used as the placeholder while loading and as the error
            // image on failure.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivItemForumPlateListFourthBanner, iconPath).error(R.drawable.bg_default_290_164).placeholder(R.drawable.bg_default_290_164).build();
            ImageLoaderManager.instance().showImage(context, options);
            ivItemForumPlateListFourthTitle.setText(StringUtils.instance().formartEmptyString(bean.name));
            // The listener is replaced on every bind, so a recycled row reports its current bean
            // and position. The field is read at tap time, so a listener set after binding still
            // receives the click.
            clItemForumPlateListFourth.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean, position, 0);
                }
            });
        }
    }
}
