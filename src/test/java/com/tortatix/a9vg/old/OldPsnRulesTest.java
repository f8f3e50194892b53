package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.psn.GameDetailActivity;
import com.tortatix.a9vg.activity.psn.card.MyCardActivity;
import com.tortatix.a9vg.activity.user.login.LoginActivity;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The rules of the older version's answers that the PSN pages rest on: code 103 for a game that
 * does not exist is a plain failure (the user stays signed in); a game the user's PSN id has not
 * played comes without his progress; code 6 (the sign-in is gone) signs the user out and opens
 * the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPsnRulesTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void unknownGameIsAPlainFailure() throws Exception {
        TestServer.start();
        TestServer.signInOld("老A9", "a9vg2015");
        GameDetailActivity game = OldApp.build(GameDetailActivity.class,
                GameDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "1", "", false));
        Screens.await(Screens.decor(game), "不存在的游戏ID");
        assertTrue(UserManager.getInstance(game).isLogin());
        assertEquals(null, shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void gameNotPlayedShowsNoProgress() throws Exception {
        TestServer.start();
        TestServer.signInOld("老A9", "a9vg2015");
        GameDetailActivity game = OldApp.build(GameDetailActivity.class,
                GameDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "9009", "", false));
        Screens.await(Screens.decor(game), "神秘海域合集\nPS4");
        assertFalse(game.findViewById(R.id.user_infor_layout).isShown());
    }

    @Test
    public void lostSignInOnCardSignSignsOut() throws Exception {
        TestServer.start();
        // The image loader that the app's start sets up, and a device with its external storage mounted (the card screens keep their files there).
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        User me = TestServer.signInOld("老A9", "a9vg2015");
        me.setToken("gone");
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(me);
        MyCardActivity card = OldApp.build(MyCardActivity.class, null);
        View root = Screens.decor(card);
        TestServer.await(() -> Screens.layout(root).findViewById(R.id.show_sign).isShown());
        Screens.touch(root, R.id.show_sign);
        TestServer.await(() -> shadowOf(card).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserManager.getInstance(card).isLogin());
    }
}
