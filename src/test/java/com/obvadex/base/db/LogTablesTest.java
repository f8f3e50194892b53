/*
 * Writes to the crash, track and net log tables the way the app does, then reads them back through
 * the singletons in db/utils. Each test first empties the tables it reads with deleteAll, so
 * counts and first rows reflect only what that test wrote.
 */
package com.obvadex.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvadex.base.config.ObvaDexBaseModuleHelper;
import com.obvadex.base.crash.CrashHandler;
import com.obvadex.base.db.beans.CrashLogBean;
import com.obvadex.base.db.beans.NetLogBean;
import com.obvadex.base.db.utils.CrashLogUtils;
import com.obvadex.base.db.utils.NetLogUtils;
import com.obvadex.base.db.utils.TrackLogUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The greenDAO log tables, written the way the app writes them and read back through db/utils. */
@RunWith(RobolectricTestRunner.class)
public class LogTablesTest {
    @Test
    public void anUncaughtExceptionIsStoredAsACrashLog() {
        CrashLogUtils.instance().deleteAll();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler must already be a CrashHandler by the time the test runs.
        assertTrue(handler instanceof CrashHandler);
        try {
            // Calls the handler directly, as the runtime would for an uncaught exception. A
            // RuntimeException thrown back out of it is swallowed so the stored row can still be
            // checked.
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (RuntimeException forwardedToThePreviousHandler) {
            // the runner has no earlier default handler to forward to
        }
        List<CrashLogBean> crashes = CrashLogUtils.instance().getAll();
        assertTrue(crashes.size() >= 1);
        assertTrue(crashes.get(0).getErrMsg().startsWith("boom\nboom"));
        CrashLogUtils.instance().deleteAll();
        assertTrue(CrashLogUtils.instance().getAll().isEmpty());
    }

    @Test
    public void moduleEventsGoToTheTrackLogAndNetLogsSaveInOneGo() {
        TrackLogUtils.instance().deleteAll();
        NetLogUtils.instance().deleteAll();
        ObvaDexBaseModuleHelper.instance().getObvadexEventUtils().onEvent("TimeOut_4");
        // onEvent writes to the track log synchronously, so the row can be read with no waiting.
        assertEquals("TimeOut_4", TrackLogUtils.instance().getAll().get(0).getEvent());

        // The id is left null. The seventh argument is read back through getResponseTime and the
        // last through getErrMsg.
        NetLogBean a = new NetLogBean(null, 1, "WIFI", "请求超时", "http://127.0.0.1/a", 10, 20, null);
        NetLogBean b = new NetLogBean(null, 2, "WIFI", "请求错误", "http://127.0.0.1/b", 30, 30, "refused");
        NetLogUtils.instance().saveNetLogs(Arrays.asList(a, b));
        List<NetLogBean> logs = NetLogUtils.instance().getAll();
        // Both rows come back in list order, so index 0 is a and index 1 is b.
        assertEquals(2, logs.size());
        assertEquals(20, logs.get(0).getResponseTime());
        assertEquals("refused", logs.get(1).getErrMsg());
    }
}
