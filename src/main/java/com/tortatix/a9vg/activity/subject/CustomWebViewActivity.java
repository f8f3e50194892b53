/*
 * Shows a web page or a server-resolved video inside a full-screen WebView. onCreate copies the
 * system auto-rotate setting into savedRotation and switches auto-rotate on. It then reads url,
 * isVideo and isQqLogin from the intent and either loads url directly or, in video mode, sends a
 * VIDEO_TRANSFER request. On success, parseVideoUrl turns the result into an embed URL, or the
 * link is handed to an external browser. onDestroy tears down the WebView and writes savedRotation
 * back, and bar colours and visibility follow ThemeManager's night mode and the screen
 * orientation.
 */
package com.tortatix.a9vg.activity.subject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.androidplus.util.LogUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.model.VideoTransferBean;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;

import java.util.HashMap;

@SuppressLint("NewApi")
@ViewInject(value = R.layout.webview)
public class CustomWebViewActivity extends BaseActivity {

	/**
	 * Intent extra keys; createIntent writes them and onCreate reads them back, with false as the
	 * default for both booleans.
	 */
	public static final String URL_KEY = "url";
	public static final String QQLOGIN_KEY = "qqlogin";
	private static final String TAG = "CustomWebViewActivity";
	private static final String QQ_LOGIN_BACK_URL = "http://i.portal.example/login/login_app_qq_back?";
	public static final String VIDEO_KEY = "video";
	public static final int MODE_PAGE = 0;
	public static final int MODE_VIDEO = 1;

	/**
	 * Opens a plain page: video mode and isQqLogin are both false, so the URL is loaded directly
	 * and the options popup is installed.
	 */
	public static Intent createIntent(Context context, String url) {
		return createIntent(context, url, false, false);
	}

	public static Intent createIntent(Context context, String url,
			boolean isVideo, boolean isQqLogin) {
		Intent i = new Intent(context, CustomWebViewActivity.class);
		i.putExtra(URL_KEY, url);
		i.putExtra(VIDEO_KEY, isVideo);
		i.putExtra(QQLOGIN_KEY, isQqLogin);
		return i;
	}

	@ViewInject(value = R.id.common_iv)
	private ImageView commonImage;

	@ViewInject(value = R.id.go_back_btn)
	private TextView goBackButton;

	@ViewInject(value = R.id.webView)
	WebView webView;

	@ViewInject(value = R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefresh;
	@ViewInject(value = R.id.webview_back)
	ImageView webviewBack;
	@ViewInject(value = R.id.webview_front)
	ImageView webviewFront;
	@ViewInject(value = R.id.webview_refresh)
	private ImageView webviewRefresh;

	/**
	 * Built by initPopup only when isQqLogin is false; otherwise it stays null.
	 */
	PopupWindow openUrlPopup;

	@ViewInject(value = R.id.layout_parent)
	private RelativeLayout parentLayout;

	@ViewInject(value = R.id.title_bar_layout)
	private RelativeLayout titleBarLayout;

	@ViewInject(value = R.id.layout_foot)
	private RelativeLayout footLayout;

	@ViewInject(value = R.id.top_title)
	TextView topTitle;

	/**
	 * Child 0 holds the web content and child 1 the error view that updateViewForFailed fills in.
	 */
	@ViewInject(value = R.id.viewFlipper)
	private ViewFlipper viewFlipper = null;

	@ViewInject(value = R.id.tv_error_detail)
	private TextView errorDetail = null;

	private View customView = null;
	private WebChromeClient.CustomViewCallback customViewCallback = null;

	String url = null;
	/**
	 * 是否为视频专用WebView
	 */
	boolean isVideo = false;
    /**
     * When true, onCreate neither builds the options popup nor shows the icon that opens it.
     */
    boolean isQqLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtils.e(TAG, "onCreate() IN");

		// 拷贝自系统设置【方向自动切换】的状态
		savedRotation = Settings.System.getInt(getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 0);

		// 设置为自动切换方向
		Settings.System.putInt(getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 1);
		url = getIntent().getStringExtra(URL_KEY);
		isVideo = getIntent().getBooleanExtra(VIDEO_KEY, false);
        isQqLogin = getIntent().getBooleanExtra(QQLOGIN_KEY, false);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// SCREEN_ORIENTATION_USER follows the sensor according to the user's rotation preference,
		// which was just forced on.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

		// Must run before initWebView and onModeChanged, because both dereference the injected
		// views.
		ViewInjector.inject(this, this);

		initWebView();
		super.onCreate(savedInstanceState);
		onModeChanged();
		// In video mode nothing is loaded yet; the WebView gets a URL only when the VIDEO_TRANSFER
		// result arrives in updateViewForSuccess.
		if (isVideo) {
			// 转意方法！需要后台支持
			loadVideo(url);
		} else {
			webView.loadUrl(url);
		}

		// The popup trigger is wired only in this branch, so showPopup can only be reached after
		// initPopup has run.
		if(!isQqLogin) {
			initPopup();
			commonImage.setVisibility(View.VISIBLE);
			commonImage.setOnClickListener(new ShowPopupListener(this));
		}
	}

	/**
	 * 向服务端请求转意视频地址
	 * 
	 * @param videoUrl
	 */
	private void loadVideo(String videoUrl) {
		// The refresh spinner serves purely as a loading indicator here, since the pull gesture is
		// disabled in initWebView.
		swipeRefresh.setRefreshing(true);
		HashMap<String, String> map = new HashMap<String, String>();
		RequestManager.getInstance(this).addParam(map, videoUrl);
		// Results for this request are handled by the VIDEO_TRANSFER case of updateViewForSuccess
		// and by updateViewForFailed.
		sendRequest(Parsing.VIDEO_TRANSFER, map,
				new VideoTransferCallback(this), this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the lifecycle so the WebView pauses its own processing while the activity is
		// hidden.
		webView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);
			webView.stopLoading();
			// The WebView is detached from its parent before destroy() so the view tree no longer
			// refers to a destroyed view.
			if (webView.getParent() instanceof ViewGroup) {
				((ViewGroup) webView.getParent()).removeView(webView);
			}
			webView.destroy();
		}
		// 恢复系统设置【方向自动切换】的状态
		Settings.System.putInt(getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, savedRotation);

		super.onDestroy();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// Pull-to-refresh is turned off; the layout is driven only through setRefreshing calls.
		swipeRefresh.setEnabled(false);
		swipeRefresh.setColorScheme(R.color.loading_color_1,
				R.color.loading_color_2, R.color.loading_color_3,
				R.color.loading_color_4);

		goBackButton.setOnClickListener(new GoBackListener(this));
		webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true); // 支持缩放
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setAllowFileAccess(true); // 设置可以访问文件
		// Used for pages that declare no charset of their own.
		webView.getSettings().setDefaultTextEncodingName("GBK");
		// NORMAL MEDIUM FAR
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// 开启DOM storage API 功能
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClientImpl(this));

		// "<"返回nav，对应在WebView中是向后退一页
		if (!webView.canGoBack()) {
			webviewBack.setImageResource(R.drawable.webview_back_icon_press);
			webviewBack.setEnabled(false);
		}
		webviewBack.setOnClickListener(new WebBackNavListener(this));

		// ">"forward nav按钮，对应在WebView中是向前进一页
		if (!webView.canGoForward()) {
			webviewFront.setImageResource(R.drawable.webview_front_icon_press);
			webviewFront.setEnabled(false);
		}
		webviewFront.setOnClickListener(new WebForwardNavListener(this));

		// "刷"Refresh nav按钮，对应在WebView中是刷新当前页
		webviewRefresh.setOnClickListener(new WebRefreshListener(this));
	}

	@Override
	protected void updateViewForSuccess(Parsing whichApi, Object obj,
			String key) {
		LogUtils.d(TAG, "updateViewForSuccess() [" + whichApi + "]");
		switch (whichApi) {
		case VIDEO_TRANSFER: {
			// 切换到内容视图
			viewFlipper.setDisplayedChild(0);
			// 如果parsed字段值为1，则表示可以使用iframe嵌入方式
			VideoTransferBean vtb = (VideoTransferBean) obj;
			// A parsed value of 1 means an embeddable URL; any other value opens getHtml() in an
			// external app via ACTION_VIEW and closes this screen.
			if (vtb.getParsed() == 1) {
				String videoUrl = parseVideoUrl(vtb);
				webView.loadUrl(videoUrl);
			} else {
				// 否则用外部浏览器打开外链地址
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(vtb
						.getHtml()));
				startActivity(i);
				finish();
			}
		}
			break;
		}
	}

	/**
	 * Picks a field by video type: getUrl for "ku6", getIframe for "youku", getMobile otherwise.
	 * If that text is markup containing iframe, embed or div with a src= attribute, it returns the
	 * quoted attribute value.
	 */
	private String parseVideoUrl(VideoTransferBean vtb) {
		String videoUrl;
		if (vtb.getVideoType().equals("ku6")) {
			videoUrl = vtb.getUrl();
		} else if (vtb.getVideoType().equals("youku")) {
			videoUrl = vtb.getIframe();
		} else {
			videoUrl = vtb.getMobile();
		}
		int srcIndex = videoUrl.indexOf("src=");
		if ((videoUrl.contains("iframe") || videoUrl.contains("embed")
				|| videoUrl.contains("div")) && srcIndex >= 0
				&& srcIndex + ("src=").length() < videoUrl.length()) {
			String subString = videoUrl.substring(srcIndex
					+ ("src=").length() + 1);
			int endIndex = subString.indexOf("\"");
			// With no closing quote, the whole original string is returned unchanged.
			if (endIndex >= 0) {
				videoUrl = subString.substring(0, endIndex);
			}
		}
		return videoUrl;
	}

	@Override
	protected void updateViewForFailed(Parsing whichApi, String message) {
		super.updateViewForFailed(whichApi, message);
		// Stops the spinner started by loadVideo and flips to the error child with the server
		// message.
		swipeRefresh.setRefreshing(false);
		// 切换到错误视图
		viewFlipper.setDisplayedChild(1);
		errorDetail.setText(message);
	}

	private void applyNightTheme() {
		// 夜间模式！
		titleBarLayout.setBackgroundColor(getResources().getColor(
				R.color.night_footer_bar_color));
		footLayout.setBackgroundColor(getResources().getColor(
				R.color.night_item_bg_color));
	}

	private void applyDayTheme() {
		titleBarLayout.setBackgroundColor(getResources().getColor(
				R.color.main_color));
		footLayout.setBackgroundColor(getResources().getColor(R.color.white));
	}

	/**
	 * 旋转屏幕后的监听，用于切换播放界面
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// In landscape, the foot and title bars slide out over 500 ms and the navigation bar is
		// hidden; any other orientation slides them back in and clears the hidden flag.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_to_bottom);
			animation.setDuration(500);
			footLayout.startAnimation(animation);
			footLayout.setVisibility(View.GONE);
			animation = AnimationUtils.loadAnimation(this,
					R.anim.slide_out_to_top);
			animation.setDuration(500);
			titleBarLayout.startAnimation(animation);
			titleBarLayout.setVisibility(View.GONE);
			// 隐藏导航栏
			getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else {
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.slide_in_from_bottom);
			animation.setDuration(500);
			footLayout.startAnimation(animation);
			footLayout.setVisibility(View.VISIBLE);
			animation = AnimationUtils
					.loadAnimation(this, R.anim.slide_in_from_top);
			animation.setDuration(500);
			titleBarLayout.startAnimation(animation);
			titleBarLayout.setVisibility(View.VISIBLE);
			// 非全屏标识
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_VISIBLE);
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Holds the system auto-rotate value captured in onCreate and written back in onDestroy.
	 */
	private int savedRotation = 0;


	final void showPopup() {
		// Shows the popup at the bottom of parentLayout; because it is MATCH_PARENT in both
		// directions, it covers the whole screen.
		openUrlPopup.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
	}

	@SuppressWarnings("deprecation")
	private void initPopup() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with a null root, so the popup's own size, set below, governs the layout.
		View optionsView = inflater.inflate(R.layout.dialog_open_url_to_other,
				null);
		LinearLayout upLayout = (LinearLayout) optionsView
				.findViewById(R.id.up_layout);
		ImageView divider = (ImageView) optionsView.findViewById(R.id.divider1);
		RelativeLayout openInIE = (RelativeLayout) optionsView
				.findViewById(R.id.open_out_ie);
		RelativeLayout copyUrl = (RelativeLayout) optionsView
				.findViewById(R.id.copy_url);

		openInIE.setOnClickListener(new OpenInBrowserListener(this));
		copyUrl.setOnClickListener(new CopyUrlListener(this));

		Button cancelBtn = (Button) optionsView.findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(new DismissPopupListener(this));

		// The theme is read once, when the popup is built, so a later mode change does not restyle
		// it.
		if (ThemeManager.getInstance(this).isNightMode()) {
			upLayout.setBackgroundResource(R.drawable.popup_bg_night);
			cancelBtn.setBackgroundResource(R.drawable.popup_bg_night);
			divider.setBackgroundResource(R.drawable.divider_h_night);
		} else {
			upLayout.setBackgroundResource(R.drawable.popup_bg);
			cancelBtn.setBackgroundResource(R.drawable.popup_bg);
			divider.setBackgroundResource(R.drawable.divider_h);
		}

		// Focusable (true), so the popup takes key events such as back while it is shown.
		openUrlPopup = new PopupWindow(optionsView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				true);
		// A tap on the dimmed area around the option rows reaches this root view and is handled by
		// its dismiss listener.
		optionsView.setOnClickListener(new PopupTouchDismissListener(this));
		// A non-null background lets PopupWindow handle back-key dismissal on older platform
		// versions.
		openUrlPopup.setBackgroundDrawable(new BitmapDrawable());
		openUrlPopup.setOutsideTouchable(false);
	}

	@Override
	public void onModeChanged() {
		// Called from onCreate after injection so the title and foot bars get colours matching the
		// current mode.
		if (ThemeManager.getInstance(this).isNightMode()) {
			applyNightTheme();
		} else {
			applyDayTheme();
		}
	}
}
