/*
 * Renders a paged list of comments. Each row shows an avatar, nickname, time, the quoted parent
 * comment, the comment text with @mentions highlighted, the like count and state, and a horizontal
 * strip of the comment's images handled by a compact CommentAndReplayAdapter. Pages arrive through
 * addComments, a newly posted comment through addComment, and updateLikeStatus adjusts one entry
 * after a like toggle; each of these refreshes the whole list. Row clicks and like clicks go to
 * OnCommentActionListener with the tapped comment.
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
import com.tortatix.a9vg.common.utils.MentionHighlighter;
import com.tortatix.a9vg.news.beans.CommentListBean;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until the first add call; getItemCount and bindCommentViewholder both read it.
     */
    private List<CommentListBean.DataBean> comments;
    private OnCommentActionListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createCommentViewholder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCommentViewholder(((CommentViewholder) holder), position);
    }

    public CommentListAdapter(Context context) {
        this.context = context;
    }

    public void addComments(List<CommentListBean.DataBean> comments, int page) {
        // Page 1, or an empty current list, replaces the list with the caller's object; a later
        // page appends. Example: with 20 comments held, page 2 with 20 gives 40, while page 1 with
        // 20 gives just those 20.
        if (!ListUtils.isEmpty(this.comments) && page != 1) {

            this.comments.addAll(comments);
        } else {
            this.comments = comments;
        }
        notifyDataSetChanged();
    }

    public void addComment(CommentListBean.DataBean dataBean) {
        if (!ListUtils.isEmpty(this.comments)) {

            // Inserted at index 0 so the new comment shows first.
            this.comments.add(0, dataBean);
        } else {
            this.comments = new ArrayList<>();
            this.comments.add(dataBean);

        }
        notifyDataSetChanged();
    }

    // 创建item layout
    public CommentViewholder createCommentViewholder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the XML layout params of the root take
        // effect.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentViewholder(itemView);
    }

    // 为item layout 添加数据和监听
    public void bindCommentViewholder(CommentViewholder holder, final int position) {
        // The last row hides its divider; INVISIBLE keeps the divider's space, and the else resets
        // reused holders.
        if (position == comments.size() - 1) {
            holder.vDivice.setVisibility(View.INVISIBLE);
        } else {
            holder.vDivice.setVisibility(View.VISIBLE);
        }
        String smallImgUrl = "";

        // The small avatar URL is built as img_host + "/img_1-1_small" + img_path only when both
        // host and path are non-empty.
        if (comments.get(position).author != null && comments.get(position).author.detail != null && comments.get(position).author.detail.avatar != null &&
                !TextUtils.isEmpty(comments.get(position).author.detail.avatar.img_host) &&
                !TextUtils.isEmpty(comments.get(position).author.detail.avatar.img_path)) {
            // 头像缩略图
            smallImgUrl = comments.get(position).author.detail.avatar.img_host + "/img_1-1_small"
                    + comments.get(position).author.detail.avatar.img_path;
        }

        // An img_path that contains "http" is used as is; otherwise the small URL is used, which
        // may be empty. Example: host "h" with path "/a.jpg" gives "h/img_1-1_small/a.jpg".
        String url = comments.get(position).author != null && comments.get(position).author.detail != null && comments.get(position).author.detail.avatar != null
                && !TextUtils.isEmpty(comments.get(position).author.detail.avatar.img_path) && comments.get(position).author.detail.avatar.img_path.contains("http") ? comments.get(position).author.detail.avatar.img_path : smallImgUrl;
        // 图片加载
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(holder.ivUserHeadPic, url)
                .placeholder(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar)
                .isCircle()
                .build();
        ImageLoaderManager.instance().showImage(context, options);
        // name
        if (comments.get(position).author != null && comments.get(position).author.detail != null)
            holder.tvName.setText(StringUtils.instance().formartEmptyString(comments.get(position).author.detail.nickname));
        else
            holder.tvName.setText("");


        // time
        holder.tvSendTime.setText(StringUtils.instance().formartEmptyString(comments.get(position).created_at));
        // 回复
        if (comments.get(position).parent != null) {
            // Shown only for replies; the else hides it again because holders are reused.
            holder.tvReply.setVisibility(View.VISIBLE);
            // Each mentioned user's name is prefixed with "@" so it can be highlighted inside the
            // quoted parent text in c_0098EE.
            if (!ListUtils.isEmpty(comments.get(position).parent.call_user)) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < comments.get(position).parent.call_user.size(); i++) {
                    list.add("@" + comments.get(position).parent.call_user.get(i).name);
                }
                holder.tvReply.setText(MentionHighlighter.highlight(
                        context,
                        StringUtils.instance().formartEmptyString(comments.get(position).parent.content),
                        R.color.c_0098EE,
                        null,
                        list
                ));
            } else {
                holder.tvReply.setText(StringUtils.instance().formartEmptyString(comments.get(position).parent.content));
            }

        } else {
            holder.tvReply.setVisibility(View.GONE);
        }
        // 评论内容
        if (!ListUtils.isEmpty(comments.get(position).call_user)) {
            // The same mention highlighting as the quote, applied to this comment's own text and
            // call_user list.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < comments.get(position).call_user.size(); i++) {
                list.add("@" + comments.get(position).call_user.get(i).name);
            }
            holder.tvContent.setText(MentionHighlighter.highlight(
                    context,
                    StringUtils.instance().formartEmptyString(comments.get(position).content),
                    R.color.c_0098EE,
                    null,
                    list
            ));
        } else {
            holder.tvContent.setText(StringUtils.instance().formartEmptyString(comments.get(position).content));
        }
        // 点赞数量
        holder.tvLikeNum.setText(comments.get(position).ups + "");

        // An is_up of 1 gets the c_FE4B83 colour and the collect icon; any other value gets the
        // grey unliked style.
        if (comments.get(position).is_up == 1) {
            holder.tvLikeNum.setTextColor(context.getResources().getColor(R.color.c_FE4B83));
            UiUtils.instance().setLeftImg(context, R.drawable.icon_collect, holder.tvLikeNum);
        } else {
            holder.tvLikeNum.setTextColor(context.getResources().getColor(R.color.c_A2A2A2));
            UiUtils.instance().setLeftImg(context, R.drawable.icon_game_score_list_unlike, holder.tvLikeNum);
        }


        // 点击事件
        holder.llItemLayout.setOnClickListener(view -> {
            // The lambda reads comments at click time using the position captured at bind time.
            listener.onCommentClick(comments.get(position));
        });
        // 评论图片
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // A new child adapter is made on each bind, in compact mode so thumbnails use the dp_70
        // size and show no delete icon; it holds this comment's images list.
        CommentAndReplayAdapter commentAndReplayAdapter = new CommentAndReplayAdapter(context, comments.get(position).images, true);
        holder.rcvCommentpic.setLayoutManager(linearLayoutManager);
        holder.rcvCommentpic.setAdapter(commentAndReplayAdapter);
        // 点赞点击事件
        holder.tvLikeNum.setOnClickListener(view -> {
            // The position is passed so the caller can hand the same index back to
            // updateLikeStatus.
            listener.onLikeClick(position, comments.get(position));
        });
    }

    /**
     * Stores the new state and moves ups by one in that direction. Example: ups 5 with is_up 1
     * becomes 6, and a later call with 0 brings it back to 5.
     */
    public void updateLikeStatus(int position, int is_up) {
        comments.get(position).is_up = is_up;
        if (is_up == 1) {
            comments.get(position).ups ++;
        } else {
            comments.get(position).ups--;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return ListUtils.isEmpty(comments) ? 0 : comments.size();
    }

    public void setOnCommentActionListener(OnCommentActionListener onCommentActionListener) {
        this.listener = onCommentActionListener;
    }

    public interface OnCommentActionListener {
        void onLikeClick(int position, CommentListBean.DataBean dataBean);

        void onCommentClick(CommentListBean.DataBean dataBean);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor.
     */
    class CommentViewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_head_pic)
        ImageView ivUserHeadPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.rl_reply_layout)
        RelativeLayout rlReplyLayout;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.rcv_commentpic)
        RecyclerView rcvCommentpic;
        @BindView(R.id.tv_send_time)
        TextView tvSendTime;
        @BindView(R.id.tv_storey)
        TextView tvStorey;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.rcv_reply_comment)
        RecyclerView rcvReplyComment;
        @BindView(R.id.ll_item_layout)
        RelativeLayout llItemLayout;
        @BindView(R.id.v_divice)
        View vDivice;

        public CommentViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
