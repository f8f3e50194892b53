/*
 * Drives one long flow on the older version. It builds a fake photo library, posts a thread with
 * emotions and album photos, then checks the rendered HTML. It leaves three replies as drafts, and
 * uses the draft list to send, delete and clear them. photos() handles the picture panel's trip
 * through PhotoAlbumActivity and PhotoActivity. It returns only once the editor's uploaded strip
 * has grown by the picked count. draft() builds on photos() for the reply with a picture. grid()
 * finds the emotion page on show inside the pager.
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.post.PhotoActivity;
import com.tortatix.a9vg.activity.post.PhotoAlbumActivity;
import com.tortatix.a9vg.activity.post.PostActivity;
import com.tortatix.a9vg.activity.subject.SubjectActivity;
import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;
import com.tortatix.a9vg.activity.user.drafts.DraftList;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.model.Subject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * A new thread with a picture emotion, a text emotion and a photo of the album uploaded as its
 * attachment (of two picked, one taken out again); replies left unsent are kept as drafts; the
 * draft list sends one (its photo once), deletes one and clears the rest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldPostingTest {

    /**
     * Shuts the app down after the test.
     */
    @After
    public void close() {
        OldApp.close();
    }

    /** From the editor's picture panel: the album's first photos picked, sent and uploaded. */
    private static void photos(PostActivity post, String album, int count) throws Exception {
        // The strip's child count taken before picking is the baseline for the final wait. It lets
        // the helper run on an editor that already holds uploads.
        ViewGroup uploaded = post.findViewById(R.id.old_post_images);
        int before = uploaded.getChildCount();
        // The picture button is touched only when the album entry is hidden, so a panel that is
        // already open is not touched again.
        if (!post.findViewById(R.id.old_post_album).isShown()) {
            Screens.touch(post.findViewById(R.id.old_post_picture_btn));
        }
        Screens.touch(post.findViewById(R.id.old_post_album));
        PhotoAlbumActivity albums = OldApp.open(post, PhotoAlbumActivity.class);
        Screens.tap(decor(albums), album);
        PhotoActivity photos = OldApp.open(albums, PhotoActivity.class);
        GridView grid = photos.findViewById(R.id.photo_gridview);
        // A GridView creates its child views only when laid out; without this, getChildAt would
        // return null before any touch.
        Screens.layout(decor(photos));
        // Picks the first count cells in grid order. With count 2 on "Camera" that is the first
        // two photos of that album.
        for (int i = 0; i < count; i++) {
            Screens.touch(grid.getChildAt(i));
        }
        Screens.touch(photos.findViewById(R.id.send_image));
        // Both picker screens are backed out in order, photos first, then albums, returning
        // control to the editor.
        OldApp.back(albums, photos);
        OldApp.back(post, albums);
        // Uploads finish after the screens close. For example, with 0 uploads before and count 2,
        // the helper awaits exactly 2 children.
        TestServer.await(() -> uploaded.getChildCount() == before + count);
    }

    /** The grid on show in the pager. */
    private static GridView grid(View view) {
        // The pager keeps several pages of emotions, so a grid counts only if it is shown; that
        // picks the current page.
        if (view instanceof GridView && view.isShown()) {
            return (GridView) view;
        }
        // Searches depth first and returns the first shown grid found. It returns null when the
        // subtree has none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A reply left unsent, kept as a draft. */
    private static void draft(SubjectDetailActivity thread, String text, boolean photo) throws Exception {
        // Each draft starts from a fresh reply editor on the same thread.
        Screens.touch(thread.findViewById(R.id.reply_post));
        PostActivity post = OldApp.open(thread, PostActivity.class);
        TestServer.type(decor(post), R.id.post_content, text);
        if (photo) {
            photos(post, "Screenshots", 1);
        }
        // A full down-and-up pair is sent so the editor sees a complete back press. That press
        // raises the save prompt.
        post.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        post.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The frames let the prompt appear before it is answered with "保存".
        Screens.frames(decor(post), 300);
        OldApp.answer("保存");
        assertEquals("已保存到草稿箱", ShadowToast.getTextOfLatestToast());
        Screens.frames(decor(post), 300);
        // After saving, the editor must close on its own.
        assertTrue(post.isFinishing());
    }

    @Test
    public void postAndDrafts() throws Exception {
        PhotoLibrary library = PhotoLibrary.install();
        File dir = Files.createTempDirectory("photos").toFile();
        // Three photos across two albums. "Camera" gets two photos, for the thread's two picks,
        // and "Screenshots" one, for the draft with a picture.
        library.add(dir, "Camera", "trophy.jpg", 0xFFE53935, 3000);
        library.add(dir, "Camera", "console.jpg", 0xFF43A047, 2000);
        library.add(dir, "Screenshots", "screen.jpg", 0xFF1E88E5, 1000);
        TestServer.signInOld("白金达人", "platinum1");
        HomeActivity home = OldApp.start("论坛");
        Screens.await(decor(home), "PS4综合讨论");
        Screens.tap(decor(home), "奖杯交流");
        SubjectActivity list = OldApp.open(home, SubjectActivity.class);
        Screens.await(decor(list), "白金奖杯一览表");

        Screens.touch(list.findViewById(R.id.post));
        PostActivity post = OldApp.open(list, PostActivity.class);
        View decor = decor(post);
        TestServer.type(decor, R.id.post_subject, "第一个白金");
        EditText content = post.findViewById(R.id.post_content);
        content.setText("终于白金了");
        // Focus and a caret at the end make the emotion go after "终于白金了" instead of at the start.
        content.requestFocus();
        content.setSelection(content.length());
        Screens.touch(post.findViewById(R.id.old_post_emotion_btn));
        Screens.touch(grid(post.findViewById(R.id.old_post_emotion_pager)).getChildAt(1));
        assertEquals("终于白金了[a9:02]", content.getText().toString());
        Screens.shot(decor, "old-post-emotions");
        // Switches to the 颜文字 set; the frames let its page show before "orz" is tapped.
        Screens.tap(decor, "颜文字");
        Screens.frames(decor, 1000);
        Screens.tap(decor, "orz");
        assertEquals("终于白金了[a9:02]orz", content.getText().toString());
        photos(post, "Camera", 2);
        ViewGroup uploaded = post.findViewById(R.id.old_post_images);
        // Touching the second uploaded photo removes it, leaving one of the two picked.
        Screens.touch(uploaded.getChildAt(1));
        assertEquals(1, uploaded.getChildCount());
        Screens.shot(decor, "old-post-photos");
        Screens.touch(post.findViewById(R.id.top_right_menu));
        TestServer.await(post::isFinishing);
        OldApp.back(list, post);
        // Back on its forum (which reloads its tabs), the new thread on the tab on show.
        Screens.await(Screens.onScreen(decor(list), R.id.viewFlipper), "第一个白金");

        Screens.tap(decor(list), "第一个白金");
        SubjectDetailActivity thread = OldApp.open(list, SubjectDetailActivity.class);
        TestServer.await(() -> Screens.html(decor(thread)).contains("终于白金了"));
        assertTrue(Screens.html(decor(thread)).contains("终于白金了<img class=\"emotion\" src=\"file:///android_asset/emotion/a9_02.png\"/>orz"));
        // With limit -1, split keeps trailing empty pieces, so n matches always give n+1 pieces.
        // Subtracting 1 counts the occurrences, here 2.
        assertEquals(2, Screens.html(decor(thread)).split("/old/attachment/", -1).length - 1);

        draft(thread, "草稿带图", true);
        draft(thread, "草稿二", false);
        draft(thread, "草稿三", false);
        assertEquals(3, DbManager.getInstance(thread).queryDraftCount());
        String tid = ((Subject) thread.getIntent().getSerializableExtra("subject")).getTid();
        // Both screens are closed so the drafts are reached from home's 我的 tab.
        thread.finish();
        list.finish();

        Screens.tap(decor(home), "我的");
        // "(3)" matches the three drafts just counted in the database.
        Screens.await(decor(home), "(3)");
        Screens.tap(decor(home), "草稿箱");
        DraftList drafts = OldApp.open(home, DraftList.class);
        View draftsDecor = decor(drafts);
        String texts = Screens.shot(draftsDecor, "old-drafts");
        assertTrue(texts, texts.contains("草稿带图") && texts.contains("奖杯交流 · 回复帖子"));

        Screens.tap(decor(drafts), "草稿带图");
        // Opening a draft refills the editor with its text and its one uploaded photo.
        PostActivity again = OldApp.open(drafts, PostActivity.class);
        assertEquals("草稿带图", ((EditText) again.findViewById(R.id.post_content)).getText().toString());
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.old_post_images)).getChildCount());
        Screens.touch(again.findViewById(R.id.top_right_menu));
        TestServer.await(again::isFinishing);
        OldApp.back(drafts, again);
        TestServer.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String page = TestServer.call("GET", "/old/thread_detail?page=9&tid=" + tid, null);
        // Cutting the page at the last occurrence of the reply text leaves only that reply and
        // what follows it.
        String reply = page.substring(page.lastIndexOf("草稿带图"));
        // Two pieces mean exactly one attachment in the sent reply, so its photo went up once.
        assertEquals(reply, 2, reply.split("/old/attachment/", -1).length);

        // Three drafts, minus the one just sent, minus this one deleted, leaves 1.
        Screens.longPress(Screens.find(draftsDecor, "草稿二"));
        OldApp.answer("不保存");
        assertEquals(1, DbManager.getInstance(drafts).queryDraftCount());
        // The top-right menu with "清空" removes the rest, down to 0, and the list then shows
        // "没有草稿".
        Screens.touch(drafts.findViewById(R.id.top_right_menu));
        OldApp.answer("清空");
        assertEquals(0, DbManager.getInstance(drafts).queryDraftCount());
        Screens.await(draftsDecor, "没有草稿");
    }
}
