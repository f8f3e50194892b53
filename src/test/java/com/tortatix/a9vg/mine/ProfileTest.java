/*
 * Drives the mine tab's entries end to end against the test server. Each test registers an account
 * and seeds its server state with direct API calls. It then goes through fromMineTab, which logs
 * in through the UserManager singleton, builds MainActivity, taps an entry and builds the screen
 * that entry started from its intent. Assertions read the screen's texts, the latest toast or the
 * test server's request log.
 */
package com.tortatix.a9vg.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.home.activitys.MainActivity;
import com.tortatix.a9vg.mine.activitys.BindThirdPlatformActivity;
import com.tortatix.a9vg.mine.activitys.MyAttentionOrFanListActivity;
import com.tortatix.a9vg.mine.activitys.MyPublishActivity;
import com.tortatix.a9vg.mine.activitys.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.nio.file.Files;

import adserver.AdTestSupport;

/** The mine tab's entries: avatar, follows, what the user published, bound accounts. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * JUnit runs this ad-server rule around every test here; fromMineTab initialises the ad
     * manager before MainActivity is built.
     */
    @Rule
    public final AdTestSupport.ServerRule adServer = new AdTestSupport.ServerRule();

    /** Logs the user in, opens the mine tab, taps the entry and opens the screen it starts. */
    private static <T extends Activity> T fromMineTab(String token, String nickname, int entry, Class<T> screen) throws Exception {
        UserManager.getInstance().setToken(token);
        UserManager.getInstance().setLogin(true);
        ObvaDexAdManagerHolder.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.click(main.getWindow().getDecorView(), R.id.tv_main_bottom_button_mine);
        // Waiting for the nickname makes sure the mine tab has loaded the profile before an entry
        // is tapped.
        Screens.await(main.getWindow().getDecorView(), nickname);
        TestServer.click(main.getWindow().getDecorView(), entry);
        // getNextStartedActivity removes the intent the tap started, and building the target from
        // it passes its extras on.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** A picture from the album, cropped, becomes the avatar, loaded from the app server. */
    @Test
    public void avatarFromTheAlbum() throws Exception {
        // FileProvider keeps the folders of the test that used it first; this test's folders are others
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        UserInfoActivity info = fromMineTab(TestServer.register("13900000116", "secret16", "换头像"), "换头像",
                R.id.cl_fragment_mine_info, UserInfoActivity.class);
        TestServer.click(info.getWindow().getDecorView(), R.id.cl_activity_user_info_avatar);
        // The avatar tap opens a popup window; choosing its album item starts a pick-for-result
        // request.
        Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "相册");
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.png");
        picked.getParentFile().mkdirs();
        // Writes a four-byte file for the album pick to point at; the crop output below is a copy
        // of it.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Robolectric does not deliver results itself, so the album request is answered by hand
        // with the file's Uri.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // the crop app gets the picture through the file provider and writes its square where it is told
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // A content scheme shows the picked file was shared through FileProvider rather than as a
        // file Uri.
        assertEquals("content", crop.intent.getData().getScheme());
        // Plays the crop app: the picture is written to the EXTRA_OUTPUT path, replacing any file
        // already there.
        Files.copy(picked.toPath(), new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // Log lines read as method, path, arrow and content type; a GET of the small upload image
        // means the new avatar was uploaded and is being loaded back.
        TestServer.await(() -> TestServer.log().stream().anyMatch(l -> l.matches("GET /img_1-1_small/upload/.* -> image/jpeg")));
    }

    /** Un-following a followed user says so and turns the button to follow again. */
    @Test
    public void followButton() throws Exception {
        String followed = TestServer.register("13900000117", "secret17", "被关注者");
        // The regex replaces the whole info reply with the digits of its user_id field.
        String uid = TestServer.call("POST", "/api/user/info", "_token=" + followed).replaceAll(".*\"user_id\":\"(\\d+)\".*", "$1");
        String token = TestServer.register("13900000118", "secret18", "关注者");
        // This user follows the first one before the list is opened, so that row starts with the
        // followed label.
        TestServer.call("POST", "/api/action", "_token=" + token + "&type=4&action=1&target_id=" + uid);
        View list = fromMineTab(token, "关注者", R.id.ll_fragment_mine_avatar_bottom_attention, MyAttentionOrFanListActivity.class)
                .getWindow().getDecorView();
        Screens.await(list, "被关注者");
        Screens.tap(list, "已关注");
        TestServer.await(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // "关注" is also the end of "已关注", so this check alone would pass on the old label; the next
        // assertion rules that out.
        assertTrue(Screens.texts(list).contains("关注\n"));
        assertFalse(Screens.texts(list).contains("已关注"));
    }

    /** The comments tab of my publications lists the user's comments with what they are on. */
    @Test
    public void publishedComments() throws Exception {
        String token = TestServer.register("13900000119", "secret19", "评论者");
        // %20 is the form-encoded space, so the comment is stored as the text awaited below.
        TestServer.call("POST", "/api/comment/send", "_token=" + token + "&module=article&target_id=2&content=slow%20but%20good");
        View mine = fromMineTab(token, "评论者", R.id.tv_fragment_mine_my_publish, MyPublishActivity.class).getWindow().getDecorView();
        Screens.tap(mine, "评论");
        Screens.await(mine, "slow but good");
        // The article's title on the same screen shows that the row names what the comment is on.
        assertTrue(Screens.texts(mine).contains("《荒原猎人》评测"));
    }

    /** An account bound to WeChat shows as bound. */
    @Test
    public void boundThirdPartyAccount() throws Exception {
        String token = TestServer.register("13900000120", "secret20", "绑微信");
        // The binding is made straight on the server, so the screen only has to read it back.
        TestServer.call("POST", "/api/user/bind_third", "_token=" + token + "&platform=weixin&id=wx-120");
        View bind = fromMineTab(token, "绑微信", R.id.cl_fragment_mine_social_networks, BindThirdPlatformActivity.class)
                .getWindow().getDecorView();
        assertTrue(Screens.texts(bind).contains("已绑定"));
    }
}
