/*
 * Lazily built singleton that persists, reads back and wipes tracking log rows. It keeps one
 * greenDAO session made from DbManager's writable database for the process lifetime.
 */
package com.obvadex.base.db.utils;

import com.obvadex.base.db.DbManager;
import com.obvadex.base.db.beans.TrackLogBean;
import com.obvadex.base.greendao.DaoMaster;
import com.obvadex.base.greendao.DaoSession;

import java.util.List;

public class TrackLogUtils {

    /**
     * Volatile makes the instance written inside the synchronized block visible to readers that
     * skip the lock.
     */
    private static volatile TrackLogUtils sInstance;

    private DaoSession sDaoSession;

    private TrackLogUtils() {
        // A single session is kept, so every call goes through the same DAO cache and database.
        sDaoSession = new DaoMaster(DbManager.getInstance().getWritableDatabase()).newSession();
    }

    public static TrackLogUtils instance() {
        if (sInstance == null) {
            synchronized (TrackLogUtils.class) {
                if (sInstance == null) {
                    sInstance = new TrackLogUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 存储跟踪日志
     */
    public void saveTrackLog(TrackLogBean trackLogBean) {
        // An existing key replaces its row.
        sDaoSession.getTrackLogBeanDao().insertOrReplace(trackLogBean);
    }

    /**
     * 存储跟踪日志
     */
    public void saveTrackLogs(List<TrackLogBean> trackLogBeans) {
        // Insert-or-replace applies to each bean, and all of them commit together in one
        // transaction.
        sDaoSession.getTrackLogBeanDao().insertOrReplaceInTx(trackLogBeans);
    }

    /**
     * 删除全部的日志
     */
    public void deleteAll() {
        // Clears the tracking table only, leaving crash and network logs untouched.
        sDaoSession.getTrackLogBeanDao().deleteAll();
    }

    /**
     * 获取全部的跟踪日志
     */
    public List<TrackLogBean> getAll() {
        // Runs an unconditional query, so the list grows with every stored tracking row.
        return sDaoSession.getTrackLogBeanDao().queryBuilder().list();
    }

}
