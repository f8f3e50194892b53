/*
 * Follows home, forum, thread and gallery against a started TestServer, with a PhotoLibrary
 * installed before the app starts so that saves land in its rows. The host returned by start()
 * builds the image link followed in the thread. The gallery is checked through its page_info text
 * before and after a swipe, and then the save button is pressed twice. The second press must leave
 * the library at one row. The saved file is read back from disk and decoded.
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.subject.FullImageActivity;
import com.tortatix.a9vg.activity.subject.SubjectActivity;
import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * A picture of a thread opens the gallery of the page's pictures at it; a swipe turns to the
 * next; the picture on show is saved to the photo folder and the device's photo library.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldGalleryTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void galleryAndSave() throws Exception {
        String host = TestServer.start();
        PhotoLibrary library = PhotoLibrary.install();
        HomeActivity home = OldApp.start("论坛");
        Screens.await(decor(home), "PS4综合讨论");
        Screens.tap(decor(home), "PSV综合讨论");
        SubjectActivity list = OldApp.open(home, SubjectActivity.class);
        Screens.await(decor(list), "PSV实机截图");
        Screens.tap(decor(list), "PSV实机截图");
        SubjectDetailActivity thread = OldApp.open(list, SubjectDetailActivity.class);
        // The thread's WebView html must hold its text before the picture link is followed.
        TestServer.await(() -> Screens.html(decor(thread)).contains("截图很清楚。"));

        Screens.follow(decor(thread), "image://[image]" + host + "/old/picture/1.png");
        FullImageActivity gallery = OldApp.open(thread, FullImageActivity.class);
        View decor = decor(gallery);
        View save = gallery.findViewById(R.id.download_photo);
        // Waiting for download_photo to be visible, here and again after the swipe, ties each page
        // check to the picture then on show.
        TestServer.await(() -> save.getVisibility() == View.VISIBLE);
        TextView pages = gallery.findViewById(R.id.page_info);
        assertEquals("1/2", pages.getText().toString());
        View pager = gallery.findViewById(R.id.view_pager);
        // A leftward drag of 80% of the pager's width turns to the next page, "2/2".
        Screens.drag(pager, -pager.getWidth() * 0.8f, 0);
        assertEquals("2/2", pages.getText().toString());
        TestServer.await(() -> save.getVisibility() == View.VISIBLE);
        Screens.shot(decor, "old-gallery");

        Screens.touch(save);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        ContentValues row = library.rows.get(0);
        File file = new File(row.getAsString(MediaStore.Images.ImageColumns.DATA));
        // The library row's DATA path names the file, which must start with the second picture's
        // name "2.png", be stored as image/jpeg, and decode to 320 pixels wide.
        assertTrue(file.getName(), file.getName().startsWith("2.png"));
        assertEquals("image/jpeg", row.getAsString(MediaStore.Images.ImageColumns.MIME_TYPE));
        try (InputStream in = new FileInputStream(file)) {
            assertEquals(320, BitmapFactory.decodeStream(in).getWidth());
        }
        // A second press on the same picture shows 图片已保存过, and the library still holds only its
        // one row.
        Screens.touch(save);
        assertEquals("图片已保存过", ShadowToast.getTextOfLatestToast());
        assertEquals(1, library.rows.size());
    }
}
