/*
 * Shows one system message in a WebView. createIntent stores the message id under "did". onCreate
 * injects the views, sets them up, applies the theme colors, reads the id and sends a
 * SYSTEM_MSG_DETAIL request. On success, the first message's summary is scanned for image URLs
 * between [image] and [/image]. The summary is then formatted and placed in the message.html asset
 * with a day or night stylesheet. openWebView and openFullImage start CustomWebViewActivity or
 * FullImageActivity for a URL. openFullImage also passes along the image list collected from the
 * summary.
 */
package com.tortatix.a9vg.activity.user.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.androidplus.net.NetworkUtil;
import com.androidplus.util.LogUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.subject.CustomWebViewActivity;
import com.tortatix.a9vg.activity.subject.FullImageActivity;
import com.tortatix.a9vg.model.Message;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.ContentUtil;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ViewInject(value = R.layout.public_detail_webview)
@SuppressLint("NewApi")
public class SystemDetailActivity extends BaseActivity {
    @ViewInject(value = R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @ViewInject(value = R.id.title_bar_layout)
    private RelativeLayout titleBarLayout;

    /**
     * Null until the first successful load. It is refilled from each loaded summary and handed to
     * FullImageActivity.
     */
    private List<String> imageUrls;

    @ViewInject(value = R.id.layout_header)
    private LinearLayout headerLayout;

    @ViewInject(value = R.id.go_back_btn)
    private TextView goBackButton;

    @ViewInject(value = R.id.top_title)
    private TextView titleView;

    @ViewInject(value = R.id.webView)
    private WebView webView;

    @ViewInject(value = R.id.viewFlipper)
    private ViewFlipper viewFlipper = null;

    private static final String TAG = "CustomWebViewActivity";

    @ViewInject(value = R.id.tv_error_detail)
    private TextView errorDetailView = null;

    private String messageId = null;

    private static final String IMAGE_PREFIX = "image://[image]";
    private static final String URL_PREFIX = "url://[url]";

    private static final String IMAGE_END = "[/image]";

    /**
     * These tokens in the message.html asset are replaced in showMessage. Each one is replaced
     * with content or with an empty string.
     */
    public static final String MESSAGE_PLACEHOLDER = "[MESSAGE]";
    public static final String NIGHT_CSS_PLACEHOLDER = "[NIGHTCSS]";
    public static final String DAY_CSS_PLACEHOLDER = "[DAYCSS]";

    public static Intent createIntent(Context context, String messageId) {
        Intent intent = new Intent(context, SystemDetailActivity.class);
        intent.putExtra("did", messageId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreate() IN");
        // Injection has to come first, because every @ViewInject field is still null until this
        // call and the next lines use them.
        ViewInjector.inject(this, this);
        swipeRefreshLayout.setEnabled(false);
        initViews();
        super.onCreate(savedInstanceState);

        // The title bar color is set before any content loads.
        onModeChanged();

        messageId = getIntent().getStringExtra("did");
        loadDetail();
    }

    private void loadDetail() {
        swipeRefreshLayout.setRefreshing(false);
        Map<String, String> paras = new HashMap<String, String>();
        // The id is sent as the "did" parameter and is also passed to addParams.
        paras.put("did", messageId);
        RequestManager.getInstance(this).addParams(paras, 3, messageId);
        sendRequest(Parsing.SYSTEM_MSG_DETAIL, paras, new SystemDetailResponseListener(this), this);
    }

    @Override
    protected void updateViewForSuccess(Parsing parsing, Object result, String key) {
        LogUtils.d(TAG, "updateViewForSuccess() [" + parsing + "]");
        swipeRefreshLayout.setRefreshing(false);
        Message message;
        switch (parsing) {
            case SYSTEM_MSG_DETAIL:

                // The result must be a List of Message.
                List<Message> messages = (List<Message>) result;
                // Only the first message is used. An empty list is treated as no message.
                message = messages.isEmpty() ? null : messages.get(0);
                if (message != null) {
                    // Images are collected before rendering, so imageUrls always matches the
                    // message on screen.
                    extractImages(message.getSummary());
                    showMessage(message);
                } else {
                    // An empty result shows a "no more" toast and leaves the page blank.
                    ToastUtil.getInstance(this).show(getString(R.string.no_more));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String error) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtil.getInstance(this).show(error);
    }

    private void showMessage(Message message) {
        String html = ContentUtil.readAsset(this, "message.html");
        // Exactly one stylesheet link is inserted, night or day, and the other placeholder is
        // cleared.
        if (ThemeManager.getInstance(this).isNightMode()) {
            html = html.replace(NIGHT_CSS_PLACEHOLDER, "<link rel=\"stylesheet\" href=\"file:///android_asset/style/t_night.css\">");
            html = html.replace(DAY_CSS_PLACEHOLDER, "");
        } else {
            html = html.replace(NIGHT_CSS_PLACEHOLDER, "");
            html = html.replace(DAY_CSS_PLACEHOLDER, "<link rel=\"stylesheet\" href=\"file:///android_asset/style/t_day.css\">");
        }

        // The summary goes through ContentUtil.formatContent before insertion. The page is loaded
        // as UTF-8 HTML with no base URL.
        html = html.replace(MESSAGE_PLACEHOLDER, ContentUtil.formatContent(message.getSummary(), this));
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused and resumed along with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and stopped before it is destroyed, and the base class runs last.
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        swipeRefreshLayout.setColorScheme(R.color.loading_color_1, R.color.loading_color_2, R.color.loading_color_3, R.color.loading_color_4);
        goBackButton.setOnClickListener(new GoBackClickListener(this));
        titleView.setText(getString(R.string.message_public_title));
        // JavaScript is on for the detail page, and DetailWebViewClient gets this activity so it
        // can call back into it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new DetailWebViewClient(this));
    }

    final void openWebView(String url) {
        Intent intent = CustomWebViewActivity.createIntent(this, url, false, false);
        startActivity(intent);
    }

    final void openFullImage(String url) {
        // With no network a toast is shown and no activity is started.
        if (!NetworkUtil.getInstance(this).isNetworkOK()) {
            ToastUtil.getInstance(this).show(getString(R.string.net_disconnect));
            return;
        }

        // split images url
        splitImageUrls(url, IMAGE_PREFIX);

        // The tapped URL and the whole list collected from the summary are passed together.
        Intent intent = FullImageActivity.createIntent(this, url, imageUrls);
        startActivity(intent);
    }

    /**
     * Takes the text after the first occurrence of prefix and splits it on commas. For example,
     * the text "...<prefix>a.jpg,b.jpg" gives ["a.jpg", "b.jpg"].
     */
    private String[] splitImageUrls(String url, String prefix) {
        String urlsString;

        int index = url.indexOf(prefix);
        urlsString = url.substring(index + prefix.length());
        return urlsString.split(",");
    }

    private void extractImages(String summary) {
        // The list is created once and cleared on each load, so old URLs never mix with new ones.
        if (imageUrls == null) {
            imageUrls = new ArrayList<String>();
        }
        imageUrls.clear();
        collectImages(summary, imageUrls);
    }

    private void collectImages(String summary, List<String> imageUrls) {
        // Tags are searched in a lowercased copy, so the match ignores case, while URLs are cut
        // from the original string, so their case is kept. For "x[image]a.jpg[/image]y",
        // startIndex is 1 and the closing tag is found at 12 in the substring, so endIndex is 13
        // and the URL is substring(8, 13), "a.jpg".
        String lowerCaseSummary = summary.toLowerCase();
        int startIndex = lowerCaseSummary.indexOf("[image]");
        int endIndex;
        String url;
        while (startIndex != -1) {
            endIndex = lowerCaseSummary.substring(startIndex).toLowerCase().indexOf(IMAGE_END) + startIndex;
            // no more image element
            if (endIndex == startIndex - 1) {
                break;
            }
            url = summary.substring(startIndex + "[image]".length(), endIndex);
            imageUrls.add(url);
            // The scan continues after the closing tag, so URLs are collected in the order they
            // appear. In the example above, the remaining text is "y".
            summary = summary.substring(endIndex + IMAGE_END.length());
            lowerCaseSummary = summary.toLowerCase();
            startIndex = lowerCaseSummary.indexOf("[image]");
        }
    }

    private void applyNightTitleBar() {
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
    }

    private void applyDayTitleBar() {
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
    }

    @Override
    public void onModeChanged() {
        if (ThemeManager.getInstance(this).isNightMode()) {
            applyNightTitleBar();
        } else {
            applyDayTitleBar();
        }
    }
}
