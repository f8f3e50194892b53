package com.tortatix.a9vg.mine.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.TestServer;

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
        assertTrue(loaded, loaded.startsWith(url + "&t="));

        // Robolectric's WebView renders nothing: fetch the page as the engine would and report its title.
        String page = TestServer.call("GET", loaded.substring(TestServer.start().length()), null);
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(page);
        assertTrue(title.find());
        shadow.getWebChromeClient().onReceivedTitle(web, title.group(1));
        TextView shown = activity.getSupportActionBar().getCustomView().findViewById(R.id.tv_actionbar_common_title);
        assertEquals("隐私政策", shown.getText().toString());
    }
}
