/*
 * Shows a list of GameDetailsBean.DataBean.NewsBean items as rows inflated from item_news_hotnews.
 * setNews replaces the list and addNews appends to it; each then calls notifyDataSetChanged, so
 * the whole list redraws. getItemCount reports 0 for a null or empty list. onCreateViewHolder and
 * onBindViewHolder delegate to public create and bind methods. bindNewsViewholder fills the title,
 * first tag, update time, comment count and thumbnail, and forwards row clicks to the listener
 * from setOnNewsClickListener.
 */
package com.tortatix.a9vg.game.adapters;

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
import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.game.beans.GameDetailsBean;

import java.util.List;

public class HotNewsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The current rows, which stay null until setNews is called. addNews appends into this same
     * list object, so setNews must have stored a list that can be changed.
     */
    private List<GameDetailsBean.DataBean.NewsBean> newsList;
    /**
     * Receives row clicks. It is set through setOnNewsClickListener and must be set before any row
     * is tapped, because the click handler calls it without a check.
     */
    private OnNewsItemClickListener listener;

    public HotNewsAdapter(Context context) {
        this.context = context;
    }

    public void setNews(List<GameDetailsBean.DataBean.NewsBean> newsList) {
        this.newsList = newsList;
        // This refreshes the whole list; the adapter does not track changes to single items.
        notifyDataSetChanged();
    }

    public void addNews(List<GameDetailsBean.DataBean.NewsBean> newsList) {
        // setNews stores the caller's list itself, so this addAll also changes that caller's list.
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHotNewsViewholder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindNewsViewholder((HotNewsAdapter.HotNewsViewholder) holder, position);
    }

    public HotNewsViewholder createHotNewsViewholder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false. It gets layout params
        // from the parent, and RecyclerView attaches it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_news_hotnews, parent, false);
        return new HotNewsViewholder(v);
    }

    public void bindNewsViewholder(HotNewsViewholder viewholder, final int position) {
        // The divider is hidden only for position 0, so separators appear between rows but not
        // above the first row.
        viewholder.vItemNewsFragmentNewsTextLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        viewholder.tvItemNewsFragmentNewsTextTitle.setText(StringUtils.instance().formartEmptyString(newsList.get(position).title));
        // Only the first tag is shown. With no tags, the text is cleared.
        if (!ListUtils.isEmpty(newsList.get(position).tags)) {
            viewholder.tvItemNewsFragmentNewsTextType.setText(StringUtils.instance().formartEmptyString(newsList.get(position).tags.get(0)));
        } else {
            viewholder.tvItemNewsFragmentNewsTextType.setText("");
        }
        // update_time goes through formartTimeHowLong. On the next line comment_count is joined
        // with "" to turn the number into text before formartEmptyString.
        viewholder.tvItemNewsFragmentNewsTextDate.setText(DateUtils.instance().formartTimeHowLong(
                newsList.get(position).update_time));
        viewholder.tvItemNewsFragmentNewsTextCommentCount.setText(StringUtils.instance().
                formartEmptyString(newsList.get(position).comment_count + ""));
        // A URL is built only when img_location exists and both host and path are non-empty;
        // otherwise an empty URL is passed to the loader. Example: host "h" and path "/n.jpg" give
        // "h/img_16-9_small/n.jpg".
        String imgUrl = "";
        if (newsList.get(position).img_location != null && !TextUtils.isEmpty(newsList.get(position).img_location.img_host)
                && !TextUtils.isEmpty(newsList.get(position).img_location.img_path)) {
            imgUrl = newsList.get(position).img_location.img_host + "/img_16-9_small" + newsList.get(position).img_location.img_path;
        }
        // The image is requested at 145 by 82, close to the 16:9 shape in the path segment.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(viewholder.ivItemNewsFragmentNewsTextImg, imgUrl)
                .error(R.drawable.bg_default_290_164)
                .placeholder(R.drawable.bg_default_290_164)
                .override(145, 82)
                .build();
        ImageLoaderManager.instance().showImage(context, options);
        // The lambda reads newsList.get(position) when the click happens. It uses the list
        // contents at that moment, with the position captured at bind time.
        viewholder.rlItemNewsFragmentNewsText.setOnClickListener(v -> {
            listener.onNewsClick(newsList.get(position));
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can ask for a count before setNews is called.
        if (ListUtils.isEmpty(newsList)) {
            return 0;
        }
        return newsList.size();
    }

    class HotNewsViewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_item_news_fragment_news_text_line)
        View vItemNewsFragmentNewsTextLine;
        @BindView(R.id.iv_item_news_fragment_news_text_img)
        ImageView ivItemNewsFragmentNewsTextImg;
        @BindView(R.id.tv_item_news_fragment_news_text_title)
        TextView tvItemNewsFragmentNewsTextTitle;
        @BindView(R.id.tv_item_news_fragment_news_text_type)
        TextView tvItemNewsFragmentNewsTextType;
        @BindView(R.id.tv_item_news_fragment_news_text_date)
        TextView tvItemNewsFragmentNewsTextDate;
        @BindView(R.id.tv_item_news_fragment_news_text_comment_count)
        TextView tvItemNewsFragmentNewsTextCommentCount;
        @BindView(R.id.rl_item_news_fragment_news_text)
        RelativeLayout rlItemNewsFragmentNewsText;

        HotNewsViewholder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnNewsItemClickListener {
        void onNewsClick(GameDetailsBean.DataBean.NewsBean newsBean);
    }

    public void setOnNewsClickListener(OnNewsItemClickListener listener) {
        this.listener = listener;
    }
}
