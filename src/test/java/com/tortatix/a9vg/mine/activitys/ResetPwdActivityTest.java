/*
 * Changes the password of a logged-in account through ResetPwdActivity. After submit, the screen
 * finishes, opens LoginActivity and clears the login flag. The test server then accepts a login
 * with the new password.
 */
package com.tortatix.a9vg.mine.activitys;

import static com.tortatix.a9vg.TestServer.await;
import static com.tortatix.a9vg.TestServer.click;
import static com.tortatix.a9vg.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.login.activitys.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetPwdActivityTest {

    @Test
    public void changesThePasswordWhileLoggedIn() throws Exception {
        UserManager.getInstance().setToken(TestServer.register("13900000005", "secret5", "改密"));
        UserManager.getInstance().setLogin(true);
        ResetPwdActivity activity = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The old password is the one the account was registered with, and the new one is typed
        // twice to match.
        type(root, R.id.et_reset_pwd_activity_old_pwd, "secret5");
        type(root, R.id.et_reset_pwd_activity_new_pwd, "changed5");
        type(root, R.id.et_reset_pwd_activity_confirm_new_pwd, "changed5");
        click(root, R.id.tv_reset_pwd_activity_register_next);
        // The change goes through the server, so this waits for the screen to finish.
        await(activity::isFinishing);

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserManager.getInstance().isLogin());
        // A _token in the login reply shows the server took the new password.
        assertTrue(TestServer.call("POST", "/api/user/a9_login", "mobile=13900000005&password=changed5").contains("_token"));
    }
}
