/*
 * Logs in through the A9 form with an account registered without a nickname, then follows the
 * result-awaiting start to the nickname screen. The user stays logged out until a nickname is
 * bound. Binding must finish that screen with RESULT_OK and mark the user logged in, and the
 * server's user info, read with the stored token, must then carry the new name.
 */
package com.tortatix.a9vg.login.activitys;

import static com.tortatix.a9vg.TestServer.await;
import static com.tortatix.a9vg.TestServer.click;
import static com.tortatix.a9vg.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.common.managers.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindNickNameActivityTest {

    @Test
    public void bindsANicknameAfterALoginThatHasNone() throws Exception {
        // The empty third argument registers the account with no nickname, which is what sends the
        // login on to the bind screen.
        TestServer.register("13900000003", "secret3", "");
        A9LoginActivity login = Robolectric.buildActivity(A9LoginActivity.class).setup().get();
        View form = login.getWindow().getDecorView();
        type(form, R.id.et_a9_login_activity_phone, "13900000003");
        type(form, R.id.et_a9_login_activity_pwd, "secret3");
        click(form, R.id.tv_a9_login_activity_login_next);
        // The login starts the next screen for a result. The wait peeks without consuming it, and
        // the next line takes it.
        await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(BindNickNameActivity.class.getName(), next.getComponent().getClassName());
        // Login must not count as done while the nickname is still missing.
        assertFalse(UserManager.getInstance().isLogin());

        BindNickNameActivity bind = Robolectric.buildActivity(BindNickNameActivity.class, next).setup().get();
        View root = bind.getWindow().getDecorView();
        type(root, R.id.et_bind_nick_name_activity_name, "新昵称");
        click(root, R.id.tv_bind_nick_name_activity_bind_nick_name_next);
        await(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue(UserManager.getInstance().isLogin());
        // The name is checked on the server rather than on screen, so the test proves it was
        // stored.
        String info = TestServer.call("GET", "/api/user/info?_token=" + UserManager.getInstance().getToken(), null);
        assertTrue(info, info.contains("\"nickname\":\"新昵称\""));
    }
}
