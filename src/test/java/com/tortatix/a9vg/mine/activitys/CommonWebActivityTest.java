/*
 * Checks CommonWebActivity against pages served by the test server. The first test starts it with
 * a Url extra and checks the URL it loads. It then plays the web engine: it fetches the page
 * itself, passes the title to the chrome client and probes the JavaScript bridge after two page
 * starts. The second test taps each settings and register link, and checks that the started
 * screen's Url is on the test server and serves the expected title.
 */
package com.tortatix.a9vg.mine.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.login.activitys.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    @Test
    public void opensAPageServedOnThisMachineAndShowsItsTitle() throws Exception {
        String url = TestServer.start() + "/app/privacy_policy.html?from=app";
        Intent intent = new Intent().putExtra("Url", url);
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.wv_common_activity_web);
        ShadowWebView shadow = shadowOf(web);
        String loaded = shadow.getLastLoadedUrl();
        // The URL already carries a query, so the screen appends its t parameter with an
        // ampersand, as in privacy_policy.html?from=app&t=…; the value of t is not checked.
        assertTrue(loaded, loaded.startsWith(url + "&t="));

        // Robolectric's WebView renders nothing: fetch the page as the engine would and report its title.
        String page = TestServer.call("GET", loaded.substring(TestServer.start().length()), null);
        // Without DOTALL, the title must sit on one line to match.
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(page);
        assertTrue(title.find());
        shadow.getWebChromeClient().onReceivedTitle(web, title.group(1));
        TextView shown = activity.getSupportActionBar().getCustomView().findViewById(R.id.tv_actionbar_common_title);
        assertEquals("隐私政策", shown.getText().toString());

        // The page's bridge answers the app server's pages only, not a page of another site.
        CommonWebActivity.JsBridge bridge = (CommonWebActivity.JsBridge) shadow.getJavascriptInterface("android");
        // The bridge judges the page last reported started. Another site's page gets false even
        // for this app's own package, and the app server's page gets true.
        shadow.getWebViewClient().onPageStarted(web, "https://example.com/", null);
        assertFalse(bridge.CheckInstall(activity.getPackageName()));
        shadow.getWebViewClient().onPageStarted(web, loaded, null);
        assertTrue(bridge.CheckInstall(activity.getPackageName()));
    }

    /** The settings' pages and the register screen's agreement are pages of the app server. */
    @Test
    public void pagesAreOnTheAppServer() throws Exception {
        TestServer.start();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row holds the screen, the view to tap and the title the opened page must have.
        Object[][] rows = {{settings, R.id.tv_activity_setting_about_me, "关于我们"}, {settings, R.id.tv_activity_setting_privacy_policy, "隐私政策"},
                {settings, R.id.tv_activity_setting_user_agreement, "用户协议"}, {settings, R.id.tv_activity_setting_report, "举报中心"},
                {register, R.id.tv_register_activity_user_protocol, "用户协议"}};
        for (Object[] row : rows) {
            Activity from = (Activity) row[0];
            TestServer.click(from.getWindow().getDecorView(), (Integer) row[1]);
            // getNextStartedActivity removes the intent, so each row reads only the one its own
            // tap started.
            String url = shadowOf(from).getNextStartedActivity().getStringExtra("Url");
            assertTrue(url, url.startsWith(TestServer.start() + "/"));
            assertTrue(url, TestServer.call("GET", url.substring(TestServer.start().length()), null).contains("<title>" + row[2] + "</title>"));
        }
    }
}
