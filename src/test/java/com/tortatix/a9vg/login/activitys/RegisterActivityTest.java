/*
 * Registers a new account through the register screen. The test requests an SMS code and reads it
 * from the server log by recipient, then fills in the password, the nickname and the captcha
 * answer for the screen's random number before submitting. The screen must finish with RESULT_OK
 * and leave the user logged in, and the server's user info for the stored token must carry the
 * typed nickname.
 */
package com.tortatix.a9vg.login.activitys;

import static com.tortatix.a9vg.TestServer.await;
import static com.tortatix.a9vg.TestServer.click;
import static com.tortatix.a9vg.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.common.managers.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registersWithCaptchaAndSmsCodeAndComesBackLoggedIn() throws Exception {
        TestServer.start();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_register_activity_phone, "13900000001");
        click(root, R.id.iv_register_activity_get_verification_code);
        // The code can only be read back once its send has been logged, so the test waits for it
        // first.
        await(() -> TestServer.logged("to=13900000001"));
        type(root, R.id.et_register_activity_verification_code, TestServer.code("to=13900000001"));
        type(root, R.id.et_register_activity_pwd, "secret1");
        type(root, R.id.et_register_activity_name, "小明");
        type(root, R.id.et_register_activity_img_verification_code, TestServer.captcha(activity.getRandomNum()));
        click(root, R.id.tv_register_activity_register_next);

        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserManager.getInstance().isLogin());
        // The server is queried rather than the screen, so the check proves the nickname was
        // stored.
        String info = TestServer.call("GET", "/api/user/info?_token=" + UserManager.getInstance().getToken(), null);
        assertTrue(info, info.contains("\"nickname\":\"小明\""));
    }
}
