/*
 * Fills one page of the face picker grid. When faceType is 1, a cell shows its face as a static
 * image from a resource id. For any other type, it shows an animated GIF loaded through
 * ImageLoaderManager. A tap on either view reports the face to the item click listener.
 */
package com.tortatix.a9vg.forum.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.forum.beans.FaceBeans;

public class ForumNewForumFaceListAdapter extends BaseRecycleViewAdapter {
    private int faceType;

    /**
     * Package-private. ForumNewForumFacePagerAdapter creates one per page and passes its own
     * faceType through.
     */
    ForumNewForumFaceListAdapter(@NonNull Context context, int faceType) {
        super(context);
        this.faceType = faceType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(View itemView) {
        return createViewHolder(itemView);
    }

    public MyHolder createViewHolder(View view) {
        return new MyHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_forum_face_list;
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_item_new_forum_face)
        ImageView ivItemNewForumFace;
        @BindView(R.id.iv_item_new_forum_face_gif)
        ImageView ivItemNewForumFaceGif;


        public MyHolder(View view) {
            super(view);
        }

        @Override
        public void bind(int position) {
            FaceBeans beans = (FaceBeans) getItem(position);
            // Both views get the same listener, so a tap reports the face whichever view is
            // visible. position is the index within this adapter's data.
            ivItemNewForumFaceGif.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(beans, position, 0);
                }
            });
            ivItemNewForumFace.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(beans, position, 0);
                }
            });

            // Exactly one of the two views stays visible. faceSrc goes to setImageResource here,
            // so it must be a drawable resource id.
            if (faceType == 1) {
                ivItemNewForumFaceGif.setVisibility(View.GONE);
                ivItemNewForumFace.setVisibility(View.VISIBLE);
                ivItemNewForumFace.setImageResource(beans.faceSrc);
            } else {
                ivItemNewForumFace.setVisibility(View.GONE);
                ivItemNewForumFaceGif.setVisibility(View.VISIBLE);
                // The GIF path gives the same faceSrc to the loader and requests it as a GIF.
                ImageLoaderOptions loaderOptions = new ImageLoaderOptions.Builder(ivItemNewForumFaceGif, beans.faceSrc)
                        .setChangeDecodeFormat(false)
                        .asGif(true)
                        .build();
                ImageLoaderManager.instance().showImage(context, loaderOptions);
            }
        }
    }
}
