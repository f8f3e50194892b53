/*
 * Drives the launcher's mine tab as a logged-in user and checks each entry, profile row, fans row
 * and settings row by the activity it starts. mineTab() registers a fresh account, puts its token
 * on the UserManager singleton, initialises the ad manager holder and builds MainActivity into the
 * main field, so it runs first in every test. tap() reads the started intent from whichever
 * activity was touched. open() builds the next screen from that intent and idles the main looper,
 * so work queued during setup has run before the test reads the screen.
 */
package com.tortatix.a9vg.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.home.activitys.MainActivity;
import com.tortatix.a9vg.mine.activitys.BindPhoneOrEmailActivity;
import com.tortatix.a9vg.mine.activitys.BindThirdPlatformActivity;
import com.tortatix.a9vg.mine.activitys.ChatActivity;
import com.tortatix.a9vg.mine.activitys.CheckRegionActivity;
import com.tortatix.a9vg.mine.activitys.CommonWebActivity;
import com.tortatix.a9vg.mine.activitys.EditAutographActivity;
import com.tortatix.a9vg.mine.activitys.FeedBackActivity;
import com.tortatix.a9vg.mine.activitys.MyAttentionOrFanListActivity;
import com.tortatix.a9vg.mine.activitys.MyCollectionActivity;
import com.tortatix.a9vg.mine.activitys.MyMessageActivity;
import com.tortatix.a9vg.mine.activitys.MyPublishActivity;
import com.tortatix.a9vg.mine.activitys.OtherUserInfoActivity;
import com.tortatix.a9vg.mine.activitys.ResetPwdActivity;
import com.tortatix.a9vg.mine.activitys.SettingActivity;
import com.tortatix.a9vg.mine.activitys.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import adserver.AdTestSupport;

/** The mine tab, by touch: its entries, the profile rows, the fans list and the settings rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp")
public class MineTest {
    /**
     * JUnit rule from the ad test support, applied around every test in this class.
     */
    @Rule
    public final AdTestSupport.ServerRule adServer = new AdTestSupport.ServerRule();

    /**
     * Set by mineTab(); the entry taps read their started intents from it.
     */
    private MainActivity main;

    /** Logs the user in and opens the mine tab of the launcher once it shows the user. */
    private View mineTab(String phone, String name) throws Exception {
        UserManager.getInstance().setToken(TestServer.register(phone, "secret", name));
        UserManager.getInstance().setLogin(true);
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = main.getWindow().getDecorView();
        Screens.touch(tab, R.id.tv_main_bottom_button_mine);
        Screens.await(tab, name);
        return tab;
    }

    /** Touches the entry with the word and returns what it started, checking the screen. */
    private static Intent tap(Activity from, String word, Class<?> expected) {
        Screens.tap(from.getWindow().getDecorView(), word);
        Intent next = shadowOf(from).getNextStartedActivity();
        // The word is the assertion message, so a failure names the entry that opened the wrong
        // screen.
        assertEquals(word, expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs the work the screen queued during setup, so views filled by it are present
        // when it is returned.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        Screens.shot(mineTab("13900000121", "我的入口"), "mine-tab");
        // The nickname shown on the tab doubles as the entry to the profile screen.
        tap(main, "我的入口", UserInfoActivity.class);
        tap(main, "收藏", MyCollectionActivity.class);
        // Follows and fans share one list screen, told apart by a type extra of 0 or 1; the -1
        // default would show if the extra were missing.
        assertEquals(0, tap(main, "关注", MyAttentionOrFanListActivity.class).getIntExtra("type", -1));
        assertEquals(1, tap(main, "粉丝", MyAttentionOrFanListActivity.class).getIntExtra("type", -1));
        tap(main, "我的发布", MyPublishActivity.class);
        // Tapping the third-platform row in the bind screen must end in the authorisation-failed
        // toast.
        BindThirdPlatformActivity bind = open(BindThirdPlatformActivity.class, tap(main, "社交帐号绑定", BindThirdPlatformActivity.class));
        Screens.tap(bind.getWindow().getDecorView(), "微博");
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        tap(main, "手机与邮箱绑定", BindPhoneOrEmailActivity.class);
        tap(main, "我的消息", MyMessageActivity.class);
        tap(main, "设置", SettingActivity.class);
        tap(main, "意见反馈", FeedBackActivity.class);
        // Daily sign-in starts no screen, so it is checked by its request reaching the server log.
        Screens.tap(main.getWindow().getDecorView(), "每日签到");
        TestServer.await(() -> TestServer.logged("/api/user/sign_in"));
        // Pulling the mine fragment's refresh layout down by 600 must request the user info again.
        // Only log lines after the baseline count, so earlier info requests cannot satisfy the
        // check.
        int asked = TestServer.log().size();
        Screens.drag(main.findViewById(R.id.crl_fragment_mine), 0, 600);
        TestServer.await(() -> TestServer.log().stream().skip(asked).anyMatch(l -> l.contains("/api/user/info")));
    }

    @Test
    public void profileRowsAndRegion() throws Exception {
        mineTab("13900000122", "资料主人");
        UserInfoActivity info = open(UserInfoActivity.class, tap(main, "资料主人", UserInfoActivity.class));
        Screens.shot(info.getWindow().getDecorView(), "mine-user-info");
        tap(info, "个性签名", EditAutographActivity.class);
        tap(info, "修改密码", ResetPwdActivity.class);
        // The avatar row opens a popup rather than an activity, and its three choices must appear
        // in this order.
        Screens.tap(info.getWindow().getDecorView(), "头像");
        View photo = Screens.popup();
        assertTrue(Screens.texts(photo).contains("拍照\n相册\n取消"));

        CheckRegionActivity region = open(CheckRegionActivity.class, tap(info, "地区", CheckRegionActivity.class));
        Screens.await(region.getWindow().getDecorView(), "广州");
        Screens.shot(region.getWindow().getDecorView(), "mine-region");
        // Picking a city finishes the region screen. After that, the user info cached on
        // UserManager must hold that city.
        Screens.tap(region.getWindow().getDecorView(), "广州");
        TestServer.await(region::isFinishing);
        assertEquals("广州", UserManager.getInstance().getUserInfo().region.city);
    }

    @Test
    public void fanRowOpensTheFanWhoIsFollowedBack() throws Exception {
        String fan = TestServer.register("13900000123", "secret", "热心粉丝");
        View tab = mineTab("13900000124", "被粉者");
        String me = UserManager.getInstance().getUserInfo().user_id;
        // Using its own token, the fan account acts on the tab user's id directly through the
        // server before the fans list opens, so the list shows that fan.
        TestServer.call("POST", "/api/action", "_token=" + fan + "&type=4&action=1&target_id=" + me);
        MyAttentionOrFanListActivity fans = open(MyAttentionOrFanListActivity.class, tap(main, "粉丝", MyAttentionOrFanListActivity.class));
        View list = fans.getWindow().getDecorView();
        Screens.await(list, "热心粉丝");
        Screens.shot(list, "mine-fans");
        // Touching the follow toggle on the fan's row must reach the server, which logs the action
        // with the user id and type.
        Screens.touch(list, R.id.tv_item_my_attention_fan_list_is_attention);
        TestServer.await(() -> TestServer.logged("action uid=" + me + " type=4"));

        OtherUserInfoActivity other = open(OtherUserInfoActivity.class, tap(fans, "热心粉丝", OtherUserInfoActivity.class));
        Screens.await(other.getWindow().getDecorView(), "私信");
        Screens.shot(other.getWindow().getDecorView(), "mine-other-user");
        // The private-message entry passes the other user's name to the chat screen as the Name
        // extra.
        assertEquals("热心粉丝", tap(other, "私信", ChatActivity.class).getStringExtra("Name"));
    }

    @Test
    public void settingsRows() throws Exception {
        mineTab("13900000125", "整理者");
        SettingActivity settings = open(SettingActivity.class, tap(main, "设置", SettingActivity.class));
        View page = settings.getWindow().getDecorView();
        Screens.shot(page, "mine-settings");
        // Each of the four web rows must open the common web screen with a Url extra beginning
        // with http.
        for (String page2 : new String[]{"关于我们", "用户协议", "隐私政策", "举报"}) {
            assertTrue(tap(settings, page2, CommonWebActivity.class).getStringExtra("Url").startsWith("http"));
        }
        // Clearing the cache must leave the page showing 0MB.
        Screens.tap(page, "清除缓存");
        assertTrue(Screens.texts(page).contains("0MB"));
        // Logging out must finish the settings screen.
        Screens.tap(page, "退出登录");
        TestServer.await(settings::isFinishing);
    }
}
