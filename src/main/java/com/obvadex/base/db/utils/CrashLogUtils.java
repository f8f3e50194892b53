/*
 * Lazily created singleton that saves, lists and clears crash log rows. It uses one greenDAO
 * session opened on DbManager's writable database.
 */
package com.obvadex.base.db.utils;

import com.obvadex.base.db.DbManager;
import com.obvadex.base.db.beans.CrashLogBean;
import com.obvadex.base.greendao.DaoMaster;
import com.obvadex.base.greendao.DaoSession;

import java.util.List;

public class CrashLogUtils {
    /**
     * Volatile so that, under the double-checked locking in instance(), another thread never sees
     * a partly constructed object.
     */
    private static volatile CrashLogUtils sInstance;

    private DaoSession sDaoSession;

    private CrashLogUtils() {
        // The session is created only once, and every method below shares it.
        sDaoSession = new DaoMaster(DbManager.getInstance().getWritableDatabase()).newSession();
    }

    public static CrashLogUtils instance() {
        if (sInstance == null) {
            synchronized (CrashLogUtils.class) {
                if (sInstance == null) {
                    sInstance = new CrashLogUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 存储错误日志
     */
    public void saveCrashLog(CrashLogBean crashLogBean) {
        // A bean whose key already exists overwrites that row instead of adding one.
        sDaoSession.getCrashLogBeanDao().insertOrReplace(crashLogBean);
    }

    /**
     * 存储错误日志
     */
    public void saveCrashLogs(List<CrashLogBean> crashLogBeans) {
        // The whole list is written in a single transaction, so a failure part way leaves none of
        // it stored.
        sDaoSession.getCrashLogBeanDao().insertOrReplaceInTx(crashLogBeans);
    }

    /**
     * 删除全部的日志
     */
    public void deleteAll() {
        sDaoSession.getCrashLogBeanDao().deleteAll();
    }

    /**
     * 获取全部的数据
     */
    public List<CrashLogBean> getAll() {
        // No filter or limit is applied, so every stored crash row is loaded into memory.
        return sDaoSession.getCrashLogBeanDao().queryBuilder().list();
    }

}
