package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.psn.GameDetailActivity;
import com.tortatix.a9vg.activity.psn.card.MyCardActivity;
import com.tortatix.a9vg.activity.user.login.LoginActivity;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the older version's answers that the PSN pages rest on: code 103 for a game that
 * does not exist is a plain failure (the user stays signed in); a game the user's PSN id has not
 * played comes without his progress; code 6 (the sign-in is gone) signs the user out and opens
 * the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPsnRulesTest {

    @Test
    public void unknownGameIsAPlainFailure() throws Exception {
        TestServer.start();
        TestServer.signInOld("老A9", "a9vg2015");
        GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class,
                GameDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "1", "", false)).setup().get();
        Screens.await(game.getWindow().getDecorView(), "不存在的游戏ID");
        assertTrue(UserManager.getInstance(game).isLogin());
        assertEquals(null, shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void gameNotPlayedShowsNoProgress() throws Exception {
        TestServer.start();
        TestServer.signInOld("老A9", "a9vg2015");
        GameDetailActivity game = Robolectric.buildActivity(GameDetailActivity.class,
                GameDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "9009", "", false)).setup().get();
        Screens.await(game.getWindow().getDecorView(), "神秘海域合集\nPS4");
        assertFalse(game.findViewById(R.id.user_infor_layout).isShown());
    }

    @Test
    public void lostSignInOnCardSignSignsOut() throws Exception {
        OldPsnApp.setUp();
        User me = TestServer.signInOld("老A9", "a9vg2015");
        me.setToken("gone");
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(me);
        MyCardActivity card = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        View root = card.getWindow().getDecorView();
        TestServer.await(() -> Screens.layout(root).findViewById(R.id.show_sign).isShown());
        OldPsnApp.touch(root, R.id.show_sign);
        TestServer.await(() -> shadowOf(card).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserManager.getInstance(card).isLogin());
    }
}
