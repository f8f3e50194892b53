/*
 * Shows news search results on top of BaseRecycleViewAdapter. The base class supplies getItem, the
 * context and onItemClickListener. This class only names the row layout and builds a
 * HotNewsViewholder for each row view. bindData fetches the row's item, casts it to
 * SearchListBean.DataBean.ResultBean, fills title, type, formatted date, comment count and a 16:9
 * thumbnail, and reports taps to the shared item listener.
 */
package com.tortatix.a9vg.search.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.common.utils.TimeFormatter;
import com.tortatix.a9vg.search.beans.SearchListBean;

public class SearchNewsAdapter extends BaseRecycleViewAdapter {

    public SearchNewsAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Row layout; it must contain every id bound in HotNewsViewholder, or binding throws.
        return R.layout.item_news_hotnews;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        // Delegates to createHolder, which declares the concrete holder type.
        return createHolder(view);
    }

    /**
     * Public and returns the concrete type, so callers can get a HotNewsViewholder without a cast.
     */
    public HotNewsViewholder createHolder(View view) {
        return new HotNewsViewholder(view);
    }

    class HotNewsViewholder extends BaseViewHolder {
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

        public HotNewsViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(int position) {
            // Both branches set visibility because recycled holders keep their last state. Only
            // the first row hides the divider.
            if (position == 0) {
                vItemNewsFragmentNewsTextLine.setVisibility(View.GONE);
            } else {
                vItemNewsFragmentNewsTextLine.setVisibility(View.VISIBLE);
            }

            // The cast requires every item in the base list to be a
            // SearchListBean.DataBean.ResultBean; any other type throws ClassCastException here.
            SearchListBean.DataBean.ResultBean info = (SearchListBean.DataBean.ResultBean) SearchNewsAdapter.this.getItem(position);
            tvItemNewsFragmentNewsTextTitle.setText(StringUtils.instance().formartEmptyString(info.title));
            tvItemNewsFragmentNewsTextType.setText(StringUtils.instance().formartEmptyString(info.type));
            // The raw date goes through the shared TimeFormatter singleton.
            tvItemNewsFragmentNewsTextDate.setText(TimeFormatter.getInstance().formatDate(info.date));
            // Appending an empty string turns the count into text first, for example 12 into "12",
            // before the empty-string formatting.
            tvItemNewsFragmentNewsTextCommentCount.setText(StringUtils.instance().formartEmptyString(info.comment + ""));

            // For host "h" and path "/a.jpg" the URL is "h/img_16-9_small/a.jpg", decoded at 145
            // by 82 with the default banner as placeholder and error image.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivItemNewsFragmentNewsTextImg, info.pic.img_host + "/img_16-9_small" + info.pic.img_path)
                    .error(R.drawable.bg_default_290_164)
                    .placeholder(R.drawable.bg_default_290_164)
                    .override(145, 82)
                    .build();
            ImageLoaderManager.instance().showImage(SearchNewsAdapter.this.context, options);

            rlItemNewsFragmentNewsText.setOnClickListener(view -> {
                if (SearchNewsAdapter.this.onItemClickListener != null) {
                    // The bean and position are those captured at bind time. The third argument is
                    // always 0 from this adapter.
                    SearchNewsAdapter.this.onItemClickListener.onItemClick(info, position, 0);
                }
            });
        }
    }
}
