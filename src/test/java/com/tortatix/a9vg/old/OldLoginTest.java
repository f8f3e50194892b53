/*
 * Two tests on LoginActivity built with no intent. signIn starts TestServer and tries a wrong
 * password, then the right one, on the same screen through the old_login fields and button.
 * backCancels needs no server. Sign-in state is read from UserManager.
 */
package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.user.login.LoginActivity;
import com.tortatix.a9vg.server.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older version's sign-in screen against its server: a wrong password shows the server's
 * message and stays; the right one keeps the user and closes; back closes it unsigned.
 */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void signIn() throws Exception {
        TestServer.start();
        LoginActivity activity = OldApp.build(LoginActivity.class, null);
        android.view.View root = activity.getWindow().getDecorView();
        TestServer.type(root, R.id.old_login_name, "老A9");
        TestServer.type(root, R.id.old_login_password, "wrong");
        TestServer.click(root, R.id.old_login_button);
        // After the wrong password the toast is awaited, the activity stays open and UserManager
        // is not logged in, so the retry below reuses the same screen and fields.
        TestServer.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.getInstance(activity).isLogin());

        TestServer.type(root, R.id.old_login_password, "a9vg2015");
        TestServer.click(root, R.id.old_login_button);
        // Success is seen as the activity finishing; UserManager then holds user 7001.
        TestServer.await(activity::isFinishing);
        assertTrue(UserManager.getInstance(activity).isLogin());
        assertEquals("7001", UserManager.getInstance(activity).getUser().getUid());
    }

    @Test
    public void backCancels() {
        LoginActivity activity = OldApp.build(LoginActivity.class, null);
        // A back press with nothing typed finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
