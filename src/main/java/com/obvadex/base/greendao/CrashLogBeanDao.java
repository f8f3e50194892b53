/*
 * Maps CrashLogBean objects to rows of the CRASH_LOG_BEAN SQLite table for greenDAO. Each row
 * holds an auto-increment key, a required long and an optional text. DaoMaster calls createTable
 * and dropTable when the schema is built or reset. AbstractDao calls bindValues to fill insert and
 * update statements and readEntity to rebuild objects from query cursors. The Properties ordinals,
 * the CREATE TABLE column order, the 1-based bind indices and the 0-based cursor offsets describe
 * one layout, so a column change must touch all four.
 */
package com.obvadex.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obvadex.base.db.beans.CrashLogBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "CRASH_LOG_BEAN".
 */
public class CrashLogBeanDao extends AbstractDao<CrashLogBean, Long> {

    public static final String TABLENAME = "CRASH_LOG_BEAN";

    /**
     * Properties of entity CrashLogBean, referencing the column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the column's position in the table and in readEntity, so Id is read
         * at offset + 0 and ErrMsg at offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AddTime = new Property(1, long.class, "addTime", false, "ADD_TIME");
        public final static Property ErrMsg = new Property(2, String.class, "errMsg", false, "ERR_MSG");
    }


    public CrashLogBeanDao(DaoConfig config) {
        super(config);
    }

    public CrashLogBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CRASH_LOG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 1: addTime
                "\"ERR_MSG\" TEXT);"); // 2: errMsg
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CRASH_LOG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CrashLogBean entity) {
        // Clearing first makes a field skipped below because it is null go in as NULL, not as a
        // value left from an earlier bind on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next AUTOINCREMENT key on
        // insert; bind indices are 1-based, one above the Property ordinals.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindLong(2, entity.getAddTime());

        String errMsg = entity.getErrMsg();
        if (errMsg != null) {
            stmt.bindString(3, errMsg);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CrashLogBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAddTime());

        String errMsg = entity.getErrMsg();
        if (errMsg != null) {
            stmt.bindString(3, errMsg);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; offset lets that block start later in
        // a wider cursor, so offset 3 reads the key from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CrashLogBean readEntity(Cursor cursor, int offset) {
        CrashLogBean entity = new CrashLogBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // addTime
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // errMsg
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CrashLogBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddTime(cursor.getLong(offset + 1));
        entity.setErrMsg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(CrashLogBean entity, long rowId) {
        // After an insert, the row id SQLite generated is copied into the entity, so the in-memory
        // object carries the same key as its row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CrashLogBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CrashLogBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
