/*
 * Runs the older app's trophy card screens from its start against the test server: searching a PSN
 * id, building a card in MakeCardActivity and handling the own card in MyCardActivity. The
 * device's album and crop screens are played by handing results to the editor through
 * OldApp.result, with JPEG files written where the editor expects them. Saving is checked by
 * sampling the colour of the picture the own card screen shows afterwards, and the server's log
 * confirms each upload, sign change and delete. Screens opened through OldApp are closed after
 * each test.
 */
package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.psn.PersonalPsnActivity;
import com.tortatix.a9vg.activity.psn.PsnUserListActivity;
import com.tortatix.a9vg.activity.psn.card.MakeCardActivity;
import com.tortatix.a9vg.activity.psn.card.MyCardActivity;
import com.tortatix.a9vg.activity.psn.card.SearchGameCardActivity;
import com.tortatix.a9vg.activity.subject.FullImageActivity;
import com.tortatix.a9vg.model.Item;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The older version's trophy cards from its start: a PSN id's card (the default one drawn from
 * its PSN data when it has none), the card maker (a cropped picture of the album, icon rows,
 * colours, a caption) whose picture is uploaded, and the own card: signature, share, full screen
 * and saving, delete.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldCardTest {

    @After
    public void close() {
        OldApp.close();
    }

    /** The app from its start turned to the tab, on a device with its external storage mounted (the card screens keep their files there). */
    private static HomeActivity start(String tab) throws Exception {
        // Set before OldApp.start so the storage is mounted from the first screen on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return OldApp.start(tab);
    }

    /** From the personal tab's own PSN profile's card button to the card maker, the own card still empty. */
    private static MakeCardActivity maker(HomeActivity home, MyCardActivity[] mine) throws Exception {
        Screens.tap(Screens.decor(home), "我的PSN");
        PersonalPsnActivity psn = OldApp.open(home, PersonalPsnActivity.class);
        Screens.await(Screens.decor(psn), "LaoA9");
        Screens.tap(Screens.decor(psn), "奖杯卡");
        mine[0] = OldApp.open(psn, MyCardActivity.class);
        View mineView = Screens.decor(mine[0]);
        // Waits for the loading text to go so the own card's state has arrived before the make
        // button is tapped.
        TestServer.await(() -> !Screens.texts(mineView).contains("正在加载"));
        Screens.tap(mineView, "制作奖杯卡");
        MakeCardActivity make = OldApp.open(mine[0], MakeCardActivity.class);
        Screens.await(Screens.decor(make), "LaoA9");
        return make;
    }

    /** Saves the card and waits for the own card screen to show a picture of the card's colour at its centre. */
    private static void save(MakeCardActivity make, MyCardActivity mine, int color) throws Exception {
        // The maker finishes and toasts only after its upload succeeds, so both are awaited before
        // the own card is inspected.
        Screens.tap(Screens.decor(make), "保存");
        TestServer.await(make::isFinishing);
        assertEquals("奖杯卡已更新", ShadowToast.getTextOfLatestToast());
        ImageView card = mine.findViewById(R.id.my_card_img);
        TestServer.await(() -> {
            if (!(card.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap shown = ((BitmapDrawable) card.getDrawable()).getBitmap();
            // Only a 1000-pixel-wide bitmap counts as the card; anything else samples 0 (black).
            // The colour test sums channel differences below 30: for rgb(20, 160, 60) a JPEG pixel
            // of (22, 158, 63) gives 2+2+3=7 and passes, while black gives 20+160+60=240 and the
            // wait goes on.
            int at = shown.getWidth() == 1000 ? shown.getPixel(500, 120) : 0;
            return Math.abs(Color.red(at) - Color.red(color)) + Math.abs(Color.green(at) - Color.green(color))
                    + Math.abs(Color.blue(at) - Color.blue(color)) < 30;
        });
    }

    /**
     * In the photo popup, the album: plays the album screen (a picture picked) and the device's
     * crop screen (the cut written where it is asked to be), each answering the editor.
     */
    private static void pickAndCrop(MakeCardActivity make, int width, int height, int color) throws Exception {
        // Expects the photo popup already open, then reads the album request the editor started
        // for a result.
        Screens.touch(Screens.popup(), R.id.from_album);
        Intent album = shadowOf(make).getNextStartedActivityForResult().intent;
        File photo = new File(make.getCacheDir(), "photo.jpg");
        jpeg(photo, 800, 600, color);
        ArrayList<Item> picked = new ArrayList<>();
        // The album answers with a list of one Item holding the photo's path under "fileNames".
        picked.add(new Item(1, photo.getPath(), "0"));
        OldApp.result(make, album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("fileNames", picked));
        // After the album answer the editor starts a crop request, whose outputX must equal the
        // wanted width (500 for the card back, 34 for the avatar).
        ShadowActivity.IntentForResult cropping = shadowOf(make).getNextStartedActivityForResult();
        assertEquals(width, cropping.intent.getIntExtra("outputX", 0));
        Uri output = cropping.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The cut is written at the path of the EXTRA_OUTPUT URI the editor chose; the crop answer
        // itself carries an empty intent.
        jpeg(new File(output.getPath()), width, height, color);
        OldApp.result(make, cropping.intent, Activity.RESULT_OK, new Intent());
    }

    private static void jpeg(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Creates the parent folders first, since a crop output folder may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the plain colour close enough for the colour checks after
            // decoding.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    @Test
    public void searchShowsTheDefaultCardOfPsnData() throws Exception {
        HomeActivity home = start("发现");
        View root = Screens.decor(home);
        Screens.touch(root, R.id.game_card_layout);
        SearchGameCardActivity search = OldApp.open(home, SearchGameCardActivity.class);
        View searchView = Screens.decor(search);
        Screens.shot(searchView, "old-card-search");
        EditText id = searchView.findViewById(R.id.search_card_et);
        // An unknown id gives only a not-found toast; the screen stays for another search.
        id.setText("Nobody");
        Screens.touch(searchView, R.id.next_bt);
        TestServer.await(() -> "没有找到该PSN ID".equals(ShadowToast.getTextOfLatestToast()));

        id.setText("KoalaGamer");
        Screens.touch(searchView, R.id.next_bt);
        Screens.await(searchView, "gamecards.example");
        String card = Screens.shot(searchView, "old-card-default");
        // The default card is drawn from KoalaGamer's PSN data, so its texts follow in the
        // layout's order, ending with the site name.
        assertTrue(card, card.contains("KoalaGamer的奖杯卡查询\n我的奖杯卡\nKoalaGamer\n1\n2\n38\n33\n0\n3\n8\n22\n7\n2\ngamecards.example"));

        // A player's PSN page (here from the ranking) opens that PSN id's card.
        Screens.tap(root, "PSN玩家排行");
        PsnUserListActivity ranking = OldApp.open(home, PsnUserListActivity.class);
        Screens.await(Screens.decor(ranking), "PlatinumKing");
        Screens.tap(Screens.decor(ranking), "PlatinumKing");
        PersonalPsnActivity psn = OldApp.open(ranking, PersonalPsnActivity.class);
        Screens.await(Screens.decor(psn), "PlatinumKing的PSN");
        Screens.tap(Screens.decor(psn), "奖杯卡");
        // From a player's own PSN page the card button opens the search screen already filled with
        // that id.
        SearchGameCardActivity byId = OldApp.open(psn, SearchGameCardActivity.class);
        Screens.await(Screens.decor(byId), "PlatinumKing的奖杯卡查询\n我的奖杯卡\nPlatinumKing\n");
    }

    @Test
    public void makerUploadsACroppedPictureWithIconsColoursAndCaption() throws Exception {
        // Signed in before the start, so the personal tab shows the own PSN profile that maker()
        // looks for.
        TestServer.signInOld("老A9", "a9vg2015");
        HomeActivity home = start("我的");
        // The device's crop screen, which answers the editor's crop request.
        ResolveInfo crop = new ResolveInfo();
        crop.activityInfo = new ActivityInfo();
        crop.activityInfo.packageName = "com.android.gallery";
        crop.activityInfo.name = "com.android.gallery.CropImage";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.camera.action.CROP").setType("image/*"), crop);
        MyCardActivity[] mine = new MyCardActivity[1];
        MakeCardActivity make = maker(home, mine);
        View makeView = Screens.decor(make);

        Screens.touch(makeView, R.id.default_card_model);
        // A 500×120 green picture becomes the card back; the same green is what save() later
        // samples on the own card.
        pickAndCrop(make, 500, 120, Color.rgb(20, 160, 60));
        Screens.tap(makeView, "头像");
        Screens.tap(makeView, "自定义头像");
        pickAndCrop(make, 34, 34, Color.RED);
        // The packed colour ints are compared as numbers, allowed to differ by 0x0a0a0a, room for
        // JPEG changes at the avatar's centre.
        assertEquals(Color.RED, ((BitmapDrawable) ((ImageView) makeView.findViewById(R.id.psn_avatar)).getDrawable()).getBitmap().getPixel(17, 17), 0x0a0a0a);

        Screens.tap(makeView, "图标");
        Screens.tap(makeView, "游戏");
        SeekBar icons = makeView.findViewById(R.id.icon_sk);
        // One touch on the icon seek bar leaves 2 icons in the game icon row.
        Screens.touch(icons);
        assertEquals(2, ((LinearLayout) makeView.findViewById(R.id.single_icon_layout)).getChildCount());
        Screens.tap(makeView, "颜色");
        Screens.touch(makeView, R.id.color_seek_bar);
        View top = makeView.findViewById(R.id.top_color_panel);
        Bitmap panel = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
        // The top colour panel is drawn into a bitmap to read the colour the seek bar chose: a
        // corner pixel with little red and high green and blue.
        top.draw(new Canvas(panel));
        int hue = panel.getPixel(1, 1);
        assertTrue(Integer.toHexString(hue), Color.red(hue) < 40 && Color.green(hue) > 200 && Color.blue(hue) > 200);
        Screens.tap(makeView, "文字");
        Screens.touch(makeView, R.id.edit_word);
        View words = Screens.popup();
        ((EditText) words.findViewById(R.id.comment_et)).setText("白金万岁");
        Screens.touch(words, R.id.send);
        String shown = Screens.shot(makeView, "old-card-maker");
        // The caption sent from the popup appears after the profile's figures in the card's texts.
        assertTrue(shown, shown.contains("LaoA9\n10\n11\n67\n341\n4\n33\n78\n226\n1\n1\n白金万岁"));

        save(make, mine[0], Color.rgb(20, 160, 60));
        // The server's log shows the card upload was made for LaoA9.
        assertTrue(TestServer.logged("old psn card psn_id=LaoA9"));
        Screens.shot(Screens.decor(mine[0]), "old-card-mine");
    }

    @Test
    public void ownCardSignShareFullScreenAndDelete() throws Exception {
        MyCardActivity[] mine = new MyCardActivity[1];
        TestServer.signInOld("老A9", "a9vg2015");
        MakeCardActivity make = maker(start("我的"), mine);
        // Picks the "如龙" preset instead of an album picture; its gold colour rgb(184, 134, 11) is
        // what save() waits to see.
        Screens.tap(Screens.decor(make), "如龙");
        save(make, mine[0], Color.rgb(184, 134, 11));
        View mineView = Screens.decor(mine[0]);

        Screens.tap(mineView, "显示签名");
        // The toggle's label flips once the server has accepted the sign change.
        Screens.await(mineView, "隐藏签名");
        assertTrue(TestServer.logged("old psn card sign psn_id=LaoA9 is_sign=1"));

        Screens.tap(mineView, "分享");
        Screens.tap(Screens.popup(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) mine[0].getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(String.valueOf(clipboard.getPrimaryClip()), clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("9124131835.html"));

        Screens.touch(mineView, R.id.my_card_img);
        FullImageActivity full = OldApp.open(mine[0], FullImageActivity.class);
        View fullView = Screens.decor(full);
        // The download button shows only once the full-size picture is there.
        TestServer.await(() -> fullView.findViewById(R.id.download_photo).getVisibility() == View.VISIBLE);
        Screens.shot(fullView, "old-card-full");
        // Installed right before the download so its rows hold what the save puts in the media
        // store; the first row's DATA path must name a non-empty file.
        PhotoLibrary library = PhotoLibrary.install();
        Screens.touch(fullView, R.id.download_photo);
        TestServer.await(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(library.rows.get(0).getAsString(MediaStore.Images.ImageColumns.DATA)).length() > 0);
        full.finish();

        Screens.tap(mineView, "删除");
        // Delete asks in a dialog first; the toast and log follow only after 确定.
        Screens.tap(OldApp.dialog(), "确定");
        TestServer.await(() -> "奖杯卡已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestServer.logged("old psn card deleted psn_id=LaoA9"));
    }
}
