/*
 * Tests the phone login screen and the A9 account form against the test server with one registered
 * account. login() fills in the phone, the password and a captcha answer computed from the
 * screen's current key, optionally spoiled with an x prefix, then taps next. Results are read from
 * the activity's finishing state, its result code, the latest toast and the UserManager singleton.
 */
package com.tortatix.a9vg.login.activitys;

import static com.tortatix.a9vg.TestServer.await;
import static com.tortatix.a9vg.TestServer.click;
import static com.tortatix.a9vg.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.common.managers.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;
    private View root;

    /**
     * Each test gets a fresh activity, and the account is registered before every test.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.register("13900000002", "secret2", "阿九");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
    }

    private void login(String password, boolean rightCaptcha) throws Exception {
        type(root, R.id.et_login_activity_phone, "13900000002");
        type(root, R.id.et_login_activity_pwd, password);
        // The captcha is answered for whatever key the activity holds at call time, so a key
        // replaced after an earlier failure is picked up.
        String captcha = TestServer.captcha(activity.getCaptchaKey());
        type(root, R.id.et_login_activity_img_verify_code, rightCaptcha ? captcha : "x" + captcha);
        click(root, R.id.tv_login_activity_login_next);
    }

    @Test
    public void logsInWithPhonePasswordAndCaptcha() throws Exception {
        login("secret2", true);
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordOrCaptchaShowsTheServersMessageAndStaysLoggedOut() throws Exception {
        // The key is saved before the first attempt so it can be compared afterwards: a failed
        // login must replace the captcha key.
        String key = activity.getCaptchaKey();
        login("wrong-pw", true);
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(key, activity.getCaptchaKey());
        // The second attempt uses the right password with a wrong captcha, which the server
        // rejects with its own message.
        login("secret2", false);
        await(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        // The log size before typing marks where to start looking for new requests.
        int lines = TestServer.log().size();
        type(root, R.id.et_login_activity_phone, "13900000002");
        click(root, R.id.tv_login_activity_login_next);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The empty-password toast is checked at once, and the short sleep gives any stray request
        // time to reach the log before checking that none was sent.
        Thread.sleep(100);
        assertFalse(TestServer.log().subList(lines, TestServer.log().size()).toString().contains("/api/user/login"));
    }

    @Test
    public void logsInWithTheA9AccountForm() throws Exception {
        // The A9 form is given no captcha here; the same account logs in with phone and password
        // alone.
        A9LoginActivity a9 = Robolectric.buildActivity(A9LoginActivity.class).setup().get();
        View form = a9.getWindow().getDecorView();
        type(form, R.id.et_a9_login_activity_phone, "13900000002");
        type(form, R.id.et_a9_login_activity_pwd, "secret2");
        click(form, R.id.tv_a9_login_activity_login_next);
        await(a9::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a9).getResultCode());
        assertTrue(UserManager.getInstance().isLogin());
    }
}
