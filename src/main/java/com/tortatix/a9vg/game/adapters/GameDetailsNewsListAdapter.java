/*
 * Lists news articles for a game detail screen on top of BaseRecycleViewAdapter, which supplies
 * the layout id through getLayoutId and creates holders through createViewHolder. Each MyHolder
 * reads its article with getItem and fills the thumbnail, title, genre, date and comment count. A
 * row shows its top divider unless it is first. A row tap goes to itemClickListener with the
 * article, its position and 0.
 */
package com.tortatix.a9vg.game.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.common.utils.TimeFormatter;
import com.tortatix.a9vg.game.beans.GameDetailsNewsListBean;

/**
 * Class description：游戏详情资讯列表Adapter
 *
 */
public class GameDetailsNewsListAdapter extends BaseRecycleViewAdapter {
    public GameDetailsNewsListAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * The base adapter calls this for every new row view; createHolder returns the concrete holder
     * type.
     */
    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return createHolder(itemView);
    }

    public MyHolder createHolder(View itemView) {
        return new MyHolder(itemView);
    }

    /**
     * The base adapter inflates this layout for each row.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_game_details_news_list;
    }

    /**
     * Class description：游戏详情资讯列表Adapter数据Holder
     */
    class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_item_game_details_news_list_img)
        ImageView ivItemGameDetailsNewsListImg;
        @BindView(R.id.tv_item_game_details_news_list_title)
        TextView tvItemGameDetailsNewsListTitle;
        @BindView(R.id.tv_item_game_details_news_list_type)
        TextView tvItemGameDetailsNewsListType;
        @BindView(R.id.tv_item_game_details_news_list_date)
        TextView tvItemGameDetailsNewsListDate;
        @BindView(R.id.tv_item_game_details_news_list_comment_count)
        TextView tvItemGameDetailsNewsListCommentCount;
        @BindView(R.id.rl_item_game_details_news_list)
        RelativeLayout rlItemGameDetailsNewsList;
        @BindView(R.id.v_item_game_details_news_list_line)
        View vItemGameDetailsNewsListLine;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            // Assumes the base adapter's item at this position is a
            // GameDetailsNewsListBean.DataBean; the cast fails otherwise.
            final GameDetailsNewsListBean.DataBean item = (GameDetailsNewsListBean.DataBean) getItem(position);

            // Starts hidden and is shown for every row except position 0, so lines appear only
            // between rows and a recycled row never keeps the wrong state.
            vItemGameDetailsNewsListLine.setVisibility(View.GONE);
            if (position != 0) {
                vItemGameDetailsNewsListLine.setVisibility(View.VISIBLE);
            }

            String relUrl;
            // Builds host + "/img_16-9_small" + path; host "h" and path "/n.jpg" give
            // "h/img_16-9_small/n.jpg". A missing location, host or path gives an empty URL.
            if (item.img_location != null && !TextUtils.isEmpty(item.img_location.img_path) && !TextUtils.isEmpty(item.img_location.img_host)) {
                relUrl = item.img_location.img_host + "/img_16-9_small" + item.img_location.img_path;
            } else {
                relUrl = "";
            }

            // The same default image is used as the placeholder and the error image, and the load
            // is sized to 145 by 82.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivItemGameDetailsNewsListImg, relUrl)
                    //设置占位符，加载失败占位符
                    .error(R.drawable.bg_default_290_164)
                    .placeholder(R.drawable.bg_default_290_164)
                    //裁剪形状是原图
                    .override(145, 82)
                    .build();

            ImageLoaderManager.instance().showImage(context, options);

            tvItemGameDetailsNewsListTitle.setText(StringUtils.instance().formartEmptyString(item.title));
            tvItemGameDetailsNewsListType.setText(StringUtils.instance().formartEmptyString(item.article_genre));
            tvItemGameDetailsNewsListDate.setText(TimeFormatter.instance().formatTime(item.update_time));
            // String.valueOf turns the count into text.
            tvItemGameDetailsNewsListCommentCount.setText(String.valueOf(item.comment_count));

           // The tap passes the article, its bind-time position and 0; nothing happens while no
           // listener is set.
           rlItemGameDetailsNewsList.setOnClickListener(view -> {
               if (itemClickListener != null) {
                   itemClickListener.onItemClick(item, position, 0);
               }
           });
        }

    }
}
