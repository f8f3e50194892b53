/*
 * Drives PsnBindActivity's two steps against the test server. It types the PSN id and taps next,
 * then reads the code that appears. Tapping auth must close the screen. Both steps are checked
 * through the server's log lines.
 */
package com.tortatix.a9vg.old;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.TestServer;
import com.tortatix.a9vg.activity.user.psnbind.PsnBindActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older version's PSN id binding: the id gets a code from its server, the second step shows
 * it and authenticates, and the screen closes with the id bound.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPsnBindTest {

    @After
    public void close() {
        OldApp.close();
    }

    @Test
    public void bindPsnId() throws Exception {
        TestServer.signInOld("奖杯猎人", "trophy99");

        PsnBindActivity activity = OldApp.build(PsnBindActivity.class, null);
        // The activity is built directly, so the main looper is idled to let its first layout and
        // posted work run.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        TestServer.type(root, R.id.psn_bind_enter, "HunterPSN");
        TestServer.click(root, R.id.next_bt);
        // code_text exists only after the first step's answer arrives.
        TestServer.await(() -> root.findViewById(R.id.code_text) != null);
        String code = ((TextView) root.findViewById(R.id.code_text)).getText().toString();
        // The logged line must carry the same code the screen shows.
        assertTrue(TestServer.logged("old psn code uid=7002 psn_id=HunterPSN code=" + code));

        TestServer.click(root, R.id.auth_bt);
        TestServer.await(activity::isFinishing);
        assertTrue(TestServer.logged("old psn bound uid=7002 psn_id=HunterPSN"));
    }
}
