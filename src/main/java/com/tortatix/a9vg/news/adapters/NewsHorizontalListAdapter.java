/*
 * Fills a horizontal news list whose rows are either an ad or an item thumbnail. onBindViewHolder
 * checks each item's infoMationInfo. When it is present, the ad's view goes into adContains and
 * the image is hidden. Otherwise the row shows a thumbnail built from the item's pic and forwards
 * image taps to the OnItemClickListener. setItems stores the list and redraws all rows.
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

import com.obvadex.b.InforMationInfos;
import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.news.beans.NewListBean;

import java.util.List;

public class NewsHorizontalListAdapter extends RecyclerView.Adapter<NewsHorizontalListAdapter.MyHolder> {

    private Context context;
    private List<NewListBean.DataBeanX.DataBean> items;
    private OnItemClickListener clickListener;

    NewsHorizontalListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_fragment_horizontal_list_item, parent, false);//关联布局
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        final NewListBean.DataBeanX.DataBean item = items.get(position);
        //广告条目：展示广告视图
        if (item.infoMationInfo != null) {
            holder.adContains.setVisibility(View.VISIBLE);
            holder.ivItemNewsFragmentHorizontalListItem.setVisibility(View.GONE);
            holder.vItemNewsFragmentHorizontalListItem.setVisibility(View.GONE);
            // infoMationInfo is cast to InforMationInfos, and the view returned by its showView is
            // the one placed in the row.
            View view = ((InforMationInfos) item.infoMationInfo).showView();
            // Clears whatever an earlier bind of this reused holder added to the container.
            holder.adContains.removeAllViews();
            // A View can have only one parent, and addView throws IllegalStateException if it
            // already has one. The ad view is therefore detached from any earlier container first,
            // for example when the same item was bound in another holder.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            holder.adContains.addView(view);
        } else {
            // Every visibility is set in both branches, because a recycled holder may last have
            // shown the other kind of row.
            holder.adContains.setVisibility(View.GONE);
            holder.ivItemNewsFragmentHorizontalListItem.setVisibility(View.VISIBLE);
            holder.vItemNewsFragmentHorizontalListItem.setVisibility(View.GONE);
            // Only the row at position 0 shows the separator.
            if (position == 0) {
                holder.vItemNewsFragmentHorizontalListItem.setVisibility(View.VISIBLE);
            }
            String imgUrl = "";
            // The URL is host + "/img_16-9_small" + path when pic exists and both parts are
            // non-empty. Otherwise it is empty, with bg_default_290_164 as both placeholder and
            // error image.
            if (item.pic != null && !TextUtils.isEmpty(item.pic.img_path) && !TextUtils.isEmpty(item.pic.img_host)) {
                imgUrl = item.pic.img_host + "/img_16-9_small" + item.pic.img_path;
            }
            ImageLoaderOptions options = new ImageLoaderOptions
                    .Builder(holder.ivItemNewsFragmentHorizontalListItem, imgUrl)
                    .error(R.drawable.bg_default_290_164)
                    .placeholder(R.drawable.bg_default_290_164)
                    .override(145, 82)
                    .build();
            ImageLoaderManager.instance().showImage(context, options);
            // Only the image takes taps. They are forwarded when a listener is set and _skip is 0,
            // and ad rows set no listener of their own here.
            holder.ivItemNewsFragmentHorizontalListItem.setOnClickListener(v -> {
                if (clickListener != null && item._skip == 0) {
                    clickListener.onItemClick(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (ListUtils.isEmpty(items)) {
            return 0;
        } else {
            return items.size();
        }
    }

    public void setItems(List<NewListBean.DataBeanX.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_news_fragment_horizontal_list_item)
        ImageView ivItemNewsFragmentHorizontalListItem;
        @BindView(R.id.v_item_news_fragment_horizontal_list_item)
        View vItemNewsFragmentHorizontalListItem;
        @BindView(R.id.ad_contains)
        RelativeLayout adContains;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(NewListBean.DataBeanX.DataBean dataBean);
    }
}
