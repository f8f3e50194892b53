/*
 * Checks that the old user screens refuse bad input and keep the user where they are. Each test
 * starts the TestServer or signs in through it, builds one screen with OldApp.build, types into
 * fields and touches buttons by view id. It then reads the newest toast or the next started
 * activity. Checks made on the device alone are asserted right after the touch. Answers that
 * depend on the server are polled with TestServer.await. The @After hook calls OldApp.close after
 * each test.
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.user.FriendsList;
import com.tortatix.a9vg.activity.user.login.LoginActivity;
import com.tortatix.a9vg.activity.user.login.RegisterActivity;
import com.tortatix.a9vg.activity.user.password.PassWordActivity;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The user area's refusals: a new password that does not match or a wrong code, a phone number
 * that is no number or already taken, and a sign-in the server no longer knows.
 */
@RunWith(RobolectricTestRunner.class)
public class OldUserRulesTest {
    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void newPasswordRefused() throws Exception {
        TestServer.start();
        // The edit-password screen is opened for an existing phone number, so only the code and
        // the two password fields need to be filled in.
        PassWordActivity password = OldApp.build(PassWordActivity.class, PassWordActivity.createIntent(
                RuntimeEnvironment.getApplication(), "13800001103", PassWordActivity.TYPE_EDIT));
        View decor = decor(password);
        TestServer.type(decor, R.id.verify_et, "123456");
        TestServer.type(decor, R.id.new_password, "wang2016");
        // The confirmation differs from the new password by one character. The toast is asserted
        // right after the touch, without awaiting, so the mismatch must be caught before any
        // server round trip.
        TestServer.type(decor, R.id.confirm_password, "wang2017");
        Screens.touch(decor(password), R.id.submit_bt);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Once both passwords match, the request goes out with the code 123456. The refusal
        // arrives asynchronously, so its toast is awaited rather than read at once.
        TestServer.type(decor, R.id.confirm_password, "wang2016");
        Screens.touch(decor(password), R.id.submit_bt);
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the screen must stay open.
        assertFalse(password.isFinishing());
    }

    @Test
    public void phoneRefused() throws Exception {
        TestServer.start();
        RegisterActivity register = OldApp.build(RegisterActivity.class, RegisterActivity.createIntent(
                RuntimeEnvironment.getApplication(), RegisterActivity.START_REGISTER));
        // A two-digit number fails the format check at once, with no server answer needed.
        TestServer.type(decor(register), R.id.phone_number, "12");
        Screens.touch(decor(register), R.id.next_bt);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // This is a well-formed number that the server reports as already bound, so the toast is
        // awaited.
        TestServer.type(decor(register), R.id.phone_number, "13800001101");
        Screens.touch(decor(register), R.id.next_bt);
        TestServer.await(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the register button's id is absent from the layout.
        assertNull(register.findViewById(R.id.regist_bt));
    }

    @Test
    public void forgottenSignInAsksAgain() throws Exception {
        User me = TestServer.signInOld("老王", "wang2015");
        // Replacing the real token with "0" leaves a stored sign-in that the server will not
        // accept.
        me.setToken("0");
        // The user is saved through UserManager before the screen is built, so FriendsList starts
        // out signed in with the bad token.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(me);
        FriendsList friends = OldApp.build(FriendsList.class, null);
        // The redirect only happens after the server rejects the token, so this waits until some
        // activity has been started.
        TestServer.await(() -> shadowOf(friends).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(friends).getNextStartedActivity().getComponent().getClassName());
        // Being sent back to login also clears the signed-in state.
        assertFalse(UserManager.getInstance(friends).isLogin());
    }
}
