/*
 * Seeds a signed-in user 7001 and two friend lists straight into UserManager and DbManager, with
 * no server, then searches them in UserSearchActivity. The second saveUsers batch belongs to myUid
 * 7003 and holds 猎人老张, who also matches "猎人". The single result found for "猎人" shows that only
 * 7001's friends are searched. The pick returns as a Dialog in the result Intent.
 */
package com.tortatix.a9vg.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.user.UserSearchActivity;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.model.Dialog;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The older version's friend picker: searches the friends kept on the device and hands the pick
 * back as a conversation; a name that matches none shows the empty page. Friends are kept and
 * searched per signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class OldFriendSearchTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void pickFriend() {
        Gson gson = new Gson();
        UserManager users = UserManager.getInstance(RuntimeEnvironment.getApplication());
        users.saveUser(gson.fromJson("{\"uid\":\"7001\",\"userName\":\"老A9\"}", User.class));
        users.setLogin(true);
        // Both users in this batch carry myUid 7001, the signed-in uid, so only these two count
        // toward getFriends("7001").
        DbManager.getInstance(RuntimeEnvironment.getApplication()).saveUsers(Arrays.asList(
                gson.fromJson("{\"uid\":\"7002\",\"userName\":\"奖杯猎人\",\"myUid\":7001}", User.class),
                gson.fromJson("{\"uid\":\"7003\",\"userName\":\"白金达人\",\"myUid\":7001}", User.class)));
        // 奖杯猎人 is saved again under myUid 7003; the assertion below still finds exactly 2 friends
        // for 7001, so the same uid kept for another owner does not add to 7001's list.
        DbManager.getInstance(RuntimeEnvironment.getApplication()).saveUsers(Arrays.asList(
                gson.fromJson("{\"uid\":\"7002\",\"userName\":\"奖杯猎人\",\"myUid\":7003}", User.class),
                gson.fromJson("{\"uid\":\"7010\",\"userName\":\"猎人老张\",\"myUid\":7003}", User.class)));
        assertEquals(2, DbManager.getInstance(RuntimeEnvironment.getApplication()).getFriends("7001").size());

        UserSearchActivity activity = OldApp.build(UserSearchActivity.class, null);
        // Idling the main looper runs the work posted while the activity started, before the first
        // query is typed.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        TestServer.type(root, R.id.key_text, "路人");
        // "路人" matches none of 7001's friends, so the error detail reads 没有找到好友.
        assertEquals("没有找到好友", ((TextView) root.findViewById(R.id.tv_error_detail)).getText().toString());

        TestServer.type(root, R.id.key_text, "猎人");
        ListView list = ((PullToRefreshListView) root.findViewById(R.id.mlistview)).getRefreshableView();
        // One match, 奖杯猎人, plus the extra entry seen in the friend list gives 2, which leaves 猎人老张
        // of uid 7003 out.
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the first match, so the Dialog's from-user is 7002.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Dialog dialog = (Dialog) shadowOf(activity).getResultIntent().getSerializableExtra("dialog");
        assertEquals("7002", dialog.getFromUser());
    }
}
