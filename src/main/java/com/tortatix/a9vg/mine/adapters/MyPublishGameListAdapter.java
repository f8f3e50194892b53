/*
 * Row adapter for game lists: BaseRecycleViewAdapter gets the row layout and a MyHolder per row,
 * and each holder shows one MyPublishListBean.DataBean. bindData builds a banner URL and hands it
 * to ImageLoaderManager. It fills the title, game count, comment count and collection count, shows
 * the creator line only when a nickname exists, and forwards row clicks to onItemClickListener. As
 * in the forum adapter, the first row hides its divider.
 */
package com.tortatix.a9vg.mine.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.mine.beans.MyPublishListBean;

public class MyPublishGameListAdapter extends BaseRecycleViewAdapter {
    public MyPublishGameListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_publish_game_list;
    }

    public MyHolder newHolder(View itemView) {
        return new MyHolder(itemView);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return newHolder(view);
    }

    class MyHolder extends BaseViewHolder {

        @BindView(R.id.v_my_publish_game_list_line)
        View vMyPublishGameListLine;
        @BindView(R.id.iv_my_publish_game_list_banner)
        ImageView ivMyPublishGameListBanner;
        @BindView(R.id.tv_my_publish_game_list_title)
        TextView tvMyPublishGameListTitle;
        @BindView(R.id.tv_my_publish_game_list_game_count)
        TextView tvMyPublishGameListGameCount;
        @BindView(R.id.tv_my_publish_game_list_comment_count)
        TextView tvMyPublishGameListCommentCount;
        @BindView(R.id.tv_my_publish_game_list_publish_count)
        TextView tvMyPublishGameListPublishCount;
        @BindView(R.id.tv_my_publish_game_list_author)
        TextView tvMyPublishGameListAuthor;
        @BindView(R.id.ll_my_publish_game_list)
        LinearLayout llMyPublishGameList;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            // The cast is needed because the base adapter is used without a type argument.
            final MyPublishListBean.DataBean item = (MyPublishListBean.DataBean) getItem(position);
            vMyPublishGameListLine.setVisibility(View.VISIBLE);

            if (position == 0) {
                vMyPublishGameListLine.setVisibility(View.GONE);
            }
            // Empty unless the item has image data; the empty string still goes to the loader with
            // the same options.
            String url = "";
            if (item.image != null) {
                // The small 16:9 variant sits between host and path, e.g. host "h" and path
                // "/a.jpg" give "h/img_16-9_small/a.jpg".
                url = item.image.img_host + "/img_16-9_small" + item.image.img_path;
            }
            // The same default drawable serves as placeholder and error image; override asks for
            // 145 by 82 pixels, close to the 16:9 shape of the requested variant (145/82 ≈ 1.77).
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivMyPublishGameListBanner, url).error(R.drawable.bg_default_290_164).placeholder(R.drawable.bg_default_290_164).override(145, 82).build();
            ImageLoaderManager.instance().showImage(context, options);
            tvMyPublishGameListTitle.setText(StringUtils.instance().formartEmptyString(item.title));
            tvMyPublishGameListGameCount.setText("游戏数量：" + String.valueOf(item.game_total));
            tvMyPublishGameListCommentCount.setText(String.valueOf(item.comment_total));
            // The view named for the publish count shows collection_total.
            tvMyPublishGameListPublishCount.setText(String.valueOf(item.collection_total));

            // Hidden by default so a reused holder does not keep the previous row's creator; it is
            // shown only for a non-null userinfo with a non-empty nickname.
            tvMyPublishGameListAuthor.setVisibility(View.GONE);
            if (item.userinfo != null && !TextUtils.isEmpty(item.userinfo.nickname)) {
                tvMyPublishGameListAuthor.setVisibility(View.VISIBLE);
                tvMyPublishGameListAuthor.setText("创建者：" + StringUtils.instance().formartEmptyString(item.userinfo.nickname));
            }

            llMyPublishGameList.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position, 0);
                }
            });
        }
    }
}
