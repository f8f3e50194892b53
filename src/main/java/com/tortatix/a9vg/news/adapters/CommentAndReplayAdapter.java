/*
 * Shows a row of comment pictures, taking URLs from a list of image beans passed to the
 * constructor or from plain strings added later with appendImages. Whenever the bean list is
 * non-empty it decides the count, the URL and what a delete removes; otherwise the string list
 * does. Compact mode shrinks each thumbnail to the dp_70 size and hides its delete icon. Deletes
 * and clicks on the string list are reported through OnPicActionListener, which receives that
 * list.
 */
package com.tortatix.a9vg.news.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.news.beans.CommentListBean;

import java.util.ArrayList;
import java.util.List;

public class CommentAndReplayAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until the first appendImages call.
     */
    private ArrayList<String> imageUrls;
    private OnPicActionListener listener;
    private List<CommentListBean.DataBean.ImagesBean> images;
    /**
     * Set only by the three-argument constructor; it is false otherwise.
     */
    private boolean compact;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is a single row type, so viewType is not used.
        return createPicViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because every holder comes from createPicViewHolder.
        bindPicViewHolder(((PicViewHolder) holder), position);

    }

    public CommentAndReplayAdapter(Context context) {
        this.context = context;
    }

    public CommentAndReplayAdapter(Context context, List<CommentListBean.DataBean.ImagesBean> images, boolean compact) {
        this.context = context;
        this.images = images;
        this.compact = compact;
    }


    public void appendImages(ArrayList<String> arrayList) {
        // The first append keeps the caller's list object itself, so later appends and deletes
        // change that same list.
        if (ListUtils.isEmpty(imageUrls)) {
            imageUrls = arrayList;
        } else {
            imageUrls.addAll(arrayList);
        }
        notifyDataSetChanged();
    }

    public PicViewHolder createPicViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_photo_replay, null);


        return new PicViewHolder(itemView);
    }

    public void bindPicViewHolder(PicViewHolder holder, final int position) {
        if (compact) {
            // The existing params are copied so that only width and height change; the dimension
            // is in pixels and is truncated to int.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(holder.ivPhotoIcon.getLayoutParams());
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_70);
            layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp_70);
            holder.ivPhotoIcon.setLayoutParams(layoutParams);

            holder.iconDeleteIcon.setVisibility(View.GONE);
        }
        String url = "";
        // Each position is checked on its own: a bean with an empty img_src falls back to
        // imageUrls at the same index. With neither list filled, url stays empty.
        if (!ListUtils.isEmpty(images) && !TextUtils.isEmpty(images.get(position).img_src)) {
            url = images.get(position).img_src;
        } else if (!ListUtils.isEmpty(imageUrls)) {
            url = imageUrls.get(position);
        }
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(holder.ivPhotoIcon, url)
                .error(R.drawable.bg_default_89_89).placeholder(R.drawable.bg_default_89_89).override(70, 70)

                .build();

        ImageLoaderManager.instance().showImage(context, options);


        // The bean list is checked first, the same way getItemCount does; only a delete from the
        // string list is reported to the listener, with the list after removal.
        holder.iconDeleteIcon.setOnClickListener(v -> {
            if (!ListUtils.isEmpty(images)) {
                images.remove(position);
                this.notifyItemRemoved(position);

                notifyDataSetChanged();
            } else if (!ListUtils.isEmpty(imageUrls)) {
                imageUrls.remove(position);
                notifyDataSetChanged();

                if (listener != null) {
                    listener.onImageDeleted(imageUrls);
                }
            }


        });

        // The listener always gets imageUrls, which stays null for an adapter built only from
        // beans.
        holder.rlItemLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onImageClick(imageUrls, position);
            }
        });

    }

    public void setOnPicActionListener(OnPicActionListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // Uses the same priority as bindPicViewHolder, so the count matches the list that URLs are
        // read from.
        if (!ListUtils.isEmpty(images)) {
            return images.size();
        } else if (!ListUtils.isEmpty(imageUrls)) {
            return imageUrls.size();
        } else {
            return 0;
        }
    }

    public interface OnPicActionListener {
        void onImageDeleted(ArrayList<String> imageUrls);

        void onImageClick(ArrayList<String> imageUrls, int position);
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor.
     */
    class PicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo_icon)
        ImageView ivPhotoIcon;
        @BindView(R.id.icon_delete_icon)
        ImageView iconDeleteIcon;
        @BindView(R.id.rl_item_layout)
        RelativeLayout rlItemLayout;

        public PicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
