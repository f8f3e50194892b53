/*
 * Recycler adapter that shows collected news articles. The base adapter inflates
 * item_my_collection_news_list and asks createViewHolder for a MyHolder. Its bindData reads the
 * article at a position from the shared datas list and fills the image, title, type, date and
 * comment count. Taps on a row are forwarded to the base adapter's onItemClickListener.
 */
package com.tortatix.a9vg.mine.adapters;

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
import com.tortatix.a9vg.mine.beans.MyCollectionListBean;

public class MyCollectionNewsListAdapter extends BaseRecycleViewAdapter<MyCollectionListBean.DataBean> {


    public MyCollectionNewsListAdapter(@NonNull Context context) {
        super(context);
    }

    public MyHolder newHolder(View itemView) {
        return new MyHolder(itemView);
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        // Routes the base adapter's factory hook through newHolder, so overriding newHolder alone
        // changes the holder type.
        return newHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_collection_news_list;
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.v_item_my_collection_news_text_line)
        View vItemMyCollectionNewsTextLine;
        @BindView(R.id.iv_item_my_collection_news_text_img)
        ImageView ivItemMyCollectionNewsTextImg;
        @BindView(R.id.tv_item_my_collection_news_text_title)
        TextView tvItemMyCollectionNewsTextTitle;
        @BindView(R.id.tv_item_my_collection_news_text_type)
        TextView tvItemMyCollectionNewsTextType;
        @BindView(R.id.tv_item_my_collection_news_text_date)
        TextView tvItemMyCollectionNewsTextDate;
        @BindView(R.id.tv_item_my_collection_news_text_comment_count)
        TextView tvItemMyCollectionNewsTextCommentCount;
        @BindView(R.id.rl_item_my_collection_news_text)
        RelativeLayout rlItemMyCollectionNewsText;


        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            MyCollectionListBean.DataBean data = datas.get(position);

            // Visibility is reset first because holders are reused: a holder that last showed
            // position 0 would otherwise keep its separator hidden at every later position.
            vItemMyCollectionNewsTextLine.setVisibility(View.VISIBLE);
            if (position == 0) //加载第一个时将线隐藏
                vItemMyCollectionNewsTextLine.setVisibility(View.GONE);

            String url = "";
            // The image url is built only when pic exists and both host and path are non-empty,
            // with the size segment placed between them; host "H" and path "/p.jpg" give
            // "H/img_16-9_small/p.jpg". Otherwise url stays empty, and the same drawable is set as
            // both placeholder and error image.
            if (data.pic != null && !TextUtils.isEmpty(data.pic.img_path) && !TextUtils.isEmpty(data.pic.img_host)) {
                url = data.pic.img_host + "/img_16-9_small"
                        + data.pic.img_path;
            }

            // 新闻图片
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivItemMyCollectionNewsTextImg, url)
                    .error(R.drawable.bg_default_290_164)
                    .placeholder(R.drawable.bg_default_290_164)
                    .override(145, 82)
                    .build();
            ImageLoaderManager.instance().showImage(context, options);
            tvItemMyCollectionNewsTextTitle.setText(StringUtils.instance().formartEmptyString(data.title));
            tvItemMyCollectionNewsTextType.setText(StringUtils.instance().formartEmptyString(data.type));
            tvItemMyCollectionNewsTextDate.setText(TimeFormatter.instance().format(data.date));
            tvItemMyCollectionNewsTextCommentCount.setText(String.valueOf(data.comment));

            //设置文章点击事件
            rlItemMyCollectionNewsText.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data, position, 0);
                }
            });
        }
    }
}
