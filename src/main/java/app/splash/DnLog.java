/*
 * Writes a non-empty message to the debug log between two dashed separator lines, and skips null
 * or empty messages.
 */
package app.splash;

import android.text.TextUtils;

import io.flutter.Log;

public class DnLog {
    public static void log(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Log.d("DnLogMsg", "-------------------------------");
            Log.d("DnLogMsg", msg);
            Log.d("DnLogMsg","-------------------------------\n");
        }
    }


}
