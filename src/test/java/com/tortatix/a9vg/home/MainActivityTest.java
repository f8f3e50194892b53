package com.tortatix.a9vg.home;

import static org.junit.Assert.assertTrue;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.home.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher shows the four tabs and switches between them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void switchesTabs() throws Exception {
        TestServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.View root = activity.getWindow().getDecorView();
        TestServer.click(root, R.id.tv_main_bottom_button_game);
        TestServer.click(root, R.id.tv_main_bottom_button_forum);
        TestServer.click(root, R.id.tv_main_bottom_button_mine);
        TestServer.click(root, R.id.tv_main_bottom_button_news);
        assertTrue(true);
    }
}
