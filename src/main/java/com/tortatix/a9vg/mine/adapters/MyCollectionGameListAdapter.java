/*
 * Shows the user's collected game lists as RecyclerView rows built from
 * MyCollectionListBean.DataBean items. Each row has a banner image, a title, game, comment and
 * collection totals, and an optional creator name. The base adapter inflates the layout from
 * getLayoutId and builds a MyHolder through createViewHolder; bind reads the item straight from
 * the items list by position and fills the row. Row taps go to onItemClickListener with action
 * code 0.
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
import com.tortatix.a9vg.mine.beans.MyCollectionListBean;

public class MyCollectionGameListAdapter extends BaseRecycleViewAdapter {

    public MyCollectionGameListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return createHolder(view);
    }

    public MyHolder createHolder(View view) {
        return new MyHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_collection_game_list;
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.v_my_collection_game_list_line)
        View vMyCollectionGameListLine;
        @BindView(R.id.iv_my_collection_game_list_banner)
        ImageView ivMyCollectionGameListBanner;
        @BindView(R.id.tv_my_collection_game_list_title)
        TextView tvMyCollectionGameListTitle;
        @BindView(R.id.tv_my_collection_game_list_game_count)
        TextView tvMyCollectionGameListGameCount;
        @BindView(R.id.tv_my_collection_game_list_comment_count)
        TextView tvMyCollectionGameListCommentCount;
        @BindView(R.id.tv_my_collection_game_list_collection_count)
        TextView tvMyCollectionGameListCollectionCount;
        @BindView(R.id.tv_my_collection_game_list_author)
        TextView tvMyCollectionGameListAuthor;
        @BindView(R.id.ll_my_collection_game_list)
        LinearLayout llMyCollectionGameList;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final int position) {
            // Reads items directly instead of through getItem, so position must be a valid index
            // into items.
            final MyCollectionListBean.DataBean item = (MyCollectionListBean.DataBean) items.get(position);

            // The divider is hidden only for the first row; it is reset to visible first so that a
            // recycled holder does not keep it hidden.
            vMyCollectionGameListLine.setVisibility(View.VISIBLE);
            if (position == 0) {
                vMyCollectionGameListLine.setVisibility(View.GONE);
            }

            // The banner url is built only when image exists, e.g. host H and path /p.jpg give
            // H/img_16-9_small/p.jpg; otherwise it stays empty. The same default drawable serves
            // as both placeholder and error image.
            String url = "";
            if (item.image != null) {
                url = item.image.img_host + "/img_16-9_small" + item.image.img_path;
            }

            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivMyCollectionGameListBanner, url)
                    .error(R.drawable.bg_default_290_164)
                    .placeholder(R.drawable.bg_default_290_164)
                    .override(145, 82)
                    .build();
            ImageLoaderManager.instance().showImage(context, options);

            tvMyCollectionGameListTitle.setText(StringUtils.instance().formartEmptyString(item.title));

            // Only the game total gets a text prefix; the comment and collection totals are shown
            // as bare numbers.
            tvMyCollectionGameListGameCount.setText("游戏数量：" + String.valueOf(item.game_total));

            tvMyCollectionGameListCommentCount.setText(String.valueOf(item.comment_total));

            tvMyCollectionGameListCollectionCount.setText(String.valueOf(item.collection_total));

            // The creator line starts hidden and appears only for a non-empty nickname, so a
            // recycled row cannot show an earlier list's creator.
            tvMyCollectionGameListAuthor.setVisibility(View.GONE);
            if (item.userinfo != null && !TextUtils.isEmpty(item.userinfo.nickname)) {
                tvMyCollectionGameListAuthor.setVisibility(View.VISIBLE);
                tvMyCollectionGameListAuthor.setText("创建者：" + StringUtils.instance().formartEmptyString(item.userinfo.nickname));
            }


            // The item and position captured here are sent with action code 0, and the listener is
            // checked on each tap, so it may be set after binding.
            llMyCollectionGameList.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position, 0);
                }
            });
        }

    }
}
