/*
 * Shows a list of game user comments in a RecyclerView, one inflated row per entry in the scores
 * list. setScores replaces the list, addScoreToTop prepends one entry, and both trigger a full
 * refresh. bindHolder fills a row from the entry at its position, including star rating, like
 * state, avatar URL and played status. Like and row clicks go to an OnCommentActionListener, which
 * must be set with setListener before the user clicks.
 */
package com.tortatix.a9vg.game.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.utils.TimeFormatter;
import com.tortatix.a9vg.game.beans.GameDetailsBean;
import com.tortatix.a9vg.game.views.RatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: GameCommentApdater
 * <p>
 * Description:游戏评论适配器
 */

public class GameCommentApdater extends RecyclerView.Adapter<GameCommentApdater.NewsBannerHolder>  {
    /**
     * Callback that the adapter uses to hand row actions back to its owner.
     */
    public interface OnCommentActionListener {

        /**
         * The like TextView is passed so the receiver can update its count or icon directly.
         */
        void onLikeClick(TextView tvLikeNum, int position);

        /**
         * Receives the clicked comment's score_id, not its position.
         */
        void onCommentClick(String scoreID);
    }


    private Context context;
    /**
     * Stays null until setScores or addScoreToTop runs; getItemCount treats null as empty.
     */
    private List<GameDetailsBean.DataBean.ScoresBean> scores;
    private OnCommentActionListener listener;


    public GameCommentApdater(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up at the next
     * bind.
     */
    public void setScores(List<GameDetailsBean.DataBean.ScoresBean> scores) {
        this.scores = scores;
        notifyDataSetChanged();
    }

    /**
     * Creates the list when none exists, then inserts at index 0, so existing entries shift down
     * one position.
     */
    public void addScoreToTop(GameDetailsBean.DataBean.ScoresBean score) {
        if(scores == null) {
            scores = new ArrayList<>();
        }
        scores.add(0, score);
        notifyDataSetChanged();
    }


    @Override
    public GameCommentApdater.NewsBannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GameCommentApdater.NewsBannerHolder holder, int position) {
        bindHolder(holder, position);
    }

    public NewsBannerHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View inflate  = LayoutInflater.from(context).inflate(R.layout.item_game_comment, parent, false);
        return new NewsBannerHolder(inflate);
    }

    /**
     * Requires scores to be non-null; position indexes it directly.
     */
    public void bindHolder(NewsBannerHolder holder, final int position) {
        holder.rbProgres.setClickable(false);
        // Hides the divider only on the last row; with three entries, position 2 is invisible and
        // positions 0 and 1 are visible.
        if(position == scores.size()-1){
            holder.vDevice.setVisibility(View.INVISIBLE);
        } else {
            holder.vDevice.setVisibility(View.VISIBLE);
        }
        // Passes half the stored score to the rating bar; a score of 8 is passed as 4.
        holder.rbProgres.setStar(scores.get(position).score / 2);
        holder.tvConmmentDetils.setText(StringUtils.instance().formartEmptyString(scores.get(position).content));
        holder.tvPublishDate.setText(TimeFormatter.instance().formatTime(scores.get(position).created_at));
        // Only is_liked == 1 shows the liked icon, and any other value shows the unliked one.
        if(scores.get(position).is_liked == 1){
            UiUtils.instance().setLeftImg(context, R.drawable.icon_collect, holder.tvLikeNum);
        } else {
            UiUtils.instance().setLeftImg(context, R.drawable.icon_game_score_list_unlike, holder.tvLikeNum);
        }
        if(scores.get(position).userinfo != null){
            holder.tvNames.setText(scores.get(position).userinfo.nickname);
        } else {
            holder.tvNames.setText("");
        }
        holder.tvLikeNum.setText(scores.get(position).fabulous_total + "");
        // The lambda keeps the position from bind time and hands it to the listener.
        holder.tvLikeNum.setOnClickListener(view -> {
            listener.onLikeClick(holder.tvLikeNum, position);
        });
        holder.rlItemLayout.setOnClickListener(view -> {
            listener.onCommentClick(scores.get(position).score_id);
        });
        holder.tvCommentNum.setText(scores.get(position).comment_total + "");
        // Value 0 means "want to play" and hides the rating; any other value means "played" and
        // shows it.
        if(scores.get(position).is_played == 0){
            holder.tvIsPlayed.setText("想玩" );
            holder.rbProgres.setVisibility(View.GONE);
        }else {
            holder.tvIsPlayed.setText(  "玩过"  );
            holder.rbProgres.setVisibility(View.VISIBLE);
        }

        //头像
        String url;
        // Builds host + "/img_1-1_small" + path; host "h" and path "/a.jpg" give
        // "h/img_1-1_small/a.jpg". Otherwise the URL is empty.
        if (scores.get(position).userinfo != null && !TextUtils.isEmpty(scores.get(position).userinfo.avatar.img_host) && !TextUtils.isEmpty(scores.get(position).userinfo.avatar.img_path)) {

            url = scores.get(position).userinfo.avatar.img_host + "/img_1-1_small" + scores.get(position).userinfo.avatar.img_path;
        } else {
            url = "";
        }
        String relUrl; //原始路径字符串，不拼接的

        // A path that already contains "http" is used as-is, replacing the composed URL.
        if (scores.get(position).userinfo != null && !TextUtils.isEmpty(scores.get(position).userinfo.avatar.img_path) && scores.get(position).userinfo.avatar.img_path.contains("http")) {

            relUrl = scores.get(position).userinfo.avatar.img_path;
        } else {
            relUrl = url;
        }
        // The default avatar is shown both while loading and when loading fails; the image is
        // cropped to a circle and requested at 200 by 112.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(holder.ivHeadPortraitIcon, relUrl)
                //设置占位符，加载失败占位符
                .error(R.drawable.icon_default_avatar)
                .placeholder(R.drawable.icon_default_avatar)
                //裁剪形状是圆形
                .isCircle()
                .override(200, 112)
                .build();
        ImageLoaderManager.instance().showImage(context, options);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so no rows are bound before data arrives.
        if(ListUtils.isEmpty(scores)) {
            return 0;
        }
        else {
            return scores.size();
        }
    }

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Its constructor binds the annotated fields through ButterKnife.
     */
    class NewsBannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_portrait_icon)
        ImageView ivHeadPortraitIcon;
        @BindView(R.id.tv_names)
        TextView tvNames;
        @BindView(R.id.tv_conmment_detils)
        TextView tvConmmentDetils;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.rl_item_layout)
        RelativeLayout rlItemLayout;
        @BindView(R.id.rb_progres)
        RatingBar rbProgres;
        @BindView(R.id.tv_publish_date)
        TextView tvPublishDate;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_isplayed)
        TextView tvIsPlayed;
        @BindView(R.id.v_device)
        View vDevice;

        NewsBannerHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
