/*
 * Drives the old client's phone binding and registration screens under Robolectric and checks what
 * the screens show and what the server logged or sent. Each test starts the app on the personal
 * tab and moves from one activity to the next with OldApp.open. Verification codes are read back
 * from the server by recipient and category, so no test needs to know a code in advance. The
 * @After hook closes the app after each test.
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.user.UserInfoActivity;
import com.tortatix.a9vg.activity.user.login.LoginActivity;
import com.tortatix.a9vg.activity.user.login.RegisterActivity;
import com.tortatix.a9vg.server.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A phone bound from my info (a country picked from the server's list, the code asked for,
 * a wrong one refused, a new one after the countdown), and a new account registered from the
 * sign-in screen with the code the server sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldRegisterTest {

    @After
    public void close() {
        // Runs after each test, so the next test starts with the app closed.
        OldApp.close();
    }

    @Test
    public void bindPhone() throws Exception {
        // The account is signed in before the app starts, so the personal tab opens with a user
        // and the info screen offers the binding row.
        TestServer.signInOld("小陈", "chen2015");
        HomeActivity home = OldApp.start("我的");
        Screens.touch(decor(home), R.id.avatar_layout);
        UserInfoActivity info = OldApp.open(home, UserInfoActivity.class);
        // The binding row is touched only once the info screen shows the phone as unbound.
        Screens.await(decor(info), "未绑定");
        Screens.touch(decor(info), R.id.band_layout);
        RegisterActivity bind = OldApp.open(info, RegisterActivity.class);
        View screen = decor(bind);
        Screens.touch(decor(bind), R.id.select_country);
        // The country wheel opens as a popup window rather than an activity, so its view comes
        // from the application's latest popup; the root view is taken so the tap can search the
        // whole wheel.
        View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        Screens.shot(wheel, "old-bind-countries");
        Screens.tap(wheel, "中国香港");
        // Picking an entry puts its dialling code into the country field, and the code step later
        // shows it as the number's prefix.
        assertEquals("+852", ((TextView) bind.findViewById(R.id.country_id)).getText().toString());
        TestServer.type(screen, R.id.phone_number, "61234567");
        Screens.touch(decor(bind), R.id.next_bt);
        // The code step shows the country code and the number joined by a dash, e.g. +852 and
        // 61234567 give +852-61234567.
        Screens.await(screen, "+852-61234567");
        // The code the server sent for this number and category is read back by its query text.
        String code = TestServer.code("to=61234567 category=bind_phone");
        // A code that differs from the real one is typed: if the real code is 000000 the test
        // types 111111, otherwise it types 000000, so this entry never matches.
        TestServer.type(screen, R.id.verify_et, code.equals("000000") ? "111111" : "000000");
        Screens.touch(decor(bind), R.id.bind_bt);
        // A refused code shows a toast and leaves the screen open.
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // After one second of main looper time, the resend button is still disabled and shows the
        // countdown text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(bind.findViewById(R.id.get_verify_code).isEnabled());
        assertTrue(Screens.shot(screen, "old-bind-code").contains("秒后重新获取"));

        // Twenty more seconds on the main looper end the countdown, and the button then offers a
        // new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("获取新验证码", ((TextView) bind.findViewById(R.id.get_verify_code)).getText().toString());
        Screens.touch(decor(bind), R.id.get_verify_code);
        // Waits until the server holds a code other than the first one; codeOrNone turns a failed
        // lookup into null, so the wait keeps polling instead of failing.
        TestServer.await(() -> !code.equals(codeOrNone("to=61234567 category=bind_phone")));
        TestServer.type(screen, R.id.verify_et, TestServer.code("to=61234567 category=bind_phone"));
        Screens.touch(decor(bind), R.id.bind_bt);
        // With the right code the screen finishes, the server logs the binding, and the info
        // screen behind it changes its label to bound.
        TestServer.await(bind::isFinishing);
        assertTrue(TestServer.logged("old phone bound uid=7108 phone=61234567"));
        TestServer.await(() -> ((TextView) info.findViewById(R.id.phone_band)).getText().toString().equals("已绑定"));
    }

    @Test
    public void register() throws Exception {
        // No one is signed in, so the avatar row leads to the sign-in screen rather than the info
        // screen.
        HomeActivity home = OldApp.start("我的");
        Screens.touch(decor(home), R.id.avatar_layout);
        LoginActivity login = OldApp.open(home, LoginActivity.class);
        Screens.shot(decor(login), "old-login");
        Screens.touch(decor(login), R.id.old_login_register);
        RegisterActivity register = OldApp.open(login, RegisterActivity.class);
        View screen = decor(register);
        TestServer.type(screen, R.id.phone_number, "13900002100");
        Screens.touch(decor(register), R.id.next_bt);
        // The register button exists only after the next step, so the test waits for it before it
        // fills in that step's fields.
        TestServer.await(() -> register.findViewById(R.id.regist_bt) != null);
        TestServer.type(screen, R.id.verify_et, TestServer.code("to=13900002100 category=register"));
        TestServer.type(screen, R.id.old_login_name, "新玩家");
        TestServer.type(screen, R.id.old_login_password, "new2015");
        Screens.shot(screen, "old-register");
        Screens.touch(decor(register), R.id.regist_bt);
        TestServer.await(register::isFinishing);
        // A finished registration also finishes the sign-in screen, and the new name becomes the
        // current user's name.
        assertTrue(login.isFinishing());
        assertEquals("新玩家", UserManager.getInstance(home).getUser().getUserName());
        assertTrue(Screens.shot(decor(home), "old-registered").contains("新玩家"));
    }

    /**
     * Returns the code the server sent for the query, or null when the lookup throws or fails an
     * assertion; it is used only inside waits, where a missing code means try again.
     */
    private static String codeOrNone(String text) {
        try {
            return TestServer.code(text);
        } catch (Exception | AssertionError e) {
            return null;
        }
    }
}
