/*
 * Drives forum search from the home screen's forum tab through SearchActivity into
 * SubjectActivity, checking on-screen text, the title's highlight span and the server log. The
 * private search helper types a query and sends a real Enter press and release. Queries run in
 * order on one SearchActivity, a miss and then a hit, so the hit's screenshot can also show that
 * the miss message went away.
 */
package com.tortatix.a9vg.old;

import static com.tortatix.a9vg.Screens.decor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.Screens;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.home.HomeActivity;
import com.tortatix.a9vg.activity.search.SearchActivity;
import com.tortatix.a9vg.activity.subject.SubjectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Forum search from the forum tab's search icon: a name found nowhere says so; a part of a
 * name in any case finds the forum, its match highlighted; a tap opens its threads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldForumSearchTest {

    @After
    public void close() {
        OldApp.close();
    }

    private static void search(SearchActivity search, String words) {
        TextView key = search.findViewById(R.id.key_text);
        key.setText(words);
        // Focus goes to key_text first so the dispatched Enter pair reaches that field; both
        // ACTION_DOWN and ACTION_UP are sent, as a real key press would be.
        key.requestFocus();
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchForums() throws Exception {
        HomeActivity home = OldApp.start("论坛");
        Screens.await(decor(home), "PS4综合讨论");
        Screens.touch(home.findViewById(R.id.search));
        SearchActivity search = OldApp.open(home, SearchActivity.class);
        View decor = decor(search);

        search(search, "xbox");
        Screens.await(decor, "没有找到相关版块");

        search(search, "psv");
        Screens.await(decor, "PSV综合讨论");
        String texts = Screens.shot(decor, "old-forum-search");
        // The shot's text must hold neither the forum tab's "PS4综合讨论" nor the earlier miss
        // message.
        assertTrue(texts, !texts.contains("PS4综合讨论") && !texts.contains("没有找到相关版块"));
        CharSequence title = ((TextView) Screens.find(decor, "PSV综合讨论")).getText();
        // Exactly one ForegroundColorSpan is expected, covering "PSV", though the query was
        // lower-case "psv": the match ignores case and marks the title's own letters.
        ForegroundColorSpan[] marks = ((Spanned) title).getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals("PSV", title.subSequence(((Spanned) title).getSpanStart(marks[0]), ((Spanned) title).getSpanEnd(marks[0])).toString());

        Screens.tap(decor(search), "PSV综合讨论");
        SubjectActivity list = OldApp.open(search, SubjectActivity.class);
        Screens.await(decor(list), "PSV实机截图");
        // The opened forum, id "32", must be first in ThemeManager's used-forum list, and the
        // search must have reached the server as POST /old/search_category.
        assertEquals("32", ThemeManager.getInstance(list).getUsedForumIds().get(0));
        assertTrue(TestServer.logged("POST /old/search_category"));
    }
}
