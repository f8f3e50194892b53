/*
 * Checks the favourites screen against the test server. Accounts are registered and their collect
 * actions are posted over HTTP. The logged-in user's token is then put into UserManager before
 * MyCollectionActivity is built. One test seeds two users, so the screen must show only its own
 * user's item. The other gives a token the server does not know and expects the screen to start
 * LoginActivity.
 */
package com.tortatix.a9vg.mine;

import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.activitys.MyCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My favourites list what the logged-in user collected, and not what another user did. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {

    @Test
    public void listsCollectedNews() throws Exception {
        // Another user collects article 6 first, so a list that ignored the token would also show
        // that title.
        String other = TestServer.register("13900000106", "secret6", "别人");
        TestServer.call("POST", "/api/action", "_token=" + other + "&type=2&action=1&target_id=6");
        String token = TestServer.register("13900000105", "secret5", "收藏者");
        TestServer.call("POST", "/api/action", "_token=" + token + "&type=2&action=1&target_id=4");
        UserManager.getInstance().setToken(token);
        UserManager.getInstance().setLogin(true);
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        Screens.await(screen.getWindow().getDecorView(), "主机销量周报");
        org.junit.Assert.assertFalse(Screens.texts(screen.getWindow().getDecorView()).contains("独立游戏展"));
    }

    @Test
    public void unknownTokenOpensLogin() throws Exception {
        // No account is registered in this test, so the server is started directly.
        TestServer.start();
        UserManager.getInstance().setToken("expired");
        UserManager.getInstance().setLogin(true);
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // The redirect follows an asynchronous server reply, so this polls;
        // peekNextStartedActivity leaves the intent queued.
        TestServer.await(() -> {
            android.content.Intent next = org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
    }
}
