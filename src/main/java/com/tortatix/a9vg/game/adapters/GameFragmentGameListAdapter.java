/*
 * Shows game entries as rows with a banner image and title, and passes a tapped row's entry and
 * position to the inherited item click listener. Rows use the layout from getItemLayoutId and
 * holders from onCreateViewHolder. bind fetches the entry through the inherited getItem and writes
 * each view. An extra view appears only on the first row.
 */
package com.tortatix.a9vg.game.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.game.beans.GameHomeBean;

public class GameFragmentGameListAdapter extends BaseRecycleViewAdapter<GameHomeBean.DataBean.GameListBean> {


    GameFragmentGameListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_game_fragment_game_list_item;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(View view) {
        return createViewHolder(view);
    }

    public MyHolder createViewHolder(View view) {
        return new MyHolder(view);
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_item_game_fragment_game_list_item_banner)
        ImageView ivItemGameFragmentGameListItemBanner;
        @BindView(R.id.tv_item_game_fragment_game_list_item_title)
        TextView tvItemGameFragmentGameListItemTitle;
        @BindView(R.id.cl_item_game_fragment_game_list_item)
        ConstraintLayout clItemGameFragmentGameListItem;
        @BindView(R.id.v_item_game_fragment_game_list_item)
        View vItemGameFragmentGameListItem;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {

            final GameHomeBean.DataBean.GameListBean bean = getItem(position);

            // Hidden by default and shown only for position 0, so a row that was first loses it
            // once it is rebound elsewhere. This is the reverse of the comment list, which hides
            // its divider on the last row.
            vItemGameFragmentGameListItem.setVisibility(View.GONE);
            if(position == 0){
                vItemGameFragmentGameListItem.setVisibility(View.VISIBLE);
            }

            // Path and host must both be non-empty, or the URL passed to the loader stays empty.
            // For example, host "h" with path "/b.jpg" gives "h/img_16-9_small/b.jpg".
            String imgUrl = "";
            if (bean.image != null) {
                if (!TextUtils.isEmpty(bean.image.img_path) && !TextUtils.isEmpty(bean.image.img_host)) {
                    imgUrl = bean.image.img_host + "/img_16-9_small" + bean.image.img_path;
                }
            }
            // The error and placeholder use the same drawable, and the requested size is fixed at
            // 145 by 82.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivItemGameFragmentGameListItemBanner, imgUrl)
                    .error(R.drawable.bg_default_290_164)
                    .placeholder(R.drawable.bg_default_290_164)
                    .override(145, 82)
                    .build();
            ImageLoaderManager.instance().showImage(context, options);
            // Set on every bind, so no title from an earlier entry remains on a reused row.
            tvItemGameFragmentGameListItemTitle.setText(StringUtils.instance().formartEmptyString(bean.title));

            // Replaced on every bind with this entry and position, and onItemClickListener is read
            // when the row is tapped.
            clItemGameFragmentGameListItem.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean, position, 0);
                }
            });
        }
    }
}
