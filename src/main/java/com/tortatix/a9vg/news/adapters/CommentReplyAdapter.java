/*
 * Shows the child replies of one parent comment in a RecyclerView, one item_comment row per entry
 * of childComments. Each row quotes the parent's floor number and text, then shows the reply's own
 * text, images, time and like state. The list, parent and floor number are fixed at construction.
 * Like taps go to the ReplyActionListener given through setReplyListener, along with the tapped
 * TextView so the listener can update it.
 */
package com.tortatix.a9vg.news.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.news.beans.CommentListBean;

import java.util.List;

public class CommentReplyAdapter  extends  RecyclerView.Adapter<CommentReplyAdapter.CommentReplayViewHolder> {

    private List<CommentListBean.DataBean.ChildrenBean> childComments;//子评论
    private CommentListBean.DataBean parentComment;//父评论
    private Context context;
    /**
     * Floor number of the parent comment; every row shows this same value, both in the quote line
     * and in tvStorey.
     */
    private int storey;
    private ReplyActionListener mReplyActionListener;

    public CommentReplyAdapter(Context context, List<CommentListBean.DataBean.ChildrenBean> childComments, CommentListBean.DataBean parentComment, int storey) {
        this.context=context;
        this.childComments = childComments;
        this.parentComment = parentComment;
        this.storey = storey;

    }

    @Override
    public CommentReplayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReplayViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(CommentReplayViewHolder holder, int position) {
        bindReplayViewHolder(holder,position);
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so bind is never asked for a position in it.
        if (ListUtils.isEmpty(childComments)){
            return 0;
        }
        return childComments.size();
    }


    public CommentReplayViewHolder createReplayViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentReplayViewHolder(itemView);
    }

    public void bindReplayViewHolder(final CommentReplayViewHolder holder, int position) {
        // Worked example: with storey 3 and parent content 'Nice', tvReply renders '#3 ' in
        // #A2A2A2 followed by 'Nice'. The parent text passes through Html.fromHtml together with
        // the tag, so any markup in it is parsed too.
        String content = "<font color='#A2A2A2'>#" + storey + " </font>";
        holder.tvReply.setVisibility(View.VISIBLE);
        holder.tvReply.setText(Html.fromHtml(content+ StringUtils.instance().formartEmptyString(parentComment.content)));
        holder.tvContent.setText(childComments.get(position).content);


        // A fresh horizontal layout manager and image adapter are made on every bind, so a
        // recycled row never shows the previous reply's images.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        CommentAndReplayAdapter commentAndReplayAdapter = new CommentAndReplayAdapter(context,childComments.get(position).images,true);
        holder.rcvCommentpic.setLayoutManager(linearLayoutManager);
        holder.rcvCommentpic.setAdapter(commentAndReplayAdapter);

        holder.tvSendTime.setText(StringUtils.instance().formartEmptyString(childComments.get(position).created_at));

        // Appending an empty string turns ups into text, so setText shows the count rather than
        // treating an int as a string resource id.
        holder. tvLikeNum.setText(childComments.get(position).ups+"");

        holder.tvStorey.setText("#"+storey);

        // is_up equal to 1 marks a reply the user has liked: pink count with the icon_collect
        // drawable. Any other value gets the gray count and unlike icon. Both branches set color
        // and icon, so a recycled row does not keep the last reply's state.
        if (childComments.get(position).is_up==1){
            holder. tvLikeNum.setTextColor(context.getResources().getColor(R.color.c_FE4B83));
            UiUtils.instance().setLeftImg(context, R.drawable.icon_collect,holder. tvLikeNum);
        }else {
            holder. tvLikeNum.setTextColor(context.getResources().getColor(R.color.c_A2A2A2));
            UiUtils.instance().setLeftImg(context, R.drawable.icon_game_score_list_unlike,holder. tvLikeNum);
        }

        //设置头像尺寸
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(holder.ivUserHeadPic, "")
                .error(R.drawable.icon_default_avatar)
                .placeholder(R.drawable.icon_default_avatar)
                .isCircle()
                .override(40,40)
                .build();
        ImageLoaderManager.instance().showImage(context, options);

        // position is captured at bind time and picks the reply passed to onReplyLikeClick.
        // setReplyListener must have run before a tap, since the listener is called without a null
        // check.
        holder. tvLikeNum.setOnClickListener(view -> {
            mReplyActionListener.onReplyLikeClick(holder.tvLikeNum,childComments.get(position));
        });




    }

    /**
     * 回复监听   评论点赞
     */
    public interface ReplyActionListener {
        void onReplyTextClick(String replyString);//回复文字
        void onReplyLikeClick(TextView replyLike,CommentListBean.DataBean.ChildrenBean childComments);//回复点赞
    }
    /**
     * Replaces any earlier listener; one listener serves every row.
     */
    public void setReplyListener(ReplyActionListener replyActionListener){
        mReplyActionListener=replyActionListener;
    }


    /**
     * Holder whose annotated fields ButterKnife.bind fills from the item view, so they are usable
     * as soon as the constructor returns.
     */
    class CommentReplayViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_head_pic)
         CircleImageView ivUserHeadPic;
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

        public CommentReplayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
