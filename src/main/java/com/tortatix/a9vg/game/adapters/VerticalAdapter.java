/*
 * Shows GameDetailsBean.DataBean.GamesBean items as rows inflated from item_vertical, each with a
 * cover and a name. setGames swaps in a new list and redraws all rows, and getItemCount treats a
 * null list as empty. onCreateViewHolder and onBindViewHolder delegate to the public
 * createVerticalHolder and bindVerticalHolder. Row clicks go to the listener from
 * setOnGameClickListener, together with the clicked bean.
 */
package com.tortatix.a9vg.game.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.game.beans.GameDetailsBean;

import java.util.List;

public class VerticalAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Stored as given by setGames and read directly by position during binding.
     */
    private List<GameDetailsBean.DataBean.GamesBean> gamesList;
    private OnGameItemClickListener listener;

    public VerticalAdapter(Context context) {
        this.context = context;
    }

    public void setGames(List<GameDetailsBean.DataBean.GamesBean> gamesList) {
        this.gamesList = gamesList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVerticalHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVerticalHolder((VerticalHolder) holder, position);
    }

    public VerticalHolder createVerticalHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout attributes on the root in the XML do
        // not become layout params at this point.
        View v = LayoutInflater.from(context).inflate(R.layout.item_vertical, null);
        return new VerticalHolder(v);
    }

    public void bindVerticalHolder(VerticalHolder holder, int position) {
        final GameDetailsBean.DataBean.GamesBean bean = gamesList.get(position);
        // Only position 0 gets new layout params, with a left margin from R.dimen.dp_15. Other
        // positions keep their params, with the left margin set back to 0.
        if (position == 0) {
            // For the first row the params are replaced with WRAP_CONTENT in both directions. The
            // dp_15 dimension is cast to whole pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) context.getResources().getDimension(R.dimen.dp_15), 0, 0, 0);
            holder.llItemLayout.setLayoutParams(params);
        } else if (holder.llItemLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.llItemLayout.getLayoutParams();
            // Setting the margin back to 0 undoes the first-row margin when a holder once bound at
            // position 0 is reused for another position.
            params.leftMargin = 0;
            holder.llItemLayout.setLayoutParams(params);
        }
        String imgUrl = "";
        // The URL is built only when covers exists and both host and path are non-empty; otherwise
        // the loader gets an empty URL. Example: host "h" and path "/g.jpg" give
        // "h/img_3-4_medium/g.jpg".
        if (bean.covers != null && !TextUtils.isEmpty(bean.covers.img_host) && !TextUtils.isEmpty(bean.covers.img_path)) {
            imgUrl = bean.covers.img_host + "/img_3-4_medium" + bean.covers.img_path;
        }
        // The image is requested at 145 by 193, close to the 3:4 shape in the path segment.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(holder.ivCover, imgUrl)
                .error(R.drawable.bg_default_290_164)
                .placeholder(R.drawable.bg_default_290_164)
                .override(145, 193)
                .build();
        ImageLoaderManager.instance().showImage(context, options);

        // The Chinese name is shown when present; otherwise the English name is shown as it is.
        if (TextUtils.isEmpty(bean.names.zh)) {
            holder.tvTitle.setText(bean.names.en);
        } else {
            holder.tvTitle.setText(bean.names.zh);
        }

        // A new listener is made on each bind and captures this bind's bean, so a click always
        // reports the bean last bound to this holder.
        holder.llItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGameClick(bean);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can ask for a count before setGames is called.
        if (ListUtils.isEmpty(gamesList)) {
            return 0;
        }
        return gamesList.size();
    }

    public class VerticalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_item_layout)
        LinearLayout llItemLayout;

        public VerticalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnGameItemClickListener {
        void onGameClick(GameDetailsBean.DataBean.GamesBean bean);
    }

    public void setOnGameClickListener(OnGameItemClickListener listener) {
        this.listener = listener;
    }
}
