/*
 * Hooks that finish an activity at launch, resume, pause or stop, each given that step's Message.
 */
package com.obvadex.base.crash.compat;

import android.os.Message;

public interface IActivityKiller {
    void finishLaunchActivity(Message message);

    void finishResumeActivity(Message message);

    void finishPauseActivity(Message message);

    void finishStopActivity(Message message);
}
