package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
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

    /** From the own PSN profile's card button to the card maker, the own card still empty. */
    private static MakeCardActivity maker(HomeActivity home, MyCardActivity[] mine) throws Exception {
        View root = home.getWindow().getDecorView();
        OldPsnApp.touch(root, R.id.personal_bt);
        OldPsnApp.touch(root, "我的PSN");
        PersonalPsnActivity psn = OldPsnApp.open(home, PersonalPsnActivity.class);
        Screens.await(psn.getWindow().getDecorView(), "LaoA9");
        OldPsnApp.touch(psn.getWindow().getDecorView(), "奖杯卡");
        mine[0] = OldPsnApp.open(psn, MyCardActivity.class);
        View m = mine[0].getWindow().getDecorView();
        TestServer.await(() -> !Screens.texts(m).contains("正在加载"));
        OldPsnApp.touch(m, "制作奖杯卡");
        MakeCardActivity make = OldPsnApp.open(mine[0], MakeCardActivity.class);
        Screens.await(make.getWindow().getDecorView(), "LaoA9");
        return make;
    }

    /** Saves the card and waits for the own card screen to show a picture of the card's colour at its centre. */
    private static void save(MakeCardActivity make, MyCardActivity mine, int color) throws Exception {
        OldPsnApp.touch(make.getWindow().getDecorView(), "保存");
        TestServer.await(make::isFinishing);
        assertEquals("奖杯卡已更新", ShadowToast.getTextOfLatestToast());
        ImageView card = mine.findViewById(R.id.my_card_img);
        TestServer.await(() -> {
            if (!(card.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap shown = ((BitmapDrawable) card.getDrawable()).getBitmap();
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
        OldPsnApp.touch(OldPsnApp.popup(), R.id.from_album);
        Intent album = shadowOf(make).getNextStartedActivityForResult().intent;
        File photo = new File(make.getCacheDir(), "photo.jpg");
        jpeg(photo, 800, 600, color);
        ArrayList<Item> picked = new ArrayList<>();
        picked.add(new Item(1, photo.getPath(), "0"));
        OldPsnApp.answer(make, album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("fileNames", picked));
        ShadowActivity.IntentForResult cropping = shadowOf(make).getNextStartedActivityForResult();
        assertEquals(width, cropping.intent.getIntExtra("outputX", 0));
        Uri output = cropping.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(output.getPath()), width, height, color);
        OldPsnApp.answer(make, cropping.intent, Activity.RESULT_OK, new Intent());
    }

    private static void jpeg(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    @Test
    public void searchShowsTheDefaultCardOfPsnData() throws Exception {
        HomeActivity home = OldPsnApp.start(null, null);
        View root = home.getWindow().getDecorView();
        OldPsnApp.touch(root, R.id.discovery_bt);
        OldPsnApp.touch(root, R.id.game_card_layout);
        SearchGameCardActivity search = OldPsnApp.open(home, SearchGameCardActivity.class);
        View s = search.getWindow().getDecorView();
        OldPsnApp.shot(s, "old-card-search");
        EditText id = s.findViewById(R.id.search_card_et);
        id.setText("Nobody");
        OldPsnApp.touch(s, R.id.next_bt);
        TestServer.await(() -> "没有找到该PSN ID".equals(ShadowToast.getTextOfLatestToast()));

        id.setText("KoalaGamer");
        OldPsnApp.touch(s, R.id.next_bt);
        Screens.await(s, "gamecards.example");
        String card = OldPsnApp.shot(s, "old-card-default");
        assertTrue(card, card.contains("KoalaGamer的奖杯卡查询\n我的奖杯卡\nKoalaGamer\n1\n2\n38\n33\n0\n3\n8\n22\n7\n2\ngamecards.example"));

        // A player's PSN page (here from the ranking) opens that PSN id's card.
        OldPsnApp.touch(root, "PSN玩家排行");
        PsnUserListActivity ranking = OldPsnApp.open(home, PsnUserListActivity.class);
        Screens.await(ranking.getWindow().getDecorView(), "PlatinumKing");
        OldPsnApp.touch(ranking.getWindow().getDecorView(), "PlatinumKing");
        PersonalPsnActivity psn = OldPsnApp.open(ranking, PersonalPsnActivity.class);
        Screens.await(psn.getWindow().getDecorView(), "PlatinumKing的PSN");
        OldPsnApp.touch(psn.getWindow().getDecorView(), "奖杯卡");
        SearchGameCardActivity byId = OldPsnApp.open(psn, SearchGameCardActivity.class);
        Screens.await(byId.getWindow().getDecorView(), "PlatinumKing的奖杯卡查询\n我的奖杯卡\nPlatinumKing\n");
    }

    @Test
    public void makerUploadsACroppedPictureWithIconsColoursAndCaption() throws Exception {
        HomeActivity home = OldPsnApp.start("老A9", "a9vg2015");
        // The device's crop screen, which answers the editor's crop request.
        ResolveInfo crop = new ResolveInfo();
        crop.activityInfo = new ActivityInfo();
        crop.activityInfo.packageName = "com.android.gallery";
        crop.activityInfo.name = "com.android.gallery.CropImage";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.camera.action.CROP").setType("image/*"), crop);
        MyCardActivity[] mine = new MyCardActivity[1];
        MakeCardActivity make = maker(home, mine);
        View k = make.getWindow().getDecorView();

        OldPsnApp.touch(k, R.id.default_card_model);
        pickAndCrop(make, 500, 120, Color.rgb(20, 160, 60));
        OldPsnApp.touch(k, "头像");
        OldPsnApp.touch(k, "自定义头像");
        pickAndCrop(make, 34, 34, Color.RED);
        assertEquals(Color.RED, ((BitmapDrawable) ((ImageView) k.findViewById(R.id.psn_avatar)).getDrawable()).getBitmap().getPixel(17, 17), 0x0a0a0a);

        OldPsnApp.touch(k, "图标");
        OldPsnApp.touch(k, "游戏");
        SeekBar icons = k.findViewById(R.id.icon_sk);
        OldPsnApp.touch(k, icons);
        assertEquals(2, ((LinearLayout) k.findViewById(R.id.single_icon_layout)).getChildCount());
        OldPsnApp.touch(k, "颜色");
        OldPsnApp.touch(k, R.id.color_seek_bar);
        View top = k.findViewById(R.id.top_color_panel);
        Bitmap panel = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(panel));
        int hue = panel.getPixel(1, 1);
        assertTrue(Integer.toHexString(hue), Color.red(hue) < 40 && Color.green(hue) > 200 && Color.blue(hue) > 200);
        OldPsnApp.touch(k, "文字");
        OldPsnApp.touch(k, R.id.edit_word);
        View words = OldPsnApp.popup();
        ((EditText) words.findViewById(R.id.comment_et)).setText("白金万岁");
        OldPsnApp.touch(words, R.id.send);
        String shown = OldPsnApp.shot(k, "old-card-maker");
        assertTrue(shown, shown.contains("LaoA9\n10\n11\n67\n341\n4\n33\n78\n226\n1\n1\n白金万岁"));

        save(make, mine[0], Color.rgb(20, 160, 60));
        assertTrue(TestServer.logged("old psn card psn_id=LaoA9"));
        OldPsnApp.shot(mine[0].getWindow().getDecorView(), "old-card-mine");
    }

    @Test
    public void ownCardSignShareFullScreenAndDelete() throws Exception {
        MyCardActivity[] mine = new MyCardActivity[1];
        MakeCardActivity make = maker(OldPsnApp.start("老A9", "a9vg2015"), mine);
        OldPsnApp.touch(make.getWindow().getDecorView(), "如龙");
        save(make, mine[0], Color.rgb(184, 134, 11));
        View m = mine[0].getWindow().getDecorView();

        OldPsnApp.touch(m, "显示签名");
        Screens.await(m, "隐藏签名");
        assertTrue(TestServer.logged("old psn card sign psn_id=LaoA9 is_sign=1"));

        OldPsnApp.touch(m, "分享");
        OldPsnApp.touch(OldPsnApp.popup(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) mine[0].getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(String.valueOf(clipboard.getPrimaryClip()), clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("9124131835.html"));

        OldPsnApp.touch(m, R.id.my_card_img);
        FullImageActivity full = OldPsnApp.open(mine[0], FullImageActivity.class);
        View f = full.getWindow().getDecorView();
        TestServer.await(() -> f.findViewById(R.id.download_photo).getVisibility() == View.VISIBLE);
        OldPsnApp.shot(f, "old-card-full");
        ContentValues[] gallery = new ContentValues[1];
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            // The media store of a device, as an app of target SDK 28 finds it: it takes the file's path.
            @Override
            public Uri insert(Uri uri, ContentValues values) {
                gallery[0] = values;
                return Uri.withAppendedPath(uri, "1");
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        OldPsnApp.touch(f, R.id.download_photo);
        TestServer.await(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(gallery[0].getAsString(MediaStore.Images.ImageColumns.DATA)).length() > 0);
        full.finish();

        OldPsnApp.touch(m, "删除");
        OldPsnApp.touch(OldPsnApp.dialogRoot(), "确定");
        TestServer.await(() -> "奖杯卡已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestServer.logged("old psn card deleted psn_id=LaoA9"));
    }
}
