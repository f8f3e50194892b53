package com.tortatix.a9vg.old;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.setting.FeedBackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older version's feedback screen: the text reaches its server and the screen closes; an
 * empty text is refused by the server and the screen stays, its send button back on.
 */
@RunWith(RobolectricTestRunner.class)
public class OldFeedbackTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void sendFeedback() throws Exception {
        TestServer.start();
        FeedBackActivity activity = OldApp.build(FeedBackActivity.class, null);
        View root = activity.getWindow().getDecorView();
        TestServer.click(root, R.id.top_right_menu);
        TestServer.await(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(root.findViewById(R.id.top_right_menu).isEnabled());

        TestServer.type(root, R.id.feed_back_content, "夜间模式字太暗");
        TestServer.click(root, R.id.top_right_menu);
        TestServer.await(activity::isFinishing);
        assertTrue(TestServer.logged("version=1.0 text=夜间模式字太暗"));
    }
}
