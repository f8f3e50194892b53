/*
 * Walks the email binding path across two screens. BindPhoneOrEmailActivity starts
 * ReplacePhoneOrEmailActivity for a result, and the test builds that screen from the started
 * intent. It asks the server for an email code, reads the code and the captcha answer back from
 * the test server, and submits. The RESULT_OK is then handed back to the first screen, whose label
 * must change, and the server's user info must hold the address.
 */
package com.tortatix.a9vg.mine.activitys;

import static com.tortatix.a9vg.TestServer.await;
import static com.tortatix.a9vg.TestServer.click;
import static com.tortatix.a9vg.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.common.managers.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneOrEmailActivityTest {

    @Test
    public void bindsAnEmailWithACodeAndTheCaptcha() throws Exception {
        UserManager.getInstance().setToken(TestServer.register("13900000006", "secret6", "绑定"));
        UserManager.getInstance().setLogin(true);
        BindPhoneOrEmailActivity list = Robolectric.buildActivity(BindPhoneOrEmailActivity.class).setup().get();
        TextView email = list.findViewById(R.id.tv_activity_bind_phone_email_email);
        assertEquals("未绑定", email.getText().toString());
        click(list.getWindow().getDecorView(), R.id.cl_bind_phone_email_email);
        // The tap starts the replace screen for a result; this removes that request so its intent
        // can build the screen and later be answered.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();

        ReplacePhoneOrEmailActivity replace = Robolectric.buildActivity(ReplacePhoneOrEmailActivity.class, started.intent).setup().get();
        View root = replace.getWindow().getDecorView();
        // The same input field takes the address, whatever its id says.
        type(root, R.id.et_replace_phone_email_activity_phone, "six@example.com");
        click(root, R.id.iv_replace_phone_email_activity_get_verification_code);
        // The code exists only once the server has sent it, so this waits for its log entry before
        // reading it.
        await(() -> TestServer.logged("to=six@example.com"));
        type(root, R.id.et_replace_phone_email_activity_verification_code, TestServer.code("to=six@example.com"));
        // The picture captcha is tied to the screen's random number, from which the test server
        // gives its answer.
        type(root, R.id.et_replace_phone_email_activity_img_verification_code, TestServer.captcha(replace.getRandomNum()));
        click(root, R.id.tv_replace_phone_email_activity_register_next);
        await(replace::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(replace).getResultCode());

        // The result is delivered by hand, as Robolectric does not pass it between the two
        // screens.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals("已绑定", email.getText().toString());
        String info = TestServer.call("GET", "/api/user/info?_token=" + UserManager.getInstance().getToken(), null);
        assertTrue(info, info.contains("\"email\":\"six@example.com\""));
    }
}
