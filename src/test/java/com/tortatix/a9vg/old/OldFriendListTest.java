/*
 * Signs in to the older server as 老A9, builds UserSelectActivity with no intent, and checks the
 * friend list both in its adapter and in DbManager before picking a row. The pick comes back as a
 * serialized Dialog in the result Intent.
 */
package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.user.UserSelectActivity;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.model.Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older version's friend list: signed in, it pages the friends from its server, keeps them in
 * the local tables and hands the pick back as a conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class OldFriendListTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void pickFromServerList() throws Exception {
        TestServer.signInOld("老A9", "a9vg2015");

        UserSelectActivity activity = OldApp.build(UserSelectActivity.class, null);
        View root = activity.getWindow().getDecorView();
        ListView list = ((PullToRefreshListView) root.findViewById(R.id.mlistview)).getRefreshableView();
        // The adapter is awaited at 3 entries while DbManager holds 2 friends for uid 7001, so the
        // count runs one above the friends and rows start at position 1.
        TestServer.await(() -> list.getAdapter().getCount() == 3);
        assertEquals(2, DbManager.getInstance(activity).getFriends("7001").size());

        // Position 2, the second friend, must come back with RESULT_OK and 7003 as the Dialog's
        // from-user.
        list.performItemClick(null, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Dialog dialog = (Dialog) shadowOf(activity).getResultIntent().getSerializableExtra("dialog");
        assertEquals("7003", dialog.getFromUser());
    }
}
