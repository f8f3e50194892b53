/*
 * Shows one game review in detail: the author's avatar and name, the score as stars, played or
 * wanted status, the game name, a like count and a paged list of replies. initData reads the
 * review id and asks the presenter for the detail. onDetailLoaded fills the header and only then
 * requests the first page of replies, which arrives in onCommentsLoaded; onLoadMore fetches
 * further pages. Tapping a reply opens a popup whose onClick replies to it or reports it. Replies
 * are written in CommentAndReplyActivity and appended in onActivityResult, and the toolbar icons
 * share or report the review. Like, reply and report actions first send a logged-out user to
 * LoginActivity.
 */
package com.tortatix.a9vg.game.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.TimeFormatter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.game.presenters.GameCommentDetailsPresenter;
import com.tortatix.a9vg.game.presenters.GameCommentView;
import com.tortatix.a9vg.game.beans.GameCommentDetailsBean;
import com.tortatix.a9vg.game.views.RatingBar;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.beans.ShowPopupBean;
import com.tortatix.a9vg.news.activitys.CommentAndReplyActivity;
import com.tortatix.a9vg.news.adapters.CommentListAdapter;
import com.tortatix.a9vg.news.beans.CommentListBean;
import com.tortatix.a9vg.news.views.CommentPopupWindow;
import com.tortatix.a9vg.news.views.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class GameCommentDetailsActivity extends BaseActivity implements YRecyclerView.OnRefreshAndLoadMoreListener, GameCommentView, CommentPopupWindow.OnItemClickListener {

    @BindView(R.id.iv_user_head_pic)
    CircleImageView ivUserHeadPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_comment_detilas_isplayed)
    TextView tvCommentDetilasIsplayed;
    @BindView(R.id.rb_progres)
    RatingBar rbProgres;
    @BindView(R.id.v_divice)
    View vDivice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    /**
     * Null until onDetailLoaded runs. onRightClick does nothing while it is null, and the like and
     * game-name clicks in onViewClicked read it directly.
     */
    private GameCommentDetailsBean.DataBean commentDetail;
    @BindView(R.id.ll_comment_layout)
    LinearLayout llCommentLayout;
    @BindView(R.id.rcv_reply_comment)
    YRecyclerView rcvReplyComment;
    private CommentListAdapter commentAdapter;
    private List<CommentListBean.DataBean> comments = new ArrayList<>();
    /**
     * 1-based page of replies. onLoadMore increments it before requesting, and onCommentsLoaded
     * uses it to tell the first page from later pages.
     */
    private int currentPage = 1;
    private String commentId;//评论ID
    /**
     * The reply chosen by onCommentClick is held here until the popup's onClick uses it for a
     * nested reply or a report.
     */
    private String replyParentId;
    private String replyBaseId;
    private String replyNickname;
    /**
     * Order matters: entry 0 is reply and entry 1 is report, matching the index cases in onClick.
     */
    private List popupItems;
    private CommentPopupWindow commentPopup;
    private SharePopupWindow sharePopup;
    /**
     * Marks results coming back from CommentAndReplyActivity, so onActivityResult can take the new
     * reply from them.
     */
    private final int REQUEST_REPLY = 200;
    private GameCommentDetailsBean.DataBean.UserinfoBean userInfo;
    @BindView(R.id.et_comments)
    EditText etComment;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to buildPresenter, which is protected, so a subclass can supply a different
        // presenter. The casts to GameCommentDetailsPresenter elsewhere require that type.
        return buildPresenter();
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_back);
        setActionbarTitle("点评详情");
        setActionbarRightIcon(R.drawable.icon_news_share);
        setActionbarRightSecondIcon(R.drawable.icon_report);
    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The bundle must carry "Id". Without a bundle the method returns before any setup: no
        // popup items, no detail request and no reply adapter.
        if (savedInstanceState == null) {
            return;
        }
        enableSwipeBack();
        popupItems = new ArrayList<>();
        popupItems.add(new ShowPopupBean("回复", getResources().getColor(R.color.c_262626)));
        popupItems.add(new ShowPopupBean("举报", getResources().getColor(R.color.c_262626)));

        // Every later detail, report and reply request is keyed on this id.
        commentId = savedInstanceState.getString("Id");
        ((GameCommentDetailsPresenter) getPresenter()).loadCommentDetail(commentId);
        //初始化适配器和recylerview
        commentAdapter = new CommentListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvReplyComment.setRefreshAndLoadMoreListener(this);
        rcvReplyComment.setAdapter(commentAdapter);
        rcvReplyComment.setLayoutManager(linearLayoutManager);
        // Only load-more is used; pull-to-refresh is turned off, which is why onRefresh is empty.
        rcvReplyComment.setRefreshEnabled(false);
        commentAdapter.setOnCommentActionListener(new CommentListAdapter.OnCommentActionListener() {

            @Override
            public void onLikeClick(int position, CommentListBean.DataBean bean) {
                if (!UserManager.getInstance().isLogin()) {
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                    return;
                }
                ((GameCommentDetailsPresenter) getPresenter()).likeComment(bean.id + "", position, bean.is_up == 0 ? 0 : 1);
            }

            @Override
            public void onCommentClick(CommentListBean.DataBean bean) {
                // Remembers which reply was tapped for the popup's onClick. The nickname is reset
                // first so a name from an earlier reply is not reused when this one has no author
                // detail.
                replyParentId = bean.id;
                replyBaseId = bean.base_id;
                replyNickname = null;
                if (bean.author != null && bean.author.detail != null) {
                    replyNickname = bean.author.detail.nickname;
                }
                // Built once and reused on later taps.
                if (commentPopup == null) {
                    commentPopup = new CommentPopupWindow(GameCommentDetailsActivity.this, popupItems);
                    commentPopup.setOnItemClickListener(GameCommentDetailsActivity.this);
                }
                if (!commentPopup.isShowing()) {
                    commentPopup.showAtLocation(getContentLayout());
                    applyDimming();
                }
                // Re-registered on each tap; it clears the dimming applied when the popup was
                // shown.
                commentPopup.setOnDismissListener(() -> clearDimming());
            }
        });
    }


    protected GameCommentDetailsPresenter buildPresenter() {
        return new GameCommentDetailsPresenter(this, this, initTag());
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_game_comment_details;
    }

    @Override
    public void showLayoutState(int state) {
        showLayoutStatus(state);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The share popup is built only once, from the first loaded share data. Without share data
        // a toast is shown instead.
        if (commentDetail != null) {
            if (commentDetail.share != null) {
                if (sharePopup == null) {
                    GameCommentDetailsBean.DataBean.ShareBean share = commentDetail.share;
                    if (share != null) {
                        String imgUrl;
                        // The image URL is host + "/img_1-1_small" + path; for example host "h"
                        // and path "/a.jpg" give "h/img_1-1_small/a.jpg". If either part is empty,
                        // the constant "https" is passed instead.
                        if (!TextUtils.isEmpty(share.img_host) && !TextUtils.isEmpty(share.img_path)) {
                            imgUrl = share.img_host + "/" + "img_1-1_small" + share.img_path;
                        } else {
                            imgUrl = "https";
                        }
                        sharePopup = new SharePopupWindow(this, share.title, share.content,
                                imgUrl, share.url);
                    }
                }
                if (sharePopup != null && !sharePopup.isShowing()) {
                    sharePopup.showAtLocation(getContentLayout());
                    applyDimming();
                    sharePopup.setOnDismissListener(() -> clearDimming());
                }
            } else {
                ToastUtils.show("分享功能暂不可用");
            }
        }
    }

    @Override
    protected void onRightSecondClick() {
        super.onRightSecondClick();
        // Reports the review itself (commentId) rather than a reply; reply reports go through
        // reportComment in onClick.
        if (!UserManager.getInstance().isLogin()) {
            intent2Activity(LoginActivity.class);
            overridePendingTransition(R.anim.bottom_in, 0);
            return;
        }
        ((GameCommentDetailsPresenter) getPresenter()).submitAction(commentId, GameCommentDetailsPresenter.TYPE_REPORT, 1);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    public void onDetailLoaded(GameCommentDetailsBean entity) {
        // A null response switches the layout to state 4 and leaves the header and reply list
        // untouched. entity.data is read below without a null check.
        if (entity == null) {
            showLayoutState(4);
            return;
        }
        commentDetail = entity.data;
        userInfo = entity.data.userinfo;
        if (userInfo != null) {
            String urlPic = "";
            // Builds the small-size avatar URL from host and path. If the path already contains
            // "http" it is used as it is and overrides the built URL. With no avatar, urlPic stays
            // empty and the default avatar drawable is relied on.
            if (userInfo.avatar != null && !TextUtils.isEmpty(userInfo.avatar.img_host) &&
                    !TextUtils.isEmpty(userInfo.avatar.img_path)) {
                urlPic = userInfo.avatar.img_host + "/" + "img_1-1_small" + userInfo.avatar.img_path;
            }
            //图片路径本身为网络地址时直接使用
            if (userInfo.avatar != null && !TextUtils.isEmpty(userInfo.avatar.img_path)
                    && userInfo.avatar.img_path.contains("http")) {
                urlPic = userInfo.avatar.img_path;
            }
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivUserHeadPic, urlPic)
                    .error(R.drawable.icon_default_avatar)//加载失败显示图片
                    .placeholder(R.drawable.icon_default_avatar)//加载中显示图片
                    .override(47, 47)//设置图片大小
                    .build();
            ImageLoaderManager.instance().showImage(this, options);
            //昵称
            tvName.setText(userInfo.nickname);
        }
        tvContent.setText(StringUtils.instance().formartEmptyString(entity.data.content));
        // Only a liked state changes the icon and colour; otherwise the layout's default look
        // stays.
        if (commentDetail.is_liked == 1) {
            UiUtils.instance().setLeftImg(this, R.drawable.icon_collect,
                    tvLikeNum);
            tvLikeNum.setTextColor(getResources().getColor(R.color.c_FE4B83));
        }
        tvCommentNum.setText("" + entity.data.comment_total);
        tvLikeNum.setText("" + commentDetail.fabulous_total);
        //分数折半显示为星级
        rbProgres.setStar(entity.data.score / 2f);
        // An is_played of 0 shows the "want to play" label and hides the stars; any other value
        // shows the "played" label and the stars.
        if (commentDetail.is_played == 0) {
            tvCommentDetilasIsplayed.setText("想玩");
            rbProgres.setVisibility(View.GONE);
        } else {
            rbProgres.setVisibility(View.VISIBLE);
            tvCommentDetilasIsplayed.setText("玩过");
        }
        //游戏名
        String name;
        // Prefers the Chinese name and falls back to the English one when it is empty. The name is
        // empty if names is null.
        if (commentDetail.names == null) {
            name = "";
        } else {
            if (TextUtils.isEmpty(commentDetail.names.zh)) {
                name = commentDetail.names.en;
            } else {
                name = commentDetail.names.zh;
            }
        }

        tvTime.setText("发表于：" + TimeFormatter.instance().formatTime(entity.data.created_at));
        tvTime.setTextColor(getResources().getColor(R.color.c_A2A2A2));
        tvSendTime.setTextColor(getResources().getColor(R.color.c_0098EE));
        // The game name goes into tvSendTime, coloured like a link; tapping it opens
        // GameDetailsActivity in onViewClicked.
        tvSendTime.setText(StringUtils.instance().formartEmptyString(name));
        ((GameCommentDetailsPresenter) getPresenter()).loadComments(entity.data.id, 0, currentPage, 10);
    }

    @Override
    public void onCommentsLoaded(CommentListBean entity) {
        // Clears the loading state on success as well as in onCommentsFailed, so load-more can
        // fire again.
        this.rcvReplyComment.reSetStatus();
        // On the first page an empty result leaves the reply section hidden. On later pages an
        // empty result marks that there are no more pages.
        if (currentPage == 1) {
            if (!ListUtils.isEmpty(entity.data)) {
                llCommentLayout.setVisibility(View.VISIBLE);
                commentAdapter.addComments(entity.data, 2);
            }
        } else {
            if (ListUtils.isEmpty(entity.data)) {
                rcvReplyComment.setNoMoreData(true);
            } else {
                comments.addAll(entity.data);
                commentAdapter.addComments(entity.data, 2);
            }
        }
    }

    @Override
    public void onCommentsFailed() {
        rcvReplyComment.reSetStatus();
    }

    @Override
    public void onNoDataLoaded() {

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        ((GameCommentDetailsPresenter) getPresenter()).loadCommentDetail(commentId);
    }

    @Override
    public void onCommentReported() {
        ToastUtils.showSuccess("举报成功");
    }

    @Override
    public void onLikeStateChanged(int position, boolean isLike) {
        // Updates only the row at position, with 1 for liked and 0 for not liked.
        commentAdapter.updateLikeStatus(position, isLike ? 1 : 0);
    }

    @Override
    public void onDetailLikeChanged(boolean isLike) {
        // Mirrors the new like state locally without refetching. For example, liking at a count of
        // 12 shows 13 with the highlighted icon, and unliking goes back to 12 with the grey icon.
        if (isLike) {
            commentDetail.fabulous_total++;
            commentDetail.is_liked = 1;
            tvLikeNum.setText("" + commentDetail.fabulous_total);
            tvLikeNum.setTextColor(getResources().getColor(R.color.c_FE4B83));
            UiUtils.instance().setLeftImg(this, R.drawable.icon_collect, tvLikeNum);
        } else {
            commentDetail.is_liked = 0;
            commentDetail.fabulous_total--;
            tvLikeNum.setText("" + commentDetail.fabulous_total);
            tvLikeNum.setTextColor(getResources().getColor(R.color.c_A2A2A2));
            UiUtils.instance().setLeftImg(this, R.drawable.icon_game_score_list_unlike, tvLikeNum);
        }
    }

    @Override
    public void onDetailReported() {
        ToastUtils.showSuccess("举报成功");
    }

    @OnClick({R.id.et_comments, R.id.tv_like_num, R.id.tv_send_time})
    public void onViewClicked(View view) {
        // The three ids are bound through @OnClick. The reply box targets the review itself, with
        // no parentId, and uses the author's nickname as the hint.
        switch (view.getId()) {
            case R.id.et_comments:
                if (!UserManager.getInstance().isLogin()) {
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "reply");
                bundle.putString("Id", commentId);
                bundle.putString("pagetype", "review");
                if (userInfo != null) {
                    bundle.putString("ethint", userInfo.nickname);
                }
                intent2Activity(CommentAndReplyActivity.class, bundle, REQUEST_REPLY);
                break;
            case R.id.tv_like_num:
                //1表示点赞，2表示取消点赞
                if (!UserManager.getInstance().isLogin()) {
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                    return;
                }
                ((GameCommentDetailsPresenter) getPresenter()).submitAction(commentId, GameCommentDetailsPresenter.TYPE_LIKE, commentDetail.is_liked == 0 ? 1 : 2);
                break;
            case R.id.tv_send_time://跳转到游戏详情
                Bundle gameArgs = new Bundle();
                // Opens the game page using the game id from the loaded detail.
                gameArgs.putString("Id", String.valueOf(commentDetail.g_id));
                intent2Activity(GameDetailsActivity.class, gameArgs);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Increments the page before requesting. This request uses commentId, while the first page
        // used the id from the loaded detail.
        currentPage++;
        ((GameCommentDetailsPresenter) getPresenter()).loadComments(commentId, 0, currentPage, 10);
    }


    @Override
    public void onClick(int index) {
        switch (index) {
            case 0:
                //回复评论,回复某一条评论
                if (!UserManager.getInstance().isLogin()) {
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "reply");
                bundle.putString("Id", commentId);
                //回复的某一条评论的ID
                bundle.putString("parentId", replyParentId);
                bundle.putString("baseId", replyBaseId);
                bundle.putString("pagetype", "review");
                if (!TextUtils.isEmpty(replyNickname)) {
                    bundle.putString("ethint", replyNickname);
                }
                intent2Activity(CommentAndReplyActivity.class, bundle, REQUEST_REPLY);
                commentPopup.dismiss();
                break;
            case 1://举报评论
                if (!UserManager.getInstance().isLogin()) {
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                    return;
                }
                ((GameCommentDetailsPresenter) getPresenter()).reportComment(replyParentId, "");
                commentPopup.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new reply is expected as a Serializable extra named "bean". It is appended and the
        // reply section is shown, which covers the case where the first page was empty and the
        // section was still hidden.
        if (resultCode == RESULT_OK && requestCode == REQUEST_REPLY && data != null) {
            CommentListBean.DataBean dataBean = (CommentListBean.DataBean) data.getSerializableExtra("bean");
            if (dataBean != null) {
                llCommentLayout.setVisibility(View.VISIBLE);
                commentAdapter.addComment(dataBean);
            }
        }
    }
}
