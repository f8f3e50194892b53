package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.old.OldUserScreens.decor;
import static com.tortatix.a9vg.old.OldUserScreens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.tortatix.a9vg.R;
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
    private ActivityController<?> screen;

    @After
    public void close() {
        screen.destroy();
    }

    @Test
    public void newPasswordRefused() throws Exception {
        TestServer.start();
        PassWordActivity password = start(PassWordActivity.createIntent(RuntimeEnvironment.getApplication(),
                "13800001103", PassWordActivity.TYPE_EDIT), PassWordActivity.class);
        View decor = decor(password);
        TestServer.type(decor, R.id.verify_et, "123456");
        TestServer.type(decor, R.id.new_password, "wang2016");
        TestServer.type(decor, R.id.confirm_password, "wang2017");
        touch(password, R.id.submit_bt);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        TestServer.type(decor, R.id.confirm_password, "wang2016");
        touch(password, R.id.submit_bt);
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(password.isFinishing());
    }

    @Test
    public void phoneRefused() throws Exception {
        TestServer.start();
        RegisterActivity register = start(RegisterActivity.createIntent(RuntimeEnvironment.getApplication(),
                RegisterActivity.START_REGISTER), RegisterActivity.class);
        TestServer.type(decor(register), R.id.phone_number, "12");
        touch(register, R.id.next_bt);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        TestServer.type(decor(register), R.id.phone_number, "13800001101");
        touch(register, R.id.next_bt);
        TestServer.await(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(register.findViewById(R.id.regist_bt));
    }

    @Test
    public void forgottenSignInAsksAgain() throws Exception {
        User me = TestServer.signInOld("老王", "wang2015");
        me.setToken("0");
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(me);
        FriendsList friends = start(null, FriendsList.class);
        TestServer.await(() -> shadowOf(friends).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(friends).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserManager.getInstance(friends).isLogin());
    }

    private <T extends android.app.Activity> T start(android.content.Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screen = controller;
        return controller.get();
    }
}
