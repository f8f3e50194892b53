/*
 * Fills a list of recommended news items, each row showing a thumbnail and a title. setItems
 * stores the list and redraws all rows. onBindViewHolder builds the image URL from the item's pic,
 * loads it through ImageLoaderManager, and forwards row taps to the OnItemClickListener set by
 * setClickListener.
 */
package com.tortatix.a9vg.news.adapters;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.news.beans.NewListBean;

import java.util.List;

public class NewsEditorRecommendListAdapter extends RecyclerView.Adapter<NewsEditorRecommendListAdapter.MyHolder> {

    private Context context;
    private List<NewListBean.DataBeanX.DataBean> items;
    private OnItemClickListener clickListener;

    /**
     * The constructor is package-private, so only code in this package can create the adapter.
     */
    NewsEditorRecommendListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_fragment_editor_recommend_list_item, parent, false);//关联布局
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        final NewListBean.DataBeanX.DataBean item = items.get(position);
        // The separator is reset to GONE on every bind because holders are reused. It is then
        // shown only for position 0, so only the first row carries it.
        holder.vItemNewsFragmentEditorRecommendList.setVisibility(View.GONE);
        if (position == 0) {
            holder.vItemNewsFragmentEditorRecommendList.setVisibility(View.VISIBLE);
        }
        String imageUrl = "";
        if (item.pic != null && !TextUtils.isEmpty(item.pic.img_path) && !TextUtils.isEmpty(item.pic.img_host)) {
            imageUrl = item.pic.img_host + "/img_16-9_small" + item.pic.img_path;
        }
        ImageLoaderOptions options = new ImageLoaderOptions
                .Builder(holder.ivItemNewsFragmentEditorRecommendListImg, imageUrl)
                .error(R.drawable.bg_default_290_164)
                .placeholder(R.drawable.bg_default_290_164)
                .override(145, 82)
                .build();
        ImageLoaderManager.instance().showImage(context, options);
        holder.tvItemNewsFragmentEditorRecommendListText.setText(StringUtils.instance().formartEmptyString(item.title));
        holder.llItemNewsFragmentEditorRecommendList.setOnClickListener(v -> {
            // Taps are forwarded only when a listener is set and _skip is 0. With any other _skip
            // value, the row ignores taps.
            if (clickListener != null && item._skip == 0) {
                clickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (ListUtils.isEmpty(items)) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * Stores the caller's list itself and redraws all rows.
     */
    public void setItems(List<NewListBean.DataBeanX.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * Holds one row's views, which ButterKnife.bind fills from the inflated layout by id.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_news_fragment_editor_recommend_list_img)
        ImageView ivItemNewsFragmentEditorRecommendListImg;
        @BindView(R.id.tv_item_news_fragment_editor_recommend_list_text)
        TextView tvItemNewsFragmentEditorRecommendListText;
        @BindView(R.id.ll_item_news_fragment_editor_recommend_list)
        ConstraintLayout llItemNewsFragmentEditorRecommendList;
        @BindView(R.id.v_item_news_fragment_editor_recommend_list)
        View vItemNewsFragmentEditorRecommendList;

        MyHolder(View view) {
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
