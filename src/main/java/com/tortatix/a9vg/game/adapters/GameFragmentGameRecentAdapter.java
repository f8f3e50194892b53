/*
 * Shows a list of game cards, each with a cover image and a title, built from GamePlayMostBean
 * items held in the base adapter's dataList. getLayoutId names the row layout, and
 * createViewHolder wraps a row view in a MyHolder. MyHolder binds its fields through ButterKnife,
 * fills them in bindData from the item at that position, and forwards taps to the base adapter's
 * onItemClickListener.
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
import butterknife.ButterKnife;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.game.beans.GameHomeBean;

public class GameFragmentGameRecentAdapter extends BaseRecycleViewAdapter {
    /**
     * Package-private, so only classes in this package can create the adapter.
     */
    GameFragmentGameRecentAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public MyHolder createViewHolder(View view) {
        return createHolder(view);
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.cl_item_game_fragment_game_recent_item)
        ConstraintLayout clItemGameFragmentGameRecentItem;
        @BindView(R.id.v_item_game_fragment_game_recent_item)
        View vItemGameFragmentGameRecentItem;

        @BindView(R.id.iv_item_game_fragment_game_recent_item_banner)
        ImageView ivItemGameFragmentGameRecentItemBanner;
        @BindView(R.id.tv_item_game_fragment_game_recent_item_title)
        TextView tvItemGameFragmentGameRecentItemTitle;

        public MyHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public void bindData(int position) {
            // The cast requires every entry in dataList to be a GamePlayMostBean; any other type
            // throws ClassCastException here.
            final GameHomeBean.DataBean.GamePlayMostBean most = (GameHomeBean.DataBean.GamePlayMostBean) dataList.get(position);

            // Visibility is reset before the position check because RecyclerView reuses holders:
            // without the reset, a holder that once showed row 0 would keep the divider at later
            // positions.
            vItemGameFragmentGameRecentItem.setVisibility(View.GONE);
            if (position == 0) {
                vItemGameFragmentGameRecentItem.setVisibility(View.VISIBLE);
            }

            String picUrl = "";
            if (most.covers != null
                    && !TextUtils.isEmpty(most.covers.img_host)
                    && !TextUtils.isEmpty(most.covers.img_path)) {
                // For example, host "H" and path "/a.jpg" give "H/img_3-4_medium/a.jpg". When
                // covers is null or either part is empty, the loader still receives a request with
                // the empty string, under the same error and placeholder drawables.
                picUrl = most.covers.img_host + "/img_3-4_medium" + most.covers.img_path;
            }
            ImageLoaderOptions ilo = new ImageLoaderOptions.Builder(ivItemGameFragmentGameRecentItemBanner,picUrl)
                    .error(R.drawable.bg_default_290_386)
                    .placeholder(R.drawable.bg_default_290_386)
                    .override(145, 193)
                    .build();
            ImageLoaderManager.instance().showImage(context, ilo);

            // Cleared first for the same reuse reason, so a null names leaves an empty title.
            // Otherwise names.zh is used when non-empty, else names.en passed through
            // formartEmptyString.
            tvItemGameFragmentGameRecentItemTitle.setText("");
            if (most.names != null) {
                tvItemGameFragmentGameRecentItemTitle.setText(TextUtils.isEmpty(most.names.zh) ?
                        StringUtils.instance().formartEmptyString(most.names.en) : most.names.zh);
            }

            // no item type here, pass 0
            clItemGameFragmentGameRecentItem.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The lambda captures this binding's bean and position, and setting it on
                    // every bind replaces the listener left by the holder's previous item.
                    onItemClickListener.onItemClick(most, position, 0);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_fragment_game_recent_item;
    }


    public MyHolder createHolder(View v) {
        return new MyHolder(v);
    }
}
