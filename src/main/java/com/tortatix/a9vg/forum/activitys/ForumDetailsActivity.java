/*
 * Shows a forum thread: the first post is rendered as HTML in a WebView inside a header view,
 * above a paged RecyclerView of replies, with share, favorite, reply and page-jump actions.
 * initData sends the first loadDetails request and builds the list and header. The presenter calls
 * back into showForumDetails, onFavoriteResult, showLoadStatus and onNeedLogin. currentPage is
 * shared by refresh, load-more, the page picker and the response handler, which undoes a page step
 * when a later page comes back empty. A JavaScript bridge collects image URLs from the rendered
 * post and opens a tapped image in a full-screen viewer, and a reply returned from the editor is
 * inserted at the top of the list.
 */
package com.tortatix.a9vg.forum.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.A9vgApplication;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.forum.mvp.ForumDetailsPresenter;
import com.tortatix.a9vg.forum.mvp.ForumDetailsView;
import com.tortatix.a9vg.forum.adapters.ForumDetailsCommentAdapter;
import com.tortatix.a9vg.forum.beans.ForumCommentBean;
import com.tortatix.a9vg.forum.beans.ForumDetailsBean;
import com.tortatix.a9vg.forum.views.StartPageWindow;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.activitys.CommonWebActivity;
import com.tortatix.a9vg.mine.beans.ShowPopupBean;
import com.tortatix.a9vg.news.utils.HtmlFormatter;
import com.tortatix.a9vg.news.views.CommentPopupWindow;
import com.tortatix.a9vg.news.views.SharePopupWindow;
import com.tortatix.a9vg.news.views.ShowBigImgs;

import java.util.ArrayList;
import java.util.List;

public class ForumDetailsActivity extends BaseActivity implements BaseRecycleViewAdapter.OnItemClickListener, YRecyclerView.OnRefreshAndLoadMoreListener, ForumDetailsView, CommentPopupWindow.OnItemClickListener {
    @BindView(R.id.iv_forum_details_reply)
    ImageView ivForumDetailsReply;
    /**
     * Both reply launches pass this code, and onActivityResult only accepts a new comment when the
     * result carries the same code back.
     */
    private final int requestCode = 200;


    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @BindView(R.id.rcv_comment)
    YRecyclerView rcvComment;
    @BindView(R.id.tv_page_sum)
    TextView tvPageSum;
    @BindView(R.id.ll_edit_layout)
    LinearLayout llEditLayout;


    /**
     * Filled by the JavaScript bridge in the order of the post's img tags; sources without "http"
     * are skipped, so positions can differ from the page's own indices.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Set on the first image tap; from then on putImgIndex ignores calls, so the list is frozen
     * for the viewer.
     */
    private boolean imageClicked;
    private int clickedImageIndex;
    private FrameLayout flWebviewGroup;
    private WebView webView;
    private View headView;
    private TextView tvTitle;
    private TextView tvAuthor;
    private TextView tvPublishDate;
    private CircleImageView ivHeadIcon;
    private ForumDetailsCommentAdapter commentAdapter;
    private SharePopupWindow sharePopup;
    private ForumDetailsBean.DataBean.PostsBean mainPost;
    private TextView tvLevel;
    private List<ShowPopupBean> popupItems;
    private CommentPopupWindow commentPopup;
    /**
     * Target of the reply menu: set by showCommentPopup and read by onClick when the reply item is
     * chosen.
     */
    private String replyId;
    private String replyHint;

    @Override
    public void onItemClick(Object item, int position, int subPosition) {
        showCommentPopup((ForumDetailsBean.DataBean.PostsBean) item, position, subPosition);

    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_back);
        setActionbarRightIcon(R.drawable.icon_news_share);
        setActionbarRightSecondIcon(R.drawable.icon_news_uncollect);
    }

    /**
     * currentPage is 1-based; isRefreshing records whether the last request stepped back (refresh)
     * or forward (load more), so an empty answer can undo that step.
     */
    private String forumId;
    private int currentPage = 1;
    private boolean isRefreshing;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData(Bundle bundle) {
        if (null == bundle) {
            return;
        }

        // With a null bundle the method returns before this point, so no request is sent and
        // neither the list nor the header is set up.
        enableSwipeBack();
        forumId = bundle.getString("Id");

        ((ForumDetailsPresenter) getPresenter()).loadDetails(forumId, currentPage);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvComment.setLayoutManager(linearLayoutManager);
        rcvComment.setRefreshAndLoadMoreListener(this);
        rcvComment.setHasFixedSize(true);
        // Scrolling down (dy > 0) hides the bottom reply bar; any other scroll, including dy == 0,
        // shows it again.
        rcvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    llEditLayout.setVisibility(View.GONE);
                } else {
                    llEditLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        initWebView();
        // The header holds the title, author, date, avatar and the WebView; showForumDetails
        // attaches it to the list only when page 1 is loaded.
        headView = LayoutInflater.from(this).inflate(R.layout.view_forum_details_headview, null);
        tvTitle = headView.findViewById(R.id.tv_forum_title);
        tvAuthor = headView.findViewById(R.id.tv_names);
        tvPublishDate = headView.findViewById(R.id.tv_publish_date);
        ivHeadIcon = headView.findViewById(R.id.iv_head_icon);
        flWebviewGroup = headView.findViewById(R.id.fl_webview_group);
        tvLevel = headView.findViewById(R.id.tv_lv);
        flWebviewGroup.addView(webView);
        popupItems = new ArrayList<>();
        // The comment popup has this single entry, which is why onClick ignores the position it
        // receives.
        popupItems.add(new ShowPopupBean("回复", getResources().getColor(R.color.c_262626)));
    }


    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    protected void onRightSecondClick() {
        // Favoriting needs a login, so a logged-out user is sent to the login screen instead. The
        // toggle is only sent once a detail response has arrived, and it passes the current state;
        // onFavoriteResult then stores the new one.
        if (!UserManager.getInstance().isLogin()) {
            intent2Activity(LoginActivity.class);
            overridePendingTransition(R.anim.bottom_in, 0);
            return;
        }
        if (null != forumDetail) {
            ((ForumDetailsPresenter) getPresenter()).toggleFavorite(forumId, forumDetail.is_favorite);
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        if (null != forumDetail) {
            if (null != forumDetail.share) {
                // The share popup is built once, from the first response's share data, and reused
                // after that.
                if (null == sharePopup) {
                    ForumDetailsBean.DataBean.ShareBean shareBean = forumDetail.share;
                    if (null != shareBean) {
                        // The image URL is host + "/img_1-1_small" + path; if either part is
                        // empty, this literal default is passed instead.
                        String imgUrl = "https";
                        if (!TextUtils.isEmpty(shareBean.img_host) && !TextUtils.isEmpty(shareBean.img_path)) {
                            imgUrl = shareBean.img_host + "/img_1-1_small" + shareBean.img_path;
                        }
                        sharePopup = new SharePopupWindow(this, shareBean.title, shareBean.content, imgUrl, shareBean.url);
                    }
                }
                if (null != sharePopup && !sharePopup.isShowing()) {
                    sharePopup.showAtLocation(getContentLayout());
                    applyDimming();
                    // Dimming applied when the popup opens is cleared when it is dismissed.
                    sharePopup.setOnDismissListener(() -> clearDimming());
                }
            } else {
                ToastUtils.show("分享功能暂不可用");
            }
        }
    }

    private void initWebView() {
        // Uses the application context; onDestroy detaches the view from the header and destroys
        // it.
        webView = new WebView(getApplicationContext());
        // The name "imagelistner" must match the object referenced by the scripts in
        // onPageFinished and injectImageScript.
        webView.addJavascriptInterface(new ImageJsBridge(), "imagelistner");

        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        settings.setLoadWithOverviewMode(true);

        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        // Links tapped inside the post never navigate this WebView: the method always returns
        // true, and URLs containing "http" open in CommonWebActivity instead.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && url.contains("http")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Url", url);
                    intent2Activity(CommonWebActivity.class, bundle);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // JavaScript and image loading are re-enabled before the scripts below run. The
                // page height is then reported to resize, and afterwards the image hooks are
                // injected.
                settings.setJavaScriptEnabled(true);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                webView.loadUrl("javascript:imagelistner.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
                injectImageScript();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    protected ForumDetailsPresenter buildPresenter() {
        return new ForumDetailsPresenter(this, this, initTag());
    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // A full reload always returns to page 1, unlike onRefresh, which steps back one page.
        currentPage = 1;
        ((ForumDetailsPresenter) getPresenter()).loadDetails(forumId, currentPage);
    }

    @Override
    public void showLoadStatus(int status) {
        showLayoutStatus(status);
    }

    @Override
    public void onNeedLogin() {
        intent2Activity(LoginActivity.class);
        overridePendingTransition(R.anim.bottom_in, 0);
    }

    private ForumDetailsBean.DataBean forumDetail;
    private int pageCount;

    @Override
    public void showForumDetails(ForumDetailsBean.DataBean jsonBean) {
        // Clears the list's refresh/load state and the load-more guard for every response,
        // including a null one.
        rcvComment.reSetStatus();
        isLoadingMore = false;
        if (null != jsonBean) {
            this.forumDetail = jsonBean;
            int replies = jsonBean.replies;
            // Pages hold 20 posts and the count is rounded up: 45 replies gives 2 + 1 = 3 pages,
            // 40 gives 2, and 0 replies counts as 1, giving 1 page.
            pageCount = jsonBean.replies == 0 ? 1 : replies;
            pageCount = (pageCount / 20) + ((pageCount % 20) > 0 ? 1 : 0);
            // The "current/total" label is only updated while currentPage is within the computed
            // page count.
            if (pageCount >= currentPage) {
                tvPageSum.setText(currentPage + "/" + pageCount);
            }

            tvAuthor.setText(jsonBean.author);
            tvTitle.setText(jsonBean.subject);
            tvPublishDate.setText(DateUtils.instance().formartTimeHowLong(jsonBean.post_date));
            if (jsonBean.is_favorite == 1) {
                setActionbarRightSecondIcon(R.drawable.icon_news_collect);
            }
            if (!ListUtils.isEmpty(jsonBean.posts)) {
                // On page 1 the first post is the thread's main post: it provides the avatar,
                // level and WebView content. It is removed from the list before the rest go to the
                // adapter as replies.
                if (currentPage == 1) {
                    mainPost = jsonBean.posts.get(0);
                    String avatar = "";
                    if (mainPost != null && mainPost.user != null && !TextUtils.isEmpty(mainPost.user.avatar)) {

                        avatar = mainPost.user.avatar;
                    }
                    ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivHeadIcon, avatar)
                            .error(R.drawable.icon_default_avatar)
                            .placeholder(R.drawable.icon_default_avatar)
                            .isCircle()
                            .isCircle()
                            .override(40, 40)
                            .build();
                    ImageLoaderManager.instance().showImage(this, options);
                    if (null != mainPost) {
                        loadContent(mainPost.content);
                    }
                    if (null != mainPost && null != mainPost.user) {
                        tvLevel.setText(mainPost.user.group);
                    }

                    if (null == commentAdapter) {
                        commentAdapter = new ForumDetailsCommentAdapter(this);
                        rcvComment.setAdapter(commentAdapter);
                        commentAdapter.setOnItemClickListener(this);
                    }
                    if (!ListUtils.isEmpty(jsonBean.posts)) {
                        commentAdapter.setPage(currentPage);
                        jsonBean.posts.remove(0);
                        commentAdapter.setData(jsonBean.posts);
                    }
                    if (null != headView) {
                        // The header is removed before being added, so repeated page-1 loads leave
                        // exactly one header in the list.
                        rcvComment.removeHeadView(headView);
                        rcvComment.addHeadView(headView);
                    }
                } else {
                    // Later pages show no header and replace the adapter data, scrolling back to
                    // the top.
                    if (null != headView) {
                        rcvComment.removeHeadView(headView);
                    }
                    rcvComment.smoothScrollToPosition(0);
                    commentAdapter.setPage(currentPage);
                    commentAdapter.setData(jsonBean.posts);
                }
            } else {
                // An empty later page undoes the step that requested it. For example, load-more
                // from 2 asked for 3, which is empty, so currentPage returns to 2 and "no more
                // data" is shown.
                if (currentPage != 1) {
                    if (isRefreshing) {
                        currentPage++;
                    } else {
                        currentPage--;
                    }
                    rcvComment.setNoMoreData(true);
                }
            }
        }
    }

    @Override
    public void onFavoriteResult(boolean isFavorite) {
        // Assumes a detail response has already arrived, since onRightSecondClick only sends the
        // toggle when forumDetail is set.
        forumDetail.is_favorite = isFavorite ? 1 : 0;
        if (isFavorite) {
            ToastUtils.showShort("收藏成功");
            setActionbarRightSecondIcon(R.drawable.icon_news_collect);
        } else {
            ToastUtils.showShort("取消收藏");
            setActionbarRightSecondIcon(R.drawable.icon_news_uncollect);
        }
    }

    private boolean isLoadingMore;

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Pull-to-refresh moves back one page, for example 3 to 2, and stays on 1 at the first
        // page; it also clears the "no more data" flag set by an empty page.
        if (currentPage == 1) {
            currentPage = 1;
        } else {
            currentPage--;
        }
        if (null != rcvComment) {
            rcvComment.setNoMoreData(false);
        }

        ((ForumDetailsPresenter) getPresenter()).loadDetails(forumId, currentPage);
    }


    @Override
    public void onLoadMore() {
        // Only one load-more request runs at a time; showForumDetails clears the flag. A second
        // pull while one is pending just resets the list's loading indicator.
        if (!isLoadingMore) {
            isLoadingMore = true;
            isRefreshing = false;
            currentPage++;
            ((ForumDetailsPresenter) getPresenter()).loadDetails(forumId, currentPage);
        } else {
            if (null != rcvComment) {
                rcvComment.reSetStatus();
            }
        }
    }

    @Override
    public void onClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("Id", forumId);
        bundle.putString("replayid", replyId);
        bundle.putString("type", "forum");
        bundle.putString("ethint", replyHint);
        bundle.putInt("type", 1);
        intent2Activity(NewForumActivity.class, bundle, requestCode);
    }

    @OnClick({R.id.iv_forum_details_reply, R.id.tv_page_sum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_forum_details_reply:
                if (!UserManager.getInstance().isLogin()) {
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                    return;
                }
                // A reply to the thread itself, with no reply id, using the thread author as the
                // hint.
                Bundle bundle = new Bundle();
                bundle.putString("Id", forumId);
                bundle.putString("type", "forum");
                bundle.putString("ethint", null != forumDetail ? forumDetail.author : null);
                bundle.putInt("type", 1);
                intent2Activity(NewForumActivity.class, bundle, requestCode);
                break;
            case R.id.tv_page_sum:
                applyDimming();
                // The page picker shows the current page and the total; choosing a page loads it
                // directly. Page 1 brings back the header, and any other page shows replies only.
                StartPageWindow pageWindow = new StartPageWindow(this, currentPage, pageCount);
                pageWindow.setData();
                pageWindow.showAtLocation(getContentLayout());
                pageWindow.setOnItemClickListner(position -> {
                    currentPage = position;
                    ((ForumDetailsPresenter) getPresenter()).loadDetails(forumId, currentPage);
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != commentPopup) {
            commentPopup.dismiss();
            commentPopup = null;
        }
        if (null != webView) {
            // Before the WebView is destroyed, the bridge is unregistered and the view is detached
            // from its header.
            webView.removeJavascriptInterface("imagelistner");
            if (null != flWebviewGroup) {
                flWebviewGroup.removeView(webView);
            }
            webView.destroy();
        }
    }

    public void showCommentPopup(ForumDetailsBean.DataBean.PostsBean postsBean, int position, int subPosition) {
        // Posted to the main thread. The tapped post's pid and author name become the reply target
        // before the popup, created once and reused, is shown.
        A9vgApplication.getMainHandler().post(() -> {
            replyId = postsBean.pid;
            replyHint = null != postsBean.user ? postsBean.user.name : null;
            if (null == commentPopup) {
                commentPopup = new CommentPopupWindow(ForumDetailsActivity.this, popupItems);
                commentPopup.setOnItemClickListener(this);
            }
            if (!commentPopup.isShowing()) {
                commentPopup.showAtLocation(getContentLayout());
                applyDimming();
            }
            commentPopup.setOnDismissListener(() -> clearDimming());
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this screen's request code is used; the returned "bean"
        // holds the new comment, which is inserted as the first row of the list.
        if (resultCode == RESULT_OK && requestCode == this.requestCode && null != data) {
            //评论成功
            ForumCommentBean comment = (ForumCommentBean) data.getSerializableExtra("bean");
            if (null != comment) {
                if (null == comment.data) {
                    return;
                }
                commentAdapter.addData(comment.data, 0);
            }
        }
    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_forum_details;
    }

    //注入js函数监听
    private void injectImageScript() {
        // For each img tag, sends its index and src to putImgIndex and sets a click handler that
        // calls openImage with the image's src; it then calls resetImageSize for each image and
        // attaches handlers to font and a tags.
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++){window.imagelistner.putImgIndex(i,objs[i].src);objs[i].onclick=function(){        window.imagelistner.openImage(this.width,this.height,this.vspace,this.src);      }  }var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++){window.imagelistner.resetImageSize(i);}var searchs=document.getElementsByTagName(\"font\");for(var j=0;j<searchs.length;j++){searchs[j].onclick=function(){window.textlistener.jumpSearch(this.innerText);}}var links=document.getElementsByTagName(\"a\");for(var m=0;m<links.length;m++){links[m].onclick=function(){window.hreflistener.jumpDetail(this.href)}}})()");
    }

    private void loadContent(String htmlSourece) {
        // Loads the post body through HtmlFormatter with no base URL, so relative links have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, HtmlFormatter.format(this, htmlSourece), "text/html", "UTF-8", null);

    }

    /**
     * Methods called from page JavaScript through the "imagelistner" name. WebView runs them off
     * the UI thread, which is why view changes are posted with runOnUiThread.
     */
    public class ImageJsBridge {
        ImageJsBridge() {
        }

        @JavascriptInterface
        public void resize(final float height) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    // Converts the CSS height to pixels: a 500-unit page on a 3.0-density screen
                    // becomes a 1500 px WebView.
                    params.height = (int) (height * getResources().getDisplayMetrics().density);
                    webView.setLayoutParams(params);
                }
            });
        }

        @JavascriptInterface
        public void putImgIndex(int index, String imgUrl) {
            if (!imageClicked) {
                // Index 0 starts a fresh list, so a reloaded page does not append to the old URLs.
                if (index == 0) {
                    imageUrls.clear();
                }
                if (imgUrl != null && imgUrl.contains("http")) {
                    // Inserts at the reported index while that index fits, for example index 2
                    // into a list of 2; when earlier images were skipped it appends instead.
                    if (index >= 0 && index <= imageUrls.size()) {
                        imageUrls.add(index, imgUrl);
                    } else {
                        imageUrls.add(imgUrl);
                    }
                }
            }
        }

        @JavascriptInterface
        public void resetImageSize(int vspace) {

        }

        @JavascriptInterface
        public void openImage(int imgWidth, int imgHeight, int vspace, final String imgUrl) {
            imageClicked = true;
            if (null != imageUrls && imageUrls.size() > 0) {
                int count = imageUrls.size();
                clickedImageIndex = -1;
                // Finds the first stored URL equal to the tapped src; if there is none,
                // clickedImageIndex stays -1 and no viewer opens.
                for (int i = 0; i < count; i++) {
                    if (!TextUtils.isEmpty(imgUrl) && imgUrl.equals(imageUrls.get(i))) {
                        clickedImageIndex = i;
                        break;
                    }

                }
                if (clickedImageIndex != -1) {
                    runOnUiThread(() -> ShowBigImgs.showBigImgs(ForumDetailsActivity.this, true, imageUrls, clickedImageIndex, 0, 0));
                }
            }
        }


    }
}
