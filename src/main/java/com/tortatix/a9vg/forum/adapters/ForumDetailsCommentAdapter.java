/*
 * Shows the replies of a forum thread as list rows, each with a floor number, avatar, name, group,
 * post time and body. bind reads the post from the adapter data and moves any <div> block of the
 * HTML body into a separate reply view. It renders the rest through HtmlFormatter. Link taps open
 * an ACTION_VIEW intent, and other taps go to the item click listener. Call setPage before rows
 * bind, because the floor number depends on it.
 */
package com.tortatix.a9vg.forum.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.DateUtils;
import com.tortatix.a9vg.A9vgApplication;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.forum.utils.HtmlFormatter;
import com.tortatix.a9vg.forum.utils.LinkClickHandler;
import com.tortatix.a9vg.forum.beans.ForumDetailsBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 论坛详情评论
 */
public class ForumDetailsCommentAdapter extends BaseRecycleViewAdapter {

    /**
     * 第几页
     */
    private int page;

    @Override
    public BaseViewHolder onCreateViewHolder(View itemView) {
        return createCommentViewHolder(itemView);
    }

    public ForumDetailsCommentAdapter(@NonNull Context context) {
        super(context);
    }

    public CommentViewholder createCommentViewHolder(View view) {
        return new CommentViewholder(view);
    }

    /**
     * Stores the page zero-based, so setPage(1) keeps 0. Callers pass page numbers starting at 1.
     */
    public void setPage(int page) {
        this.page = page -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forum_comment;
    }


    public class CommentViewholder extends BaseViewHolder {

        @BindView(R.id.iv_head_icon)
        CircleImageView ivHeadIcon;
        @BindView(R.id.tv_names)
        TextView tvNames;
        @BindView(R.id.tv_group)
        TextView tvGroup;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_publish_date)
        TextView tvPublishDate;
        @BindView(R.id.tv_reply_content)
        TextView tvReplyContent;
        @BindView(R.id.rl_forum_item_layout)
        RelativeLayout rlForumItemLayout;
        @BindView(R.id.tv_storey)
        TextView tvStorey;
        private Spanned parsedContent;


        public CommentViewholder(View view) {
            super(view);
        }

        @Override
        public void bind(final int position) {
            //设置楼层
            int storeyNumber = page * 20 + position + 1;
            // Floor is page * 20 + position + 1, plus one more on the first page. With setPage(1),
            // position 0 gives 2. With setPage(3), position 4 gives 2 * 20 + 4 + 1 = 45.
            if (page == 0) {
                storeyNumber = storeyNumber + 1;
            }
            tvStorey.setText(String.valueOf(storeyNumber) + "楼");
            // The cast assumes the adapter data holds PostsBean items, and any other type throws
            // ClassCastException.
            ForumDetailsBean.DataBean.PostsBean post = (ForumDetailsBean.DataBean.PostsBean) getItem(position);
            if (post.content.contains("<div")) {
                String replyString = "";
                String content = "";
                // The greedy DOTALL match runs across line breaks, from the first "<div" to the
                // last "/div>". replaceAll removes that span, and what remains becomes the body.
                // If "<div" appears with no later "/div>", both strings stay empty.
                Matcher replyMatcher = Pattern.compile("(<div.*/div>)", Pattern.DOTALL).matcher(post.content);
                if (replyMatcher.find()) {
                    String tempReplyMatcher = replyMatcher.group(1);
                    content = replyMatcher.replaceAll("");
                    replyString = tempReplyMatcher;
                }
                // The same greedy match removes everything inside the div block from the first
                // "<a" to the last "/a>", link text included.
                Matcher aMatcher = Pattern.compile("(<a.*/a>)", Pattern.DOTALL).matcher(replyString);
                if (aMatcher.find()) {
                    replyString = aMatcher.replaceAll("");
                }
                tvReplyContent.setVisibility(View.VISIBLE);
                // toString drops the styling fromHtml produced, so the reply view shows plain,
                // trimmed text.
                Spanned replySpan = Html.fromHtml(replyString);
                tvReplyContent.setText(replySpan.toString().trim());
                /*设置回复内容*/
                content = content.replace("<p>", "")
                        .replace("</p>", "")
                        .replace("<br /><br />", "");
                // Here paragraph tags go before the double <br /> pair, the reverse of the other
                // branch. So "<br /></p><p><br />" vanishes here but leaves "<br /><br />" there.
                // The cast needs context to be a FragmentActivity.
                Spanned html = HtmlFormatter.getInstance().format((FragmentActivity) context, content, tvContent);
                tvContent.setText(html);
            } else {
                // Set explicitly because a reused holder may still show a reply block from an
                // earlier post.
                tvReplyContent.setVisibility(View.GONE);
                final String content = post.content
                        .replace("<br /><br />", "")
                        .replace("<p>", "")
                        .replace("</p>", "");
                parsedContent = HtmlFormatter.getInstance().format((FragmentActivity) context, content, tvContent);
                tvContent.setText(parsedContent);
            }
            // A new handler is made per bind so its callbacks capture this row's post and
            // position. onClick posts the item click to A9vgApplication's main handler, and
            // onLinkClick opens the given URL with an ACTION_VIEW intent.
            LinkClickHandler handler = new LinkClickHandler().register(URLSpan.class, new LinkClickHandler.LinkClickListener() {
                @Override
                public void onClick() {
                    A9vgApplication.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(post, position, 0);
                            }
                        }
                    });
                }

                @Override
                public void onLinkClick(String url) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.setAction(Intent.ACTION_VIEW);
                    context.startActivity(intent);
                }
            });
            tvContent.setMovementMethod(handler);
            // Row taps call the same listener with operation 0, directly rather than posted.
            rlForumItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(post, position, 0);
                    }
                }
            });
            // A post without a user shows an empty name and group and gets an empty avatar URL.
            tvGroup.setText(post.user != null ? post.user.group : "");
            tvNames.setText(post.user != null ? post.user.name : "");
            tvPublishDate.setText(DateUtils.instance().formartTimeHowLong(post.post_date));
            String headImagUrl = "";
            if (post.user != null) {
                headImagUrl = TextUtils.isEmpty(post.user.avatar) ? "" : post.user.avatar;
            }
            // The default avatar drawable serves as both placeholder and error image, and the
            // request is sized to 40 by 40.
            ImageLoaderOptions loaderOptions = new ImageLoaderOptions.Builder(ivHeadIcon, headImagUrl)
                    .error(R.drawable.icon_default_avatar)
                    .placeholder(R.drawable.icon_default_avatar)
                    .isCircle()
                    .isCircle()
                    .override(40, 40)
                    .build();
            ImageLoaderManager.instance().showImage(context, loaderOptions);
        }
    }

}
