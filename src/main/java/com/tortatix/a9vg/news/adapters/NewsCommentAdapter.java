/*
 * Shows a list of hot comments, one item_hot_comment row per CommentHotBean.DataBean. setComments
 * stores the list and redraws. onBindViewHolder then fills a row with the like icon and count, the
 * quoted parent comment, the comment text with @mentions highlighted, the publish time, the author
 * name, a circular avatar, and a horizontal strip of the comment's images backed by its own
 * CommentAndReplayAdapter. Taps on the like count and on the row go to the OnCommentClickListener
 * given through setClickListener.
 */
package com.tortatix.a9vg.news.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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
import com.tortatix.a9vg.common.utils.MentionHighlighter;
import com.tortatix.a9vg.news.beans.CommentHotBean;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentAdapter extends RecyclerView.Adapter<NewsCommentAdapter.NewsBannerHolder> {

    private Context context;
    private List<CommentHotBean.DataBean> comments;
    private String source;
    /**
     * The tap lambdas call this listener directly, so it has to be set before any row is tapped.
     */
    private OnCommentClickListener clickListener;

    public NewsCommentAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row. Later changes to that
     * list appear only after another notify call.
     */
    public void setComments(List<CommentHotBean.DataBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public NewsBannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_comment, parent, false);
        return new NewsBannerHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsBannerHolder holder, final int position) {
        // The separator is hidden on the last row. INVISIBLE rather than GONE keeps its space, and
        // every other row sets VISIBLE again because holders are reused.
        if (position == comments.size() - 1) {
            holder.vDevice.setVisibility(View.INVISIBLE);
        } else {
            holder.vDevice.setVisibility(View.VISIBLE);
        }
        // An is_up of exactly 1 puts icon_collect beside the count; any other value puts the
        // unlike drawable there.
        if (comments.get(position).is_up == 1) {
            UiUtils.instance().setLeftImg(context, R.drawable.icon_collect, holder.tvLikeNum);
        } else {
            UiUtils.instance().setLeftImg(context, R.drawable.icon_game_score_list_unlike, holder.tvLikeNum);
        }
        // With a non-null parent, the parent's content is shown in tvReplyComment; without one,
        // that view is hidden with GONE.
        if (comments.get(position).parent != null) {
            holder.tvReplyComment.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(comments.get(position).parent.call_user)) {
                List<String> strings = new ArrayList<>();
                // Each entry in call_user becomes an "@name" string; for example, a user named abc
                // gives "@abc". MentionHighlighter colours those strings with c_0098EE inside the
                // content.
                for (int i = 0; i < comments.get(position).parent.call_user.size(); i++) {
                    strings.add("@" + comments.get(position).parent.call_user.get(i).name);
                }
                holder.tvReplyComment.setText(MentionHighlighter.highlight(context, StringUtils.instance().formartEmptyString(comments.get(position).parent.content), R.color.c_0098EE, null, strings));
            } else {
                holder.tvReplyComment.setText(StringUtils.instance().formartEmptyString(comments.get(position).parent.content));
            }
        } else {
            holder.tvReplyComment.setVisibility(View.GONE);
        }

        // The comment's own content gets the same mention handling as the parent quote.
        if (!ListUtils.isEmpty(comments.get(position).call_user)) {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < comments.get(position).call_user.size(); i++) {
                strings.add("@" + comments.get(position).call_user.get(i).name);
            }
            holder.tvConmmentDetils.setText(MentionHighlighter.highlight(context, StringUtils.instance().formartEmptyString(comments.get(position).content), R.color.c_0098EE, null, strings));
        } else {
            holder.tvConmmentDetils.setText(StringUtils.instance().formartEmptyString(comments.get(position).content));
        }
        holder.tvPublishDate.setText(TimeFormatter.getInstance().format(comments.get(position).created_timestamp));
        holder.tvLikeNum.setText(comments.get(position).ups + "");
        // The tapped TextView and the position captured at this bind are handed to onLikeClick.
        holder.tvLikeNum.setOnClickListener(v -> {
            clickListener.onLikeClick(holder.tvLikeNum, position);
        });

        holder.rlItemLayout.setOnClickListener(v -> {
            clickListener.onItemClick(comments.get(position));
        });
        holder.tvNames.setText(StringUtils.instance().formartEmptyString(comments.get(position).author != null ? comments.get(position).author.detail.nickname : null));
        String iconUrl = "";
        if (comments.get(position).author != null && !TextUtils.isEmpty(comments.get(position).author.detail.avatar.img_host) && !TextUtils.isEmpty(comments.get(position).author.detail.avatar.img_path)) {
            iconUrl = comments.get(position).author.detail.avatar.img_host + "/img_1-1_small" + comments.get(position).author.detail.avatar.img_path;
        }

        // An absolute avatar path is used as is
        if (comments.get(position).author != null && !TextUtils.isEmpty(comments.get(position).author.detail.avatar.img_path) && comments.get(position).author.detail.avatar.img_path.contains("http")) {
            iconUrl = comments.get(position).author.detail.avatar.img_path;
        }
        // The avatar loads as a circle at the requested size 200 x 112, with icon_default_avatar
        // as both placeholder and error image.
        ImageLoaderOptions options = new ImageLoaderOptions
                .Builder(holder.ivHeadPortraitIcon, iconUrl)
                .error(R.drawable.icon_default_avatar)
                .placeholder(R.drawable.icon_default_avatar)
                .isCircle()
                .override(200, 112)
                .build();
        ImageLoaderManager.instance().showImage(context, options);

        // A new horizontal layout manager and image adapter are created on every bind, so a reused
        // holder does not keep the previous comment's images. The true flag is passed to
        // CommentAndReplayAdapter as is.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        CommentAndReplayAdapter imageAdapter = new CommentAndReplayAdapter(context, comments.get(position).images, true);
        holder.rcvHotCommentList.setLayoutManager(linearLayoutManager);
        holder.rcvHotCommentList.setAdapter(imageAdapter);
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever ListUtils.isEmpty reports the comment list as empty; otherwise
        // returns its size.
        if (ListUtils.isEmpty(comments)) {
            return 0;
        } else {
            return comments.size();
        }
    }

    public void setClickListener(OnCommentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Holds the views of one comment row. ButterKnife.bind fills the annotated fields from the
     * inflated view by their ids.
     */
    class NewsBannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head_portrait_icon)
        ImageView ivHeadPortraitIcon;
        @BindView(R.id.tv_names)
        TextView tvNames;
        @BindView(R.id.tv_conmment_detils)
        TextView tvConmmentDetils;
        @BindView(R.id.tv_reply_comment)
        TextView tvReplyComment;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.rl_item_layout)
        RelativeLayout rlItemLayout;
        @BindView(R.id.tv_publish_date)
        TextView tvPublishDate;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.rcv__hot_comment_list)
        RecyclerView rcvHotCommentList;
        @BindView(R.id.v_device)
        View vDevice;

        NewsBannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onLikeClick receives the count view and the row position; onItemClick receives the tapped
     * comment bean.
     */
    public interface OnCommentClickListener {
        void onLikeClick(TextView textView, int position);

        void onItemClick(CommentHotBean.DataBean dataBean);
    }
}
