/*
 * RecyclerView adapter that shows a list of news items tied to a game. Each row has a cover image,
 * a title and an optional source label. setNews swaps in a list and redraws every row. Rows are
 * built by createNewsHolder and filled by bindNewsHolder, where the row at position 0 gets an
 * extra left margin. Tapping a row passes that row's bean to the listener set through
 * setNewsClickListener.
 */
package com.tortatix.a9vg.search.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.game.beans.GameDetailsBean;

import java.util.List;

public class GameLastDynamicAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * May be null until setNews is called. getItemCount reports 0 for null or empty, so no row is
     * bound in that case.
     */
    private List<GameDetailsBean.DataBean.NewsBean> newsList;

    private NewsClickListener listener;

    public GameLastDynamicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference, not a copy, and redraws all rows. Later changes to that
     * list show up only after another notify call.
     */
    public void setNews(List<GameDetailsBean.DataBean.NewsBean> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewsHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNewsHolder((NewsRelatedHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        if (ListUtils.isEmpty(newsList)) return 0;
        return newsList.size();
    }


    public NewsRelatedHolder createNewsHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout params from the XML. bindNewsHolder
        // sets params on llItemLayout itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_last_dynamic, null);
        return new NewsRelatedHolder(inflate);
    }


    public void bindNewsHolder(NewsRelatedHolder holder, int position) {
        GameDetailsBean.DataBean.NewsBean itemBean = newsList.get(position);
        String urlCover = "";
        // The cover URL is host + "/img_16-9_small" + path. For example, host "h" and path
        // "/a.jpg" give "h/img_16-9_small/a.jpg". If either part is empty, the URL stays "" and
        // the loader is given an empty address.
        if (itemBean.img_location != null &&
                !TextUtils.isEmpty(itemBean.img_location.img_host) &&
                !TextUtils.isEmpty(itemBean.img_location.img_path)) {
            urlCover = itemBean.img_location.img_host + "/img_16-9_small" + itemBean.img_location.img_path;
        }
        ImageLoaderOptions build = new ImageLoaderOptions.Builder(holder.ivRelatedIcon, urlCover)
                .error(R.drawable.bg_default_290_164)
                .placeholder(R.drawable.bg_default_290_164)
                .override(200, 112)
                .build();
        ImageLoaderManager.instance().showImage(context, build);

        // Only the first row gets a 15dp left margin. It is set through fresh wrap-content params
        // that replace the row's own; other rows get wrap-content params with no margin.
        if (position == 0) {
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llParams.setMargins((int) context.getResources().getDimension(R.dimen.dp_15), 0, 0, 0);
            holder.llItemLayout.setLayoutParams(llParams);
        } else {
            // Resetting the params here matters because holders are recycled: a holder last bound
            // at position 0 would otherwise keep its 15dp margin at another position.
            holder.llItemLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        holder.tvTabTitle.setText(StringUtils.instance().formartEmptyString(newsList.get(position).title));

        // The source label is shown only when article_genre is present. Otherwise it is hidden.
        if (!TextUtils.isEmpty(itemBean.article_genre)) {
            holder.tvSource.setVisibility(View.VISIBLE);
            holder.tvSource.setText(StringUtils.instance().formartEmptyString(itemBean.article_genre));
        } else {
            holder.tvSource.setVisibility(View.GONE);
        }

        // The lambda captures the position from this bind and reads newsList at click time, so the
        // bean comes from whatever list the field holds when tapped.
        holder.llItemLayout.setOnClickListener(v -> {
            listener.onNewsClick(newsList.get(position));
        });
    }

    /**
     * The holder's views are filled by ButterKnife in the constructor, through
     * GameLastDynamicAdapter$NewsRelatedHolder_ViewBinding.
     */
    class NewsRelatedHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_related_icon)
        ImageView ivRelatedIcon;
        @BindView(R.id.tv_tab_title)
        TextView tvTabTitle;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.ll_item_layout)
        RelativeLayout llItemLayout;

        public NewsRelatedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen that owns the adapter. It receives the tapped row's news bean.
     */
    public interface NewsClickListener {
        void onNewsClick(GameDetailsBean.DataBean.NewsBean bean);
    }

    /**
     * bindNewsHolder's click handler calls this listener without a null check.
     */
    public void setNewsClickListener(NewsClickListener listener) {
        this.listener = listener;
    }
}
