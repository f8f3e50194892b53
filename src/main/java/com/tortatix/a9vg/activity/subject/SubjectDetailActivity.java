/*
 * Shows one forum thread page by page. A page comes either from the offline database copy or from
 * a THREAD_DETAIL network request, and is rendered by filling the index.html asset with theme CSS,
 * a header and per-post HTML, then handing it to a WebView-backed ThreadContentView. Responses
 * return through updateViewForSuccess and updateViewForFailed, switched on the Parsing type, which
 * also cover replies, quote replies, edits and favorite add, delete and check. The posts list,
 * currentPage, totalPages, dataMode, orderMode and pid are shared state: loadPage reads the modes,
 * the success branch sets page counts and posts, and the JavaScript bridge picks posts by index.
 * The share popup is rebuilt on each render so its text follows the loaded posts, while the
 * more-menu popup is rebuilt on theme changes.
 */
package com.tortatix.a9vg.activity.subject;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.androidplus.net.NetworkUtil;
import com.androidplus.util.LogUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.post.PostActivity;
import com.tortatix.a9vg.activity.user.login.LoginActivity;
import com.tortatix.a9vg.share.ShareHelper;
import com.tortatix.a9vg.util.ContentUtil;
import com.tortatix.a9vg.util.Logger;
import com.tortatix.a9vg.util.NetworkStatus;
import com.tortatix.a9vg.util.PageTracker;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.Drafts;
import com.tortatix.a9vg.model.Post;
import com.tortatix.a9vg.model.Subject;
import com.tortatix.a9vg.model.ThreadDetailDataBean;
import com.tortatix.a9vg.model.isFavoriteBean;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.server.net.ResponseParser;
import com.tortatix.a9vg.view.PageNavigatorView;
import com.tortatix.a9vg.view.SwitchButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@ViewInject(R.layout.suject_detail)
public class SubjectDetailActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Posts per page. It gives the page count when the server sends none, and it maps a floor
     * number to a list index in doQuoteReply.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * buildShareText keeps at most this many characters of the summary before adding the ellipsis
     * and link.
     */
    private static final int MAX_SUMMARY_LENGTH = 40;
    private static final String URL_TAG = "url://[url]";
    private static final String VIDEO_TAG = "video://[video]";
    private static final String VIDEO_END_TAG = "[/video]";
    /**
     * parseImages takes each image URL as the text between IMAGE_TAG and IMAGE_END_TAG, searching
     * a lowercased copy of the content so the tags match in any case.
     */
    private static final String IMAGE_TAG = "[image]";
    private static final String IMAGE_URL_TAG = "image://[image]";
    private static final String IMAGE_END_TAG = "[/image]";
    /**
     * stripAboutPrefix removes this prefix from a lowercased URL.
     */
    private static final String ABOUT_PREFIX = "about:";
    public static final String TAG = "SubjectDetailActivity";

	public static final int  INVALID_ID= 0 ;
    /**
     * These four markers appear in the index.html asset and are replaced in renderThreadDetail:
     * the title and content with generated HTML, and the CSS markers with a stylesheet link or an
     * empty string depending on night mode.
     */
    public static final String TITLE_PLACEHOLDER = "[THREAD_TITLE]";
    public static final String CONTENT_PLACEHOLDER = "[THREAD_CONTENT]";
    public static final String NIGHT_CSS_PLACEHOLDER = "[NIGHTCSS]";
    public static final String DAY_CSS_PLACEHOLDER = "[DAYCSS]";

    /*
         * URL 格式定义
         */
        public static final String USER_ID_PARAM = "userid://[user_id]:/";
        /**
         * dataMode holds ONLY_AUTHOR_PARAM or ALL_DATA_PARAM, and loadPage turns it into the
         * author_id flag: ALL_DATA_PARAM sends "0" and anything else sends "1".
         */
        public static final String ONLY_AUTHOR_PARAM = "onlyauthor://[only_author]:/";
        public static final String ALL_DATA_PARAM = "alldata://[all_data]:/";
        /**
         * orderMode holds one of these two. loadPageWithDefaultOrder sends order "1" only for
         * INVERTED_ORDER_PARAM, and the reply/edit reload sends "0" only for REORDER_PARAM.
         */
        public static final String INVERTED_ORDER_PARAM = "inverted-order://[inverted-order]:/";
        public static final String REORDER_PARAM = "re-order://[re-order]:/";

    @ViewInject(R.id.layout_parent)
    protected View layoutParent;
    /**
     * Local database used for offline thread copies, the favorite fallback when logged out, and
     * saving drafts after a failed post.
     */
    DbManager dbHelper;
    @ViewInject(R.id.previous)
    protected ImageView previousButton;
    @ViewInject(R.id.next)
    protected ImageView nextButton;
    @ViewInject(R.id.data_area_out)
    private ViewFlipper outerFlipper;
    @ViewInject(R.id.data_area)
    private ViewFlipper dataFlipper;
    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipeRefresh;
    WebView webView;
    @ViewInject(R.id.tv_error_detail)
    private TextView errorText;
    @ViewInject(R.id.error_layout)
    private View errorLayout;
    SwitchButton avatarSwitch;


    /**
     * Lives inside the more-menu popup and is assigned in initMoreMenu, so it exists only after
     * that method runs; onCreate calls it before any response can arrive.
     */
    ImageView favoriteButton;
    Context context;

	/**
	 * The last thread page that loaded successfully; it stays null until then. Theme and font
	 * events re-render from it without a new request.
	 */
	private ThreadDetailDataBean threadDetail;
	private String categoryName;
	String threadUrl;
	private String iconUrl;
	private String threadName;
	private ThreadContentView contentRenderer;
	ShareHelper shareHelper;

	@ViewInject(R.id.go_back_btn)
	private TextView goBackButton;
	@ViewInject(R.id.top_title)
	private TextView topTitle;
	@ViewInject(R.id.title_iv)
	private ImageView titleIcon;
	@ViewInject(R.id.top_right_menu)
	private TextView topRightMenu;
	@ViewInject(R.id.share_to)
	private ImageView shareButton;
	@ViewInject(R.id.divider_line)
	private ImageView dividerLine;
	@ViewInject(R.id.reply_post)
	private TextView replyButton;
	@ViewInject(R.id.page_info)
	TextView pageInfoText;
	@ViewInject(R.id.reply_bar)
	private RelativeLayout replyBar;
	@ViewInject(R.id.title_bar_layout)
	private RelativeLayout titleBarLayout;
	private int viewCount;
	private int replyCount;
	/**
	 * 1 when the thread is favorited and 0 otherwise. It is set from the thread data, the local
	 * database, the favorite-check response, or an add/delete response.
	 */
	int favoriteState;
	/**
	 * Draft returned by PostActivity. It is sent as a reply, quote or edit, and saved back to the
	 * database if that request fails so the text is kept.
	 */
	private Drafts mDraft;
	private String actionType;
	PageNavigatorView pageSelector;
	PopupWindow moreMenuWindow;
	PopupWindow shareWindow;
	SwitchButton nightModeSwitch;
	SwitchButton noImageSwitch;
	SwitchButton smallImageSwitch;
	SwitchButton scaleSizeSwitch;

	/**
	 * String flags for request parameters: zeroFlag and oneFlag are passed as order and author_id
	 * values.
	 */
	private final String zeroValue = "0";
	private final String oneValue = "1";
	private final String zeroFlag = "0";
	private final String oneFlag = "1";

	private String dataMode = ALL_DATA_PARAM;

	String orderMode = REORDER_PARAM;

	/**
	 * 1-based page number. requestThreadPage sets it before sending, and a server-supplied current
	 * page overwrites it on success.
	 */
	int currentPage = 1;
	int totalPages = 1;
	Subject subject = null;
	List<Post> posts = new ArrayList<Post>();

	ThemeManager settings = null;

	private boolean isOffline = false;

	/**
	 * When non-null, it is sent as the pid parameter of the thread request. Quote reply, edit and
	 * the JavaScript doBackLou set it so the next load targets that post.
	 */
	String pid = null;
	/**
	 * From the launching intent. It is forwarded to the server only when it equals "recommend".
	 */
	private String requestForm = "";

	/**
	 * When non-null, its floor number is copied onto the post fetched for editing.
	 */
	Post lastPost = null;
	private boolean threadLoading = false;
	/**
	 * Floor index last reported by the page script through doBackLou, used to pick a pid from
	 * posts.
	 */
	private int backLou= 0;

	/**
	 * Guard that allows one edit request at a time; see doEdit.
	 */
	boolean canEdit = true;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Injection must come before initViews and the other setup calls, since they all use
		// injected views. initViews also creates contentRenderer, which onModeChanged needs for
		// applyTheme.
		context = this;
		settings = ThemeManager.getInstance(this);
		dbHelper= DbManager.getInstance(this);
		ViewInjector.inject(this, this);

		initViews();
		bindClickListeners();
		onModeChanged();
		// The more menu is built here, before any request goes out, because it creates
		// favoriteButton, and the success handler sets that button's image.
		initMoreMenu();

		// Share, reply and page buttons stay disabled until a thread page has loaded; the
		// THREAD_DETAIL success branch enables them.
		setActionButtonsEnabled(false);

		isOffline = getIntent().getBooleanExtra("is_offline", false);
		requestForm = getIntent().getStringExtra("request_form");
		// The subject extra is required: every request reads its tid.
		subject = (Subject) getIntent().getSerializableExtra("subject");
		pid = getIntent().getStringExtra("pid");
		currentPage = getIntent().getIntExtra("page", 1);//帖子第几页，默认1
		// Shows the loading spinner but disables the pull gesture, so only the code starts
		// refreshes.
		swipeRefresh.setRefreshing(true);//读取数据
		swipeRefresh.setEnabled(false);
		swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2,
				R.color.loading_color_3, R.color.loading_color_4);

		// Offline mode uses the first stored row for this tid: its posts JSON is parsed into Post
		// objects and passed straight to the success handler. With no stored row it falls back to
		// a network load.
		if (isOffline)
		{
			List<ThreadDetailDataBean> datas = DbManager.getInstance(
					SubjectDetailActivity.this)
					.queryOfflineThreads(subject.getTid());
			if (datas != null && datas.size() > 0)
			{
				// This local list shadows the posts field; the field itself is replaced later in
				// renderThreadDetail.
				List<Post> posts = ResponseParser.parseList(datas.get(0).getPostString(),
						new PostParseCallback(SubjectDetailActivity.this));
				datas.get(0).setPosts(posts);
				updateViewForSuccess(Parsing.THREAD_DETAIL, datas.get(0), "");
				swipeRefresh.setRefreshing(false);
				swipeRefresh.setEnabled(false);
			}
			else
			{
				loadPage(currentPage, zeroFlag);
			}
		}
		else
		{
			loadPage(currentPage, zeroFlag);//非保存数据
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		// Releases the content renderer before the activity tears down.
		contentRenderer.destroy();
		super.onDestroy();
	}



	private void setActionButtonsEnabled(boolean enabled) {
		shareButton.setEnabled(enabled);
		replyButton.setEnabled(enabled);
		pageInfoText.setEnabled(enabled);
	}

	/**
	 * Called from initViews. bindClickListeners runs later in onCreate and sets pageInfoText's
	 * listener to this activity, replacing the one set here, so page_info taps reach onClick.
	 */
	public void initListeners()
	{
		// The page navigator is anchored to the reply bar.
		pageSelector = new PageNavigatorView(this, replyBar);
		pageInfoText.setOnClickListener(new PageInfoClickListener(this));
		pageSelector.setOnPageSelectListener(new PageSelectListener(this));

		previousButton.setOnClickListener(new PreviousClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
	}

	/**
	 * shareWindow is created in createShareWindow during rendering. The share button is enabled
	 * only after a successful load, so the popup exists by the time it can be tapped.
	 */
	private void showShareWindow() {
        shareWindow.showAtLocation(layoutParent, Gravity.BOTTOM, 0, 0);
	}

    /**
     * Builds the share popup and loads ShareHelper with the thread name, summary text, thread URL
     * and an image URL. It is called on every render, so the shared text follows the current
     * page's posts.
     */
    private void createShareWindow()
    {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share_layout, null);
        shareHelper = ShareHelper.getInstance(this);
        String shareText = buildShareText(threadName);
        shareHelper.setShareContent(threadName, shareText, threadUrl, null, getShareImageUrl(), false);

        RelativeLayout sinaRy = (RelativeLayout) contentView.findViewById(R.id.sina_ly);//分享到微博
        RelativeLayout weixinRy = (RelativeLayout) contentView.findViewById(R.id.weixin_friend_ly);//分享到微信
        RelativeLayout weixinCircleRy = (RelativeLayout) contentView.findViewById(R.id.weixin_circle_ly);//分享到微信朋友圈
        RelativeLayout qqRy = (RelativeLayout) contentView.findViewById(R.id.qq_ly);//分享到QQ

        RelativeLayout copyRy = (RelativeLayout) contentView.findViewById(R.id.copy_ly);//复制分享链接
        sinaRy.setOnClickListener(new ShareSinaListener(this));
        weixinRy.setOnClickListener(new ShareWeixinFriendListener(this));
        weixinCircleRy.setOnClickListener(new ShareWeixinCircleListener(this));
        qqRy.setOnClickListener(new ShareQqListener(this));
        copyRy.setOnClickListener(new ShareCopyListener(this));

        // 添加取消按钮
        Button cancel_btn = (Button) contentView.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(new ShareCancelListener(this));
        if(ThemeManager.getInstance(this).isNightMode()) {
            cancel_btn.setBackgroundResource(R.drawable.popup_bg_night);
        } else {
            cancel_btn.setBackgroundResource(R.drawable.popup_bg);
        }

        // A full-screen focusable popup. Taps on the content view outside the option rows go to
        // ShareDismissListener.
        shareWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

        shareWindow.setBackgroundDrawable(new BitmapDrawable());
        shareWindow.setOutsideTouchable(false);
        contentView.setOnClickListener(new ShareDismissListener(this));
    }

	/**
	 * Uses the first post's content, or the thread name when there are no posts, cut to 40
	 * characters. For example, a 100-character first post yields its first 40 characters, then
	 * "...", then the link text and threadUrl, all after the bracketed thread name.
	 */
	public String buildShareText(String threadName) {

		String content = "";
		if (posts.size() <= 0) {
			content = threadName;
		} else {
			content = posts.get(0).getContent();
		}
		if (content.length() > MAX_SUMMARY_LENGTH) {
			content = content.substring(0, MAX_SUMMARY_LENGTH);
		}
		content = "我在#A9VG#看到了【" + threadName + "】" + content + "... 点这里点这里：" + threadUrl;
		return content;
	}

	/**
	 * Returns the first image of the earliest post whose image list is non-empty. When no post has
	 * images it falls back to the thread icon URL.
	 */
	private String getShareImageUrl() {
		String imgUrl = iconUrl;
		for (Post post : posts) {
			if (post.getImageArray().size() <= 0) {
				continue;
			}
			imgUrl = post.getImageArray().get(0);
			break;
		}
		return imgUrl;
	}


	private void initViews()
	{
		goBackButton.setText("");
		titleIcon.setVisibility(View.VISIBLE);
		topRightMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.more_icon));
		// The WebAppInterface passed here is the bridge the page's JavaScript calls back into:
		// doBackLou, doQuoteReply and doEdit.
		contentRenderer = new ThreadContentView(this, dataFlipper, new WebAppInterface(this));
        initListeners();
    }

	private void bindClickListeners()
	{
		goBackButton.setOnClickListener(this);
		titleIcon.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		replyButton.setOnClickListener(this);
		topRightMenu.setOnClickListener(this);
		pageInfoText.setOnClickListener(this);
	}

	// send a request with default orderMode
	protected void loadPageWithDefaultOrder(int page)
	{
		if (orderMode.equals(INVERTED_ORDER_PARAM))
		{
			loadPage(page, oneFlag);
		}
		else
		{
			loadPage(page, zeroFlag);
		}
	}

	/**
	 * Adds the author filter from dataMode: "0" for all posts and "1" for any other mode.
	 */
	protected void loadPage(int page, String order) {
		if (dataMode.equals(ALL_DATA_PARAM))
		{
			requestThreadPage(page, order, zeroFlag);
		}
		else
		{
			requestThreadPage(page, order, oneFlag);
		}
	}

	/**
	 * Records the requested page before sending. The response may still replace it with the
	 * server's current page.
	 */
	protected void requestThreadPage(int page, final String order, final String authorId)
	{
		currentPage = page;
		swipeRefresh.setRefreshing(true);
		// Picks the image quality: on mobile data with save-traffic on, the mobile image type
		// replaces the normal one.
		int imageType = settings.getImageType();
		if (!NetworkStatus.isWifi(context) && settings.isSaveTrafficMode())
		{
			imageType = settings.getMobileImageType();
		}
		Map<String, String> request = new HashMap<String, String>();

		request.put("tid", subject.getTid());
		request.put("author_id", authorId);
		request.put("page", String.valueOf(currentPage));
		// A set pid asks the server for the page containing that post.
		if (pid != null)
		{
			request.put("pid", pid);
		}
		if (!StringUtils.isEmpty(requestForm) && requestForm.equals("recommend"))
		{
			request.put("request_form", requestForm);
		}
		request.put("order", order);
		request.put("image_type", String.valueOf(imageType));
		RequestManager.getInstance(this).prepareParams(request, 3, new String[]{subject.getTid()});
		// The THREAD_DETAIL branches of updateViewForSuccess and updateViewForFailed handle the
		// result of this request type.
		sendRequest(Parsing.THREAD_DETAIL, request, new ThreadRequestCallback(this), this);
	}

	/**
	 * Dispatches on the request type. THREAD_DETAIL fills the page; the reply and edit types
	 * reload the current page; the favorite types update favoriteState and the icon.
	 */
	@Override
	protected void updateViewForSuccess(Parsing parsing, Object obj, String key) {
		switch (parsing) {
			case THREAD_DETAIL:
				setActionButtonsEnabled(true);
				// Child 0 of outerFlipper is the content and child 1 is the error layout shown on
				// failure.
				outerFlipper.setDisplayedChild(0);

				threadDetail = (ThreadDetailDataBean)obj;
				viewCount = threadDetail.getViews();//接收详情数据

				replyCount = threadDetail.getCount();
				favoriteState = threadDetail.getIsFavorite();
				categoryName = threadDetail.getCategoryName();
				iconUrl = threadDetail.getIconUrl();
				threadName = threadDetail.getThreadName();
				threadUrl = threadDetail.getThreadUrl();
				Logger.debug("devlog", "mThreadUrl:" + threadUrl);
				// Prefers the server's page count. Otherwise it rounds replyCount up to whole
				// pages of 20: 45 replies gives 2 + 1 = 3, 40 gives 2, and 0 gives 0. Either
				// string must parse as an integer.
				if (!StringUtils.isEmpty(threadDetail.getTotalPage())) {
					totalPages = Integer.parseInt(threadDetail.getTotalPage());
				} else {
					totalPages = ((replyCount % PAGE_SIZE == 0) ? (replyCount / PAGE_SIZE) : (replyCount / PAGE_SIZE + 1));
				}
				// The server's current page overrides the requested one, which matters when the
				// request named a pid on another page.
				if (!StringUtils.isEmpty(threadDetail.getCurrentPage()))
				{
					currentPage = Integer.parseInt(threadDetail.getCurrentPage());
					ToastUtil.getInstance(context).show("第" + currentPage + "页");
				}

				// currentPage and totalPages must be final before renderThreadDetail, which uses
				// currentPage to choose the first-page header.
				updatePageInfo();

				renderThreadDetail(threadDetail);
                // Logged-in users get an asynchronous server check handled in
                // FAVORITE_SUBJECT_CHECK. Otherwise the local database decides immediately.
                if (UserManager.getInstance(context).isLoggedIn()) {
                    checkFavorite();//是否收藏
                }else if(dbHelper.isFavorite(subject.getTid())){
                    favoriteState = 1;
                    favoriteButton.setImageResource(R.drawable.favered_icon);
                } else {
                    favoriteState = 0;
                    favoriteButton.setImageResource(R.drawable.favor_icon);
                }
				// threadLoading is cleared after both a successful and a failed thread load.
				threadLoading = false;
				break;
			// The post to edit, as returned by the server. It takes the floor from lastPost when
			// that is set and the title from the loaded thread, and opening the editor releases
			// the canEdit guard taken in doEdit.
			case POST_EDIT_CONTEXT:
				Post post = (Post)obj;
				if (lastPost != null)
				{
					post.setLou(lastPost.getLou());
				}
				post.setTitle(threadDetail.getThreadName());
				openPostEditor(post, "post_edit");
				this.canEdit=true;
				break;
			case POST_REPLY://回复帖子
				PageTracker.onEvent(this, "reply_post");
				ToastUtil.getInstance(this).show(getResources()
						.getString(R.string.reply_successful));
				// Order "0" is sent for re-order mode and "1" for every other mode.
				if (REORDER_PARAM.equals(orderMode)) {
					// reload
					// the
					// current
					// page
					// of
					// posts.
					loadPage(currentPage, zeroFlag);
				} else {
					loadPage(currentPage, oneFlag);
				}
				break;
			// After a successful edit, the current page reloads with the same order rule as a
			// reply.
			case POST_EDIT:
				PageTracker.onEvent(this, "edit_post");
				ToastUtil.getInstance(this).show(
						getResources().getString(R.string.edit_successful));
				if (REORDER_PARAM.equals(orderMode)) {
					loadPage(currentPage, zeroFlag);
				} else {
					loadPage(currentPage, oneFlag);
				}
				break;
			// The posted UPDATE_FAVORITE_FORUM event lets other subscribers refresh their favorite
			// lists. The button is re-enabled once the response arrives.
			case FAVORITE_SUBJECT_DELETE:
				PageTracker.onEvent(this, "del_favorite_category");
				favoriteState = 0;
				favoriteButton.setImageResource(R.drawable.favor_icon);
				EventBus.getDefault().post(
						new ActionEvent<>(ActionType.UPDATE_FAVORITE_FORUM));
				ToastUtil.getInstance(context).show(
						getString(R.string.delete_favorite));
				favoriteButton.setEnabled(true);
				break;
			case FAVORITE_SUBJECT_ADD:
				PageTracker.onEvent(this, "favorite_thread");
				favoriteState = 1;
				favoriteButton.setImageResource(R.drawable.favered_icon);
				EventBus.getDefault().post(
						new ActionEvent<>(
								ActionType.UPDATE_FAVORITE_FORUM));
				ToastUtil.getInstance(context).show(
						getString(R.string.favorite_success));
				favoriteButton.setEnabled(true);
				break;
			// A favid greater than 0 means favorited; the favid string must parse as an integer.
			case FAVORITE_SUBJECT_CHECK:
				isFavoriteBean fav = (isFavoriteBean) obj;
				int favid = Integer.parseInt(fav.getFavid());
				if (favid > 0) {
					favoriteState = 1;
					favoriteButton.setImageResource(R.drawable.favered_icon);
				} else {
					favoriteState = 0;
					favoriteButton.setImageResource(R.drawable.favor_icon);
				}
				break;
		}

	}

	/**
	 * Shows the position as current/total, for example "2/5", and passes both numbers to the
	 * renderer and the page navigator.
	 */
	private void updatePageInfo() {
		ToastUtil.getInstance(context).show(
				"第" + currentPage + "页");
		pageInfoText.setText(currentPage + "/" + totalPages);
		contentRenderer.setPageInfo(totalPages, currentPage);

		if (totalPages >= 0) {
			pageSelector.setPageCount(0);
		}
		// update max page
		pageSelector.setPageCount(totalPages);
	}

	/**
	 * Fills the template in a fixed order: CSS for the current theme, header, then posts. Posts
	 * are assigned before the share popup is built so its text uses this page, and image lists are
	 * refreshed before any post HTML is generated.
	 */
	private void renderThreadDetail(ThreadDetailDataBean t) {
		String html = ContentUtil.readAsset(this, "index.html");
		// 替换夜间、白天模式
		if (ThemeManager.getInstance(this).isNightMode()) {
			html = html
					.replace(
							NIGHT_CSS_PLACEHOLDER,
							"<link rel=\"stylesheet\" href=\"file:///android_asset/style/t_night.css\">")
					.replace(DAY_CSS_PLACEHOLDER, "");
		} else {
			html = html
					.replace(NIGHT_CSS_PLACEHOLDER, "")
					.replace(
							DAY_CSS_PLACEHOLDER,
							"<link rel=\"stylesheet\" href=\"file:///android_asset/style/t_day.css\">");
		}
		// 填充标题(重要)
		if (currentPage == 1) {
			html = html.replace(TITLE_PLACEHOLDER,
					ContentUtil.buildFirstPageHeader(t, dataMode, orderMode));
		} else {
			html = html.replace(TITLE_PLACEHOLDER, ContentUtil.buildPageHeader(t, dataMode, orderMode));
		}
		// 填充内容(重要)
		StringBuilder contentSB = new StringBuilder();
		// Replaces the field with this page's posts. The JavaScript bridge indexes this list, so
		// it must match what the WebView shows.
		posts = t.getPosts();
		// 填充分享窗口(顺带做)
		createShareWindow();

		extractImages(posts);
		// 主体（每帖循环）
		int size = posts.size();
		for (int i = 0; i < size; ++i) {
			// Each post's HTML receives its index i on the page, matching the index the bridge
			// methods use.
			contentSB.append(ContentUtil.buildPostHtml(posts.get(i), i, this));
		}
		// 替换到模板里
		html = html.replace(CONTENT_PLACEHOLDER, contentSB.toString());
		// 正式显示内容
		contentRenderer.setPosts(posts);
		contentRenderer.loadHtml(html);
	}

	@Override
    protected void updateViewForFailed(Parsing parsing, String message) {
		ToastUtil.getInstance(this).show(message);
		switch (parsing) {

	    	case THREAD_DETAIL:
	    		contentRenderer.onLoadFailed();
				swipeRefresh.setRefreshing(false);
    			outerFlipper.setDisplayedChild(1);
				errorText.setText(message);
				// Tapping the error layout retries the load.
				errorLayout.setOnClickListener(new RetryClickListener(this));
				threadLoading = false;
				break;

			// A failed edit or reply saves the draft to the database so the typed text survives.
			case POST_EDIT:
				ToastUtil.getInstance(this)
						.show(message
								+ getResources().getString(
								R.string.failed_to_new_post));
				DbManager db = DbManager.getInstance(this);
				db.saveDraft(this.mDraft);
				break;
			case POST_REPLY:
				ToastUtil.getInstance(this)
						.show(message
								+ getResources().getString(
								R.string.failed_to_new_post));
				db = DbManager.getInstance(this);
				db.saveDraft(this.mDraft);
				break;

			// Re-enables the favorite button after a failed favorite request.
			case FAVORITE_FORUM_ADD:
			case FAVORITE_FORUM_DELETE:
				if (this.favoriteButton != null) {
					this.favoriteButton.setEnabled(true);
		    	}
				break;

		}

		super.updateViewForFailed(parsing, message);

		this.canEdit=true;
    }

	/**
	 * Clears each post's image list before refilling it, so repeated renders of the same posts
	 * don't add duplicates.
	 */
	private void extractImages(List<Post> plist)
	{
		int size = plist.size();
		for (int i = 0; i < size; ++i)
		{
			Post p = plist.get(i);
			p.getImageArray().clear();
			parseImages(p.getContent(), p.getImageArray(), i);
		}
	}

	/**
	 * Repeatedly takes the text between the tags and continues after the end tag. For
	 * "ab[image]p.jpg[/image]cd": idx is 2, the end tag is found at 12 in the substring, so endIdx
	 * is 14 and the URL is characters 9 to 14, "p.jpg". Scanning then continues from "cd". Any
	 * ".thumb_laohu.jpg" suffix is removed from the URL.
	 */
	private void parseImages(String ps, List<String> images, int index) {
		String content = ContentUtil.normalizeContent(ps);
		while (true) {
			int idx = content.toLowerCase().indexOf(IMAGE_TAG);
			if (idx == -1) {
				break;
			}

			int endIdx = content.substring(idx).toLowerCase()
					.indexOf(IMAGE_END_TAG)
					+ idx;
			// indexOf returned -1, so endIdx equals idx - 1: there is an opening tag without a
			// closing one, and scanning stops.
			if (endIdx == idx - 1) {
				break;
			}
			String imageUrl = content.substring(idx + IMAGE_TAG.length(),
					endIdx);
			images.add(imageUrl.replace(".thumb_laohu.jpg", ""));
			content = content.substring(endIdx + IMAGE_END_TAG.length());

		}

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.page_info:
				// With no pages there is nothing to choose, so the navigator is not shown.
				if (totalPages == 0)
				{
					break;
				}
				pageSelector.show(currentPage);
				break;

			case R.id.go_back_btn:
				// When opened from a push, the home screen is started before finishing so the user
				// isn't left with nothing behind this screen.
				if (getIntent().getBooleanExtra("push", false))
				{
					Intent intent = new Intent();
	        		intent.setClass(context, HomeActivity.class);
	        		startActivity(intent);
				}
				finish();
				break;
			case R.id.title_iv:
				// counter is kept by BaseActivity; a second click within the delay counts as a double click
				++counter;
				if (counter == 2)
				{
					contentRenderer.onTitleDoubleClick();
					counter = 0;
					break;
				}

				detailHandler.sendEmptyMessageDelayed(ThreadDetailHandler.TITLE_TAP_TIMEOUT, 200L);

				break;

			case R.id.top_right_menu:
				showMoreMenu();
				break;
			case R.id.share_to:
				showShareWindow();
				break;

			// The reply button is enabled only after a successful load, so posts holds the current
			// page here; the reply targets its first post.
			case R.id.reply_post:
				openPostEditor(posts.get(0),"post_reply");
				break;
			default:
				break;
		}
	}

	/**
	 * Needs a network connection and a logged-in user; otherwise it shows a toast, and opens login
	 * when the user isn't logged in. The editor is started with request code 6, which
	 * onActivityResult turns into a reply, quote or edit request.
	 */
	private void openPostEditor(Post post, String action) {
		if (NetworkUtil.getInstance(this).isNetworkOK()) {
			if(!UserManager.getInstance(context).isLoggedIn()){
				ToastUtil.getInstance(context).show(
						getString(R.string.login_before_try));
				openActivity(LoginActivity.class);
			} else {
				Intent intent = new Intent(this, PostActivity.class);
				intent.putExtra("post", post);
				intent.putExtra("action", action);
				intent.putExtra("reply_pid", post.getPid());
				intent.putExtra("category_name", categoryName);
				this.startActivityForResult(intent, 6);
			}

		} else {
			ToastUtil.getInstance(this).show(
					getResources().getString(R.string.net_disconnect));
		}
	}

	/**
	 * Only a RESULT_OK result for request code 6 carries a draft. Every result is also passed to
	 * ShareHelper, which is set once a page has rendered.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 6:
					this.mDraft = (Drafts) intent
							.getSerializableExtra("drafts");
					handleDraftResult();
					break;
			}
		}
		Logger.debug("devlog", "subjectDetail onActivityResult");
		shareHelper.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Dispatches on the draft's action type: any value other than "post_reply" and "post_quote" is
	 * treated as an edit.
	 */
	private void handleDraftResult() {
		this.actionType = this.mDraft.getActionType();
		if ("post_reply".equals(actionType)) {
			replyPost();
		} else if ("post_quote".equals(actionType)) {
			quoteReply();
		} else {
			editPost();
		}
	}

	/**
	 * Sends the draft as a quote of reply_pid. Storing that pid makes the reload after success
	 * request the page containing the quoted post.
	 */
	private void quoteReply() {
		Map<String, String> request = new HashMap<String, String>();
		request.put("tid", String.valueOf(this.mDraft.getTid()));
		request.put("content", this.mDraft.getContent());
		String attachesJson = buildAttachesJson(this.mDraft);
		if (!StringUtils.isEmpty(attachesJson)) {
			request.put("attach", attachesJson);
		}
		setPid(String.valueOf(this.mDraft.getReply_pid()));
		Logger.debug(TAG, "mDraft jump_lou" + this.mDraft.getReply_pid());
		request.put("reply_pid", this.mDraft.getReply_pid());
		request.put("is_quote", "1");
		RequestManager.getInstance(this).prepareParams(request, 3, new String[]{String.valueOf(this.mDraft.getTid()), this.mDraft.getContent()});
		sendRequest(Parsing.POST_REPLY, request, new QuoteReplyCallback(this), this);

	}


	// 回复楼主
	private void replyPost() {
		Map<String, String> request = new HashMap<String, String>();
		Logger.debug(TAG, "replyPost() tid:" + this.mDraft.getTid() + " content:" + this.mDraft.getContent());
		request.put("tid", String.valueOf(this.mDraft.getTid()));
		request.put("content", this.mDraft.getContent());
		String attachesJson = buildAttachesJson(this.mDraft);
		if (!StringUtils.isEmpty(attachesJson)) {
			request.put("attach", attachesJson);
		}

		{
			contentRenderer.prepareReply();
		}

		Logger.debug(TAG, "lou ceng :" + backLou);
		RequestManager.getInstance(this).prepareParams(request, 3, new String[]{String.valueOf(this.mDraft.getTid()), this.mDraft.getContent()});
		sendRequest(Parsing.POST_REPLY, request, new ReplyCallback(this), this);
	}

	/**
	 * Sends title and content for the draft's pid and stores that pid so the reload shows the
	 * edited post's page.
	 */
	private void editPost() {
		Map<String, String> request = new HashMap<String, String>();
		request.put("tid", String.valueOf(this.mDraft.getTid()));
		request.put("pid", String.valueOf(this.mDraft.getPid()));
		request.put("subject", this.mDraft.getTitle());
		request.put("content", this.mDraft.getContent());
		String attachesJson = buildAttachesJson(this.mDraft);
		if (!StringUtils.isEmpty(attachesJson)) {
			request.put("attach", attachesJson);
		}
		setPid(String.valueOf(this.mDraft.getPid()));
		RequestManager.getInstance(this).prepareParams(request, 3, new String[]{String.valueOf(this.mDraft.getTid()), String.valueOf(this.mDraft.getPid()), this.mDraft.getContent()});
		sendRequest(Parsing.POST_EDIT, request, new EditCallback(this), this);
	}

	/**
	 * Builds the menu lazily if it hasn't been built, though onCreate normally builds it.
	 */
	private void showMoreMenu() {
		if (this.moreMenuWindow == null) {
			initMoreMenu();
		}
		this.moreMenuWindow.showAtLocation(layoutParent, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Builds the more-menu popup from current settings: text and background colors follow night
	 * mode, switches mirror the avatar, image, night and font settings, and the favorite icon
	 * mirrors favoriteState. It is rebuilt on MODE_CHANGE so the colors match the new theme.
	 */
	private void initMoreMenu() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.more_dialog_layout, null);
		LinearLayout upLayout = (LinearLayout) contentView
				.findViewById(R.id.up_layout);
		RelativeLayout favoriteLayout = (RelativeLayout) contentView
				.findViewById(R.id.favorite_layout);
		ImageView dividerImage1 = (ImageView) contentView
				.findViewById(R.id.divider1);
		ImageView dividerImage2 = (ImageView) contentView
				.findViewById(R.id.divider2);
		ImageView dividerImage3 = (ImageView) contentView
				.findViewById(R.id.divider3);
		ImageView dividerImage4 = (ImageView) contentView
				.findViewById(R.id.divider4);
		TextView noImageTextView = (TextView) contentView
				.findViewById(R.id.no_img_tv);
		TextView smallImageTextView = (TextView) contentView
				.findViewById(R.id.small_img_tv);
		TextView nightModeTextView = (TextView) contentView
				.findViewById(R.id.night_tv);
		TextView fontscaleTextView = (TextView) contentView
				.findViewById(R.id.font_tv);
		TextView favoriteTextView = (TextView) contentView
				.findViewById(R.id.collect_tv);
		TextView avatarTextView = (TextView) contentView.findViewById(R.id.avatar_set_tv);
		if (ThemeManager.getInstance(this).isNightMode()) {
			noImageTextView.setTextColor(getResources().getColor(
					R.color.night_size_color));
			smallImageTextView.setTextColor(getResources().getColor(
					R.color.night_size_color));
			avatarTextView.setTextColor(getResources().getColor(R.color.night_size_color));
			nightModeTextView.setTextColor(getResources().getColor(
					R.color.night_size_color));
			fontscaleTextView.setTextColor(getResources().getColor(
					R.color.night_size_color));
			favoriteTextView.setTextColor(getResources().getColor(
					R.color.night_size_color));
		} else {
			noImageTextView.setTextColor(getResources().getColor(
					R.color.size_color));
			smallImageTextView.setTextColor(getResources().getColor(
					R.color.size_color));
			nightModeTextView.setTextColor(getResources().getColor(
					R.color.size_color));
			fontscaleTextView.setTextColor(getResources().getColor(
					R.color.size_color));
			favoriteTextView.setTextColor(getResources().getColor(
					R.color.size_color));
			avatarTextView.setTextColor(getResources().getColor(R.color.size_color));
		}

        avatarSwitch = (SwitchButton) contentView
                .findViewById(R.id.avatar_set_switchbt);
        // On mobile data with save-traffic on, avatars show as off whatever the saved preference
        // is.
        if (!NetworkStatus.isWifi(context)) {
            if(settings.isSaveTrafficMode()) {
                avatarSwitch.setCheck(false);
            }else {
                avatarSwitch.setCheck(settings.isShowAvatar());
            }
        } else {
            avatarSwitch.setCheck(settings.isShowAvatar());
        }
        avatarSwitch.setOnClickListener(new AvatarSwitchListener(this));

		favoriteButton = (ImageView) contentView
				.findViewById(R.id.favorite);
		nightModeSwitch = (SwitchButton) contentView
				.findViewById(R.id.night_mode_switchbt);
		nightModeSwitch.setCheck(settings.isNightMode());
		nightModeSwitch.setOnClickListener(new NightModeListener(this));

		noImageSwitch = (SwitchButton) contentView
				.findViewById(R.id.no_iamge_switchbt);
		smallImageSwitch = (SwitchButton) contentView
				.findViewById(R.id.small_image_switchbt);
		noImageSwitch.setOnClickListener(new NoImageListener(this));
		// On mobile data with save-traffic on, mobile image type 1 means small images and any
		// other value means no images. Otherwise image type 0 is no images with the small-image
		// switch disabled, 1 is small images, and any other value turns both switches off.
		if (settings.isSaveTrafficMode() && !NetworkStatus.isWifi(this)) {
			if(settings.getMobileImageType() == 1){
				smallImageSwitch.setCheck(true);
				noImageSwitch.setCheck(false);
			} else{
				smallImageSwitch.setCheck(false);
				noImageSwitch.setCheck(true);
			}
		} else {
			if(settings.getImageType() == 0){
				noImageSwitch.setCheck(true);
				smallImageSwitch.setEnabled(false);
				smallImageSwitch.setCheck(false);
			}else if(settings.getImageType() == 1){
				noImageSwitch.setCheck(false);
				smallImageSwitch.setEnabled(true);
				smallImageSwitch.setCheck(true);
			}else {
				noImageSwitch.setCheck(false);
				smallImageSwitch.setEnabled(true);
				smallImageSwitch.setCheck(false);
			}
		}

		smallImageSwitch.setOnClickListener(new SmallImageListener(this));
		scaleSizeSwitch = (SwitchButton) contentView
				.findViewById(R.id.scale_size_switchbt);
		scaleSizeSwitch.setCheck(settings.isLargeFont());
		scaleSizeSwitch.setOnClickListener(new ScaleSizeListener(this));
		// The icon reflects favoriteState at build time: 0 shows the empty icon and anything else
		// the filled one.
		if (favoriteState == 0) {
			favoriteButton.setImageResource(R.drawable.favor_icon);
			favoriteButton.setEnabled(true);
		} else {
			favoriteButton.setImageResource(R.drawable.favered_icon);
			favoriteButton.setEnabled(true);
		}
		favoriteLayout.setOnClickListener(new FavoriteListener(this));
		Button cancel_btn = (Button) contentView
				.findViewById(R.id.cancel_btn);
		cancel_btn.setOnClickListener(new MoreMenuCancelListener(this));
		if (ThemeManager.getInstance(this).isNightMode()) {
			upLayout.setBackgroundResource(R.drawable.popup_bg_night);
			favoriteLayout.setBackgroundResource(R.drawable.popup_bg_night);
			cancel_btn.setBackgroundResource(R.drawable.popup_bg_night);
			dividerImage1.setBackgroundResource(R.drawable.divider_h_night);
			dividerImage2.setBackgroundResource(R.drawable.divider_h_night);
			dividerImage3.setBackgroundResource(R.drawable.divider_h_night);
			dividerImage4.setBackgroundResource(R.drawable.divider_h_night);
		} else {
			upLayout.setBackgroundResource(R.drawable.popup_bg);
			favoriteLayout.setBackgroundResource(R.drawable.popup_bg);
			cancel_btn.setBackgroundResource(R.drawable.popup_bg);
			dividerImage1.setBackgroundResource(R.drawable.divider_h);
			dividerImage2.setBackgroundResource(R.drawable.divider_h);
			dividerImage3.setBackgroundResource(R.drawable.divider_h);
			dividerImage4.setBackgroundResource(R.drawable.divider_h);
		}
		this.moreMenuWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		this.moreMenuWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
		this.moreMenuWindow.setBackgroundDrawable(new BitmapDrawable());
		contentView.setOnClickListener(new MoreMenuDismissListener(this));
	}

	/**
	 * Adds this thread to favorites. The result is handled in the FAVORITE_SUBJECT_ADD branch,
	 * which sets favoriteState to 1.
	 */
	final void addFavorite() {
		HashMap<String, String> request = new HashMap<String, String>();
		request.put("tid", subject.getTid());
		RequestManager.getInstance(this).prepareParams(request, 3, new String[]{subject.getTid()});
		sendRequest(Parsing.FAVORITE_SUBJECT_ADD, request,
				new FavoriteAddCallback(this), this);
	}

	/**
	 * The delete counterpart of addFavorite; the FAVORITE_SUBJECT_DELETE branch sets favoriteState
	 * to 0.
	 */
	final void deleteFavorite() {
		HashMap<String, String> request = new HashMap<String, String>();
		request.put("tid", subject.getTid());
		RequestManager.getInstance(this).prepareParams(request, 3, new String[]{subject.getTid()});
		sendRequest(Parsing.FAVORITE_SUBJECT_DELETE, request,
				new FavoriteDeleteCallback(this), this);
	}

	/**
	 * Asks the server whether this thread is favorited. It is called only for logged-in users
	 * after a thread loads.
	 */
	private void checkFavorite() {
		HashMap<String, String> request = new HashMap<String, String>();
		request.put("tid", subject.getTid());
		RequestManager.getInstance(this).prepareParams(request, 3, new String[]{subject.getTid()});
		sendRequest(Parsing.FAVORITE_SUBJECT_CHECK, request,
				new FavoriteCheckCallback(this), this);
	}

	/**
	 * Returns the comma-separated items after the first delimiter. For example, "k=3,4" with "="
	 * gives ["3", "4"].
	 */
	private String[] splitByDelimiter(String key, String delimiter) {
		key = key.substring(key.indexOf(delimiter) + delimiter.length());
		return key.split(",");
	}

	/**
	 * Lowercases the whole URL with Locale.US, then drops a leading "about:", so "About:blank"
	 * becomes "blank". The input must be at least as long as the prefix, since substring(0, 6) is
	 * taken unconditionally.
	 */
	public String stripAboutPrefix(String url) {
		url = url.toLowerCase(Locale.US);
		return ABOUT_PREFIX.equals(url.substring(0, ABOUT_PREFIX.length())) ? url
				.substring(ABOUT_PREFIX.length()) : url;
	}

	/**
	 * Colors the title bar, background, divider, reply bar and page text for night mode, then lets
	 * the renderer restyle its own views.
	 */
	private void applyNightTheme() {
		titleBarLayout.setBackgroundColor(getResources().getColor(
				R.color.night_footer_bar_color));

		layoutParent.setBackgroundColor(getResources().getColor(
				R.color.night_item_bg_color));
		dividerLine.setBackgroundResource(R.drawable.divider_h_night);
		replyBar.setBackgroundColor(getResources().getColor(
				R.color.night_item_bg_color));
		pageInfoText.setTextColor(Color.parseColor("#97a0bb"));
		this.contentRenderer.applyTheme();
	}

	private void applyDayTheme() {
		layoutParent.setBackgroundColor(getResources()
				.getColor(R.color.main_color));
		titleBarLayout.setBackgroundColor(getResources()
				.getColor(R.color.main_color));
		dividerLine.setBackgroundResource(R.drawable.divider_h);
		replyBar.setBackgroundColor(getResources()
				.getColor(R.color.white));
		pageInfoText.setTextColor(Color.BLACK);//设置悬浮控制条的字体颜色
		this.contentRenderer.applyTheme();
	}

	/**
	 * Called in onCreate and after theme-related events, applying whichever palette ThemeManager
	 * reports.
	 */
	@Override
	public void onModeChanged() {
		if (ThemeManager.getInstance(this).isNightMode()) {
			applyNightTheme();
		} else {
			applyDayTheme();
		}
	}

	public void setRefreshing(boolean refreshing) {
		if (this.swipeRefresh != null) {
            this.swipeRefresh.setRefreshing(refreshing);
			LogUtils.e(TAG, "setRefreshSwitcher:" + refreshing);
		}
		LogUtils.e(TAG, "setRefreshSwitcher ==null");
	}

	/**
	 * Only stores the mode; the new order takes effect on the next request.
	 */
	public void setOrderMode(String orderMode) {
		this.orderMode = orderMode;
	}

	public void setDataMode(String dataMode) {
		this.dataMode = dataMode;
	}

	/**
	 * Object exposed to the page's JavaScript. Its methods receive floor numbers from the page and
	 * look up the matching post in the current posts list. JavascriptInterface methods run on a
	 * WebView background thread, not the UI thread.
	 */
	public class WebAppInterface {
		Context mContext;

		public WebAppInterface(Context context) {
			this.mContext = context;
		}

		@JavascriptInterface
		public void doBackLou(int lou) {
			Logger.debug(TAG, "doBackLou lou: " + lou);
			backLou= lou;
			setPid(String.valueOf(posts.get(backLou).getPid()));
		}

		@JavascriptInterface
		public void doQuoteReply(int lou) {
			Logger.debug(TAG, "doQuoteReply() lou: " + lou % PAGE_SIZE);

			// lou is taken modulo PAGE_SIZE, the page size, to index into the current page's posts.
			// For example, floor 43 maps to index 3.
			Post post = posts.get(lou % PAGE_SIZE);
			openPostEditor(post, "post_quote");
		}

		@JavascriptInterface
		public void doEdit(int lou) {
			// canEdit lets only one edit start at a time. It becomes true again after
			// POST_EDIT_CONTEXT succeeds or after any request fails. The work is posted to
			// detailHandler so it leaves the bridge thread.
			if (canEdit) {
                canEdit = false;
                detailHandler.post(new DoEditRunnable(this, lou));
            }
		}

	}

	/**
	 * Receives the delayed title-tap message from onClick and the DoEditRunnable posted by doEdit.
	 */
	private Handler detailHandler = new ThreadDetailHandler(this);

    /**
     * Every override here either defers to WebChromeClient or, for progress, does nothing.
     */
    private class DetailChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url,
                                           boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture,
                    resultMsg);
        }
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * MODE_CHANGE re-renders, rebuilds the more menu for the new colors, reapplies the theme and
	 * returns. CHANGE_FONT_SIZE sets the text size to 18 or 14, and SETTING_CHANGE changes nothing
	 * itself; both then fall through to the shared re-render and theme step. Other event types are
	 * ignored.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void onEventMainThread(ActionEvent event) {
		switch (event.getType()) {
		case MODE_CHANGE:
			if (threadDetail != null) {
				renderThreadDetail(threadDetail);
			}
			this.initMoreMenu();
			onModeChanged();
			return;
		case CHANGE_FONT_SIZE:
			boolean isLarge = ThemeManager.getInstance(getApplication()).isLargeFont();
			if (isLarge) {
				contentRenderer.setFontSize(18);
			} else {
				contentRenderer.setFontSize(14);
			}
			break;
		case SETTING_CHANGE:
			break;
		default:
			return;
		}
		if (threadDetail != null) {
			renderThreadDetail(threadDetail);
		}
		onModeChanged();
	}

	public String getPid() {
		return this.pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	/**
	 * Clears the jump target so the next thread request loads the page without a pid.
	 */
	public void clearPid() {
		this.pid = null;
	}
}
