/*
 * Shows the images picked for a new forum post as slots, with an add slot after them until six are
 * picked. dataList holds image paths. getItemCount adds the trailing add slot, and bindData
 * decides for each position whether to show an image with its delete badge or the add button. Taps
 * go to the shared item click listener with action code 0 for the image, 1 for add and 2 for
 * delete. removeItem drops a path and refreshes every slot.
 */
package com.tortatix.a9vg.forum.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;

public class NewForumUploadImgListAdapter extends BaseRecycleViewAdapter<String> {

    public NewForumUploadImgListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateHolder(View parent) {
        return createHolder(parent);
    }

    public MyHolder createHolder(View view) {
        return new MyHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_forum_upload_img;
    }

    // One extra slot for the "add" button until six images are picked
    @Override
    public int getItemCount() {
        if (ListUtils.isEmpty(dataList)) {
            return 1;
        }else {
            // For example, 0 paths give 1 slot, 3 give 4 and 6 give 6. A list longer than six
            // would show every path plus an add slot again.
            return dataList.size() == 6 ? dataList.size() : dataList.size() + 1;
        }
    }

    public void removeItem(int position){
        // Does nothing on an empty list; otherwise position must point to an existing path, not
        // the add slot. notifyDataSetChanged rebinds every slot, so the positions captured by the
        // click listeners shift to match the removal.
        if(!ListUtils.isEmpty(dataList)){
            dataList.remove(position);
            notifyDataSetChanged();
        }
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_new_forum_upload_img)
        ImageView ivNewForumUploadImg;
        @BindView(R.id.iv_new_forum_upload_img_delete)
        ImageView ivNewForumUploadImgDelete;
        @BindView(R.id.iv_new_forum_upload_img_add)
        ImageView ivNewForumUploadImgAdd;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final int position) {
            // Each bind starts from the image state because holders are recycled, and a holder
            // last used for the add slot would otherwise keep its image views hidden.
            ivNewForumUploadImgDelete.setVisibility(View.VISIBLE);
            ivNewForumUploadImg.setVisibility(View.VISIBLE);
            ivNewForumUploadImgAdd.setVisibility(View.GONE);
            // && binds tighter than ||, so this means: the list is empty, or this is the slot just
            // past the last path while fewer than six are picked. With 3 paths, position 3 is the
            // add slot; with 6 paths no position reaches 6.
            if (ListUtils.isEmpty(dataList) || position == dataList.size() && dataList.size() != 6) {
                ivNewForumUploadImgAdd.setVisibility(View.VISIBLE);
                ivNewForumUploadImgDelete.setVisibility(View.GONE);
                ivNewForumUploadImg.setVisibility(View.GONE);
            } else {
                // Reached only for positions below dataList.size(), so get stays in range.
                String imgPaht = dataList.get(position);
                ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivNewForumUploadImg, imgPaht).build();
                ImageLoaderManager.instance().showImage(context, options);
            }
            // All three listeners are set on every slot, but GONE views cannot be tapped. The item
            // passed is always empty, so receivers tell slots apart by position and action code.
            ivNewForumUploadImgAdd.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick("", position, 1);
                }
            });
            ivNewForumUploadImgDelete.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick("", position, 2);
                }
            });
            ivNewForumUploadImg.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick("", position, 0);
                }
            });
        }
    }
}
