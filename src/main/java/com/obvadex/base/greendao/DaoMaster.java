/*
 * Entry point for the three-table log database. It creates or drops the TrackLogBean, CrashLogBean
 * and NetLogBean tables together, registers their DAO classes with greenDAO and hands out
 * DaoSession objects. OpenHelper builds the tables when a database file is first created. On a
 * version change, DevOpenHelper drops every table and builds them again, discarding the stored
 * rows.
 */
package com.obvadex.base.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helpers; a database holding an older stored version
     * triggers onUpgrade, which in DevOpenHelper erases all three tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        TrackLogBeanDao.createTable(db, ifNotExists);
        CrashLogBeanDao.createTable(db, ifNotExists);
        NetLogBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        TrackLogBeanDao.dropTable(db, ifExists);
        CrashLogBeanDao.dropTable(db, ifExists);
        NetLogBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database runs onCreate or onUpgrade as needed before any session is
        // made from it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Every DAO class must be registered here so its DaoConfig is in daoConfigMap, where
     * DaoSession looks it up by class when it builds each DAO.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TrackLogBeanDao.class);
        registerDaoClass(CrashLogBeanDao.class);
        registerDaoClass(NetLogBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes a session's DAOs cache loaded entities by key, so loading the same
        // row twice within one session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False gives a plain CREATE TABLE; onCreate runs for a newly created database, where
            // none of the tables exist yet.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all tables on upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing on a missing table; onCreate then rebuilds the
            // empty schema, so every logged row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
