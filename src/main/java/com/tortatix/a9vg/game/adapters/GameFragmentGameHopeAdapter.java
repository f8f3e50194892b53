/*
 * Shows game entries as rows with a cover image and a title, and reports a tapped row's entry and
 * position to the inherited item click listener. The base adapter takes the layout from
 * getItemLayoutId and a holder from onCreateViewHolder. bind then reads the entry at its position
 * from the inherited items list. The title is reset on every bind before it is filled, since rows
 * are reused.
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

/**
 * GameFragment List Adapter
 */
public class GameFragmentGameHopeAdapter extends BaseRecycleViewAdapter<GameHomeBean.DataBean.GameForwardMostBean> {


    /**
     * Package-private, so only classes in this package can create the adapter.
     */
    GameFragmentGameHopeAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_game_fragment_game_hope_item;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(View view) {
        return createViewHolder(view);
    }

    public MyHolder createViewHolder(View view) {
        return new MyHolder(view);
    }


    class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_item_game_fragment_game_hope_item_banner)
        ImageView ivItemGameFragmentGameHopeItemBanner;
        @BindView(R.id.tv_item_game_fragment_game_hope_item_title)
        TextView tvItemGameFragmentGameHopeItemTitle;
        @BindView(R.id.cl_item_game_fragment_game_hope_item)
        ConstraintLayout clItemGameFragmentGameHopeItem;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {

            final GameHomeBean.DataBean.GameForwardMostBean bean = items.get(position);

            // Built only when covers, host and path are all present; otherwise the loader receives
            // an empty URL. For example, host "h" and path "/c.jpg" give "h/img_3-4_medium/c.jpg".
            String imgUrl = "";
            if (bean.covers != null) {
                if (!TextUtils.isEmpty(bean.covers.img_host) && !TextUtils.isEmpty(bean.covers.img_path)) {
                    imgUrl = bean.covers.img_host + "/img_3-4_medium" + bean.covers.img_path;
                }
            }
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivItemGameFragmentGameHopeItemBanner, imgUrl)
                    .error(R.drawable.bg_default_290_386)
                    .placeholder(R.drawable.bg_default_290_386)
                    .override(145, 193)
                    .build();
            ImageLoaderManager.instance().showImage(context, options);


            tvItemGameFragmentGameHopeItemTitle.setText("");
            if (bean.names != null) {
                // Unlike the comment list, this prefers the Chinese name and falls back to the
                // English one. When names is null, the title stays empty from the reset above.
                tvItemGameFragmentGameHopeItemTitle.setText(TextUtils.isEmpty(bean.names.zh) ? StringUtils.instance().formartEmptyString(bean.names.en) : bean.names.zh);
            }

            // Replaced on each bind so that a reused row reports the entry it now shows. The
            // listener field is read only when the row is tapped.
            clItemGameFragmentGameHopeItem.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean, position, 0);
                }
            });
        }
    }
}
