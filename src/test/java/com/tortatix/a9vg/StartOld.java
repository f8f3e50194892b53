package com.tortatix.a9vg;

import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.old.OldApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.view.View;

/**
 * The older version's start (README): with the app-server stand-in running, opens
 * activity/common/LoadingActivity, follows it to activity/home/HomeActivity, waits for the
 * recommendations, writes target/start-old.png and prints the screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartOld {

    @Test
    public void start() throws Exception {
        System.out.println("app server: " + TestServer.start());
        HomeActivity home = OldApp.start().get();
        View decor = home.getWindow().getDecorView();
        Screens.await(decor, "PS4");
        System.out.println("start: LoadingActivity\nhome: " + home.getClass().getName()
                + "\nscreenshot: target/start-old.png\nvisible texts:\n" + Screens.shot(decor, "start-old"));
        OldApp.close();
    }
}
