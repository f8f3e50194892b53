/*
 * Drives the personal tab and the info screen of the old client, each time signed in as a
 * different user, and the forgotten-password path while signed out. Camera, album and crop are
 * played by the test: cropApp registers a crop activity with the package manager, picture writes a
 * JPEG to the file an intent names in EXTRA_OUTPUT, and crop answers the crop request and waits
 * for the new avatar address. Avatar uploads, password changes and unbinding are checked in the
 * server log, by a direct login call or by the label on screen. Codes are read back from the
 * server by recipient, and also by category where one is given.
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.post.PhotoActivity;
import com.tortatix.a9vg.activity.post.PhotoAlbumActivity;
import com.tortatix.a9vg.activity.user.UserInfoActivity;
import com.tortatix.a9vg.activity.user.login.LoginActivity;
import com.tortatix.a9vg.activity.user.password.PassWordActivity;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.model.Drafts;
import com.tortatix.a9vg.server.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The personal tab signed in (new message, reply and friend request badges, the draft count),
 * my info: a new avatar from the camera (or the album), cropped and uploaded; a new password with the code sent
 * to the bound phone; the PSN id unbound; then signing out. A forgotten password set anew from
 * the sign-in screen with a code sent to the account's phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldUserInfoTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void myInfo() throws Exception {
        // A draft saved in the database before the app starts gives the draft count of one, shown
        // as (1).
        Drafts draft = new Drafts();
        draft.setTitle("没写完的帖子");
        DbManager.getInstance(RuntimeEnvironment.getApplication()).saveDraft(draft);
        TestServer.signInOld("小新", "xin2015");
        HomeActivity home = OldApp.start("我的");
        View tab = decor(home);
        // The friend badge is awaited first; the message and reply badges are checked once it
        // shows.
        TestServer.await(() -> home.findViewById(R.id.new_friend_icon).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.new_msg_icon).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.new_replies_icon).getVisibility());
        assertTrue(Screens.shot(tab, "old-user-tab").contains("(1)"));

        Screens.touch(decor(home), R.id.avatar_layout);
        UserInfoActivity info = OldApp.open(home, UserInfoActivity.class);
        View screen = decor(info);
        Screens.await(screen, "新手上路");
        Screens.shot(screen, "old-user-info");

        PhotoLibrary.install();
        // The crop activity is registered before the avatar row is touched, so the profile can
        // resolve its crop intent.
        cropApp(info);
        Screens.touch(decor(info), R.id.user_avatar_layout);
        Screens.tap(Screens.popup(), "拍照");
        // The camera is started for a result, and its intent names the output file that picture
        // then fills.
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        picture(camera);
        // An empty result intent is enough, since the picture is already in the camera's output
        // file.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent());
        crop(info);
        assertTrue(TestServer.logged("old avatar uid=7101"));

        Screens.touch(decor(info), R.id.password_edit_layout);
        PassWordActivity password = OldApp.open(info, PassWordActivity.class);
        View passwordScreen = decor(password);
        // The code is looked up by the bound phone alone, with no category.
        TestServer.type(passwordScreen, R.id.verify_et, TestServer.code("to=13800001101"));
        TestServer.type(passwordScreen, R.id.new_password, "xin2016");
        TestServer.type(passwordScreen, R.id.confirm_password, "xin2016");
        Screens.shot(passwordScreen, "old-user-password");
        Screens.touch(decor(password), R.id.submit_bt);
        TestServer.await(password::isFinishing);
        // A direct login with the new password returning code 0 shows that the change reached the
        // server.
        assertTrue(TestServer.call("POST", "/old/login", "username=小新&password=xin2016").contains("\"code\":0"));

        Screens.touch(decor(info), R.id.psn_bind_layout);
        // Unbinding asks first, and the answer is yes.
        OldApp.answer("是");
        TestServer.await(() -> TestServer.logged("old psn unbound uid=7101"));
        TextView psn = (TextView) info.findViewById(R.id.psn_band);
        TestServer.await(() -> psn.getText().toString().equals("未绑定"));

        // Signing out is done on the home activity behind the info screen; the tab then offers
        // sign-in and hides the sign-out row.
        Screens.touch(decor(home), R.id.quit_layout);
        OldApp.answer("确定");
        assertTrue(Screens.shot(tab, "old-user-signed-out").contains("登录"));
        assertEquals(View.GONE, home.findViewById(R.id.quit_layout).getVisibility());
    }

    @Test
    public void avatarFromAlbum() throws Exception {
        // One album named Camera with one picture, listed below as Camera(1): the album's name
        // with its count.
        PhotoLibrary.install().add(Files.createTempDirectory("photos").toFile(), "Camera", "me.jpg", 0xFF3366CC, 100);
        TestServer.signInOld("老王", "wang2015");
        HomeActivity home = OldApp.start("我的");
        Screens.touch(decor(home), R.id.avatar_layout);
        UserInfoActivity info = OldApp.open(home, UserInfoActivity.class);
        Screens.await(decor(info), "中级玩家");
        cropApp(info);
        Screens.touch(decor(info), R.id.user_avatar_layout);
        Screens.tap(Screens.popup(), "从相册选择");
        PhotoAlbumActivity albums = OldApp.open(info, PhotoAlbumActivity.class);
        Screens.tap(decor(albums), "Camera(1)");
        PhotoActivity photos = OldApp.open(albums, PhotoActivity.class);
        // Touching the first cell picks the picture; the photo and album screens then return their
        // results in turn, back to the info screen, which starts the crop.
        Screens.touch(((GridView) photos.findViewById(R.id.photo_gridview)).getChildAt(0));
        OldApp.back(albums, photos);
        OldApp.back(info, albums);
        crop(info);
        assertTrue(TestServer.logged("old avatar uid=7103"));
    }

    @Test
    public void forgottenPassword() throws Exception {
        HomeActivity home = OldApp.start("我的");
        Screens.touch(decor(home), R.id.avatar_layout);
        LoginActivity login = OldApp.open(home, LoginActivity.class);
        Screens.touch(decor(login), R.id.old_login_forget);
        PassWordActivity password = OldApp.open(login, PassWordActivity.class);
        View screen = decor(password);
        TestServer.type(screen, R.id.phone_number, "13800001104");
        Screens.touch(decor(password), R.id.next_bt);
        // The submit button exists only after the next step, so the test waits for it.
        TestServer.await(() -> password.findViewById(R.id.submit_bt) != null);
        TestServer.type(screen, R.id.verify_et, TestServer.code("to=13800001104 category=back_password"));
        TestServer.type(screen, R.id.new_password, "mei2016");
        TestServer.type(screen, R.id.confirm_password, "mei2016");
        assertTrue(Screens.shot(screen, "old-user-back-password").contains("找回密码"));
        Screens.touch(decor(password), R.id.submit_bt);
        TestServer.await(password::isFinishing);
        assertTrue(TestServer.call("POST", "/old/login", "username=小美&password=mei2016").contains("\"code\":0"));
    }


    /** The device's crop app (com.android.camera's). */
    private static void cropApp(UserInfoActivity info) {
        // The crop activity is matched by the crop action with an image type; the profile's intent
        // must carry both to resolve to it.
        ResolveInfo cropper = new ResolveInfo();
        cropper.activityInfo = new ActivityInfo();
        cropper.activityInfo.packageName = "com.android.camera";
        cropper.activityInfo.name = "com.android.camera.CropImage";
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.camera.action.CROP").setType("image/*"), cropper);
    }

    /**
     * Plays the device's crop: it takes the picture the profile hands it and answers a cropped one
     * where asked; the profile uploads it as the new avatar.
     */
    private static void crop(UserInfoActivity info) throws Exception {
        // The request must name the registered component and a non-empty input file; it is
        // answered with a new picture in its output file, and the wait ends once the avatar
        // address carries a ?v= part.
        Intent cropping = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(new ComponentName("com.android.camera", "com.android.camera.CropImage"), cropping.getComponent());
        assertTrue(new File(cropping.getData().getPath()).length() > 0);
        picture(cropping);
        shadowOf(info).receiveResult(cropping, Activity.RESULT_OK, new Intent());
        TestServer.await(() -> UserManager.getInstance(info).getUser().getAvatar().contains("?v="));
    }

    /** Plays the camera or the crop: a picture where the intent asks for it. */
    private static void picture(Intent intent) throws Exception {
        // An intent without a Uri in EXTRA_OUTPUT fails here; parent folders are created in case
        // the path's folder does not exist yet.
        File file = new File(((Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 200 by 200 bitmap is written as a JPEG at quality 90.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
