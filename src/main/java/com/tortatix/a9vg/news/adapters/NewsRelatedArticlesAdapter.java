/*
 * Shows a list of related news articles in which each row loads a thumbnail built from the
 * article's image host and path, shows the title, and reports taps to a listener. setNewsList
 * replaces the list and redraws all rows. The RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, which forward to createHolder and bindHolder. setClickListener must be called
 * before any row is tapped, because the tap handler calls the listener without a check.
 */
package com.tortatix.a9vg.news.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.news.beans.NewsDetailsBean;

import java.util.List;

public class NewsRelatedArticlesAdapter extends RecyclerView.Adapter<NewsRelatedArticlesAdapter.NewsRelatedHolder> {

    /**
     * Null until setNewsList runs; getItemCount treats null or empty as zero rows.
     */
    private List<NewsDetailsBean.DataBean.NewsBean> newsList;
    private OnArticleClickListener clickListener;
    private Context context;

    public NewsRelatedArticlesAdapter(Context context) {
        this.context = context;
    }

    public void setNewsList(List<NewsDetailsBean.DataBean.NewsBean> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    @Override
    public NewsRelatedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public NewsRelatedHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_related_articles, null);
        return new NewsRelatedHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsRelatedHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(NewsRelatedHolder holder, int position) {
        NewsDetailsBean.DataBean.NewsBean newsBean = newsList.get(position);
        // picUrl stays empty unless pic, img_host and img_path are all non-empty. In that case the
        // fixed segment goes between host and path, so host "h" and path "/a.jpg" give
        // "h/img_16-9_small/a.jpg".
        String picUrl = "";
        if (newsBean.pic != null && !TextUtils.isEmpty(newsBean.pic.img_host)
                && !TextUtils.isEmpty(newsBean.pic.img_path)) {
            picUrl = newsBean.pic.img_host + "/img_16-9_small" + newsBean.pic.img_path;
        }
        // The request is sent even when picUrl is empty. The same drawable is set as placeholder
        // and error image, and override fixes the requested size at 200 by 112.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(holder.ivRelatedIcon, picUrl)
                .error(R.drawable.bg_default_290_164)
                .placeholder(R.drawable.bg_default_290_164)
                .override(200, 112)
                .build();
        ImageLoaderManager.instance().showImage(context,options);
        {
            // New params are set on every bind because holders are recycled. Position 0 gets a
            // left margin of dp_15 and every other position resets it to 0, so a reused first-row
            // holder does not keep its margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(position == 0 ? (int) context.getResources().getDimension(R.dimen.dp_15) : 0, 0, 0, 0);
            holder.llItemLayout.setLayoutParams(params);
        }
        holder.tvTabTitle.setText(newsList.get(position).title);
        // The listener receives the bean at the bound position.
        holder.llItemLayout.setOnClickListener(v -> clickListener.onArticleClick(newsList.get(position)));
    }

    @Override
    public int getItemCount() {
        if (ListUtils.isEmpty(newsList)) {
            return 0;
        }
        return newsList.size();
    }


    public void setClickListener(OnArticleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the bean of the tapped article.
     */
    public interface OnArticleClickListener {
        void onArticleClick(NewsDetailsBean.DataBean.NewsBean newsBean);
    }

    /**
     * ButterKnife.bind in the constructor fills the fields from the ids in their annotations.
     */
    class NewsRelatedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_related_icon)
        ImageView ivRelatedIcon;
        @BindView(R.id.tv_tab_title)
        TextView tvTabTitle;
        @BindView(R.id.ll_item_layout)
        LinearLayout llItemLayout;

        public NewsRelatedHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
