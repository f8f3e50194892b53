/*
 * Recycler adapter for message-notice rows. Each MyHolder.bindData takes the bean at its position,
 * loads the sender's avatar, and fills the name, a type-prefixed title, the content with @mentions
 * highlighted, a relative time and an up count. The base adapter inflates
 * item_my_message_notice_my and calls createViewHolder. The shared datas list decides which row is
 * last, and row taps go to the base adapter's onItemClickListener.
 */
package com.tortatix.a9vg.mine.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.adapters.BaseViewHolder;
import com.tortatix.a9vg.common.utils.MentionHighlighter;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.mine.beans.MyMessagePrivateLetterBeans;

import java.util.ArrayList;
import java.util.List;

public class MyMessageNoticeMyListAdapter extends BaseRecycleViewAdapter<MyMessagePrivateLetterBeans.DataBean> {


    public MyMessageNoticeMyListAdapter(@NonNull Context context) {
        super(context);
    }

    public MyHolder newHolder(View itemView) {
        return new MyHolder(itemView);
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return newHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_message_notice_my;
    }

    class MyHolder extends BaseViewHolder {
        @BindView(R.id.civ_item_my_message_notice_my_avatar)
        CircleImageView civItemMyMessageNoticeMyAvatar;
        @BindView(R.id.tv_item_my_message_notice_my_name)
        TextView tvItemMyMessageNoticeMyName;
        @BindView(R.id.tv_item_my_message_notice_my_content)
        TextView tvItemMyMessageNoticeMyContent;
        @BindView(R.id.tv_item_my_message_notice_my_type_content)
        TextView tvItemMyMessageNoticeMyTypeContent;
        @BindView(R.id.tv_item_my_message_notice_my_comment_time)
        TextView tvItemMyMessageNoticeMyCommentTime;
        @BindView(R.id.tv_item_my_message_notice_my_like)
        TextView tvItemMyMessageNoticeMyLike;
        @BindView(R.id.v_item_my_message_notice_my_line)
        View vItemMyMessageNoticeMyLine;
        @BindView(R.id.cl_item_my_message_notice_my_list)
        ConstraintLayout clItemMyMessageNoticeMyList;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position) {
            MyMessagePrivateLetterBeans.DataBean data = getItem(position);

            String url = "";
            // Every link from data to avatar is null-checked, and both host and path must be
            // non-empty; host "H" and path "/a.png" give "H/img_1-1_small/a.png". Otherwise the
            // empty url is handed over with the default avatar as both placeholder and error
            // image.
            if (data.userinfo != null && data.userinfo.avatar != null && !TextUtils.isEmpty(data.userinfo.avatar.img_host) && !TextUtils.isEmpty(data.userinfo.avatar.img_path)) {
                url = data.userinfo.avatar.img_host + "/img_1-1_small" + data.userinfo.avatar.img_path;
            }

            // 留言头像
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(civItemMyMessageNoticeMyAvatar, url)
                    .error(R.drawable.icon_default_avatar)
                    .placeholder(R.drawable.icon_default_avatar)
                    .build();
            ImageLoaderManager.instance().showImage(context, options);

            // 昵称
            String name = "";
            // Without userinfo the name is set to empty, which also clears text left by a previous
            // bind of this reused holder.
            if (data.userinfo != null) {
                name = StringUtils.instance().formartEmptyString(data.userinfo.nickname);
            }
            tvItemMyMessageNoticeMyName.setText(name);
            String typeContent = "";
            // "article", "review" and "gamelist" each map to a hashtag label. Any other page_type,
            // or null, leaves the prefix empty.
            if (TextUtils.equals(data.page_type, "article")) {
                typeContent = "#文章# ";
            } else if (TextUtils.equals(data.page_type, "review")) {
                typeContent = "#点评# ";
            } else if (TextUtils.equals(data.page_type, "gamelist")) {
                typeContent = "#游戏单# ";
            }

            // Cleared first so that a reused holder does not keep the previous row's title when
            // this row's title is null.
            tvItemMyMessageNoticeMyTypeContent.setText("");
            // 类型标题
            if (data.title != null) {
                tvItemMyMessageNoticeMyTypeContent.setText(StringUtils.instance().formartFrontTextColor(context, typeContent, StringUtils.instance().formartEmptyString(data.title), R.color.c_A2A2A2));
            }

            // 被提及的用户名
            List<String> mentionUserList = null;
            // Builds "@name" strings from call_user, skipping null entries and empty names; names
            // "a" and "b" give ["@a", "@b"]. The list stays null when call_user is empty, and it
            // may end up empty if every entry is skipped.
            if (!ListUtils.isEmpty(data.call_user)) {
                mentionUserList = new ArrayList<>();
                for (MyMessagePrivateLetterBeans.CallUserBean callUser : data.call_user) {
                    if (callUser != null && !TextUtils.isEmpty(callUser.name)) {
                        mentionUserList.add("@" + callUser.name);
                    }
                }
            }
            // 留言内容
            tvItemMyMessageNoticeMyContent.setText(StringUtils.instance().formartEmptyString(data.content));
            // Plain content is set first. It is replaced by the highlighted version only when at
            // least one mention survived and content is non-empty, so rows without mentions keep
            // the plain text.
            if (!ListUtils.isEmpty(mentionUserList) && !TextUtils.isEmpty(data.content)) {
                // The colour is passed as a resource id, not a colour value.
                tvItemMyMessageNoticeMyContent.setText(MentionHighlighter.highlight(context, StringUtils.instance().formartEmptyString(data.content), R.color.c_0098EE, null, mentionUserList));
            }

            // 发表时间
            tvItemMyMessageNoticeMyCommentTime.setText(DateUtils.instance().formartTimeHowLong(data.created_timestamp));
            // 顶的数量
            tvItemMyMessageNoticeMyLike.setText(String.valueOf(data.is_up));


            // Reset, then hidden on the last row: with five items only position 4 hides it.
            // INVISIBLE keeps the line's space, unlike the GONE used in the collection adapter.
            vItemMyMessageNoticeMyLine.setVisibility(View.VISIBLE);
            if (position == datas.size() - 1) {
                vItemMyMessageNoticeMyLine.setVisibility(View.INVISIBLE);
            }

            //设置点击事件
            clItemMyMessageNoticeMyList.setOnClickListener(view -> {
                // The lambda keeps this bind's data and position; taps are ignored while
                // onItemClickListener is null, and the third argument is always 0.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data, position, 0);
                }
            });
        }
    }
}
