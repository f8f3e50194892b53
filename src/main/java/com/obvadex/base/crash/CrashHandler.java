/*
 * Stores and reports crashes that BaseCrashHandler reports to it. Each of the three callbacks
 * writes the throwable's messages and stack trace as a timestamped row through CrashLogUtils, then
 * prints the trace. Uncaught exceptions and suspected black screens are then handed to the default
 * handler that was in place when this object was built. Bandage exceptions stop after logging, so
 * the app keeps running.
 */
package com.obvadex.base.crash;

import android.os.Looper;

import com.obvadex.base.db.beans.CrashLogBean;
import com.obvadex.base.db.utils.CrashLogUtils;
import com.obvadex.base.utils.L;

public class CrashHandler extends BaseCrashHandler {
    /**
     * Read once at field initialization, so it holds whichever default handler existed before this
     * object replaced nothing itself; forwarding to it lets the platform's normal crash handling
     * run after logging.
     */
    final Thread.UncaughtExceptionHandler sysExcepHandler =
            Thread.getDefaultUncaughtExceptionHandler();

    @Override
    protected void onUncaughtExceptionHappened(Thread thread, Throwable ex) {
        saveCrashLog(ex);
        ex.printStackTrace();
        sysExcepHandler.uncaughtException(thread, ex);
    }

    @Override
    protected void onBandageExceptionHappened(Throwable throwable) {
        saveCrashLog(throwable);
        throwable.printStackTrace();
    }

    @Override
    protected void onMayBeBlackScreen(Throwable throwable) // when has Black Screen,deal with it
    {
        super.onMayBeBlackScreen(throwable);
        saveCrashLog(throwable);
        throwable.printStackTrace();
        // No thread comes with this callback, so the main thread is reported as the one that
        // failed.
        Thread thread = Looper.getMainLooper().getThread();
        sysExcepHandler.uncaughtException(thread, throwable);
    }

    private void saveCrashLog(Throwable ex) {
        StringBuffer buffer = new StringBuffer();
        // Both messages are appended, so a throwable that does not override getLocalizedMessage
        // shows the same text twice.
        buffer.append(ex.getLocalizedMessage());
        buffer.append("\n");
        buffer.append(ex.getMessage());
        StackTraceElement[] stackTraceElements = ex.getStackTrace();
        // One line per stack frame, in throw-site-first order as returned by getStackTrace.
        for (int i = 0; i < stackTraceElements.length; i++) {
            buffer.append(stackTraceElements[i].toString());
            buffer.append("\n");
        }
        CrashLogBean crashLogBean = new CrashLogBean();
        crashLogBean.addTime = System.currentTimeMillis();
        crashLogBean.errMsg = buffer.toString();
        L.e("应用crash", buffer.toString());
        // Written synchronously before the caller forwards to the system handler, so the row is
        // stored before the process may be torn down.
        CrashLogUtils.instance().saveCrashLog(crashLogBean);
    }
}
