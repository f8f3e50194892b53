/*
 * Shows a paged list of comments on one article and lets a logged-in user post a comment, reply to
 * one, like one or report one. initData reads the article id and comment count from the extras,
 * asks the presenter for page 1, and wires up the list, the input box and the adapter callbacks.
 * The presenter answers through the CommentListView callbacks, which feed the adapter. Tapping a
 * comment stores its ids and nickname in fields and shows a popup, and the popup's item clicks
 * (onClick) act on those stored fields. New comments and replies are written in
 * CommentAndReplyActivity, whose result comes back through onActivityResult and is added to the
 * adapter.
 */
package com.tortatix.a9vg.news.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.beans.ShowPopupBean;
import com.tortatix.a9vg.news.mvp.CommentListPresenter;
import com.tortatix.a9vg.news.mvp.CommentListView;
import com.tortatix.a9vg.news.adapters.CommentListAdapter;
import com.tortatix.a9vg.news.beans.CommentListBean;
import com.tortatix.a9vg.news.views.CommentPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity implements YRecyclerView.OnRefreshAndLoadMoreListener, CommentListView, CommentPopupWindow.OnItemClickListener {
    @BindView(R.id.rcv_comment_view)
    YRecyclerView rcvCommentView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    private CommentListAdapter commentAdapter;
    /**
     * Id and base id of the comment last tapped. onClick sends them as the reply parent or the
     * report target, so they must be set before the popup appears.
     */
    private String parentId;
    private String baseId;
    private String replyNickname;
    private CommentPopupWindow popupWindow;
    private List popupItems;
    private String articleId;
    /**
     * Page last requested from the presenter. Both refresh paths reset it to 1, and load-more
     * increments it before making the request.
     */
    private int pageIndex = 1;
    private String commentCount;
    /**
     * Request code for every CommentAndReplyActivity launch. onActivityResult reads it as
     * this.requestCode because its parameter shadows this field.
     */
    private final int requestCode = 200;

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_back);
        setActionbarTitle("评论");
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_comment_list;
    }

    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected CommentListPresenter createPresenter() {
        return new CommentListPresenter(this, this, initTag());
    }

    @Override
    public void initData(Bundle extras) {
        // Without extras nothing is set up, so the adapter, the popup items and the view listeners
        // all stay unset.
        if (extras == null) {
            return;
        }
        // Popup entries by index: 0 is reply and 1 is report, matching the cases in onClick.
        popupItems = new ArrayList();
        popupItems.add(new ShowPopupBean("回复", getResources().getColor(R.color.c_262626)));
        popupItems.add(new ShowPopupBean("举报", getResources().getColor(R.color.c_262626)));

        commentCount = extras.getString("commentcount");
        // A missing id falls back to an empty string. Every load in this class passes the same
        // fixed type, offset and trailing arguments and varies only pageIndex.
        articleId = extras.getString("Id", "");
        ((CommentListPresenter) getPresenter()).loadComments("article", articleId, 0, pageIndex, "", "10");
        commentAdapter = new CommentListAdapter(this);
        LinearLayoutManager mLayoutManger = new LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL, false);
        rcvCommentView.setLayoutManager(mLayoutManger);
        rcvCommentView.setRefreshAndLoadMoreListener(this);
        rcvCommentView.setAdapter(commentAdapter);
        tvCommentCount.setText(commentCount);
        // Tapping the input box does not let the user type in place. Guests go to login with a
        // bottom slide-in, and logged-in users open CommentAndReplyActivity for a new top-level
        // comment.
        etComment.setOnClickListener((view) -> {
            if (!UserManager.getInstance().isLogin()) {
                intent2Activity(LoginActivity.class);
                overridePendingTransition(R.anim.bottom_in, 0);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("type", "comment");
            bundle.putString("pagetype", "article");
            bundle.putString("Id", articleId);
            intent2Activity(CommentAndReplyActivity.class, bundle, requestCode);
        });
        commentAdapter.setOnCommentActionListener(new CommentListAdapter.OnCommentActionListener() {
            @Override
            public void onLikeClick(int position, CommentListBean.DataBean bean) {
                // Liking requires login. The row position is passed along so that
                // onCommentLikeChanged can update that same row in the adapter.
                if (!UserManager.getInstance().isLogin()) {
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                    return;
                }
                ((CommentListPresenter) getPresenter()).likeComment(bean.id + "", position, bean.is_up);
            }

            @Override
            public void onCommentClick(CommentListBean.DataBean bean) {//评论
                parentId = bean.id;
                baseId = bean.base_id;
                // If the author or its detail is missing, no nickname is kept.
                replyNickname = null;
                if (bean.author != null && bean.author.detail != null) {
                    replyNickname = bean.author.detail.nickname;
                }
                // The popup is built once and then reused; later taps only refresh the stored ids
                // and nickname.
                if (popupWindow == null) {
                    popupWindow = new CommentPopupWindow(CommentListActivity.this, popupItems);
                    popupWindow.setOnItemClickListener(CommentListActivity.this);
                }
                if (!popupWindow.isShowing()) {
                    popupWindow.showAtLocation(getContentLayout());
                    applyDimming();
                }
                // The dismiss listener is set on every tap, so the dimming applied when the popup
                // shows is cleared whenever it closes.
                popupWindow.setOnDismissListener(() -> clearDimming());
            }
        });
    }

    @Override
    public void onLayoutStatusChanged(int layoutStatus) {
        showLayoutStatus(layoutStatus);
    }

    @Override
    public void onCommentsLoaded(CommentListBean bean, int pageIndex) {
        // Page 1 with no data switches the layout to status 2, and a later page with no data marks
        // the list as ended. In both cases the data is still handed to the adapter along with its
        // page index.
        rcvCommentView.reSetStatus();
        if (pageIndex == 1) {
            if (ListUtils.isEmpty(bean.data)) {
                onLayoutStatusChanged(2);
            }
        } else {
            if (ListUtils.isEmpty(bean.data)) {
                rcvCommentView.setNoMoreData(true);
            }
        }
        commentAdapter.addComments(bean.data, pageIndex);
    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // Reloads from page 1 but, unlike onRefresh, does not clear the end-of-list flag.
        pageIndex = 1;
        ((CommentListPresenter) getPresenter()).loadComments("article", articleId, 0, pageIndex, "", "10");
    }

    @Override
    public void onCommentLikeChanged(int position, int isUp) {
        commentAdapter.updateLikeStatus(position, isUp);
    }

    @Override
    public void onReportSuccess() {//评论举报成功
        ToastUtils.showShort("举报成功");
    }

    @Override
    public void onDataEmpty() {
        rcvCommentView.reSetStatus();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        ((CommentListPresenter) getPresenter()).loadComments("article", articleId, 0, pageIndex, "", "10");
        // Clears the end-of-list flag set by an empty later page, so load-more works again after a
        // pull to refresh.
        rcvCommentView.setNoMoreData(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with pages 1 and 2 already shown, this raises pageIndex to 3 and requests page
        // 3.
        pageIndex++;
        ((CommentListPresenter) getPresenter()).loadComments("article", articleId, 0, pageIndex, "", "10");
    }

    @Override
    public void onClick(int position) {
        // position is an index into popupItems. Both cases use popupWindow and parentId, which are
        // set only in onCommentClick.
        switch (position) {
            case 0://回复
            {
                if (!UserManager.getInstance().isLogin()) {
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "reply");
                bundle.putString("Id", articleId);
                bundle.putString("parentId", parentId);
                bundle.putString("baseId", baseId);
                bundle.putString("pagetype", "article");
                // The nickname is sent as "ethint" only when present, so a reply to a comment
                // without author detail leaves it out.
                if (!TextUtils.isEmpty(replyNickname)) {
                    bundle.putString("ethint", replyNickname);
                }
                intent2Activity(CommentAndReplyActivity.class, bundle, requestCode);
                popupWindow.dismiss();
                break;
            }
            case 1://举报
                // The report sends the stored comment id with an empty second argument. The popup
                // closes right away instead of waiting for onReportSuccess.
                if (!UserManager.getInstance().isLogin()) {
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                    return;
                }
                ((CommentListPresenter) getPresenter()).reportComment(parentId, "");
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this screen's request code that carries data is used, and a
        // null "bean" extra is ignored.
        if (resultCode == RESULT_OK && requestCode == this.requestCode && data != null) {
            CommentListBean.DataBean dataBean = (CommentListBean.DataBean) data.getSerializableExtra("bean");
            if (dataBean != null) {
                commentAdapter.addComment(dataBean);
            }
        }
    }
}
