/*
 * Displays one news article whose id arrives as the "Id" extra, and links the screen, the
 * presenter and an embedded WebView. initData creates the WebView before it asks
 * NewsDetailsPresenter for the details. The presenter then calls back through the NewsDetailsView
 * methods: showNewsDetails rewrites image sources and loads the HTML, showComments fills the hot
 * comment list, and the set/update methods refresh the toolbar icons and like counts. Once the
 * page has loaded, injected JavaScript calls back into JsImageBridge under the name "imagelistner"
 * to register images, open the image viewer and report the page height that sizes the WebView.
 * Toolbar and comment-popup taps send logged-out users to LoginActivity before any action is
 * taken.
 */
package com.tortatix.a9vg.news.activitys;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.config.ApiHost;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.game.activitys.GameDetailsActivity;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.activitys.CommonWebActivity;
import com.tortatix.a9vg.mine.beans.ShowPopupBean;
import com.tortatix.a9vg.mine.utils.ExtensionTypeUtils;
import com.tortatix.a9vg.news.presenters.NewsDetailsPresenter;
import com.tortatix.a9vg.news.presenters.NewsDetailsView;
import com.tortatix.a9vg.news.adapters.NewsAssociationAdapter;
import com.tortatix.a9vg.news.adapters.NewsCommentAdapter;
import com.tortatix.a9vg.news.adapters.NewsRelatedArticlesAdapter;
import com.tortatix.a9vg.news.utils.HtmlFormatter;
import com.tortatix.a9vg.news.beans.CommentHotBean;
import com.tortatix.a9vg.news.beans.NewsDetailsBean;
import com.tortatix.a9vg.news.views.CommentPopupWindow;
import com.tortatix.a9vg.news.views.DetailBigPicView;
import com.tortatix.a9vg.news.views.SharePopupWindow;
import com.tortatix.a9vg.news.views.ShowBigImgs;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Besides the presenter callbacks from NewsDetailsView, the class receives CommentPopupWindow row
 * taps through onClick(int), where the int is the tapped row's index in popupItems.
 */
public class NewsDetailsActivity extends BaseActivity implements NewsDetailsView, CommentPopupWindow.OnItemClickListener {
    /**
     * These values are positions in popupItems, which initData fills with reply first and report
     * second. If that list is reordered, these constants must change with it.
     */
    private static final int POPUP_COMMENT_REPLY = 0;
    private static final int POPUP_COMMENT_REPORT = 1;

    @BindView(R.id.fl_webview_group)
    FrameLayout flWebviewGroup;
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_focus_button)
    TextView tvFocusButton;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_author_timer)
    TextView tvAuthorTimer;
    @BindView(R.id.tv_author_source)
    TextView tvAuthorSource;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.ll_comment_layout)
    LinearLayout llCommentLayout;
    @BindView(R.id.ll_related_layout)
    LinearLayout llRelatedLayout;
    @BindView(R.id.ll_association_layout)
    LinearLayout llAssociationLayout;
    @BindView(R.id.tv_edit_text_name)
    TextView tvEditTextName;
    @BindView(R.id.tv_edit_text)
    TextView tvEditText;
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.rcv_hot_list)
    RecyclerView rcvHotList;
    @BindView(R.id.tv_viewmore)
    TextView tvViewmore;
    @BindView(R.id.tv_related_text)
    TextView tvRelatedText;
    @BindView(R.id.rcv_related_articles)
    RecyclerView rcvRelatedArticles;
    @BindView(R.id.rcv_association_game)
    RecyclerView rcvAssociationGame;
    @BindView(R.id.fl_news_details_video)
    FrameLayout flNewsDetailsVideo;
    /**
     * 分享
     */
    private SharePopupWindow sharePopupWindow;
    /**
     * 评论回复
     */
    private CommentPopupWindow commentPopupWindow;

    /**
     * The two rows of the comment action popup, built once in initData. Their order decides which
     * position onClick receives.
     */
    private List<ShowPopupBean> popupItems;

    private NewsCommentAdapter commentAdapter;
    private NewsRelatedArticlesAdapter relatedArticlesAdapter;
    private NewsAssociationAdapter associationAdapter;

    /**
     * The like TextView from the most recent comment like tap. It is stored before likeComment is
     * called so that updateCommentLike can redraw it. Only one view is kept, so the latest tap
     * wins if requests overlap.
     */
    private TextView clickedCommentView;
    /**
     * Read by reply and report. showNewsDetails first sets it to the article's news_id, and each
     * tap on a comment row then replaces it with that comment's id.
     */
    private String commentId;
    /**
     * The base_id of the last tapped comment as a string, passed as "baseId" when replying.
     */
    private String commentBaseId;
    /**
     * Taken from the "Id" extra and reused for reloads, like/collect updates and composer
     * launches.
     */
    private String newsId;
    /**
     * The nickname of the last tapped comment's author. It is null when author or author.detail is
     * missing, in which case no "ethint" is sent.
     */
    private String replyNickname;
    private NewsDetailsBean newsDetailsBean;
    /**
     * 热门评论数据
     */
    private List<CommentHotBean.DataBean> commentList;
    private WebView webView;

    /**
     * Set to true on the first image tap and never cleared here. After that, putImgIndex ignores
     * every report, so imageUrlList stays frozen for the viewer.
     */
    private boolean isImageOpened;
    /**
     * Raw src values found by replaceImageUrls, rebuilt on each call. It is used only to avoid
     * prefixing the same URL twice.
     */
    private List<String> imageUrls;
    private int imageIndex;
    /**
     * Image URLs in DOM order, exactly as the page's script reports them through putImgIndex.
     * openImage looks up the tapped src here.
     */
    private List<String> imageUrlList = new ArrayList<String>();
    /**
     * Non-null once the scroll listener is registered. This stops repeated onPageFinished calls
     * from adding a second listener.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    @BindView(R.id.detail_adview)
    DetailBigPicView detail_adview;

    /**
     * JavaScript calls these methods on a WebView thread, not the main thread, so any view work is
     * posted with runOnUiThread.
     */
    public class JsImageBridge {
        JsImageBridge() {
        }

        /**
         * @param index 是第几张图片
         * @param url   图片的url
         */
        @JavascriptInterface
        public void putImgIndex(int index, String url) {
            // An index may equal the list size, which appends, because List.add would throw on a
            // larger index. With three stored URLs, index 3 is added and index 5 is ignored. Index
            // 0 clears the list first, so a rerun of the injected script rebuilds the list instead
            // of growing it.
            if (!isImageOpened && index >= 0 && index <= imageUrlList.size()) {
                if (index == 0) {
                    imageUrlList.clear();
                }
                imageUrlList.add(index, url);
            }
        }

        @JavascriptInterface
        public void openImage(int screenX, int screenY, int screenW, final String src) {
            // The flag is set before the search, so even a tap on an unregistered image freezes
            // imageUrlList.
            isImageOpened = true;
            imageIndex = -1;
            // The position is found by exact string match of src against the registered list. Both
            // values come from objs[i].src in the same page, so they line up. With no match,
            // imageIndex stays -1 and no viewer opens.
            if (imageUrlList != null && imageUrlList.size() > 0) {
                for (int i = 0; i < imageUrlList.size(); i++) {
                    if (!TextUtils.isEmpty(src) && src.equals(imageUrlList.get(i))) {
                        imageIndex = i;
                        break;
                    }
                }
                if (imageIndex != -1) {
                    // The screen arguments are not forwarded. The viewer gets the whole list and
                    // the start position, with zeros for the last two arguments.
                    runOnUiThread(() -> ShowBigImgs.showBigImgs(NewsDetailsActivity.this, true, imageUrlList, imageIndex, 0, 0));
                }
            }
        }

        @JavascriptInterface
        public void resetImageSize(final int index) {
        }

        @JavascriptInterface
        public void resize(float vg_height) {
            // The page height arrives in CSS pixels. It is scaled by display density and the dp_20
            // dimension is added. For example, 500 at density 2.0 gives 1000 px plus dp_20
            // converted to pixels.
            runOnUiThread(() -> {
                if (webView != null) {
                    FrameLayout.LayoutParams params;
                    // The cast holds because initWebView adds the WebView to the FrameLayout
                    // flWebviewGroup.
                    params = (FrameLayout.LayoutParams) webView.getLayoutParams();
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    params.height = (int) (vg_height * getResources().getDisplayMetrics().density + getResources().getDimension(R.dimen.dp_20));

                    webView.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * 初始化头部栏数据
     */
    @Override
    public void initToobarData() {
        super.initToobarData();
        // These starting icons show "not liked" and "not collected". showNewsDetails, setLikeState
        // and setCollectState switch them once the server state is known.
        setActionbarLeftIcon(R.drawable.icon_back);
        setActionbarTitle("文章");
        setActionbarRightThirdIcon(R.drawable.icon_news_uncollect);
        setActionbarRightSecondIcon(R.drawable.icon_news_unlike);
        setActionbarRightIcon(R.drawable.icon_news_share);
    }

    @Override
    protected NewsDetailsPresenter createPresenter() {
        // The activity is passed both as the context and as the NewsDetailsView that receives
        // results.
        return new NewsDetailsPresenter(this, this, initTag());
    }

    @Override
    public void initData(Bundle extras) {
        enableSwipeBack();

        // Without extras the method returns before any WebView, adapter or listener is set up.
        if (extras == null) {
            return;
        }
        // The extra is cast to String, so a value of another type throws ClassCastException here.
        newsId = (String) extras.get("Id");

        //initialise webview
        initWebView();

        ((NewsDetailsPresenter) getPresenter()).loadNewsDetails(newsId);

        /**
         * 头部热评
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentAdapter = new NewsCommentAdapter(NewsDetailsActivity.this, "gamecomment");
        rcvHotList.setLayoutManager(linearLayoutManager);
        rcvHotList.setAdapter(commentAdapter);
        /**
         * 相关文章数据
         */
        LinearLayoutManager relatedLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        relatedArticlesAdapter = new NewsRelatedArticlesAdapter(NewsDetailsActivity.this);
        rcvRelatedArticles.setLayoutManager(relatedLayoutManager);
        rcvRelatedArticles.setAdapter(relatedArticlesAdapter);
        // A tap on a related article opens a new instance of this same screen for that article's
        // news_id.
        relatedArticlesAdapter.setClickListener(bean -> {
            Bundle bundle = new Bundle();
            bundle.putString("Id", bean.news_id);
            intent2Activity(NewsDetailsActivity.class, bundle);
        });
        /**
         * 游戏关联
         */
        LinearLayoutManager associationLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        associationAdapter = new NewsAssociationAdapter(NewsDetailsActivity.this);
        rcvAssociationGame.setLayoutManager(associationLayoutManager);
        rcvAssociationGame.setAdapter(associationAdapter);
        associationAdapter.setOnGameClickListener(bean -> {
            Bundle bundle = new Bundle();
            // game_id is concatenated with an empty string to turn it into the String the bundle
            // needs.
            bundle.putString("Id", bean.game_id + "");
            intent2Activity(GameDetailsActivity.class, bundle);
        });
        /**
         * 回复
         */
        popupItems = new ArrayList<>();
        // Row 0 is reply and row 1 is report, matching POPUP_COMMENT_REPLY and
        // POPUP_COMMENT_REPORT.
        popupItems.add(new ShowPopupBean("回复", getResources().getColor(R.color.c_262626)));
        popupItems.add(new ShowPopupBean("举报", getResources().getColor(R.color.c_262626)));
        commentAdapter.setClickListener(new NewsCommentAdapter.OnCommentClickListener() {
            /**
             * 点赞
             */
            @Override
            public void onLikeClick(TextView view, int position) {
                if (!UserManager.getInstance().isLogin()) {
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                } else {
                    // The view is saved before the request so that updateCommentLike can update
                    // it. The current is_up value goes along so the presenter knows which way to
                    // toggle, and position later indexes commentList again.
                    clickedCommentView = view;
                    ((NewsDetailsPresenter) getPresenter()).likeComment(commentList.get(position).id + "", position, commentList.get(position).is_up);
                }
            }

            /**
             * 回复
             */
            @Override
            public void onItemClick(CommentHotBean.DataBean bean) {
                if (bean == null) {
                    return;
                }

                // The tapped comment's ids and author name are cached here for onClick, which runs
                // after the user picks a popup row.
                commentId = bean.id;
                commentBaseId = bean.base_id + "";
                replyNickname = bean.author != null && bean.author.detail != null ? bean.author.detail.nickname : null;

                // The popup is created lazily on the first tap and reused afterwards, with this
                // activity as its row listener.
                if (commentPopupWindow == null) {
                    commentPopupWindow = new CommentPopupWindow(NewsDetailsActivity.this, popupItems);
                    commentPopupWindow.setOnItemClickListener(NewsDetailsActivity.this);
                }
                if (!commentPopupWindow.isShowing()) {
                    commentPopupWindow.showAtLocation(getContentLayout());
                    applyDimming();
                }
                // The dismiss listener is set again on every tap. Dimming clears however the popup
                // closes: by a row action or by a tap outside it.
                commentPopupWindow.setOnDismissListener(() -> clearDimming());

            }
        });
        // The comment box acts as a button. Logged-in users get the composer in "comment" mode for
        // this article instead of typing in place.
        etComment.setOnClickListener((view) -> {
            if (!UserManager.getInstance().isLogin()) {
                intent2Activity(LoginActivity.class);
                overridePendingTransition(R.anim.bottom_in, 0);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("type", "comment");
            bundle.putString("Id", newsId);
            bundle.putString("pagetype", "article");
            intent2Activity(CommentAndReplyActivity.class, bundle);
        });
        // The ad view loads its own content. Its exposure is reported later by the scroll listener
        // from setupScrollListener.
        detail_adview.getAdData(NewsDetailsActivity.this);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    public void onRefreshViewData() {
        // A refresh loads the same newsId again, which leads to showNewsDetails running again.
        super.onRefreshViewData();
        ((NewsDetailsPresenter) getPresenter()).loadNewsDetails(newsId);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();

        // Until the details have arrived, the share button does nothing.
        if (newsDetailsBean == null || newsDetailsBean.data == null) {
            return;
        }

        if (newsDetailsBean.data.share == null) {
            ToastUtils.showToast("分享功能暂不可用");
        } else {
            // The share popup is built only once, from the details present at the first tap. Later
            // refreshes do not rebuild it.
            if (sharePopupWindow == null) {
                NewsDetailsBean.DataBean.ShareBean shareBean = newsDetailsBean.data.share;
                if (shareBean != null) {
                    String picUrl;
                    // The image URL is host + "/img_1-1_small" + path, so host "H" and path
                    // "/a.jpg" give "H/img_1-1_small/a.jpg". If either part is empty, the literal
                    // "https" is passed instead.
                    if (TextUtils.isEmpty(shareBean.img_host) || TextUtils.isEmpty(shareBean.img_path)) {
                        picUrl = "https";
                    } else {
                        StringBuilder builder = new StringBuilder(shareBean.img_host).append("/img_1-1_small").append(shareBean.img_path);

                        picUrl = builder.toString();
                    }
                    sharePopupWindow = new SharePopupWindow(this, shareBean.title, shareBean.content, picUrl, shareBean.url);
                }
            }
            // The dismiss listener is attached only when the popup is actually shown, and it
            // clears the dimming from applyDimming.
            if (sharePopupWindow != null && !sharePopupWindow.isShowing()) {
                sharePopupWindow.showAtLocation(getContentLayout());
                applyDimming();
                sharePopupWindow.setOnDismissListener(() -> clearDimming());
            }
        }
    }

    @Override
    protected void onRightSecondClick() {
        super.onRightSecondClick();
        if (!UserManager.getInstance().isLogin()) {
            intent2Activity(LoginActivity.class);
            overridePendingTransition(R.anim.bottom_in, 0);
        } else {
            // The action code is 1 when the article is not liked (is_liked == 0) and 2 otherwise.
            // For example, 0 sends 1 and 1 sends 2.
            if (newsDetailsBean != null && newsDetailsBean.data != null) {
                ((NewsDetailsPresenter) getPresenter()).updateState(newsId, NewsDetailsPresenter.TYPE_LIKE, newsDetailsBean.data.is_liked == 0 ? 1 : 2);
            }
        }
    }

    @Override
    protected void onRightThirdClick() {
        super.onRightThirdClick();
        if (!UserManager.getInstance().isLogin()) {
            intent2Activity(LoginActivity.class);
            overridePendingTransition(R.anim.bottom_in, 0);
        } else {
            // This uses the same scheme as liking: is_collection 0 sends 1 to collect, and any
            // other value sends 2.
            if (newsDetailsBean != null && newsDetailsBean.data != null) {
                ((NewsDetailsPresenter) getPresenter()).updateState(newsId, NewsDetailsPresenter.TYPE_COLLECT, newsDetailsBean.data.is_collection == 0 ? 1 : 2);
            }
        }
    }

    @OnClick({R.id.tv_focus_button, R.id.tv_viewmore, R.id.ll_comment_count_layout, R.id.tv_specification})
    public void onViewClicked(View view) {
        // The view-more link and the comment-count area both open the full comment list. The
        // specification link opens a web page.
        switch (view.getId()) {
            case R.id.tv_specification:
                Bundle bundle = new Bundle();
                bundle.putString("Url", ApiHost.getPageUrl(R.string.url_specification));
                intent2Activity(CommonWebActivity.class, bundle);
                break;
            case R.id.tv_focus_button:
                break;
            case R.id.tv_viewmore:
            case R.id.ll_comment_count_layout:
                // Until the details have loaded, there is no id or count to pass, so the tap is
                // ignored.
                if (newsDetailsBean == null || newsDetailsBean.data == null) {
                    break;
                }
                Bundle b = new Bundle();
                // The news id and the comment count are passed as strings. The count is the value
                // at load time.
                b.putString("Id", newsDetailsBean.data.news_id + "");
                b.putString("commentcount", newsDetailsBean.data.comment_count + "");
                intent2Activity(CommentListActivity.class, b);
                break;
        }
    }

    @Override
    public void onClick(int position) {
        // Both rows require a login. The popup is dismissed only after the action is taken, so it
        // stays open behind the login screen.
        switch (position) {
            case POPUP_COMMENT_REPLY:
                if (!UserManager.getInstance().isLogin()) {
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                } else {
                    // The reply composer targets the last tapped comment. parentId is its id and
                    // baseId is its base_id, and the nickname hint is added only when it is
                    // non-empty.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "reply");
                    bundle.putString("Id", newsId);
                    bundle.putString("parentId", commentId);
                    bundle.putString("baseId", commentBaseId);
                    bundle.putString("pagetype", "article");
                    if (!TextUtils.isEmpty(replyNickname)) {
                        bundle.putString("ethint", replyNickname);
                    }
                    intent2Activity(CommentAndReplyActivity.class, bundle);
                    commentPopupWindow.dismiss();
                }
                break;
            case POPUP_COMMENT_REPORT:
                if (!UserManager.getInstance().isLogin()) {
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                } else {
                    ((NewsDetailsPresenter) getPresenter()).reportComment(commentId, "");
                    commentPopupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onLayoutStatusChanged(int status) {
        // Loading, error and content states reported by the presenter are passed on to the base
        // activity's status layout.
        showLayoutStatus(status);
    }

    @Override
    public void onDataEmpty() {

    }

    /**
     * 文章详情内容替换图片url
     */
    public String replaceImageUrls(String newsContent) {

        // The outer pattern finds img tags without regard to case. Because its leading .* is
        // greedy, one match can run from the first "<img" on a line to the last tag end on that
        // line.
        Pattern p = Pattern.compile("<img.*src\\s*=\\s*(.*?)[^>]*?>", Pattern.CASE_INSENSITIVE);
        // The matcher scans the original string. Reassigning newsContent below changes the result
        // but not the text being searched.
        Matcher matcher = p.matcher(newsContent);
        imageUrls = new ArrayList<>();
        while (matcher.find()) {
            String img = matcher.group();
            // The inner pattern takes the src value after an optional opening quote, up to the
            // next quote, '>' or whitespace.
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img);
            while (m.find()) {
                String url = m.group(1);

                // Each URL is replaced everywhere in the content with content_image_host +
                // "/img_auto_large" + url. For example, "/p/1.jpg" becomes H +
                // "/img_auto_large/p/1.jpg". A URL already in imageUrls is skipped, because its
                // earlier replacement already covered every occurrence. newsDetailsBean.data must
                // be set before this runs.
                if (imageUrls.size() > 0) {
                    if (!imageUrls.contains(url))
                        newsContent = newsContent.replace(url, newsDetailsBean.data.content_image_host + "/img_auto_large" + url);
                } else {
                    newsContent = newsContent.replace(url, newsDetailsBean.data.content_image_host + "/img_auto_large" + url);
                }
                imageUrls.add(url);
            }
        }
        return newsContent;
    }

    /**
     * 显示新闻详情
     *
     * @param news
     */
    @Override
    public void showNewsDetails(NewsDetailsBean news) {
        // The result is stored even when it is null, so the other handlers see null and return
        // early.
        newsDetailsBean = news;

        if (newsDetailsBean == null || newsDetailsBean.data == null) {
            return;
        }

        // Until a comment is tapped, reply and report would use the article's own news_id.
        commentId = newsDetailsBean.data.news_id;
        //记录阅读历史
        ((NewsDetailsPresenter) getPresenter()).recordView(newsDetailsBean.data.news_id + "", "article");

        // The author name is hidden when empty. Otherwise its text is set, and its visibility is
        // never reset to visible here.
        if (TextUtils.isEmpty(news.data.author.name)) {
            tvAuthorName.setVisibility(View.GONE);
        } else {
            tvAuthorName.setText(news.data.author.name);
        }
        //加载网络详情页
        loadHtmlContent(replaceImageUrls(newsDetailsBean.data.content));
        // The publish date is formatted twice and joined with a space, giving text such as "03/15
        // 14:30".
        tvAuthorTimer.setText(DateUtils.instance().getStringDate(news.data.publish_date, "MM/dd") + " " + DateUtils.instance().getStringDate(news.data.publish_date, "HH:mm"));

        // Both source labels are shown or hidden together, depending on whether a source string
        // exists.
        if (TextUtils.isEmpty(news.data.source)) {
            tvSource.setVisibility(View.GONE);
            tvAuthorSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvAuthorSource.setVisibility(View.VISIBLE);
            tvAuthorSource.setText(news.data.source);
        }
        // The games and related-articles sections are made visible only when their lists are
        // non-empty. Otherwise they keep whatever visibility they already had.
        if (!ListUtils.isEmpty(news.data.games)) {
            llAssociationLayout.setVisibility(View.VISIBLE);
            associationAdapter.setGames(news.data.games);
        }
        tvCommentCount.setText(news.data.comment_count + "");

        if (!ListUtils.isEmpty(news.data.news)) {
            llRelatedLayout.setVisibility(View.VISIBLE);
            relatedArticlesAdapter.setNewsList(news.data.news);
        }

        tvNewsTitle.setText(news.data.title);

        // The value is compared as a string with "1", so only exactly 1 shows the filled icon.
        if (TextUtils.equals("1", String.valueOf(news.data.is_liked))) {
            setActionbarRightSecondIcon(R.drawable.icon_news_like);
        } else {
            setActionbarRightSecondIcon(R.drawable.icon_news_unlike);
        }
        if (TextUtils.equals("1", String.valueOf(news.data.is_collection))) {
            setActionbarRightThirdIcon(R.drawable.icon_news_collect);
        } else {
            setActionbarRightThirdIcon(R.drawable.icon_news_uncollect);
        }
    }

    /**
     * 点赞
     */
    @Override
    public void setLikeState(boolean isLike) {
        // Updating the cached flag means the next toolbar tap sends the opposite action code.
        if (newsDetailsBean != null) {
            newsDetailsBean.data.is_liked = isLike ? 1 : 0;
        }
        if (isLike) {
            setActionbarRightSecondIcon(R.drawable.icon_news_like);
        } else {
            setActionbarRightSecondIcon(R.drawable.icon_news_unlike);
        }
    }

    /**
     * 收藏
     */
    @Override
    public void setCollectState(boolean isCollect) {
        // This mirrors setLikeState: the cached is_collection value decides what the next collect
        // tap sends.
        if (newsDetailsBean != null) {
            newsDetailsBean.data.is_collection = isCollect ? 1 : 0;
        }
        if (isCollect) {
            setActionbarRightThirdIcon(R.drawable.icon_news_collect);
        } else {
            setActionbarRightThirdIcon(R.drawable.icon_news_uncollect);
        }
    }

    @Override
    public void setFocusState(boolean isFocus) {
        if (isFocus) {
            tvFocusButton.setText("已关注");
        } else {
            tvFocusButton.setText("十关注");
        }
    }

    @Override
    public void showComments(CommentHotBean comment) {
        // A null or empty result returns early, so the previous comments, the section's visibility
        // and commentList all stay as they were.
        if (comment == null || ListUtils.isEmpty(comment.data)) {
            return;
        }
        // commentList must be filled here before any like tap, because onLikeClick and
        // updateCommentLike index into it by adapter position.
        commentList = comment.data;
        commentAdapter.setComments(comment.data);
        llCommentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * 评论点赞
     */
    @Override
    public void updateCommentLike(int position, boolean isUp) {
        // If no like view was recorded, neither the icon nor the cached counts change. Otherwise
        // ups moves by one and is_up is set to match, so 4 likes becomes 5 on like or 3 on unlike.
        if (clickedCommentView != null) {
            if (isUp) {
                UiUtils.instance().setLeftImg(this, R.drawable.icon_collect, clickedCommentView);
                commentList.get(position).ups += 1;
                commentList.get(position).is_up = 1;
            } else {
                UiUtils.instance().setLeftImg(this, R.drawable.icon_game_score_list_unlike, clickedCommentView);
                commentList.get(position).ups -= 1;
                commentList.get(position).is_up = 0;
            }
            clickedCommentView.setText(commentList.get(position).ups + "");
        }
    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_news_details;
    }

    private void initWebView() {

        // The WebView is built with the application context and added under flWebviewGroup. Its
        // height is later set by JsImageBridge.resize.
        webView = new WebView(getApplicationContext());
        // The name "imagelistner" must match the window.imagelistner calls in injectJavascript and
        // the resize call in onPageFinished.
        webView.addJavascriptInterface(new JsImageBridge(), "imagelistner");
        flWebviewGroup.addView(webView);
        WebSettings settings = webView.getSettings();

        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        // SINGLE_COLUMN layout, image loading and DOM storage are set before any content loads.
        // JavaScript is needed for the bridge calls.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page tries to follow opens in CommonWebActivity instead.
                // Returning true keeps the article WebView on its own content.
                StringBuilder addUrlParamsBuilder = new StringBuilder(url);
                // For URLs that contain this host string, "&d=" plus the extension type and
                // "&uid=" plus the user id are appended as literal text to the end of the URL.
                if (url.contains("uzhuanqian.com")) {
                    String extensionType = ExtensionTypeUtils.getExtensionType(NewsDetailsActivity.this);
                    addUrlParamsBuilder.append("&d=")
                            .append(extensionType)
                            .append("&uid=")
                            .append(UserManager.getInstance().getUserId());
                }
                Bundle bundle = new Bundle();
                bundle.putString("Url", addUrlParamsBuilder.toString());
                intent2Activity(CommonWebActivity.class, bundle);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after each page load. It makes sure images load, asks the page for its
                // body height, registers the scroll listener once, and then injects the image
                // script.
                settings.setJavaScriptEnabled(true);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }

                // Loading a javascript: URL runs this expression in the page, which passes the
                // body height to the resize method.
                webView.loadUrl("javascript:imagelistner.resize(document.body.getBoundingClientRect().height)");

                setupScrollListener();
                super.onPageFinished(view, url);
                //这里添加的是javascript代码
                injectJavascript();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Holds the fullscreen video view while it is shown and is null otherwise. It guards
            // against entering fullscreen twice.
            private View customView;
            private CustomViewCallback customViewCallback;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // If a view is already shown, the new request is refused at once by telling its
                // callback it has been hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customView.setVisibility(View.VISIBLE);
                customViewCallback = callback;
                // The video is shown in a separate overlay frame brought to the front, with the
                // action bar hidden and the screen locked to landscape.
                flNewsDetailsVideo.addView(customView);
                flNewsDetailsVideo.setVisibility(View.VISIBLE);
                flNewsDetailsVideo.bringToFront();
                hideActionBar();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // A hide request with nothing shown does nothing, so the action bar and
                // orientation are left alone.
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);
                flNewsDetailsVideo.removeView(customView);
                customView = null;
                flNewsDetailsVideo.setVisibility(View.GONE);
                // Exceptions from the callback are only printed, so restoring the action bar and
                // orientation still happens.
                try {
                    customViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showActionBar();
                // Exiting fullscreen always locks the screen to portrait, whatever the orientation
                // was before.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_ALWAYS_ALLOW lets the page load http resources inside https content.
            // The setter exists only from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    private void loadHtmlContent(String content) {
        // The content goes through HtmlFormatter.format and is loaded with a null base URL as
        // UTF-8 text/html.
        webView.loadDataWithBaseURL(null, HtmlFormatter.format(content), "text/html", "UTF-8", null);
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy, JavaScript is turned off and the WebView is paused and destroyed.
        // Nulling the field makes a later resize call from the bridge do nothing.
        super.onDestroy();
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.clearFormData();
            webView.onPause();
            webView.destroy();
            webView = null;
            System.gc();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until ButterKnife.bind runs after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * js发图片
     **/
    private void injectJavascript() {

        // The first loop reports each img's index and src to putImgIndex and sets a click handler
        // that calls openImage with width, height, vspace and src. The second loop calls
        // resetImageSize for each image, and the last two loops set click handlers on font and
        // anchor elements. The script runs after every page load, and its index-0 call clears the
        // stored list first.
        String js_background =
                "javascript:(function(){"
                        + "var objs = document.getElementsByTagName(\"img\"); "
                        + "for(var i=0;i<objs.length;i++){"
                        + "window.imagelistner.putImgIndex(i,"
                        + "objs[i].src);"
                        + "objs[i].onclick=function(){"
                        + "        window.imagelistner.openImage(this.width,this.height,this.vspace,this.src);      }  }"
                        + "var objs = document.getElementsByTagName(\"img\"); "
                        + "for(var i=0;i<objs.length;i++){"
                        + "window.imagelistner.resetImageSize(i);"
                        + "}"
                        + "var searchs=document.getElementsByTagName(\"font\");"
                        + "for(var j=0;j<searchs.length;j++){"
                        + "searchs[j].onclick=function(){"
                        + "window.textlistener.jumpSearch(this.innerText);"
                        + "}"
                        + "}"
                        + "var links=document.getElementsByTagName(\"a\");"
                        + "for(var m=0;m<links.length;m++){"
                        + "links[m].onclick=function(){"
                        + "window.hreflistener.jumpDetail(this.href)"
                        + "}"
                        + "}"
                        + "})()";

        webView.loadUrl(js_background);

    }

    private void setupScrollListener() {
        // onPageFinished may run several times, so an existing listener ends the method early.
        if (scrollChangedListener != null) {
            return;
        }
        ScrollView scrollView = findViewById(R.id.scrollview_newsdetail);
        // On every scroll change, getLocalVisibleRect overwrites the rect and returns true when
        // any part of the ad view is on screen. exposure is called each time that holds, not just
        // once.
        scrollChangedListener = () -> {
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);
            if (detail_adview != null && detail_adview.getLocalVisibleRect(scrollBounds)) {
                detail_adview.exposure();
            }
        };
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }
}
