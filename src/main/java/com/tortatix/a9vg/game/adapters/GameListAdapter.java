/*
 * Shows one row per DataBean, each with a cover image, a title, game, comment and collection
 * counts, and an author. The adapter supplies item_game_list_activity_list as the row layout and
 * MyHolder as the holder. bindData takes a position that indexes dataList, fills every view from
 * that bean, and routes taps on the row container to the base adapter's onItemClickListener. Each
 * view state that bindData changes is set again on every bind, so a reused holder never keeps a
 * previous row's visibility or text.
 */
package com.tortatix.a9vg.game.adapters;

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
import com.tortatix.a9vg.game.beans.GameListBeans;

//列表的Adapter
public class GameListAdapter extends BaseRecycleViewAdapter<GameListBeans.DataBean> {
    public GameListAdapter(@NonNull Context c) {
        super(c);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_list_activity_list;
    }

    /**
     * Returns the concrete MyHolder; onCreateHolder forwards here and hands the same holder back
     * as a BaseViewHolder.
     */
    public MyHolder createHolder(View view) {
        return new MyHolder(view);
    }

    @Override
    public BaseViewHolder onCreateHolder(View view) {
        return createHolder(view);
    }

    //列表数据
    class MyHolder extends BaseViewHolder {
        //横线
        @BindView(R.id.v_game_list_line)
        View vGameListLine;
        //游戏单封面
        @BindView(R.id.iv_game_list_banner)
        ImageView ivGameListBanner;
        //游戏单名称
        @BindView(R.id.tv_game_list_title)
        TextView tvGameListTitle;
        //游戏数量
        @BindView(R.id.tv_game_list_game_count)
        TextView tvGameListGameCount;
        //评论数量
        @BindView(R.id.tv_game_list_comment_count)
        TextView tvGameListCommentCount;
        //收藏数量
        @BindView(R.id.tv_game_list_collection_count)
        TextView tvGameListCollectionCount;
        //游戏单创建者
        @BindView(R.id.tv_game_list_author)
        TextView tvGameListAuthor;
        //整个数据框
        @BindView(R.id.ll_game_list)
        LinearLayout llGameList;

        public MyHolder(View view) {
            super(view);
        }


        @Override
        public void bindData(final int position) {
            //解析出对应位置的数据
            final GameListBeans.DataBean myGameListBeans = dataList.get(position);

            // Visibility is first reset to VISIBLE because a reused holder may still be GONE from
            // position 0. Only the first row hides its top line.
            vGameListLine.setVisibility(View.VISIBLE);
            if (position == 0) {
                vGameListLine.setVisibility(View.GONE);
            }

            //找到游戏单封面地址
            String listCover = "";
            // Without image data the URL stays empty. With img_host "h" and img_path "/p.jpg" the
            // URL becomes "h/img_16-9_small/p.jpg". No slash is added after the size segment, so
            // the path must supply its own.
            if (myGameListBeans.image != null) {
                listCover = myGameListBeans.image.img_host + "/img_16-9_small" + myGameListBeans.image.img_path;
            }

            //Glide加载访问
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivGameListBanner, listCover).
                    error(R.drawable.bg_default_290_164).
                    placeholder(R.drawable.bg_default_290_164).
                    override(145, 82)
                    .build();
            // One default drawable serves both as the placeholder while loading and as the
            // fallback on error, and the image is requested at a size of 145 by 82.
            ImageLoaderManager.instance().showImage(context, options);

            //游戏单名称
            tvGameListTitle.setText(StringUtils.instance().formartEmptyString(myGameListBeans.title));
            //游戏数量
            tvGameListGameCount.setText("\u6e38\u620f\u6570\u91cf\uff1a" + String.valueOf(myGameListBeans.game_total));
            //评论数量
            tvGameListCommentCount.setText(String.valueOf(myGameListBeans.comment_total));
            //收藏数量
            tvGameListCollectionCount.setText(String.valueOf(myGameListBeans.collection_total));
            //作者名字
            tvGameListAuthor.setVisibility(View.VISIBLE);
            // The author view is shown again on each bind and hidden when user_info is missing or
            // the nickname is empty.
            if (myGameListBeans.user_info == null || TextUtils.isEmpty(myGameListBeans.user_info.nickname)) {
                tvGameListAuthor.setVisibility(View.GONE);
            }
            // The null check keeps a missing user_info from throwing; in that case a null nickname
            // is passed to formartEmptyString.
            String nickname = myGameListBeans.user_info != null ? myGameListBeans.user_info.nickname : null;
            // The text is set even when the view is hidden, after a fixed label prefix.
            tvGameListAuthor.setText("\u521b\u5efa\u8005\uff1a" + StringUtils.instance().formartEmptyString(nickname));
            //设置点击事件
            llGameList.setOnClickListener((v) -> {
                //监听不为空时回调该条数据
                if (onItemClickListener != null) {
                    // Action code 0 marks a tap on the whole row. The listener field is read at
                    // click time, so a listener set after binding still receives the tap.
                    onItemClickListener.onItemClick(myGameListBeans, position, 0);
                }
            });
        }
    }
}
