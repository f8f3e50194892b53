/*
 * Resets a password through the forget-password screen. The phone asks for an SMS code, which the
 * test reads back from the server log by recipient and scene. It then types that code, the new
 * password twice and the image captcha answer for the screen's random number. Afterwards, two
 * direct logins show that the new password yields a token and the old one does not.
 */
package com.tortatix.a9vg.login.activitys;

import static com.tortatix.a9vg.TestServer.await;
import static com.tortatix.a9vg.TestServer.click;
import static com.tortatix.a9vg.TestServer.type;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Test
    public void resetsAForgottenPasswordWithAnSmsCode() throws Exception {
        TestServer.register("13900000004", "secret4", "忘记");
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_forget_pwd_activity_phone, "13900000004");
        click(root, R.id.iv_forget_pwd_activity_get_verification_code);
        // The code can only be read once the server has logged the send, hence the wait before
        // reading it.
        await(() -> TestServer.logged("to=13900000004 scene=forget"));
        type(root, R.id.et_forget_pwd_activity_verification_code, TestServer.code("to=13900000004 scene=forget"));
        type(root, R.id.et_forget_pwd_activity_pwd, "newpass4");
        type(root, R.id.et_forget_pwd_activity_new_pwd, "newpass4");
        type(root, R.id.et_forget_pwd_activity_img_verification_code, TestServer.captcha(activity.getRandomNum()));
        click(root, R.id.tv_forget_pwd_activity_register_next);
        await(activity::isFinishing);

        assertTrue(TestServer.call("POST", "/api/user/a9_login", "mobile=13900000004&password=newpass4").contains("_token"));
        // The response to the old password must contain 1005 instead of a token.
        assertTrue(TestServer.call("POST", "/api/user/a9_login", "mobile=13900000004&password=secret4").contains("1005"));
    }
}
