/*
 * Lazily builds one DevOpenHelper, reading ObvaDexBaseModuleHelper's context and database name
 * only at the first getInstance call, so later changes to either are not picked up.
 */
package com.obvadex.base.db;

import android.database.sqlite.SQLiteDatabase;

import com.obvadex.base.config.ObvaDexBaseModuleHelper;
import com.obvadex.base.greendao.DaoMaster;

/**
 * Opens the module's database, named by ObvaDexBaseModuleHelper.getDBName(), once.
 */
public class DbManager {
    private static DbManager sInstance;
    private final DaoMaster.DevOpenHelper openHelper;

    private DbManager() {
        openHelper = new DaoMaster.DevOpenHelper(ObvaDexBaseModuleHelper.instance().getContext(),
                ObvaDexBaseModuleHelper.instance().getDBName());
    }

    /**
     * synchronized keeps two threads from creating two helpers on the same file.
     */
    public static synchronized DbManager getInstance() {
        if (sInstance == null) {
            sInstance = new DbManager();
        }
        return sInstance;
    }

    public SQLiteDatabase getWritableDatabase() {
        return openHelper.getWritableDatabase();
    }
}
