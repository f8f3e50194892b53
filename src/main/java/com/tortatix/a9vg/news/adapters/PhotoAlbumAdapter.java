/*
 * Shows thumbnails for a list of image URLs and lets the user pick up to maxSelectCount of them in
 * tap order. Selection state lives in selectedUrls, which holds the URLs in pick order, and in
 * each PhotoBean's index, which is the 1-based place of that photo in selectedUrls or 0 when it is
 * unselected. Tapping the select icon updates both, tells the listener and redraws every row.
 * Tapping the rest of the row opens ShowBigImgs at that position. clearSelection resets both
 * states.
 */
package com.tortatix.a9vg.news.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.T;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.news.beans.PhotoBean;
import com.tortatix.a9vg.news.views.ShowBigImgs;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoAlbumAdapter.ThumbnailViewHolder> {

  /**
   * Holds one PhotoBean per URL in the same order as imageUrls, so a position indexes both lists.
   */
  private List<PhotoBean> photoBeans = new ArrayList<>();

  /**
   * Selected URLs in the order they were picked; a URL's place in this list plus one is its index.
   */
  ArrayList<String> selectedUrls = new ArrayList<>();
  ArrayList<String> imageUrls = new ArrayList<>();
  private Context context;

  private OnSelectionChangedListener selectionListener;
  private int maxSelectCount;

  /**
   * imageUrls is kept as passed in, and photoBeans is built from it once here, with every index
   * set to 0.
   */
  public PhotoAlbumAdapter(Context context, ArrayList<String> imageUrls,
      int maxSelectCount) {
    this.context = context;
    this.imageUrls = imageUrls;
    this.maxSelectCount = maxSelectCount;

    for (int i = 0; i < imageUrls.size(); i++) {
      photoBeans.add(new PhotoBean(imageUrls.get(i), 0));
    }
  }

  @Override
  public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public ThumbnailViewHolder createHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(context).inflate(R.layout.item_photo_album, parent, false);

    return new ThumbnailViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
    bindHolder(holder, position);
  }

  public void bindHolder(final ThumbnailViewHolder holder, final int position) {

    ImageLoaderOptions options = new ImageLoaderOptions
        .Builder(holder.ivItemPhotoPic, imageUrls.get(position))
        .placeholder(R.drawable.bg_default_89_89)
        .error(R.drawable.bg_default_89_89)
        .imageRadiusDp(2)
        .build();
    ImageLoaderManager.instance().showImage(context, options);

    holder.ivSelectIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // A selected URL is removed and its index reset. Later picks keep their old indices until
        // the rebind loop below recomputes them.
        if (selectedUrls.contains(imageUrls.get(position))) {

          removeSelectedUrl(imageUrls.get(position));

          photoBeans.get(position).index = 0;
        } else {

          // Refuses a new pick once selectedUrls already holds maxSelectCount entries. For
          // example, with maxSelectCount 9 the tenth pick sees size 9 > 8, passes a message built
          // with the limit to T.show and returns unchanged.
          if (selectedUrls.size() > maxSelectCount - 1) {

            T.show("最多只能选取" + maxSelectCount + "张图片");
            return;
          }

          selectedUrls.add(imageUrls.get(position));

          // The index is the list size after adding, so the first pick gets 1.
          photoBeans.get(position).index = selectedUrls.size();
        }

        // The listener is called without a null check, so it must be set before a tap.
        // notifyDataSetChanged then rebinds every row so all numbers refresh.
        selectionListener.onSelectionChanged(selectedUrls);

        notifyDataSetChanged();
      }
    });

    // Recomputes the index from selectedUrls on each bind. For example, if A, B and C were picked
    // and A is removed, C's bean still holds 3 until this loop finds C at list position 1 and sets
    // 2.
    if (selectedUrls.contains(imageUrls.get(position))) {

      for (int i = 0; i < selectedUrls.size(); i++) {
        if (TextUtils.equals(selectedUrls.get(i), imageUrls.get(position))) {
          photoBeans.get(position).index = i + 1;
          break;
        }
      }
    }

    // Any nonzero index means selected.
    if (photoBeans.get(position).index != 0) {

      holder.ivSelectIcon.setImageResource(R.drawable.icon_select_true);
    } else {
      holder.ivSelectIcon.setImageResource(R.drawable.icon_select_false);
    }

    holder.rlLayoutGroup.setOnClickListener(view ->
        ShowBigImgs.showBigImgs((Activity) context, true, imageUrls, position, 0, 0));
  }

  /**
   * Empties selectedUrls (redrawing only if it had entries) and zeroes every bean's index. It then
   * reports the empty list if a listener is set.
   */
  public void clearSelection() {

    if (!ListUtils.isEmpty(selectedUrls)) {
      selectedUrls.clear();
      notifyDataSetChanged();
    }

    if (!ListUtils.isEmpty(photoBeans)) {
      for (int i = 0; i < photoBeans.size(); i++) {
        photoBeans.get(i).index = 0;
      }
    }

    if (selectionListener != null) {
      selectionListener.onSelectionChanged(selectedUrls);
    }
  }

  @Override
  public int getItemCount() {
    return imageUrls.size();
  }

  class ThumbnailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_item_photo_pic)
    ImageView ivItemPhotoPic;
    @BindView(R.id.iv_select_icon)
    ImageView ivSelectIcon;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.rl_layout_group)
    RelativeLayout rlLayoutGroup;

    public ThumbnailViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Removes the first entry equal to url, so URLs picked after it move down one place.
   */
  private void removeSelectedUrl(String url) {

    for (int i = 0; i < photoBeans.size(); i++) {
      if (TextUtils.equals(selectedUrls.get(i), url)) {
        selectedUrls.remove(i);
        break;
      }
    }
  }

  public void setSelectionListener(OnSelectionChangedListener listener) {
    this.selectionListener = listener;
  }

  public interface OnSelectionChangedListener {

    void onSelectionChanged(ArrayList<String> URLs);
  }
}
