/*
 * Lists the games linked to a news article in a RecyclerView, one item_association_game row per
 * entry of games. setGames swaps the list and refreshes every row. bindGameHolder fills each row
 * with a formatted score, a Chinese or English title, release date, genre and platform text, a
 * cover image and a divider. The date, genre and platform blocks are hidden when their data is
 * empty. Row taps are forwarded to the GameClickListener set through setOnGameClickListener, if
 * one is set.
 */
package com.tortatix.a9vg.news.adapters;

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
import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.A9vgApplication;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.news.utils.ScoreTextFormatter;
import com.tortatix.a9vg.news.beans.NewsDetailsBean;

import java.util.List;

/**
 * Des 新闻详情 关联游戏
 * ============================================
 */
public class NewsAssociationAdapter extends RecyclerView.Adapter<NewsAssociationAdapter.NewsAssociationHolder> {

    private Context context;
    /**
     * Replaced as a whole by setGames; the adapter reads the list but never changes it.
     */
    private List<NewsDetailsBean.DataBean.GamesBean> games;
    private GameClickListener gameClickListener;

    public NewsAssociationAdapter(Context context) {
        this.context = context;
    }

    public void setGames(List<NewsDetailsBean.DataBean.GamesBean> games) {
        this.games = games;
        // A full refresh, since the new list may differ from the old one in any row.
        notifyDataSetChanged();
    }

    @Override
    public NewsAssociationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGameHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(NewsAssociationHolder holder, int position) {
        bindGameHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        if (ListUtils.isEmpty(games)) {
            return 0;
        }
        return games.size();
    }


    public NewsAssociationHolder createGameHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_association_game, parent, false);
        return new NewsAssociationHolder(itemView);
    }

    public void bindGameHolder(NewsAssociationHolder holder, final int position) {
        double score = games.get(position).score;

        // A score of exactly 10 is shown as '10' instead of '10.0'. Other values keep Java's
        // double text, so 8.5 gives '8.5' and 8.0 gives '8.0'. The sp_16 and sp_10 dimensions,
        // truncated to int pixels, go to ScoreTextFormatter with that text.
        holder.tvScore.setText(ScoreTextFormatter.formatScore(score == 10 ? "10" : "" + score,
                (int) this.context.getResources().getDimension(R.dimen.sp_16), (int) this.context.getResources().getDimension(R.dimen.sp_10)));

        LinearLayout.LayoutParams layoutParams;
        // Only the first row gets wrap_content params with zero margins. Other rows get the
        // layout's match_parent width and 10dp top margin back.
        if (position == 0) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            holder.llItemLayout.setLayoutParams(layoutParams);
        } else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
            holder.llItemLayout.setLayoutParams(layoutParams);
        }
        //标题
        if (!TextUtils.isEmpty(games.get(position).names.zh)) {
            holder.tvTitle.setText(games.get(position).names.zh);
        } else {
            holder.tvTitle.setText(games.get(position).names.en);
        }
        //发售时间
        if (!TextUtils.isEmpty(games.get(position).first_release_date)) {
            holder.llSendDateLayout.setVisibility(View.VISIBLE);
            holder.tvShalfTime.setText(DateUtils.instance().getStringDate(Long.parseLong("" + games.get(position).first_release_date), "yyy-MM-dd"));
        } else {
            holder.llSendDateLayout.setVisibility(View.GONE);
        }
        //游戏类型
        if (!ListUtils.isEmpty(games.get(position).genres)) {
            // Each genre adds its Chinese name, or its English name if the Chinese one is empty,
            // followed by two spaces. Genres with neither name are skipped.
            String strType = "";
            for (int i = 0; i < games.get(position).genres.size(); i++) {
                if (!TextUtils.isEmpty(games.get(position).genres.get(i).names.zh)) {
                    strType = strType + games.get(position).genres.get(i).names.zh + "  ";
                } else if(!TextUtils.isEmpty(games.get(position).genres.get(i).names.en)){
                    strType = strType + games.get(position).genres.get(i).names.en + "  ";
                }
            }
            // Trimming one character leaves a single trailing space: genres 'RPG' and 'Action'
            // build 'RPG  Action  ', shown as 'RPG  Action '. If every genre was skipped, the text
            // is empty but the block still shows.
            String typeText = strType.isEmpty() ? strType : strType.substring(0, strType.length() - 1);
            holder.tvType.setText(typeText);
            holder.llGameTypeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.llGameTypeLayout.setVisibility(View.GONE);
        }
        //游戏平台
        if (!ListUtils.isEmpty(games.get(position).platforms)) {
            // Built the same way as the genre text, one name plus two spaces per platform.
            String strPlatform = "";
            for (int i = 0; i < games.get(position).platforms.size(); i++) {
                if (!TextUtils.isEmpty(games.get(position).platforms.get(i).names.zh)) {
                    strPlatform = strPlatform + games.get(position).platforms.get(i).names.zh + "  ";
                } else if(!TextUtils.isEmpty(games.get(position).platforms.get(i).names.en)){
                    strPlatform = strPlatform + games.get(position).platforms.get(i).names.en + "  ";
                }
            }
            String platformText = strPlatform.isEmpty() ? strPlatform : strPlatform.substring(0, strPlatform.length() - 1);
            holder.tvPlatform.setText(platformText);
            holder.llPlatformLayout.setVisibility(View.VISIBLE);
        } else {
            holder.llPlatformLayout.setVisibility(View.GONE);
        }
        //设置封面
        String coverUrl = "";
        // The cover URL is built only when covers, img_host and img_path are all present, and the
        // small 16:9 size segment goes between host and path. For example, host 'H' and path
        // '/p.jpg' give 'H/img_16-9_small/p.jpg'. Otherwise coverUrl stays empty.
        if (null != games.get(position).covers
                && !TextUtils.isEmpty(games.get(position).covers.img_host)
                && !TextUtils.isEmpty(games.get(position).covers.img_path)){
            coverUrl = games.get(position).covers.img_host + "/img_16-9_small" + games.get(position).covers.img_path;
        }
        ImageLoaderOptions headLoaderOptions = new ImageLoaderOptions.Builder(holder.ivHeadIcon,coverUrl)
                .error(R.drawable.bg_default_290_164)
                .placeholder(R.drawable.bg_default_290_164)
                .override(145,82)
                .imageRadiusDp(2)
                .isCenterCrop(true)
                .build();
        // Loaded with the application context rather than the adapter's context.
        ImageLoaderManager.instance().showImage(A9vgApplication.getInstance(), headLoaderOptions);
        //判断是否是最后一个  （最后一个不显示分割线）
        if (position == games.size() - 1) {
            // INVISIBLE rather than GONE keeps the divider's space, so the last row has the same
            // height as the others.
            holder.vDivice.setVisibility(View.INVISIBLE);
        } else {
            holder.vDivice.setVisibility(View.VISIBLE);
        }

        // The position captured at bind time picks the game handed to the listener; with no
        // listener set, the tap does nothing.
        holder.llItemLayout.setOnClickListener(view -> {
            if (gameClickListener != null) {
                gameClickListener.onGameClick(games.get(position));
            }
        });
    }

    /**
     * Holder whose annotated fields ButterKnife.bind fills from the row view, so bindGameHolder
     * can use them right away.
     */
    class NewsAssociationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.iv_head_icon)
        ImageView ivHeadIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_shalf_time)
        TextView tvShalfTime;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_platform)
        TextView tvPlatform;
        @BindView(R.id.ll_item_layout)
        LinearLayout llItemLayout;
        @BindView(R.id.v_divice)
        View vDivice;
        @BindView(R.id.ll_game_type_layout)
        LinearLayout llGameTypeLayout;
        @BindView(R.id.ll_platform_layout)
        LinearLayout llPlatformLayout;
        @BindView(R.id.ll_send_date_layout)
        LinearLayout llSendDateLayout;

        public NewsAssociationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface GameClickListener{
        void onGameClick(NewsDetailsBean.DataBean.GamesBean game);
    }

    /**
     * Can be set before or after rows are bound, since each click reads the field at tap time.
     */
    public void setOnGameClickListener(GameClickListener gameClickListener) {
        this.gameClickListener = gameClickListener;
    }
}
