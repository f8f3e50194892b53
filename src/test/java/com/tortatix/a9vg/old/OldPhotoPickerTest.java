/*
 * Fills a PhotoLibrary with eleven photos in two albums, ten in Camera and one in Screenshots, and
 * drives PhotoAlbumActivity and PhotoActivity over it. nineAtMost reaches the picker from a post
 * in the PSV forum. It checks the nine-photo cap across albums, the send count carried back to the
 * album list, and the upload count in PostActivity. avatarModeTakesOne builds the album screen
 * directly with is_avatar and checks that one tap returns a single Item. The pick helper lays out
 * the screen before touching grid cells.
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.post.PhotoActivity;
import com.tortatix.a9vg.activity.post.PhotoAlbumActivity;
import com.tortatix.a9vg.activity.post.PostActivity;
import com.tortatix.a9vg.activity.subject.SubjectActivity;
import com.tortatix.a9vg.model.Item;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The albums of the device's photo library and their photos: at most nine picked, across
 * albums; the nine handed to the editor, which uploads them. In avatar mode (the profile's
 * picture) one tap picks the one photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldPhotoPickerTest {

    @After
    public void close() {
        OldApp.close();
    }

    private static PhotoLibrary library() throws Exception {
        PhotoLibrary library = PhotoLibrary.install();
        File dir = Files.createTempDirectory("photos").toFile();
        for (int i = 0; i < 10; i++) {
            // OR-ing 0xFF000000 keeps each colour opaque while i*0x1A2B3C varies the RGB bits; at
            // i=9 it is 0xEB851C, still within 24 bits.
            library.add(dir, "Camera", "p" + i + ".jpg", 0xFF000000 | (i * 0x1A2B3C), 100 + i);
        }
        library.add(dir, "Screenshots", "s.jpg", 0xFF1E88E5, 50);
        return library;
    }

    /** The album's first count photos tapped, as they show in its grid. */
    private static void pick(PhotoActivity photos, int count) {
        GridView grid = photos.findViewById(R.id.photo_gridview);
        // Layout runs first so the grid has child views; getChildAt returns only cells that are
        // laid out.
        Screens.layout(decor(photos));
        for (int i = 0; i < count; i++) {
            Screens.touch(grid.getChildAt(i));
        }
    }

    @Test
    public void nineAtMost() throws Exception {
        library();
        TestServer.signInOld("奖杯猎人", "trophy99");
        HomeActivity home = OldApp.start("论坛");
        Screens.await(decor(home), "PS4综合讨论");
        Screens.tap(decor(home), "PSV综合讨论");
        SubjectActivity list = OldApp.open(home, SubjectActivity.class);
        Screens.touch(list.findViewById(R.id.post));
        PostActivity post = OldApp.open(list, PostActivity.class);
        Screens.touch(post.findViewById(R.id.old_post_picture_btn));
        Screens.touch(post.findViewById(R.id.old_post_album));
        PhotoAlbumActivity albums = OldApp.open(post, PhotoAlbumActivity.class);
        String texts = Screens.shot(decor(albums), "old-albums");
        assertTrue(texts, texts.contains("Camera(10)") && texts.contains("Screenshots(1)"));

        Screens.tap(decor(albums), "Camera(10)");
        PhotoActivity camera = OldApp.open(albums, PhotoActivity.class);
        // Ten taps on Camera: the tenth is refused with 最多选择9张图片 and the button stays at 发送(9/9).
        pick(camera, 10);
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        TextView send = camera.findViewById(R.id.send_image);
        assertEquals("发送(9/9)", send.getText().toString());
        Screens.shot(decor(camera), "old-photos");
        Screens.touch(camera.findViewById(R.id.go_back_btn));
        OldApp.back(albums, camera);
        // Back on the album list the count is still 9/9, and one more tap in Screenshots leaves it
        // at 9/9, so the cap counts picks from every album.
        assertEquals("发送(9/9)", ((TextView) albums.findViewById(R.id.send_image)).getText().toString());

        Screens.tap(decor(albums), "Screenshots(1)");
        PhotoActivity screenshots = OldApp.open(albums, PhotoActivity.class);
        pick(screenshots, 1);
        assertEquals("发送(9/9)", ((TextView) screenshots.findViewById(R.id.send_image)).getText().toString());
        Screens.touch(screenshots.findViewById(R.id.go_back_btn));
        OldApp.back(albums, screenshots);

        // Sending from the album list returns to the editor, which is awaited at 9 uploaded image
        // views and shows "9".
        Screens.touch(albums.findViewById(R.id.send_image));
        OldApp.back(post, albums);
        ViewGroup uploaded = post.findViewById(R.id.old_post_images);
        TestServer.await(() -> uploaded.getChildCount() == 9);
        assertEquals("9", ((TextView) post.findViewById(R.id.old_post_picture_count)).getText().toString());
    }

    @Test
    public void avatarModeTakesOne() throws Exception {
        library();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoAlbumActivity.class).putExtra("is_avatar", true);
        PhotoAlbumActivity albums = OldApp.build(PhotoAlbumActivity.class, intent);
        Screens.tap(decor(albums), "Camera(10)");
        PhotoActivity camera = OldApp.open(albums, PhotoActivity.class);
        pick(camera, 1);
        // In avatar mode one tap finishes PhotoActivity, and after the result reaches the album
        // list that finishes too, with RESULT_OK.
        assertTrue(camera.isFinishing());
        OldApp.back(albums, camera);
        assertTrue(albums.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(albums).getResultCode());
        ArrayList<Item> picked = shadowOf(albums).getResultIntent().getParcelableArrayListExtra("fileNames");
        assertEquals(1, picked.size());
        // Only the first grid cell was touched, yet the path ends with Camera/p9.jpg, so the last
        // photo added shows first.
        assertTrue(picked.get(0).getPhotoPath(), picked.get(0).getPhotoPath().endsWith("Camera/p9.jpg"));
    }
}
