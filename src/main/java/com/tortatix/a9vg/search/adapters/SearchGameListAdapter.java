/*
 * Shows game-list search results in a RecyclerView, one row per result bean, and passes row taps
 * to an optional listener. setGames installs a list, which is kept by reference, and addGames
 * appends to it. Both redraw every row through notifyDataSetChanged. Rows are inflated from
 * item_game_list_activity_list and filled by MyHolder.bindData. bindData reads the outer list by
 * adapter position, so that list must not change without the adapter being notified.
 */
package com.tortatix.a9vg.search.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.search.beans.SearchGameListBean;

import java.util.List;

/**
 * @Desc: 游戏单Adapter
 */
public class SearchGameListAdapter extends RecyclerView.Adapter<SearchGameListAdapter.MyHolder> {
    /**
     * Used both to inflate rows and to pass to the image loader.
     */
    private Context context;
    /**
     * Null until setGames runs. Meanwhile getItemCount reports zero rows, because
     * ListUtils.isEmpty is consulted before size.
     */
    private List<SearchGameListBean.DataBean.ResultBean> games;
    private OnGameClickListener clickListener;

    public interface OnGameClickListener {
        void onGameClick(SearchGameListBean.DataBean.ResultBean game);
    }

    public SearchGameListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchGameListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the parent
        // without adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_list_activity_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchGameListAdapter.MyHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(games) ? 0 : games.size();
    }

    /**
     * Stores the caller's list itself, so later changes made through that reference also reach the
     * rows.
     */
    public void setGames(List<SearchGameListBean.DataBean.ResultBean> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list given to setGames, so setGames must have run first with a list that
     * supports addAll.
     */
    public void addGames(List<SearchGameListBean.DataBean.ResultBean> games) {
        this.games.addAll(games);
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_game_list_line)
        View vGameListLine;
        @BindView(R.id.iv_game_list_banner)
        ImageView ivGameListBanner;
        @BindView(R.id.tv_game_list_title)
        TextView tvGameListTitle;
        @BindView(R.id.tv_game_list_game_count)
        TextView tvGameListGameCount;
        @BindView(R.id.tv_game_list_comment_count)
        TextView tvGameListCommentCount;
        @BindView(R.id.tv_game_list_collection_count)
        TextView tvGameListCollectionCount;
        @BindView(R.id.tv_game_list_author)
        TextView tvGameListAuthor;

        @BindView(R.id.ll_game_list)
        LinearLayout llGameList;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(int position) {
            SearchGameListBean.DataBean.ResultBean item = games.get(position);
            // Holders are recycled, so the divider is reset to VISIBLE before being hidden for
            // position 0. A holder reused from the first row would otherwise keep it hidden.
            vGameListLine.setVisibility(View.VISIBLE);
            if (position == 0) {
                vGameListLine.setVisibility(View.GONE);
            }

            // With no image bean, an empty URL is handed to the loader. Otherwise, host "h" and
            // path "/a.jpg" give "h/img_16-9_small/a.jpg".
            String imgUrl = "";
            if (item.image != null) {
                imgUrl = item.image.img_host + "/img_16-9_small" + item.image.img_path;
            }
            // Both error and placeholder use the same default banner, decoded at 145 by 82,
            // roughly the 16:9 ratio named in the URL.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivGameListBanner, imgUrl)
                    .error(R.drawable.bg_default_290_164)
                    .placeholder(R.drawable.bg_default_290_164)
                    .override(145, 82)
                    .build();
            ImageLoaderManager.instance().showImage(context, options);

            tvGameListTitle.setText(StringUtils.instance().formartEmptyString(item.title));
            // Only the game count carries a text label. The comment and collection counts are
            // shown as bare numbers.
            tvGameListGameCount.setText("游戏数量：" + String.valueOf(item.game_total));
            tvGameListCommentCount.setText(String.valueOf(item.comment_total));
            tvGameListCollectionCount.setText(String.valueOf(item.collection_total));

            // The listener field is read at tap time, so a setClickListener call made after
            // binding still takes effect. item is the bean captured when this row was bound.
            llGameList.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onGameClick(item);
                }
            });
        }
    }

    public void setClickListener(OnGameClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
