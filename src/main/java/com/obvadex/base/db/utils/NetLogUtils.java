/*
 * Singleton for network request log rows, with the same lazy creation and shared greenDAO session
 * as the crash log helper. It wraps DbManager's writable database.
 */
package com.obvadex.base.db.utils;

import com.obvadex.base.db.DbManager;
import com.obvadex.base.db.beans.NetLogBean;
import com.obvadex.base.greendao.DaoMaster;
import com.obvadex.base.greendao.DaoSession;

import java.util.List;

public class NetLogUtils {

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building an instance.
     */
    private static volatile NetLogUtils sInstance;

    private DaoSession sDaoSession;

    private NetLogUtils() {
        // Opening the session here ties this helper to DbManager, which must be able to give a
        // writable database on first use.
        sDaoSession = new DaoMaster(DbManager.getInstance().getWritableDatabase()).newSession();
    }

    public static NetLogUtils instance() {
        if (sInstance == null) {
            synchronized (NetLogUtils.class) {
                if (sInstance == null) {
                    sInstance = new NetLogUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 存储请求日志
     */
    public void saveNetLog(NetLogBean netLogBean) {
        // Replaces any stored request with the same key.
        sDaoSession.getNetLogBeanDao().insertOrReplace(netLogBean);
    }

    /**
     * 存储请求日志
     */
    public void saveNetLogs(List<NetLogBean> netLogBeans) {
        // One transaction covers the list, which keeps batch writes atomic.
        sDaoSession.getNetLogBeanDao().insertOrReplaceInTx(netLogBeans);
    }

    /**
     * 删除全部的日志
     */
    public void deleteAll() {
        sDaoSession.getNetLogBeanDao().deleteAll();
    }

    /**
     * 获取全部的数据
     */
    public List<NetLogBean> getAll() {
        // Returns all request rows unsorted and unfiltered.
        return sDaoSession.getNetLogBeanDao().queryBuilder().list();
    }

}
