/*
 * Shows forum plate entries as list rows, each with a small banner image with rounded corners, a
 * name and a clickable area. getLayoutId() and onCreateViewHolder supply the row layout and holder
 * to BaseRecycleViewAdapter, and createHolder builds the MyHolder. Each holder's bind(position)
 * reads its entry through getItem, loads the banner through ImageLoaderManager, and sets the
 * title. A click reports the entry to the base adapter's onItemClickListener when one is set.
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

public class FirstForumPlateListAdapter extends BaseRecycleViewAdapter<ForumPlatformListBean.DataBean.ListBean> {
  @Override
  public BaseViewHolder onCreateViewHolder(View view) {
    // Delegates to createHolder, so every row holder is a MyHolder.
    return createHolder(view);
  }

  /**
   * Package-private, so only code in this package can create the adapter.
   */
  FirstForumPlateListAdapter(@NonNull Context context) {
    super(context);
  }

  public MyHolder createHolder(View view) {
    return new MyHolder(view);
  }

  class MyHolder extends BaseViewHolder {

    @BindView(R.id.iv_item_forum_plate_list_first_banner)
    ImageView ivItemForumPlateListFirstBanner;
    @BindView(R.id.tv_item_forum_plate_list_first_title)
    TextView tvItemForumPlateListFirstTitle;
    @BindView(R.id.cl_item_forum_plate_list_first)
    ConstraintLayout clItemForumPlateListFirst;

    public MyHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(int position) {
      // Final so the click lambda below can capture the entry shown by this bind call.
      final ForumPlatformListBean.DataBean.ListBean listBean = getItem(position);
      // Small 16:9 banner URL, or empty when the icon host or path is missing
      String url = (listBean.icon != null && !TextUtils.isEmpty(listBean.icon.img_host) && !TextUtils.isEmpty(listBean.icon.img_path))
              ? listBean.icon.img_host + "/img_16-9_small" + listBean.icon.img_path : "";
      // Example: img_host "H" and img_path "/p.jpg" give "H/img_16-9_small/p.jpg". One default
      // drawable is both placeholder and error image, and the corners are rounded with a 5 dp
      // radius.
      ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivItemForumPlateListFirstBanner, url)
              .error(R.drawable.bg_default_290_164)
              .placeholder(R.drawable.bg_default_290_164)
              .imageRadiusDp(5)
              .build();
      ImageLoaderManager.instance().showImage(context, options);

      // The name goes through StringUtils.formartEmptyString before display.
      tvItemForumPlateListFirstTitle.setText(StringUtils.instance().formartEmptyString(listBean.name));

      // A new listener is set on each bind, so a recycled row reports the entry and position from
      // its latest bind. The third argument is always 0 in this adapter.
      clItemForumPlateListFirst.setOnClickListener(v -> {
        if (onItemClickListener != null) {
          onItemClickListener.onItemClick(listBean, position, 0);
        }
      });
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_forum_plate_list_first;
  }
}
